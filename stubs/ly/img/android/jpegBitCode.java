// Stands in for the bitcode class the RenderScript compiler generates for jpeg.rs: a few bytes, no real bitcode.
package ly.img.android;

public class jpegBitCode {

    public static byte[] getBitCode32() {
        return new byte[] {'B', 'C', 32};
    }

    public static byte[] getBitCode64() {
        return new byte[] {'B', 'C', 64};
    }
}
