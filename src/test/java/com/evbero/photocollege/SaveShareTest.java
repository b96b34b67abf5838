/*
 * Runs three end-to-end tests through the Flow helpers. The first drives the text screen from the
 * frame's text card through typing, the colour sliders and the font list. It checks that the
 * returned intent becomes a text sticker only when it comes back with RESULT_OK. The second saves
 * with the tick and with the save menu item, decodes the written JPEG to check slot colours, and
 * follows the share button to the send chooser. The third covers the back dialog's three outcomes:
 * exit, save then share, and save then not now.
 */
package com.evbero.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbero.photocollege.collage.OneCollageFrame;
import com.evbero.photocollege.collage.TwoCollageFrame;
import com.evbero.photocollege.sticker_view.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Text, save, back and the share screen, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    @Test
    public void textScreenReturnsTextColourAndFontAndTheFrameAddsItAsASticker() throws Exception {
        Flow.photo("red.jpg", Color.RED);
        // Opens grid layout 0 with picker position 0, the only photo present, so the frame's photo
        // is red.
        OneCollageFrame frame = Flow.open(OneCollageFrame.class, 0, 0);
        FrameLayout texts = (FrameLayout) frame.findViewById(R.id.TextLayout);

        // the text card jumps, and the text screen opens when the jump ends
        frame.findViewById(R.id.card_view_unselect4).performClick();
        // Without this wait no started activity is recorded yet, and the next line would get null.
        Flow.settle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TextFormatActivity.class.getName(), started.getComponent().getClassName());

        // leaving the text screen without its tick adds nothing
        shadowOf(frame).receiveResult(started, Activity.RESULT_CANCELED, null);
        // A cancelled result with null data must leave the text layer with no children.
        assertEquals(0, texts.getChildCount());

        // The text screen is built from the very intent the frame started, so its result can later
        // be routed back with that same intent.
        TextFormatActivity text = Robolectric.buildActivity(TextFormatActivity.class, started).setup().get();
        text.findViewById(R.id.txt_format).performClick();
        // The typing dialog is the latest dialog after tapping the format item; its positive
        // button stores the typed text.
        AlertDialog typing = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) typing.findViewById(R.id.add_txt)).setText("Hello");
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        text.findViewById(R.id.lout_txt_color).performClick();
        Flow.settle();
        // The colour chooser is found as the fragment tagged d, and its sliders and button by
        // their view tags.
        View picker = ((DialogFragment) text.getFragmentManager().findFragmentByTag("d")).getDialog().getWindow().getDecorView();
        ((SeekBar) picker.findViewWithTag("red")).setProgress(10);
        ((SeekBar) picker.findViewWithTag("green")).setProgress(200);
        ((SeekBar) picker.findViewWithTag("blue")).setProgress(30);
        // Pressing ok hands the slider colour to the hosting text screen; the expected rgb(10,
        // 200, 30) below is exactly these three slider values.
        picker.findViewWithTag("ok").performClick();

        text.findViewById(R.id.lout_txt_font).performClick();
        ListView fonts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_style);
        // The font list must offer exactly eight styles; position 2 is expected to come back as
        // the asset name font_abc_3.otf.
        assertEquals(8, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 2, 2);

        // The save menu item finishes the text screen with a result intent carrying Text, Color
        // and Font extras.
        shadowOf(text).clickMenuItem(R.id.action_save);
        assertTrue(text.isFinishing());
        Intent result = shadowOf(text).getResultIntent();
        assertEquals("Hello", result.getStringExtra("Text"));
        assertEquals(Color.rgb(10, 200, 30), result.getIntExtra("Color", 0));
        assertEquals("font_abc_3.otf", result.getStringExtra("Font"));

        // Returning RESULT_OK with that intent makes the frame add one StickerTextView whose first
        // child TextView carries the text, colour and typeface.
        shadowOf(frame).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals(1, texts.getChildCount());
        TextView sticker = (TextView) ((StickerTextView) texts.getChildAt(0)).getChildAt(0);
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(Color.rgb(10, 200, 30), sticker.getCurrentTextColor());
        // The typeface is compared with a fresh createFromAsset call for the same asset name.
        assertEquals(Typeface.createFromAsset(frame.getAssets(), "font_abc_3.otf"), sticker.getTypeface());
    }

    @Test
    public void saveWritesThePictureAndTheShareScreenSendsIt() throws Exception {
        Flow.photo("blue.jpg", Color.BLUE);
        // Red is written after blue, so it is newer and sits at picker position 0, with blue at
        // position 1.
        Flow.photo("red.jpg", Color.RED);
        // Uses layout position 8 with picks 0 then 1; the assertions below show that the first
        // pick fills img_main1 and the second fills img_main2.
        Intent intent = Flow.frameIntent(8, 0, 1);
        // The intent is kept so that the same frame can be opened again further down.
        TwoCollageFrame frame = Flow.open(TwoCollageFrame.class, intent);

        frame.findViewById(R.id.ic_right).performClick();
        assertTrue(frame.isFinishing());
        ShareActivitySingle share = Flow.next(ShareActivitySingle.class);
        String path = share.getIntent().getStringExtra("ImagePath");
        // The saved file must sit directly in Constants.FOLDER_PATH.
        assertEquals(new File(Constants.FOLDER_PATH), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved picture has the width of rlout_full_img, so slotPixel can map slot centres
        // from the frame's view coordinates onto it.
        assertEquals(frame.findViewById(R.id.rlout_full_img).getWidth(), saved.getWidth());
        Flow.assertNear(Color.RED, Flow.slotPixel(saved, frame, R.id.img_main1));
        Flow.assertNear(Color.BLUE, Flow.slotPixel(saved, frame, R.id.img_main2));

        ImageView shown = (ImageView) share.findViewById(R.id.img_share);
        // The share screen shows the saved picture, checked here by bitmap width only.
        assertEquals(saved.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share button wraps an ACTION_SEND intent in a chooser; the inner intent carries the
        // JPEG type and a file Uri for the saved path.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // the menu item save does the same
        TwoCollageFrame again = Flow.open(TwoCollageFrame.class, intent);
        // A second frame from the same intent saves through the menu item and must also finish and
        // open the share screen.
        shadowOf(again).clickMenuItem(R.id.save);
        assertTrue(again.isFinishing());
        path = Flow.next(ShareActivitySingle.class).getIntent().getStringExtra("ImagePath");
        Flow.assertNear(Color.RED, Flow.slotPixel(BitmapFactory.decodeFile(path), again, R.id.img_main1));
    }

    @Test
    public void backAsksToSaveAndShareOrToExit() throws Exception {
        Flow.photo("blue.jpg", Color.BLUE);
        Flow.photo("red.jpg", Color.RED);
        Intent intent = Flow.frameIntent(8, 0, 1);
        File folder = new File(Constants.FOLDER_PATH);
        // The folder's file count is taken first so that the Exit branch can prove nothing was
        // written.
        int before = folder.list().length;

        TwoCollageFrame frame = Flow.open(TwoCollageFrame.class, intent);
        frame.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // In this first state the dialog's cancel button is labelled Exit.
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.cancel_button)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        // Exit finishes the frame, starts no activity and leaves the folder count unchanged.
        assertTrue(frame.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, folder.list().length);

        frame = Flow.open(TwoCollageFrame.class, intent);
        frame.onBackPressed();
        dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        // The first confirm does not close the frame; the same dialog moves to a second step whose
        // buttons read Share and Not now.
        assertFalse(frame.isFinishing());
        assertEquals("Share", ((TextView) dialog.findViewById(R.id.confirm_button)).getText().toString());
        assertEquals("Not now", ((TextView) dialog.findViewById(R.id.cancel_button)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        // Confirming again, now labelled Share, finishes the frame and opens the share screen with
        // a file in the same folder.
        assertTrue(frame.isFinishing());
        String path = Flow.next(ShareActivitySingle.class).getIntent().getStringExtra("ImagePath");
        assertEquals(folder, new File(path).getParentFile());
        // The decoded file still has the red photo at the first slot's centre.
        Flow.assertNear(Color.RED, Flow.slotPixel(BitmapFactory.decodeFile(path), frame, R.id.img_main1));

        // Save, then Not now: saved, and the frame closes without the share screen
        frame = Flow.open(TwoCollageFrame.class, intent);
        frame.onBackPressed();
        dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(frame.isFinishing());
        // Null here means the share screen was never started after Not now.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
