/*
 * Creates a RenderScript context, loads the JPEG script and runs its root kernel twice over
 * 16-element one-dimensional allocations. Three-float elements must throw RSRuntimeException with
 * the mismatch message. Four unsigned-byte elements must run without throwing.
 */
package com.evbero.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.ScriptC_jpeg;

/** The JPEG script's root kernel takes only U8_4 pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptCJpegTest {

    @Test
    public void rootKernelChecksItsElement() {
        RenderScript rs = RenderScript.create(RuntimeEnvironment.getApplication());
        ScriptC_jpeg script = new ScriptC_jpeg(rs);
        try {
            script.forEach_root(Allocation.createTyped(rs, Type.createX(rs, Element.F32_3(rs), 16)));
            // Reached only if the mismatched call did not throw.
            fail();
        } catch (RSRuntimeException e) {
            assertEquals("Type mismatch with U8_4!", e.getMessage());
        }
        // No assertion follows; returning without an exception is the check.
        script.forEach_root(Allocation.createTyped(rs, Type.createX(rs, Element.U8_4(rs), 16)));
    }
}
