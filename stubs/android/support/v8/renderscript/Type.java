// Stands in for the RenderScript support library (not served): a one-dimensional type.
package android.support.v8.renderscript;

public class Type {

    private final Element element;
    final int x;

    private Type(Element element, int x) {
        this.element = element;
        this.x = x;
    }

    public static Type createX(RenderScript rs, Element e, int dimX) {
        return new Type(e, dimX);
    }

    public Element getElement() {
        return element;
    }
}
