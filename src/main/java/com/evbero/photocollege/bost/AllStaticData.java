/*
 * The drawables the frames' panels list: the screens' backdrop, and for the background, overlay
 * and sticker panels the category thumbs and each set's item thumbs with their full images (a Thumb
 * array and its Orignal array line up item by item).
 */
package com.evbero.photocollege.bost;

import com.evbero.photocollege.R;

public class AllStaticData {

    public static int BackgroundImage = R.drawable.background_image;

    // Background categories: 0 gallery photo, 1 colour, 2 set one, 3 set two.
    public static Integer[] RBackgtoundCatagoryThumb = {
            R.drawable.bg_cat_gallery, R.drawable.bg_cat_colour, R.drawable.bg_cat_one, R.drawable.bg_cat_two};
    public static Integer[] RBackgtoundOneThumb = {
            R.drawable.bg_one_thumb_1, R.drawable.bg_one_thumb_2, R.drawable.bg_one_thumb_3};
    public static Integer[] RBackgtoundOneOrignal = {
            R.drawable.bg_one_1, R.drawable.bg_one_2, R.drawable.bg_one_3};
    public static Integer[] RBackgtoundTwoThumb = {
            R.drawable.bg_two_thumb_1, R.drawable.bg_two_thumb_2, R.drawable.bg_two_thumb_3};
    public static Integer[] RBackgtoundTwoOrignal = {
            R.drawable.bg_two_1, R.drawable.bg_two_2, R.drawable.bg_two_3};

    // Overlay categories: 0 none, 1 set one, 2 set two.
    public static Integer[] ROverlayCatagoryThumb = {
            R.drawable.ov_cat_none, R.drawable.ov_cat_one, R.drawable.ov_cat_two};
    public static Integer[] ROverlayOneThumb = {
            R.drawable.ov_one_thumb_1, R.drawable.ov_one_thumb_2, R.drawable.ov_one_thumb_3};
    public static Integer[] ROverlayOneOrignal = {
            R.drawable.ov_one_1, R.drawable.ov_one_2, R.drawable.ov_one_3};
    public static Integer[] ROverlayTwoThumb = {
            R.drawable.ov_two_thumb_1, R.drawable.ov_two_thumb_2, R.drawable.ov_two_thumb_3};
    public static Integer[] ROverlayTwoOrignal = {
            R.drawable.ov_two_1, R.drawable.ov_two_2, R.drawable.ov_two_3};

    // Sticker categories: 0 set one, 1 set two.
    public static Integer[] RStickerCatagoryThumb = {
            R.drawable.st_cat_one, R.drawable.st_cat_two};
    public static Integer[] RStickerOneThumb = {
            R.drawable.st_one_thumb_1, R.drawable.st_one_thumb_2, R.drawable.st_one_thumb_3};
    public static Integer[] RStickerOneOrignal = {
            R.drawable.st_one_1, R.drawable.st_one_2, R.drawable.st_one_3};
    public static Integer[] RStickerTwoThumb = {
            R.drawable.st_two_thumb_1, R.drawable.st_two_thumb_2, R.drawable.st_two_thumb_3};
    public static Integer[] RStickerTwoOrignal = {
            R.drawable.st_two_1, R.drawable.st_two_2, R.drawable.st_two_3};
}
