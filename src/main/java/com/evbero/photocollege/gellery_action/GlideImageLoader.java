package com.evbero.photocollege.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * Shows the picker's thumbnails with Glide. The file's modification time is part of the cache key,
 * so a photo changed on disk is not served from a stale cache entry.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        File file = new File(path);
        Glide.with(activity)
                .load(file)
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}
