// Stands in for the RenderScript support library (not served): a script whose variables, kernel
// launches and invokes compute nothing.
package android.support.v8.renderscript;

public class Script {

    public static final class FieldID {
    }

    public static final class KernelID {
    }

    public static final class InvokeID {
    }

    public static final class LaunchOptions {
    }

    public void setVar(int index, int v) {
    }

    public void setVar(int index, Allocation v) {
    }

    public void bindAllocation(Allocation va, int slot) {
    }

    protected FieldID createFieldID(int slot, Element e) {
        return new FieldID();
    }

    protected KernelID createKernelID(int slot, int sig, Element ein, Element eout) {
        return new KernelID();
    }

    protected InvokeID createInvokeID(int slot) {
        return new InvokeID();
    }

    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
    }

    protected void invoke(int slot) {
    }

    protected void invoke(int slot, FieldPacker v) {
    }
}
