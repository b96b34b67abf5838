// Stands in for the RenderScript support library (not served): an element kind, told apart by data type
// and vector size.
package android.support.v8.renderscript;

public class Element {

    final String dataType;
    final int vectorSize;

    private Element(String dataType, int vectorSize) {
        this.dataType = dataType;
        this.vectorSize = vectorSize;
    }

    public static Element I32(RenderScript rs) {
        return new Element("SIGNED_32", 1);
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element("RS_ALLOCATION", 1);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element("UNSIGNED_8", 4);
    }

    public static Element F32_3(RenderScript rs) {
        return new Element("FLOAT_32", 3);
    }

    public boolean isCompatible(Element e) {
        return dataType.equals(e.dataType) && vectorSize == e.vectorSize;
    }
}
