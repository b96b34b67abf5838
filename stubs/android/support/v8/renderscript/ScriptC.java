// Stands in for the RenderScript support library (not served): a compiled script made from its bitcode,
// which it does not run.
package android.support.v8.renderscript;

public class ScriptC extends Script {

    protected ScriptC(RenderScript rs, String resName, byte[] bitcode32, byte[] bitcode64) {
    }
}
