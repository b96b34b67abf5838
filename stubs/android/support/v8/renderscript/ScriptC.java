// Stands in for the RenderScript support library (not served): a compiled script made from its bitcode.
package android.support.v8.renderscript;

public class ScriptC extends Script {

    final String resName;
    final byte[] bitcode32;
    final byte[] bitcode64;

    protected ScriptC(RenderScript rs, String resName, byte[] bitcode32, byte[] bitcode64) {
        super(rs);
        this.resName = resName;
        this.bitcode32 = bitcode32;
        this.bitcode64 = bitcode64;
    }
}
