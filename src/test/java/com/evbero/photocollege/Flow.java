package com.evbero.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evbero.photocollege.collage.OneCollageGrid;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

/** Steps the tests take as a user: photos on the device, screens opened, taps and waits. */
final class Flow {

    /** Writes a 64x48 JPEG of one colour into DCIM; later photos are newer, so the picker lists them first. */
    static File photo(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        file.setLastModified(1000000L + dir.list().length * 1000L);
        return file;
    }

    /** Lets the main looper and background work (which needs real time) run for a while. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens the activity that was started last, checking its class. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** In the picker that was just started, ticks the photos at these grid positions (newest first) and confirms. */
    static void pick(int... positions) {
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        GridView grid = (GridView) picker.findViewById(android.R.id.list);
        for (int position : positions) {
            grid.performItemClick(null, position, position);
        }
        View done = picker.findViewById(android.R.id.button1);
        if (done != null) {
            done.performClick();
        }
        settle();
    }

    /** Draws the window until its photos are decoded (the slot views decode from onDraw). */
    static void draw(Activity activity) {
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            Bitmap scratch = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(scratch));
            settle();
        }
    }

    /** Presses and holds a view past the long-press timeout. */
    static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Home, Collage, the layout at this grid position, these photos in the picker: the intent the grid opens the frame with. */
    static Intent frameIntent(int layout, int... photos) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.collage).performClick();
        OneCollageGrid grid = next(OneCollageGrid.class);
        ((GridView) grid.findViewById(R.id.art_grid_view)).performItemClick(null, layout, layout);
        pick(photos);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the frame from the grid's intent and lets it show its photos. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T frame = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        draw(frame);
        return frame;
    }

    /** Opens the layout at this grid position with the photos at these picker positions, as the grid opens it. */
    static <T extends Activity> T open(Class<T> type, int layout, int... photos) {
        return open(type, frameIntent(layout, photos));
    }

    /** The frames' copy of the photo in slot i (1..6). */
    static File slotCopy(int slot) {
        return new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp/IMG" + slot + ".jpeg");
    }

    /** The picture (rlout_full_img) as drawn now. */
    static Bitmap picture(Activity frame) {
        View picture = frame.findViewById(R.id.rlout_full_img);
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A picture's pixel (drawn or saved) at the centre of a photo slot. */
    static int slotPixel(Bitmap picture, Activity frame, int slotId) {
        View slot = frame.findViewById(slotId);
        int[] at = new int[2], origin = new int[2];
        slot.getLocationInWindow(at);
        frame.findViewById(R.id.rlout_full_img).getLocationInWindow(origin);
        return picture.getPixel(at[0] - origin[0] + slot.getWidth() / 2, at[1] - origin[1] + slot.getHeight() / 2);
    }

    /** The picture's colour at the centre of the slot view id, as drawn now. */
    static int slotCentre(Activity frame, int id) {
        return slotPixel(picture(frame), frame, id);
    }

    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }

    static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    /** A tap (down, up) on a sticker, sent to its layer at the sticker's centre. */
    static void tap(ViewGroup layer, View sticker) {
        drag(layer, sticker, 0);
    }

    static void drag(ViewGroup layer, View sticker, float dx) {
        float x = sticker.getLeft() + sticker.getWidth() / 2f + sticker.getTranslationX();
        float y = sticker.getTop() + sticker.getHeight() / 2f + sticker.getTranslationY();
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }
}
