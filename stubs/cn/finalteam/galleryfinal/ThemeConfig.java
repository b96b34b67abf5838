/*
 * Stand-in for GalleryFinal's ThemeConfig: the picker uses the preview background (behind the
 * grid) and the check-selected colour (marks ticked photos); the other settings are ignored.
 */
package cn.finalteam.galleryfinal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Keeps only the preview background and check-selected colour; its other setters drop their
 * argument, while GalleryFinal's builder stores them for its screens.
 */
public class ThemeConfig {

    final Drawable previewBg;
    final int checkSelectedColor;

    private ThemeConfig(Builder builder) {
        previewBg = builder.previewBg;
        checkSelectedColor = builder.checkSelectedColor;
    }

    public static class Builder {
        private Drawable previewBg;
        private int checkSelectedColor = Color.rgb(0x3F, 0x51, 0xB5);

        public Builder setEditPhotoBgTexture(Drawable drawable) {
            return this;
        }

        public Builder setPreviewBg(Drawable drawable) {
            this.previewBg = drawable;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setCropControlColor(int color) {
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setIconFolderArrow(int resId) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            this.checkSelectedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
