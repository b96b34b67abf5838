/*
 * Java binding for a RenderScript script named "jpeg" whose 32- and 64-bit bitcode comes from
 * jpegBitCode. Each script global is addressed by a fixed export index: setters push the value
 * into the script with setVar and keep a Java-side copy, which the getters return without reading
 * back from the script. Two kernels run over whole allocations after an element-type check, and
 * seven invokable functions receive their arguments packed into a FieldPacker in declaration
 * order. The class itself enforces no call order between setup, the kernels and the invokables.
 */
package ly.img.android;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class ScriptC_jpeg extends ScriptC {
    private static final String __rs_resource_name = "jpeg";
    public ScriptC_jpeg(RenderScript rs) {
        // The superclass picks the 32- or 64-bit bitcode for the device and loads the script under
        // the resource name "jpeg".
        super(rs, __rs_resource_name, jpegBitCode.getBitCode32(), jpegBitCode.getBitCode64());
        __I32 = android.support.v8.renderscript.Element.I32(rs);
        // These only zero the Java-side copies; nothing is sent to the script here, so
        // get_imageHeight and get_imageWidth report 0 until their setters run.
        mExportVar_imageHeight = 0;
        mExportVar_imageWidth = 0;
        __ALLOCATION = android.support.v8.renderscript.Element.ALLOCATION(rs);
        __U8_4 = android.support.v8.renderscript.Element.U8_4(rs);
        __F32_3 = android.support.v8.renderscript.Element.F32_3(rs);
    }

    /**
     * Export indices must match the slot order of the script's globals; a wrong index would make
     * setVar write into a different global.
     */
    private final static int mExportVarIdx_quality = 0;
    /**
     * Starts at 80 on the Java side without a setVar call, so get_quality returns 80 until
     * set_quality is called, whatever the script holds.
     */
    private int mExportVar_quality = 80;
    /**
     * Synchronized so the script write and the cached copy are updated together when several
     * threads set the value; the getter takes no lock.
     */
    public synchronized void set_quality(int v) {
        setVar(mExportVarIdx_quality, v);
        mExportVar_quality = v;
    }

    public int get_quality() {
        return mExportVar_quality;
    }

    public Script.FieldID getFieldID_quality() {
        return createFieldID(mExportVarIdx_quality, null);
    }

    private final static int mExportVarIdx_imageHeight = 1;
    private int mExportVar_imageHeight;
    public synchronized void set_imageHeight(int v) {
        setVar(mExportVarIdx_imageHeight, v);
        mExportVar_imageHeight = v;
    }

    public int get_imageHeight() {
        return mExportVar_imageHeight;
    }

    public Script.FieldID getFieldID_imageHeight() {
        return createFieldID(mExportVarIdx_imageHeight, null);
    }

    private final static int mExportVarIdx_imageWidth = 2;
    private int mExportVar_imageWidth;
    public synchronized void set_imageWidth(int v) {
        setVar(mExportVarIdx_imageWidth, v);
        mExportVar_imageWidth = v;
    }

    public int get_imageWidth() {
        return mExportVar_imageWidth;
    }

    public Script.FieldID getFieldID_imageWidth() {
        return createFieldID(mExportVarIdx_imageWidth, null);
    }

    private final static int mExportVarIdx_rsAllocationInfoStore = 3;
    private Allocation mExportVar_rsAllocationInfoStore;
    public synchronized void set_rsAllocationInfoStore(Allocation v) {
        setVar(mExportVarIdx_rsAllocationInfoStore, v);
        mExportVar_rsAllocationInfoStore = v;
    }

    public Allocation get_rsAllocationInfoStore() {
        return mExportVar_rsAllocationInfoStore;
    }

    public Script.FieldID getFieldID_rsAllocationInfoStore() {
        return createFieldID(mExportVarIdx_rsAllocationInfoStore, null);
    }

    private final static int mExportVarIdx_ENCODER_COMMENT = 4;
    private Allocation mExportVar_ENCODER_COMMENT;
    /**
     * Binds the allocation to a pointer global through bindAllocation instead of setVar; a null
     * argument is passed straight through to bindAllocation, and the Java copy is updated first
     * either way.
     */
    public void bind_ENCODER_COMMENT(Allocation v) {
        mExportVar_ENCODER_COMMENT = v;
        if (v == null) bindAllocation(null, mExportVarIdx_ENCODER_COMMENT);
        else bindAllocation(v, mExportVarIdx_ENCODER_COMMENT);
    }

    public Allocation get_ENCODER_COMMENT() {
        return mExportVar_ENCODER_COMMENT;
    }

    private final static int mExportVarIdx_rsAllocationWriteBuffer = 5;
    private Allocation mExportVar_rsAllocationWriteBuffer;
    public synchronized void set_rsAllocationWriteBuffer(Allocation v) {
        setVar(mExportVarIdx_rsAllocationWriteBuffer, v);
        mExportVar_rsAllocationWriteBuffer = v;
    }

    public Allocation get_rsAllocationWriteBuffer() {
        return mExportVar_rsAllocationWriteBuffer;
    }

    public Script.FieldID getFieldID_rsAllocationWriteBuffer() {
        return createFieldID(mExportVarIdx_rsAllocationWriteBuffer, null);
    }

    private final static int mExportVarIdx_rsAllocationYUV = 6;
    private Allocation mExportVar_rsAllocationYUV;
    public synchronized void set_rsAllocationYUV(Allocation v) {
        setVar(mExportVarIdx_rsAllocationYUV, v);
        mExportVar_rsAllocationYUV = v;
    }

    public Allocation get_rsAllocationYUV() {
        return mExportVar_rsAllocationYUV;
    }

    public Script.FieldID getFieldID_rsAllocationYUV() {
        return createFieldID(mExportVarIdx_rsAllocationYUV, null);
    }

    private final static int mExportVarIdx_rsAllocationQ = 7;
    private Allocation mExportVar_rsAllocationQ;
    public synchronized void set_rsAllocationQ(Allocation v) {
        setVar(mExportVarIdx_rsAllocationQ, v);
        mExportVar_rsAllocationQ = v;
    }

    public Allocation get_rsAllocationQ() {
        return mExportVar_rsAllocationQ;
    }

    public Script.FieldID getFieldID_rsAllocationQ() {
        return createFieldID(mExportVarIdx_rsAllocationQ, null);
    }

    private final static int mExportForEachIdx_root = 0;
    public Script.KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 57, null, null);
    }

    public void forEach_root(Allocation ain) {
        forEach_root(ain, null);
    }

    public void forEach_root(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Launched with the input only, no output allocation and no user data; a null sc covers
        // the whole allocation.
        forEach(mExportForEachIdx_root, ain, null, null, sc);
    }

    private final static int mExportForEachIdx_forwardDCT = 1;
    public Script.KernelID getKernelID_forwardDCT() {
        return createKernelID(mExportForEachIdx_forwardDCT, 57, null, null);
    }

    public void forEach_forwardDCT(Allocation ain) {
        forEach_forwardDCT(ain, null);
    }

    public void forEach_forwardDCT(Allocation ain, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__F32_3)) {
            throw new RSRuntimeException("Type mismatch with F32_3!");
        }
        forEach(mExportForEachIdx_forwardDCT, ain, null, null, sc);
    }

    private final static int mExportFuncIdx_flushBuffer = 0;
    public Script.InvokeID getInvokeID_flushBuffer() {
        return createInvokeID(mExportFuncIdx_flushBuffer);
    }

    public void invoke_flushBuffer() {
        invoke(mExportFuncIdx_flushBuffer);
    }

    private final static int mExportFuncIdx_initMatrix = 1;
    public Script.InvokeID getInvokeID_initMatrix() {
        return createInvokeID(mExportFuncIdx_initMatrix);
    }

    public void invoke_initMatrix(int quality) {
        // Four bytes hold exactly one 32-bit int; the packer size must equal the sum of the packed
        // argument sizes.
        FieldPacker initMatrix_fp = new FieldPacker(4);
        initMatrix_fp.addI32(quality);
        invoke(mExportFuncIdx_initMatrix, initMatrix_fp);
    }

    private final static int mExportFuncIdx_writeHeaders = 2;
    public Script.InvokeID getInvokeID_writeHeaders() {
        return createInvokeID(mExportFuncIdx_writeHeaders);
    }

    /**
     * Java has no unsigned int, so the width and height arrive as long and are packed as 32-bit
     * unsigned values, giving 8 bytes for the two.
     */
    public void invoke_writeHeaders(long imageWidth, long imageHeight) {
        FieldPacker writeHeaders_fp = new FieldPacker(8);
        writeHeaders_fp.addU32(imageWidth);
        writeHeaders_fp.addU32(imageHeight);
        invoke(mExportFuncIdx_writeHeaders, writeHeaders_fp);
    }

    private final static int mExportFuncIdx_initHuf = 3;
    public Script.InvokeID getInvokeID_initHuf() {
        return createInvokeID(mExportFuncIdx_initHuf);
    }

    public void invoke_initHuf() {
        invoke(mExportFuncIdx_initHuf);
    }

    private final static int mExportFuncIdx_bufferIt = 4;
    public Script.InvokeID getInvokeID_bufferIt() {
        return createInvokeID(mExportFuncIdx_bufferIt);
    }

    public void invoke_bufferIt(int code, int size) {
        FieldPacker bufferIt_fp = new FieldPacker(8);
        // Packing order must follow the script function's parameter order: code first, then size.
        bufferIt_fp.addI32(code);
        bufferIt_fp.addI32(size);
        invoke(mExportFuncIdx_bufferIt, bufferIt_fp);
    }

    private final static int mExportFuncIdx_writeEOI = 5;
    public Script.InvokeID getInvokeID_writeEOI() {
        return createInvokeID(mExportFuncIdx_writeEOI);
    }

    public void invoke_writeEOI() {
        invoke(mExportFuncIdx_writeEOI);
    }

    private final static int mExportFuncIdx_huffmanEncode = 6;
    public Script.InvokeID getInvokeID_huffmanEncode() {
        return createInvokeID(mExportFuncIdx_huffmanEncode);
    }

    /**
     * Same two-U32 layout as invoke_writeHeaders: w then h in 8 bytes, for example 640 and 480
     * packed as two 4-byte values.
     */
    public void invoke_huffmanEncode(long w, long h) {
        FieldPacker huffmanEncode_fp = new FieldPacker(8);
        huffmanEncode_fp.addU32(w);
        huffmanEncode_fp.addU32(h);
        invoke(mExportFuncIdx_huffmanEncode, huffmanEncode_fp);
    }

    private final static int mExportFuncIdx_setup = 7;
    public Script.InvokeID getInvokeID_setup() {
        return createInvokeID(mExportFuncIdx_setup);
    }

    public void invoke_setup(int jpegQuality, int width, int height) {
        // Twelve bytes for three 32-bit ints, packed as quality, width, height in that order.
        FieldPacker setup_fp = new FieldPacker(12);
        setup_fp.addI32(jpegQuality);
        setup_fp.addI32(width);
        setup_fp.addI32(height);
        invoke(mExportFuncIdx_setup, setup_fp);
    }

    private Element __I32;
    private Element __ALLOCATION;
    /**
     * Reference element for the type check in forEach_root.
     */
    private Element __U8_4;
    /**
     * Reference element for the type check in forEach_forwardDCT.
     */
    private Element __F32_3;
    private FieldPacker __rs_fp_I32;
    private FieldPacker __rs_fp_ALLOCATION;
}
