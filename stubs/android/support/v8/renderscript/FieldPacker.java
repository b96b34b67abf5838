// Stands in for the RenderScript support library (not served): takes invoke arguments, packing nothing.
package android.support.v8.renderscript;

public class FieldPacker {

    public FieldPacker(int len) {
    }

    public void addI32(int v) {
    }

    public void addU32(long v) {
    }
}
