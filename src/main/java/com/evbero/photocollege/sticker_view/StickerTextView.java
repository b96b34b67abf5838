/*
 * Uses an AppCompatTextView as the sticker's content, centred, black and starting at 200 by 100
 * dp. The text size is auto-fitted between 8 and 400 sp in 1 sp steps, so resizing the sticker box
 * rescales the text.
 */
package com.evbero.photocollege.sticker_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A sticker showing a text that grows and shrinks with its box. */
public class StickerTextView extends StickerView {

    public StickerTextView(Context context) {
        super(context, new AppCompatTextView(context), 200, 100);
        TextView tv = text();
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 8, 400, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    private TextView text() {
        // The cast holds because the constructor always passes a TextView as the content view.
        return (TextView) getMainView();
    }

    public void setText(String text) {
        text().setText(text);
    }

    public void setTextColor(int color) {
        text().setTextColor(color);
    }

    public void setTextFamily(String fontAssetName) {
        // The name is a path inside the app's assets folder.
        text().setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontAssetName));
    }
}
