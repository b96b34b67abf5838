package com.evbero.photocollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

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
}
