// Stands in for the RenderScript support library (not served): an allocation of a type, holding no memory.
package android.support.v8.renderscript;

public class Allocation {

    private final Type type;

    private Allocation(Type type) {
        this.type = type;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }
}
