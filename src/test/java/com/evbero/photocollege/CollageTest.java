/*
 * Robolectric tests, with native graphics, drive the app from the layout grid or the home screen
 * through the photo picker into the collage frames. Photos are written as solid-colour JPEGs, and
 * Flow picks them by their position in the picker grid. The tests check the picker limits, the
 * frame class with its Position and Path extras, and each slot's file copy and loaded view. Frames
 * load photos off the main thread, so shown polls with short sleeps until the busy layout is gone
 * before any check runs.
 */
package com.evbero.photocollege;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbero.photocollege.collage.FiveCollageFrame;
import com.evbero.photocollege.collage.FourCollageFrame;
import com.evbero.photocollege.collage.OneCollageFrame;
import com.evbero.photocollege.collage.OneCollageGrid;
import com.evbero.photocollege.collage.SixCollageFrame;
import com.evbero.photocollege.collage.ThreeCollageFrame;
import com.evbero.photocollege.collage.TwoCollageFrame;
import com.evbero.photocollege.pip.PIPFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

/** The layout grid, the picker it opens and the collage frames showing the picked photos (and the PIP frame's, where they fail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * Index b is the frame for block b, which takes b + 1 photos.
     */
    private static final Class<?>[] FRAMES = {OneCollageFrame.class, TwoCollageFrame.class, ThreeCollageFrame.class,
            FourCollageFrame.class, FiveCollageFrame.class, SixCollageFrame.class};

    /** Six photos in DCIM; the picker lists the newest first, so grid position g is photos[5 - g]. */
    private static File[] photos() throws Exception {
        // Each photo gets a different colour, so the file bytes differ and a byte comparison tells
        // the slots apart.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
        File[] photos = new File[6];
        for (int i = 0; i < 6; i++) {
            photos[i] = Flow.photo("photo" + i + ".jpg", colors[i]);
        }
        return photos;
    }

    private static GridView layouts() {
        OneCollageGrid grid = Robolectric.buildActivity(OneCollageGrid.class).setup().get();
        return (GridView) grid.findViewById(R.id.art_grid_view);
    }

    @Test
    public void eachBlockPicksItsPhotoCountAndOpensItsFrame() throws Exception {
        File[] photos = photos();
        GridView layouts = layouts();
        // Six blocks of eight layouts.
        assertEquals(48, layouts.getAdapter().getCount());
        // Picker positions in pick order; picker position p is photos[5 - p].
        int[] order = {4, 1, 5, 0, 3, 2};
        for (int block = 0; block < 6; block++) {
            // Layouts 1, 12, 23, 26, 37 and 40: a different place in each block, its first and last among them.
            int position = block * 8 + (block * 3 + 1) % 8;
            // Position % 8 is the layout within its block and reaches the frame as Position; for
            // example block 3 gives 24 + 10 % 8 = 26, which is layout 2.
            layouts.performItemClick(null, position, position);
            // peek only reads the picker intent; getNextStartedActivity below removes the frame's
            // intent from the queue.
            Intent picker = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // Only the one-photo block opens the picker in single mode; every other block opens it
            // in multi mode, capped at its photo count.
            assertEquals(block > 0, picker.getBooleanExtra("multi", false));
            assertEquals(block + 1, picker.getIntExtra("max", 0));

            String[] paths = new String[block + 1];
            for (int i = 0; i <= block; i++) {
                // For example order[0] = 4 gives photos[1].
                paths[i] = photos[5 - order[i]].getAbsolutePath();
            }
            Flow.pick(Arrays.copyOf(order, block + 1));
            Intent frame = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FRAMES[block].getName(), frame.getComponent().getClassName());
            assertEquals(position % 8, frame.getIntExtra("Position", -1));
            // The one-photo frame gets Path as a single string, and the other frames get a string
            // array in pick order.
            if (block == 0) {
                assertEquals(paths[0], frame.getStringExtra("Path"));
            } else {
                assertArrayEquals(paths, frame.getStringArrayExtra("Path"));
            }
        }
    }

    @Test
    public void pickerFailureReachesTheToast() throws Exception {
        GridView layouts = layouts();
        // No photos have been written yet at this point, so the picker fails.
        layouts.performItemClick(null, 0, 0);
        Flow.next(PhotoPickerActivity.class);
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());

        photos();
        // Position 20 is in block 2, which takes three photos; picking none gives the toast and
        // starts no frame.
        layouts.performItemClick(null, 20, 20);
        Flow.pick();
        assertEquals("No photo selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void collageFromHomeShowsThePickedPhotos() throws Exception {
        File[] photos = photos();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.collage).performClick();
        GridView layouts = (GridView) Flow.next(OneCollageGrid.class).findViewById(R.id.art_grid_view);

        int[] picked = {2, 5, 0, 4, 1, 3};
        // Position 45 is block 5 (six photos), layout 5.
        layouts.performItemClick(null, 45, 45);
        Flow.pick(picked);
        Activity six = shown(Flow.next(SixCollageFrame.class));
        for (int i = 0; i < 6; i++) {
            // Slot i + 1 holds pick i: picked[0] = 2 gives photos[3] in slot 1.
            assertSlot(six, i + 1, photos[5 - picked[i]]);
        }

        // Layout 1 of the one-photo block wants a background: the blurred copy goes behind.
        layouts.performItemClick(null, 1, 1);
        Flow.pick(4);
        Activity one = shown(Flow.next(OneCollageFrame.class));
        // Picker position 4 is photos[1].
        assertSlot(one, 0, photos[1]);
        ImageView blur = (ImageView) one.findViewById(R.id.img_blur);
        // Polls for up to 100 × 50ms, that is five seconds, for the blurred copy to appear.
        for (int i = 0; i < 100 && blur.getDrawable() == null; i++) {
            Thread.sleep(50);
            Flow.settle();
        }
        assertNotNull(blur.getDrawable());
    }

    @Test
    public void anUnreadablePhotoOrAMissingSaveFolderNeitherBlocksNorCrashesAFrame() throws Exception {
        File[] photos = photos();
        File broken = new File(photos[0].getParentFile(), "broken.jpg");
        // Three bytes that are no valid image.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        broken.setLastModified(2000000L);
        new File(Constants.FOLDER_PATH).delete();
        for (int block = 0; block < 6; block++) {
            // good photos first, the unreadable one (picker position 0) last
            int[] picked = new int[block + 1];
            for (int i = 0; i < block; i++) {
                // The last entry keeps its default 0, the unreadable photo: block 2 gives {1, 2,
                // 0}.
                picked[i] = i + 1;
            }
            // block * 8 is the first layout of each block; the one-photo frame is checked on
            // img_main, the others on img_main1.
            survives(shown(Flow.open(FRAMES[block].asSubclass(Activity.class), block * 8, picked)), block == 0 ? R.id.img_main : R.id.img_main1);
        }
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.pip_grid)).performItemClick(null, 0, 0);
        // The home screen's frame route gets the same checks, starting from the unreadable photo.
        Flow.pick(0);
        survives(shown(Flow.next(PIPFrame.class)), R.id.img_main);
    }

    /** Change to the unreadable photo leaves slot 1's copy as it was; back's Save without the folder says so and stays. */
    private static void survives(Activity frame, int slot) throws Exception {
        // Keeps slot 1's copy from before the change so it can be compared afterwards.
        byte[] copy = Files.readAllBytes(Flow.slotCopy(1).toPath());
        Flow.longPress(frame.findViewById(slot));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Flow.pick(0);
        assertEquals("Photo not loaded", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(copy, Files.readAllBytes(Flow.slotCopy(1).toPath()));

        frame.onBackPressed();
        // Confirming in the back dialog runs Save without the folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save keeps the frame open; the test then finishes it itself.
        assertFalse(frame.isFinishing());
        frame.finish();
    }

    /**
     * Draws the frame until its busy gears are hidden, which the frames do once the last photo is
     * loaded; the photos decode on background threads, which get real time to run.
     */
    private static Activity shown(Activity frame) throws InterruptedException {
        View busy = frame.findViewById(R.id.processLout);
        // Up to 30 × 50ms, that is 1.5 seconds, drawing between waits.
        for (int i = 0; i < 30 && busy.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            Flow.draw(frame);
        }
        assertEquals(View.GONE, busy.getVisibility());
        return frame;
    }

    /** Slot n (0 for the one-photo frame's img_main) holds a copy of the photo at IMGn.jpeg and shows it instead of its placeholder. */
    private static void assertSlot(Activity frame, int n, File photo) throws Exception {
        // max(n, 1): the one-photo frame's slot 0 is also compared with copy 1.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(Flow.slotCopy(Math.max(n, 1)).toPath()));
        // For example n = 3 checks img_main3 and its placeholder img_main_select3.
        String suffix = n == 0 ? "" : String.valueOf(n);
        int slot = frame.getResources().getIdentifier("img_main" + suffix, "id", frame.getPackageName());
        int placeholder = frame.getResources().getIdentifier("img_main_select" + suffix, "id", frame.getPackageName());
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) frame.findViewById(slot);
        assertEquals(View.VISIBLE, view.getVisibility());
        // True once the photo has decoded into the view.
        assertTrue(view.isImageLoaded());
        assertEquals(View.GONE, frame.findViewById(placeholder).getVisibility());
    }
}
