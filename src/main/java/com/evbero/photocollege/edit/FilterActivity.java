/*
 * Decodes the photo into a bitmap once. Each filter button only sets a colour filter on the
 * ImageView and stores it in a field, so the bitmap itself never changes. Saving draws the bitmap
 * through a Paint carrying that stored filter onto a new ARGB_8888 bitmap, so the file matches
 * what was last shown. That bitmap is then compressed to a fresh cache file.
 */
package com.evbero.photocollege.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.evbero.photocollege.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo given as extra "image" with a choice of colour filters; the tick writes the
 * filtered photo to a new file in the cache folder and returns it as extra "ImageUri".
 */
public class FilterActivity extends AppCompatActivity {

    // Colour matrices for Original (none), Grey, Sepia and Invert, in the order of FilterButtons.
    private static final float[][] Filters = {
            null,
            {0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0}};
    /**
     * Index i here pairs with row i of Filters, so adding a filter means adding to both arrays.
     */
    private static final int[] FilterButtons = {R.id.filter_original, R.id.filter_grey, R.id.filter_sepia, R.id.filter_invert};

    ImageView img_filter;
    Bitmap photo;
    /**
     * Null means the original photo, and it starts null, so saving without tapping a button writes
     * the photo unfiltered.
     */
    ColorMatrixColorFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Filter");

        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        img_filter = (ImageView) findViewById(R.id.img_filter);
        img_filter.setImageBitmap(photo);

        for (int i = 0; i < FilterButtons.length; i++) {
            final int index = i;
            findViewById(FilterButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row is one output channel, computed as the row times (R, G, B, A) plus
                    // its fifth entry. For example, Invert turns red 200 into -200 + 255 = 55, and
                    // Grey turns pure red 255 into about 0.299 × 255 ≈ 76 in all three channels.
                    filter = Filters[index] == null ? null : new ColorMatrixColorFilter(Filters[index]);
                    img_filter.setColorFilter(filter);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The output bitmap has the source's size, so the colour filter is the only
            // difference.
            Bitmap filtered = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            new Canvas(filtered).drawBitmap(photo, 0, 0, paint);
            try {
                // createTempFile puts a generated part between the prefix and the suffix, so every
                // save gets its own file.
                File file = File.createTempFile("filter_", ".jpg", getCacheDir());
                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 95.
                filtered.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.close();
                Intent returnIntent = new Intent();
                // The caller receives the file URI as a string.
                returnIntent.putExtra("ImageUri", Uri.fromFile(file).toString());
                setResult(RESULT_OK, returnIntent);
            } catch (IOException e) {
                // On failure no result is set, so the caller sees RESULT_CANCELED.
                e.printStackTrace();
            }
            // Finishes in both cases, whether or not the file was written.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
