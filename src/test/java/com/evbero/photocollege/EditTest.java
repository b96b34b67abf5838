/*
 * Drives two collage frames through the slot long-press menu's first item, then checks how each
 * frame takes back what the started screen returns. The helper ready redraws until a slot's image
 * view reports ready. The helper edit long-presses the slot, picks the first menu entry and pulls
 * the started-for-result intent off the frame's shadow. Each test builds the started screen from
 * that intent, acts in it, and hands its result code and intent back through receiveResult before
 * the slot is redrawn and compared. Slot contents are checked both as the bytes of the frames'
 * copy files and as colours drawn at slot centres.
 */
package com.evbero.photocollege;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbero.photocollege.collage.OneCollageFrame;
import com.evbero.photocollege.collage.TwoCollageFrame;
import com.evbero.photocollege.edit.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import ly.img.android.ui.activities.PhotoEditorActivity;

/** The photo editor hand-off and the filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    /** Draws the frame until the photo slot is ready. */
    static void ready(Activity frame, int slot) {
        // At most ten draw rounds; if the slot never becomes ready, the loop just ends and the
        // caller's later pixel checks are what fail.
        for (int k = 0; k < 10 && !((SubsamplingScaleImageView) frame.findViewById(slot)).isReady(); k++) {
            Flow.draw(frame);
        }
    }

    /** Long-presses the slot, chooses Edit and returns the screen the frame started for a result. */
    static ShadowActivity.IntentForResult edit(Activity frame, int slot) {
        Flow.longPress(frame.findViewById(slot));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(frame).getNextStartedActivityForResult();
        } while (started != null && started.requestCode == -1);
        return started;
    }

    static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void editInTwoPhotoFrameReturnsToItsSlot() throws Exception {
        Flow.photo("red.jpg", Color.RED);
        Flow.photo("green.jpg", Color.GREEN);
        // Flow lists the newest photos first, so picker position 0 is green and 1 is red; which
        // slot got which is read back below rather than assumed.
        TwoCollageFrame frame = Flow.open(TwoCollageFrame.class, 8, 0, 1);
        ready(frame, R.id.img_main1);
        ready(frame, R.id.img_main2);
        int first = Flow.slotCentre(frame, R.id.img_main1), second = Flow.slotCentre(frame, R.id.img_main2);
        // Byte snapshots of both slot copies, compared later to show that cancel changes nothing
        // and accept touches only slot 2.
        byte[] firstFile = read(Flow.slotCopy(1)), secondFile = read(Flow.slotCopy(2));

        // The editor opens on the second slot's photo; cancelling it leaves the slot as it was.
        ShadowActivity.IntentForResult started = edit(frame, R.id.img_main2);
        assertEquals(11, started.requestCode);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, started.intent).setup().get();
        ImageView photo = (ImageView) editor.findViewById(android.R.id.icon);
        Flow.assertNear(second, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        editor.findViewById(android.R.id.button2).performClick();
        shadowOf(frame).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertArrayEquals(secondFile, read(Flow.slotCopy(2)));

        // Accepted, the result is written to the export folder; the edited photo (here made blue)
        // replaces the second slot's file and shows in that slot only.
        started = edit(frame, R.id.img_main2);
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, started.intent).setup().get();
        editor.findViewById(android.R.id.button1).performClick();
        // The editor's result names its output file in the RESULT_IMAGE_PATH extra, and the frame
        // is expected to follow that path.
        File result = new File(shadowOf(editor).getResultIntent().getStringExtra("RESULT_IMAGE_PATH"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AIPhotoEditor"), result.getParentFile());
        Bitmap edited = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.BLUE);
        // The stream is closed before the result is delivered, so the frame reads the finished
        // blue JPEG.
        try (FileOutputStream out = new FileOutputStream(result)) {
            edited.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(frame).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The new photo is decoded on draw, so the slot must be redrawn before its centre colour
        // is read.
        ready(frame, R.id.img_main2);
        assertArrayEquals(read(result), read(Flow.slotCopy(2)));
        assertArrayEquals(firstFile, read(Flow.slotCopy(1)));
        Flow.assertNear(Color.BLUE, Flow.slotCentre(frame, R.id.img_main2));
        Flow.assertNear(first, Flow.slotCentre(frame, R.id.img_main1));
    }

    @Test
    public void filterInOneFrameWithoutBackground() throws Exception {
        Flow.photo("red.jpg", Color.RED);
        OneCollageFrame frame = Flow.open(OneCollageFrame.class, 2, 0);
        ready(frame, R.id.img_main);

        ShadowActivity.IntentForResult started = edit(frame, R.id.img_main);
        // Four menu entries, one fewer than a frame with a background, whose extra entry is Set as
        // blur background.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        // In this frame Edit starts FilterActivity, handing it the slot 1 copy's path under the
        // image extra.
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Flow.slotCopy(1).getPath(), started.intent.getStringExtra("image"));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
        filter.findViewById(R.id.filter_grey).performClick();
        shadowOf(filter).clickMenuItem(R.id.action_save);
        shadowOf(frame).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ready(frame, R.id.img_main);

        int grey = Color.rgb(76, 76, 76);
        // (32, 24) is the centre of the 64x48 photo Flow.photo writes; pure red must come back as
        // grey 76 on each channel, within Flow's tolerance of under 24, both in the rewritten copy
        // and as drawn.
        Flow.assertNear(grey, BitmapFactory.decodeFile(Flow.slotCopy(1).getPath()).getPixel(32, 24));
        Flow.assertNear(grey, Flow.slotCentre(frame, R.id.img_main));
    }
}
