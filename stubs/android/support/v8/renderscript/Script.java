// Stands in for the RenderScript support library (not served): a script that keeps its exported
// variables and records its kernel launches and invokes, computing nothing.
package android.support.v8.renderscript;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Script {

    final RenderScript rs;
    /** Exported variables by slot, as set with setVar or bindAllocation. */
    final HashMap<Integer, Object> vars = new HashMap<Integer, Object>();
    /** Kernel launches and invokes made, e.g. "forEach 0", "invoke 3", "invoke 1 [80, 0, 0, 0]". */
    final ArrayList<String> calls = new ArrayList<String>();

    Script(RenderScript rs) {
        this.rs = rs;
    }

    public static final class FieldID {
        final int slot;

        FieldID(int slot) {
            this.slot = slot;
        }
    }

    public static final class KernelID {
        final int slot;
        final int sig;

        KernelID(int slot, int sig) {
            this.slot = slot;
            this.sig = sig;
        }
    }

    public static final class InvokeID {
        final int slot;

        InvokeID(int slot) {
            this.slot = slot;
        }
    }

    public static final class LaunchOptions {
    }

    public void setVar(int index, int v) {
        vars.put(index, v);
    }

    public void setVar(int index, Allocation v) {
        vars.put(index, v);
    }

    public void bindAllocation(Allocation va, int slot) {
        vars.put(slot, va);
    }

    protected FieldID createFieldID(int slot, Element e) {
        return new FieldID(slot);
    }

    protected KernelID createKernelID(int slot, int sig, Element ein, Element eout) {
        return new KernelID(slot, sig);
    }

    protected InvokeID createInvokeID(int slot) {
        return new InvokeID(slot);
    }

    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
        calls.add("forEach " + slot);
    }

    protected void invoke(int slot) {
        calls.add("invoke " + slot);
    }

    protected void invoke(int slot, FieldPacker v) {
        calls.add("invoke " + slot + " " + Arrays.toString(v.data.array()));
    }
}
