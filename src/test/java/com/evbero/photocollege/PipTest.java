package com.evbero.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbero.photocollege.pip.PIPFrame;
import com.evbero.photocollege.sticker_view.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The PIP frames opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipTest {

    /** Taps PIP frame i on the home, picks the photo at picker position 1 and waits for the slot and its blurred copy. */
    static PIPFrame open(MainActivity home, int i) {
        ((GridView) home.findViewById(R.id.pip_grid)).performItemClick(null, i, i);
        Flow.pick(1);
        PIPFrame frame = Flow.next(PIPFrame.class);
        waitForPhoto(frame);
        return frame;
    }

    /** Long-presses the photo and chooses the menu item. */
    static void menu(Activity frame, int item) {
        Flow.longPress(frame.findViewById(R.id.img_main));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Draws the frame until its photo and blurred copy are loaded. */
    static void waitForPhoto(Activity frame) {
        SubsamplingScaleImageView slot = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main);
        ImageView blur = (ImageView) frame.findViewById(R.id.img_blur);
        for (int k = 0; k < 10 && (!slot.isReady() || blur.getDrawable() == null); k++) {
            Flow.draw(frame);
        }
    }

    @Test
    public void pipFrameFromHome() throws Exception {
        Flow.photo("red.jpg", Color.RED);
        Flow.photo("green.jpg", Color.GREEN);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        PIPFrame other = open(home, 7);
        Flow.assertNear(Color.RED, Flow.slotCentre(other, R.id.img_main));
        other.finish();

        // The photo is copied to the temp file and shown in the frame over its blurred copy; the gears are gone.
        PIPFrame frame = open(home, 0);
        assertTrue(Flow.slotCopy(1).exists());
        assertEquals(View.GONE, frame.findViewById(R.id.processLout).getVisibility());
        Flow.assertNear(Color.RED, Flow.slotCentre(frame, R.id.img_main));
        Flow.assertNear(Color.RED, Flow.picture(frame).getPixel(2, 2));

        // Change puts the picked photo in the slot; Set as blur background blurs the new one behind it.
        menu(frame, 1);
        Flow.pick(0);
        menu(frame, 2);
        waitForPhoto(frame);
        Flow.assertNear(Color.GREEN, Flow.slotCentre(frame, R.id.img_main));
        Flow.assertNear(Color.GREEN, Flow.picture(frame).getPixel(2, 2));

        // A sticker item adds a sticker; a tap shows its controls, another hides them.
        frame.findViewById(R.id.card_view_unselect1).performClick();
        ((ViewGroup) ((ViewGroup) frame.findViewById(R.id.gridviewForBOSTCatagory)).getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) ((ViewGroup) frame.findViewById(R.id.gridviewForBOSTItem)).getChildAt(0)).getChildAt(0).performClick();
        ViewGroup stickers = (ViewGroup) frame.findViewById(R.id.StickerLayout);
        assertEquals(1, stickers.getChildCount());
        StickerImageView sticker = (StickerImageView) stickers.getChildAt(0);
        Flow.draw(frame);
        Flow.tap(stickers, sticker);
        assertTrue(sticker.isVisble());
        Flow.tap(stickers, sticker);
        assertFalse(sticker.isVisble());

        // The save tick writes the picture (blurred photo behind, sticker on top) and opens the share screen with it.
        Bitmap shown = Flow.picture(frame);
        int x = stickers.getWidth() / 2, y = stickers.getHeight() / 2;
        frame.findViewById(R.id.ic_right).performClick();
        ShareActivitySingle share = Flow.next(ShareActivitySingle.class);
        Bitmap saved = BitmapFactory.decodeFile(share.getIntent().getStringExtra("ImagePath"));
        assertEquals(shown.getWidth(), saved.getWidth());
        Flow.assertNear(Color.GREEN, saved.getPixel(2, 2));
        Flow.assertNear(shown.getPixel(x, y), saved.getPixel(x, y));
        assertTrue(frame.isFinishing());
    }
}
