/*
 * Builds the editor configuration on a given SettingsList. It keeps the stickers already
 * configured and appends thirty image stickers. The camera and editor both export to the same DCIM
 * subfolder, with different file prefixes. The editor always returns only its output. The same
 * SettingsList object is changed in place and also returned.
 */
package com.evbero.photocollege;

import java.util.ArrayList;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;

public class Utils {

    /**
     * Adds the app's stickers to the given SettingsList and sets the camera and editor export settings.
     */
    public static SettingsList initSetting(SettingsList settingsList) {

        // Copies the stickers already in the config first, so the new ones are appended after them
        // rather than replacing them.
        ArrayList<AbstractConfig.StickerConfigInterface> newStickers = new ArrayList<AbstractConfig.StickerConfigInterface>();
        newStickers.addAll(settingsList.getConfig().getStickerConfig());


        // Built as a separate list and merged into newStickers below, so the order is existing
        // stickers first, then these.
        ArrayList<AbstractConfig.StickerConfigInterface> newStick = new ArrayList<AbstractConfig.StickerConfigInterface>();

        // Each entry passes a name string, a preview drawable and the full sticker drawable, in
        // that order; every sticker uses the same name string. This first group holds nine, s0_0
        // to s0_8.
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_0, R.drawable.s0_0));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_1, R.drawable.s0_1));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_2, R.drawable.s0_2));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_3, R.drawable.s0_3));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_4, R.drawable.s0_4));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_5, R.drawable.s0_5));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_6, R.drawable.s0_6));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_7, R.drawable.s0_7));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_8, R.drawable.s0_8));


        // The second group holds twenty-one, s2_1 to s2_21, each with its own preview drawable,
        // for thirty added stickers in all.
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_1_preview, R.drawable.s2_1));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_2_preview, R.drawable.s2_2));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_3_preview, R.drawable.s2_3));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_4_preview, R.drawable.s2_4));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_5_preview, R.drawable.s2_5));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_6_preview, R.drawable.s2_6));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_7_preview, R.drawable.s2_7));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_8_preview, R.drawable.s2_8));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_9_preview, R.drawable.s2_9));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_10_preview, R.drawable.s2_10));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_11_preview, R.drawable.s2_11));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_12_preview, R.drawable.s2_12));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_13_preview, R.drawable.s2_13));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_14_preview, R.drawable.s2_14));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_15_preview, R.drawable.s2_15));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_16_preview, R.drawable.s2_16));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_17_preview, R.drawable.s2_17));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_18_preview, R.drawable.s2_18));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_19_preview, R.drawable.s2_19));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_20_preview, R.drawable.s2_20));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.s2_21_preview, R.drawable.s2_21));


        // Existing stickers come first in the merged list, so the new thirty follow after any the
        // config already held.
        newStickers.addAll(newStick);

        /**
         * Set here the custom saving location and other parameters for the camera and editor export
         */
        EditorSaveSettings editorSettingsModel = settingsList.getSettingsModel(CameraSettings.class)
                .setExportDir(Directory.DCIM, "AIPhotoEditor/")
                .setExportPrefix("camera_")
                .getSettingsModel(EditorSaveSettings.class);
        // Same folder as the camera, but the "result_" prefix keeps editor output apart from the
        // "camera_" shots. The save policy makes the editor always return only its output.
        editorSettingsModel.setExportDir(Directory.DCIM, "AIPhotoEditor/")
                .setExportPrefix("result_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT)
        ;

        /**
         * Set custom customStickers for the editor config
         */
        settingsList.getConfig().setStickers(newStickers);


        // Returns the same instance it was given, now holding the merged stickers and the export
        // settings.
        return settingsList;
    }
}
