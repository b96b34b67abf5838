/*
 * Drives the app from its launch intent. The launcher must resolve to MainActivity, whose collage
 * button starts OneCollageGrid and whose PIP grid item 3 starts the photo picker. With no photo on
 * the device, the picker shows a toast and nothing further starts. Once one photo exists, picking
 * it makes the home start PIPFrame with the photo's absolute path under Path and the grid position
 * under position.
 */
package com.evbero.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.evbero.photocollege.collage.OneCollageGrid;
import com.evbero.photocollege.pip.PIPFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

/** The launcher opens the home, which leads to the collage grid and, through the picker, to a PIP frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void homeOpensCollageGridAndPipFrameWithThePickedPhoto() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        home.findViewById(R.id.collage).performClick();
        Flow.next(OneCollageGrid.class);

        // No photo on the device: the picker reports back and the home shows why.
        GridView pips = (GridView) home.findViewById(R.id.pip_grid);
        pips.performItemClick(null, 3, 3);
        Flow.next(PhotoPickerActivity.class);
        // The picker is opened but nothing is picked; only the toast text is checked.
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
        // No activity follows the empty picker.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // This single photo is the newest on the device, so picker position 0 selects it.
        File photo = Flow.photo("pip.jpg", Color.BLUE);
        pips.performItemClick(null, 3, 3);
        Flow.pick(0);
        Intent frame = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PIPFrame.class.getName(), frame.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), frame.getStringExtra("Path"));
        // The default of -1 makes a missing extra fail the check rather than pass.
        assertEquals(3, frame.getIntExtra("position", -1));
    }
}
