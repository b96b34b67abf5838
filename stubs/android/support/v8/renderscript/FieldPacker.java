// Stands in for the RenderScript support library (not served): packs invoke arguments little-endian.
package android.support.v8.renderscript;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FieldPacker {

    final ByteBuffer data;

    public FieldPacker(int len) {
        data = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void addI32(int v) {
        data.putInt(v);
    }

    public void addU32(long v) {
        data.putInt((int) v);
    }
}
