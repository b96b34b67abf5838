/*
 * Uses a plain ImageView as the sticker's content, starting at 150 by 150 dp, and sets its picture
 * from a drawable resource.
 */
package com.evbero.photocollege.sticker_view;

import android.content.Context;
import android.widget.ImageView;

/** A sticker showing an image. */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context, new ImageView(context), 150, 150);
    }

    public void setImageResource(int resId) {
        ((ImageView) getMainView()).setImageResource(resId);
    }
}
