/*
 * Opens three- to six-photo collage frames through Flow and drives their tools as a user would. A
 * long press on a photo slot brings up an AlertDialog menu. The cards at the bottom open
 * horizontal strips whose categories either act at once or open an item strip, with a back button
 * between the two. The private tap and choose helpers follow each click with Flow.settle, so
 * looper work and background loading finish before any check. Results are read back as view
 * visibility, slot orientation, the slot copy files, drawn pixels, and bitmap comparison with the
 * expected drawable resources.
 */
package com.evbero.photocollege;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbero.photocollege.collage.FiveCollageFrame;
import com.evbero.photocollege.collage.FourCollageFrame;
import com.evbero.photocollege.collage.SixCollageFrame;
import com.evbero.photocollege.collage.ThreeCollageFrame;
import com.evbero.photocollege.sticker_view.StickerImageView;
import com.evbero.photocollege.sticker_view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

/** The collage frames' tools: the slot long-press menu and the background, overlay and sticker panels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameToolsTest {

    @Test
    public void longPressMenuActsOnThePressedSlotOnly() throws Exception {
        Flow.photo("red.jpg", Color.RED);
        Flow.photo("blue.jpg", Color.BLUE);
        Flow.photo("green.jpg", Color.GREEN);
        // Layout 3 of the three-photo block wants a background; the picker lists green, blue, red.
        ThreeCollageFrame frame = Flow.open(ThreeCollageFrame.class, 19, 2, 1, 0);
        SubsamplingScaleImageView first = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main1);
        SubsamplingScaleImageView second = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main2);
        SubsamplingScaleImageView third = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main3);
        // The middle slot's menu; its five labels fix the indexes used below: 1 Change, 2 blur
        // background, 3 Delete, 4 Rotate.
        AlertDialog menu = menu(second);
        assertArrayEquals(new String[]{"Edit", "Change", "Set as blur background", "Delete", "Rotate"}, labels(menu));

        // Rotate turns only the pressed slot, from 0 to 90 degrees; the other two stay at 0.
        choose(menu, 4);
        assertEquals(90, second.getOrientation());
        assertEquals(0, first.getOrientation());
        assertEquals(0, third.getOrientation());

        // Each choice reopens the menu with a new long press. The blurred background loads in the
        // background, so assertShows polls until it shows blue, which proves the second slot holds
        // the blue photo.
        choose(menu(second), 2);
        assertShows(Color.BLUE, (ImageView) frame.findViewById(R.id.img_blur));

        // Snapshots of the untouched slots' copies, to show that Change rewrites only the pressed
        // slot's copy.
        byte[] firstCopy = Files.readAllBytes(Flow.slotCopy(1).toPath());
        byte[] thirdCopy = Files.readAllBytes(Flow.slotCopy(3).toPath());
        // Written last, yellow is the newest photo and so sits at picker position 0.
        Flow.photo("yellow.jpg", Color.YELLOW);
        choose(menu(second), 1);
        Flow.pick(0);
        Flow.assertNear(Color.YELLOW, shown(frame, second));
        // Change also rewrites the slot 2 copy file, not just the view.
        Flow.assertNear(Color.YELLOW, centre(BitmapFactory.decodeFile(Flow.slotCopy(2).getPath())));
        assertArrayEquals(firstCopy, Files.readAllBytes(Flow.slotCopy(1).toPath()));
        assertArrayEquals(thirdCopy, Files.readAllBytes(Flow.slotCopy(3).toPath()));
        Flow.assertNear(Color.RED, shown(frame, first));

        // Delete hides the pressed slot and shows its select placeholder; slot 1 keeps its photo
        // and its placeholder stays hidden.
        choose(menu(second), 3);
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.img_main_select2).getVisibility());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.img_main_select1).getVisibility());
        frame.finish();

        // Layout 0 has no background: no background card, and no blur item, so Delete and Rotate move up.
        frame = Flow.open(ThreeCollageFrame.class, 16, 2, 1, 0);
        assertEquals(View.GONE, frame.findViewById(R.id.rlout_background).getVisibility());
        third = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main3);
        // With four photos now on the device, picker positions 2, 1, 0 give blue, green, yellow;
        // only the menu is checked here.
        menu = menu(third);
        assertArrayEquals(new String[]{"Edit", "Change", "Delete", "Rotate"}, labels(menu));
        choose(menu, 3);
        assertEquals(90, third.getOrientation());
        choose(menu(third), 2);
        assertEquals(View.GONE, third.getVisibility());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.img_main_select3).getVisibility());
    }

    @Test
    public void backgroundPanelPutsAPhotoAColourOrAnImageBehind() throws Exception {
        Flow.photo("red.jpg", Color.RED);
        Flow.photo("blue.jpg", Color.BLUE);
        Flow.photo("green.jpg", Color.GREEN);
        Flow.photo("yellow.jpg", Color.YELLOW);
        FourCollageFrame frame = Flow.open(FourCollageFrame.class, 29, 0, 1, 2, 3);
        ImageView blur = (ImageView) frame.findViewById(R.id.img_blur);
        // The first unselected card opens the background panel; its strip has four categories, the
        // first two acting at once and the last two opening item strips.
        frame.findViewById(R.id.card_view_unselect1).performClick();
        assertEquals(4, strip(frame, R.id.gridviewForBOSTCatagory).getChildCount());

        // 0: a photo from the gallery
        Flow.photo("cyan.jpg", Color.CYAN);
        tap(frame, R.id.gridviewForBOSTCatagory, 0);
        Flow.pick(0);
        assertShows(Color.CYAN, blur);

        // 1: a colour from the colour picker
        tap(frame, R.id.gridviewForBOSTCatagory, 1);
        // The colour picker is a DialogFragment tagged d; its seek bars and OK button are found by
        // view tag.
        View picker = ((DialogFragment) frame.getFragmentManager().findFragmentByTag("d")).getView();
        ((SeekBar) picker.findViewWithTag("red")).setProgress(10);
        ((SeekBar) picker.findViewWithTag("green")).setProgress(200);
        ((SeekBar) picker.findViewWithTag("blue")).setProgress(30);
        picker.findViewWithTag("ok").performClick();
        // A picked colour clears the image and becomes a ColorDrawable background, here rgb(10,
        // 200, 30).
        assertNull(blur.getDrawable());
        assertEquals(Color.rgb(10, 200, 30), ((ColorDrawable) blur.getBackground()).getColor());

        // 2 and 3: the items of each set, and back to the categories between them
        tap(frame, R.id.gridviewForBOSTCatagory, 2);
        // Choosing a set swaps the category strip for an item strip of three entries.
        assertEquals(View.GONE, frame.findViewById(R.id.gridviewForBOSTCatagory).getVisibility());
        assertEquals(3, strip(frame, R.id.gridviewForBOSTItem).getChildCount());
        tap(frame, R.id.gridviewForBOSTItem, 1);
        // Item index 1 of the first set shows bg_one_2, and index 2 of the second set shows
        // bg_two_3.
        assertTrue(shows(blur, R.drawable.bg_one_2));
        frame.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.gridviewForBOSTCatagory).getVisibility());
        tap(frame, R.id.gridviewForBOSTCatagory, 3);
        tap(frame, R.id.gridviewForBOSTItem, 2);
        assertTrue(shows(blur, R.drawable.bg_two_3));

        // The selected card closes the panel: the item strip goes and the unselected card returns.
        frame.findViewById(R.id.card_view_select1).performClick();
        assertEquals(View.GONE, frame.findViewById(R.id.gridviewForBOSTItem).getVisibility());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.card_view_unselect1).getVisibility());
    }

    @Test
    public void overlayPanelShowsAnOverlayOrClearsIt() throws Exception {
        for (int i = 0; i < 5; i++) {
            Flow.photo("photo" + i + ".jpg", Color.rgb(40 * i, 80, 160));
        }
        FiveCollageFrame frame = Flow.open(FiveCollageFrame.class, 38, 0, 1, 2, 3, 4);
        ImageView overlay = (ImageView) frame.findViewById(R.id.Overlay);
        frame.findViewById(R.id.card_view_unselect2).performClick();
        // Three overlay categories: 0 clears at once by showing the none drawable, while 1 and 2
        // open item strips.
        assertEquals(3, strip(frame, R.id.gridviewForBOSTCatagory).getChildCount());

        tap(frame, R.id.gridviewForBOSTCatagory, 1);
        tap(frame, R.id.gridviewForBOSTItem, 0);
        assertTrue(shows(overlay, R.drawable.ov_one_1));
        frame.findViewById(R.id.back).performClick();
        tap(frame, R.id.gridviewForBOSTCatagory, 2);
        tap(frame, R.id.gridviewForBOSTItem, 1);
        assertTrue(shows(overlay, R.drawable.ov_two_2));
        frame.findViewById(R.id.back).performClick();
        tap(frame, R.id.gridviewForBOSTCatagory, 0);
        assertTrue(shows(overlay, R.drawable.none));
    }

    @Test
    public void stickersAreAddedAndATapTogglesOnlyItsOwnControls() throws Exception {
        for (int i = 0; i < 6; i++) {
            Flow.photo("photo" + i + ".jpg", Color.rgb(40 * i, 80, 160));
        }
        SixCollageFrame frame = Flow.open(SixCollageFrame.class, 42, 0, 1, 2, 3, 4, 5);
        ViewGroup stickers = (ViewGroup) frame.findViewById(R.id.StickerLayout);
        frame.findViewById(R.id.card_view_unselect3).performClick();
        // Two sticker sets; each item tap adds one StickerImageView to StickerLayout, in order.
        assertEquals(2, strip(frame, R.id.gridviewForBOSTCatagory).getChildCount());
        tap(frame, R.id.gridviewForBOSTCatagory, 0);
        tap(frame, R.id.gridviewForBOSTItem, 0);
        frame.findViewById(R.id.back).performClick();
        tap(frame, R.id.gridviewForBOSTCatagory, 1);
        tap(frame, R.id.gridviewForBOSTItem, 2);
        assertEquals(2, stickers.getChildCount());
        StickerImageView one = (StickerImageView) stickers.getChildAt(0);
        StickerImageView two = (StickerImageView) stickers.getChildAt(1);
        assertTrue(shows((ImageView) one.getChildAt(0), R.drawable.st_one_1));
        assertTrue(shows((ImageView) two.getChildAt(0), R.drawable.st_two_3));
        // New stickers start with their controls hidden.
        assertFalse(one.isVisble());
        assertFalse(two.isVisble());

        // the second sticker lies on the first: drag it aside, then tap each
        Flow.drag(stickers, two, -0.8f * two.getWidth());
        Flow.tap(stickers, one);
        assertTrue(one.isVisble());
        assertFalse(two.isVisble());
        // Tapping one sticker hides the other's controls; tapping the shown one again hides its
        // own.
        Flow.tap(stickers, two);
        assertFalse(one.isVisble());
        assertTrue(two.isVisble());
        Flow.tap(stickers, two);
        assertFalse(two.isVisble());

        // a sticker tap also hides the controls of a text
        frame.findViewById(R.id.card_view_unselect4).performClick();
        Flow.settle();
        // The text card starts a screen that is not built here; its result, RESULT_OK with a Text
        // extra of Hi, goes straight to the frame.
        Intent text = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(frame).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Text", "Hi"));
        ViewGroup texts = (ViewGroup) frame.findViewById(R.id.TextLayout);
        StickerView hi = (StickerView) texts.getChildAt(0);
        Flow.settle();
        Flow.tap(texts, hi);
        assertTrue(hi.isVisble());
        Flow.tap(stickers, one);
        assertTrue(one.isVisble());
        assertFalse(hi.isVisble());
    }

    /**
     * Flow.longPress already advances the looper past the long-press timeout, so the newest dialog
     * is the slot's menu.
     */
    private static AlertDialog menu(View slot) {
        Flow.longPress(slot);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String[] labels(AlertDialog menu) {
        String[] labels = new String[menu.getListView().getAdapter().getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = menu.getListView().getAdapter().getItem(i).toString();
        }
        return labels;
    }

    private static void choose(AlertDialog menu, int item) {
        // The position doubles as the item id, and settle lets the chosen action's work run.
        menu.getListView().performItemClick(null, item, item);
        Flow.settle();
    }

    /** The row of a panel strip (TwoWayGridView). */
    private static ViewGroup strip(Activity frame, int id) {
        return (ViewGroup) ((ViewGroup) frame.findViewById(id)).getChildAt(0);
    }

    private static void tap(Activity frame, int strip, int item) {
        // The item is clicked as the row's child view at that index; settle lets any loading that
        // the click starts finish.
        strip(frame, strip).getChildAt(item).performClick();
        Flow.settle();
    }

    /** The slot's centre pixel once its photo is decoded and drawn. */
    private static int shown(Activity frame, SubsamplingScaleImageView slot) {
        // Up to 20 rounds of Flow.draw, each itself ten draws with settling, until the slot
        // reports its image loaded; then only the slot is drawn, into a bitmap of its own size.
        for (int i = 0; i < 20 && !slot.isImageLoaded(); i++) {
            Flow.draw(frame);
        }
        Bitmap bitmap = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(bitmap));
        return centre(bitmap);
    }

    /** Waits for Picasso to put a picture of this colour into the view. */
    private static void assertShows(int color, ImageView view) {
        int shown = 0;
        for (int i = 0; i < 50; i++) {
            Drawable d = view.getDrawable();
            // Anything that is not a BitmapDrawable, null included, counts as colour 0; that never
            // passes near() for blue or cyan, whose blue channel is 255.
            shown = d instanceof BitmapDrawable ? centre(((BitmapDrawable) d).getBitmap()) : 0;
            if (Flow.near(color, shown)) {
                return;
            }
            // Up to 50 polls with a settle between them; the final assertion reports the last
            // colour seen.
            Flow.settle();
        }
        Flow.assertNear(color, shown);
    }

    /** Whether the view shows this drawable resource. */
    private static boolean shows(ImageView view, int drawable) {
        // The expected bitmap is decoded from the resource; Bitmap.sameAs needs equal size,
        // configuration and pixels.
        Bitmap expected = ((BitmapDrawable) view.getResources().getDrawable(drawable)).getBitmap();
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    private static int centre(Bitmap bitmap) {
        // Integer halves: a 64x48 bitmap gives (32, 24).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
