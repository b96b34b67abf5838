// Stands in for the RenderScript support library (not served): a one-dimensional type.
package android.support.v8.renderscript;

public class Type {

    private final Element element;

    private Type(Element element) {
        this.element = element;
    }

    public static Type createX(RenderScript rs, Element e, int dimX) {
        return new Type(e);
    }

    public Element getElement() {
        return element;
    }
}
