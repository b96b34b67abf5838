/*
 * Places one photo into a picture-in-picture frame: the chosen image is copied to a fixed working
 * file, shown sharp in a zoomable view over a blurred copy of itself, and decorated with image
 * stickers and text added to two overlay layers. The working file at StoredPath is the state every
 * path shares: the initial copy task, the gallery replace callback and the editor and crop results
 * in onActivityResult all overwrite it and then reload img_main from it. A long press on the main
 * image opens an options dialog that leads to the photo editor, the gallery picker, re-blurring or
 * rotation. Saving renders the whole frame layout to a JPEG, registers it with the media scanner
 * and moves on to the share screen.
 */
package com.evbero.photocollege.pip;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.evbero.photocollege.AppImpl;
import com.evbero.photocollege.Constants;
import com.evbero.photocollege.R;
import com.evbero.photocollege.ShareActivitySingle;
import com.evbero.photocollege.TextFormatActivity;
import com.evbero.photocollege.bost.AllStaticData;
import com.evbero.photocollege.bost.ArrayListForCheckBOSTCatagory;
import com.evbero.photocollege.bost.ArrayListForCheckBOSTItem;
import com.evbero.photocollege.bost.ImageAdepterForBOSTCatagory;
import com.evbero.photocollege.bost.ImageAdepterForBOSTItem;
import com.evbero.photocollege.gellery_action.GlideImageLoader;
import com.evbero.photocollege.gellery_action.GlidePauseOnScrollListener;
import com.evbero.photocollege.sticker_view.StickerImageView;
import com.evbero.photocollege.sticker_view.StickerTextView;
import com.evbero.photocollege.sticker_view.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.ui.activities.ImgLyActivity;
import ly.img.android.ui.activities.PhotoEditorBuilder;

/**
 * Extends the photo editor SDK's activity so that getStateHandler is available when
 * gotoEditActivity builds the editor settings.
 */
public class PIPFrame extends ImgLyActivity {
    /**
     * Layouts for the ten frame styles, indexed by the "position" intent extra in onCreate;
     * position 0, the default when the extra is absent, picks pip_frame1, and any value outside 0
     * to 9 throws when indexed. Each layout must hold every view id looked up in
     * initilizeVariables, since those lookups are cast and used without null checks.
     */
    public Integer[] mLayoutFrame = {
            R.layout.pip_frame1, R.layout.pip_frame2, R.layout.pip_frame3,
            R.layout.pip_frame4, R.layout.pip_frame5, R.layout.pip_frame6,
            R.layout.pip_frame7, R.layout.pip_frame8, R.layout.pip_frame9,
            R.layout.pip_frame10,};


    /**
     * Source image path from the "Path" extra; it is read once, by the copy task, which duplicates
     * it into StoredPath so that later edits write only to the working copy.
     */
    String Path;

    /**
     * Last values returned by the text screen for request code 1; a color of 0 or a null font
     * leaves the new StickerTextView with its own default for that property.
     */
    String TextValue = null;
    String TextFontValue = null;
    int TextColorValue = 0;
    /**
     * Set to true only after saveimage has written the file; onBackPressed shows its save-or-exit
     * dialog only while this is false.
     */
    Boolean save = false;

    /**
     * Toolbar check icon; its click runs the same saveimage as the save menu item.
     */
    ImageView mIcSave;

    /**
     * Frame backdrop whose drawable comes from AllStaticData.BackgroundImage, set in onCreate.
     */
    ImageView BackgroundBlurLayer;

    /**
     * Separate overlay containers for texts and image stickers, so bringToFront on a selected item
     * reorders it only among items of its own kind.
     */
    FrameLayout TextLayout;
    FrameLayout StickerLayout;

    Cursor cursor;
    Toolbar toolbar;

    TextView textViewID;


    /**
     * Icons on the sticker cards that the jump animation is played on when those cards are tapped.
     */
    ImageView ImageWithoutTextSticker, ImageWithTextSticker;
    /**
     * img_main shows the working file with zoom and tiled decoding, img_blur holds the blurred
     * copy drawn behind it, and rlout_full_img is the view rendered to a bitmap when saving, so
     * what it shows is what the saved JPEG shows.
     */
    SubsamplingScaleImageView img_main;
    ImageView img_blur;
    RelativeLayout rlout_full_img;
    /**
     * Horizontal category and item pickers; at most one of them is visible at a time, and back is
     * shown together with the item grid and hidden whenever the item grid is hidden.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Paired toolbar cards: the UnSelect cards are the idle buttons for stickers (1) and text (2),
     * and cardViewForSelect1 is the expanded-state button that collapses the sticker picker;
     * cardViewForSelect2 is only ever hidden here.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForUnSelect1, cardViewForUnSelect2;
    /**
     * Scratch references reused while filling the lists below; each loop iteration assigns a fresh
     * instance before adding it, so list entries are never shared.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    Animation JumpForSticker;
    Animation JumpForText;
    /**
     * Backing data for the two grids' adapters; cleared on pause, on resume and after a text
     * result, and rebuilt by LoadCatagoryAndItemSticker when the picker is opened.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    private ArrayList<String> StickerID = new ArrayList<>();
    private ImageView back;
    /**
     * Working copy of the photo; every load, edit, replacement and blur reads or writes this
     * single file, so only one image is in progress at a time. Its folder is the same
     * .pipcollagetemp directory that the gallery callback creates when missing.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";

    /**
     * Ids for new stickers and texts; each counter starts at 0 and is incremented before use, so
     * the first sticker and the first text both get id 1. That overlap does not matter because
     * selection compares ids only within StickerImageList or only within TextList.
     */
    int StickerCounter = 0, TextCounter = 0;

    /**
     * Every sticker and text added so far, in order of creation; the lists are walked to hide all
     * selection handles before saving and to show handles on just the tapped item.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<>();
    private ArrayList<StickerTextView> TextList = new ArrayList<>();

    /**
     * Progress overlay with two gear images spun in opposite directions while the photo is copied
     * and decoded.
     */
    RelativeLayout processLout;
    ImageView bigGear, smallGear;

    LinearLayout layout;

    /**
     * Order matters here: the window feature and fullscreen flag are requested before
     * super.onCreate and setContentView, because a window feature must be requested before content
     * is added, and the view fields must be filled before listeners are attached to them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Picks the frame layout; see mLayoutFrame for the accepted range of position.
        int intentPosition = getIntent().getIntExtra("position", 0);
        setContentView(mLayoutFrame[intentPosition]);
        mIcSave = (ImageView) findViewById(R.id.ic_right);
        mIcSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveimage();
            }
        });
        // Looks up views first; ClickBost on the next line registers listeners on those fields and
        // would hit null references if the two calls were swapped.
        initilizeVariables();
        ClickBost();
        // Path must be set before the copy task starts below, since its doInBackground reads it.
        Path = getIntent().getStringExtra("Path");
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Starts in the collapsed toolbar state, which onResume enforces again right after
        // creation.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        // Copies Path into StoredPath off the main thread and then loads it; see
        // setImageOnImageView.
        new setImageOnImageView().execute();

        // Receives the gallery result; created here because mOnHanlderResultCallback clears and
        // refills it.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // Request code passed to GalleryFinal by the Change option of the long-press dialog and
        // compared again in mOnHanlderResultCallback.
        RequestCodeForImageOne = 1000;
        // Theme and function settings for the GalleryFinal picker are only stored in fields here;
        // they are combined into a CoreConfig when the user chooses Change, where
        // GalleryFinal.init runs right before the gallery opens.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(getResources().getColor(R.color.transpent))
                .setCropControlColor(getResources().getColor(R.color.transpent))
                .setTitleBarBgColor(getResources().getColor(R.color.transpent))
                .setTitleBarTextColor(getResources().getColor(R.color.white))
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();
        // A long press anywhere on the main image opens the options dialog for image index 0; when
        // the detector reports an event as unhandled the listener returns false, and the view
        // still receives it for its own zoom and pan handling.
        final GestureDetector gestureDetector1 = new GestureDetector(PIPFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
        // Two separate instances of the same jump animation, so each can carry its own listener;
        // JumpForText gets an end listener that opens the text screen, which a shared instance
        // would also fire after sticker-card taps.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Requests an ad for the native ad view in the layout; loading happens asynchronously and
        // the rest of setup continues at once.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();

        adView.loadAd(request);
        Utils.showToast(PIPFrame.this, getResources().getString(R.string.instruction_long_click));


        // Builds the sticker and export configuration into settingsList; gotoEditActivity builds
        // its own list through initSetting instead.
        initSettingList();
    }


    /**
     * Copies the source image to the working file in the background, then hands the file to
     * img_main. The progress overlay stays up from onPreExecute until the view reports the image
     * loaded or failed, not merely until the copy ends, because decoding happens after
     * onPostExecute returns.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A failed copy deletes the destination, so img_main has no partly written file to
            // decode.
            File source = new File(Path);
            File destination = new File(StoredPath);
            try {
                FileUtils.copyFile(source, destination);
            } catch (IOException e) {
                e.printStackTrace();
                destination.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // ImageSource.uri is given a plain file path here; the view decodes it asynchronously
            // and reports through the listener set next.
            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // The blurred background is built only after the main image has loaded, from
                    // the same file, and with NO_CACHE so that after the working file is rewritten
                    // the blur is not served from a cached copy of the old image.
                    Picasso.with(getApplicationContext())
                            .load(new File(StoredPath))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {
                    // On failure the gears are stopped and the overlay hidden so the screen is not
                    // left blocked; the blur layer keeps whatever it showed before.
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onTileLoadError(Exception e) {

                }
            });
        }
    }

    SettingsList settingsList;

    /**
     * Starts from a fresh SettingsList, keeps its default stickers first and appends 30 app
     * stickers, nine from the p_s0 set and 21 from the s2 set, each given as a preview drawable
     * followed by the full drawable and all titled with app_name. It then points camera and editor
     * exports at a DCIM subfolder with different file prefixes and stores the combined sticker
     * list back into the config.
     */
    private void initSettingList() {
        settingsList = new SettingsList();
        ArrayList<AbstractConfig.StickerConfigInterface> configInterfaceArrayList = new ArrayList();
        configInterfaceArrayList.addAll(settingsList.getConfig().getStickerConfig());
        ArrayList<AbstractConfig.StickerConfigInterface> newStick = new ArrayList<AbstractConfig.StickerConfigInterface>();
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_0, R.drawable.s0_0));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_1, R.drawable.s0_1));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_2, R.drawable.s0_2));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_3, R.drawable.s0_3));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_4, R.drawable.s0_4));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_5, R.drawable.s0_5));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_6, R.drawable.s0_6));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_7, R.drawable.s0_7));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_8, R.drawable.s0_8));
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
        configInterfaceArrayList.addAll(newStick);
        // getSettingsModel on the camera settings model returns the editor save model of the same
        // SettingsList, which is why the chain switches type midway.
        EditorSaveSettings editorSaveSettings = settingsList.getSettingsModel(CameraSettings.class).
                setExportDir(Directory.DCIM, "AIPhotoEditor/")
                .setExportPrefix("camera_")
                .getSettingsModel(EditorSaveSettings.class);
        // The save policy decides what the editor returns; the request code 2 branch of
        // onActivityResult expects a RESULT_IMAGE_PATH extra in that result.
        editorSaveSettings.setExportDir(Directory.DCIM, "AIPhotoEditor/")
                .setExportPrefix("result_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);
        settingsList.getConfig().setStickers(configInterfaceArrayList);
    }

    /**
     * Same sticker and export setup as initSettingList, but applied to the list passed in and
     * returned, so gotoEditActivity can decorate the dump of this activity's current editor state.
     * The stickers already in that list stay first and the 30 app stickers follow.
     */
    private SettingsList initSetting(SettingsList settingsList) {
        ArrayList<AbstractConfig.StickerConfigInterface> configInterfaceArrayList = new ArrayList();
        configInterfaceArrayList.addAll(settingsList.getConfig().getStickerConfig());
        ArrayList<AbstractConfig.StickerConfigInterface> newStick = new ArrayList<AbstractConfig.StickerConfigInterface>();
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_0, R.drawable.s0_0));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_1, R.drawable.s0_1));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_2, R.drawable.s0_2));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_3, R.drawable.s0_3));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_4, R.drawable.s0_4));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_5, R.drawable.s0_5));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_6, R.drawable.s0_6));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_7, R.drawable.s0_7));
        newStick.add(new ImageStickerConfig(R.string.app_name, R.drawable.p_s0_8, R.drawable.s0_8));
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
        configInterfaceArrayList.addAll(newStick);
        EditorSaveSettings editorSaveSettings = settingsList.getSettingsModel(CameraSettings.class).
                setExportDir(Directory.DCIM, "AIPhotoEditor/")
                .setExportPrefix("camera_")
                .getSettingsModel(EditorSaveSettings.class);
        editorSaveSettings.setExportDir(Directory.DCIM, "AIPhotoEditor/")
                .setExportPrefix("result_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);
        settingsList.getConfig().setStickers(configInterfaceArrayList);
        return settingsList;
    }

    /**
     * Wires the sticker and text toolbar. It moves between four states: idle with both UnSelect
     * cards shown and no grid, sticker categories, sticker items with the back arrow, and
     * collapsed via cardViewForSelect1; each handler sets every affected view explicitly instead
     * of relying on the state it came from.
     */
    private void ClickBost() {
        // Goes back from the item grid to the category grid; the categories are rebuilt, which
        // also clears the item list and reattaches both grid listeners.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
            }
        });

        // Collapse button for the sticker picker: hides both grids and the back arrow and restores
        // the idle cards.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Opens the sticker picker at the category level; the sticker card swaps to its Select
        // twin so the next tap in that spot collapses the picker again.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
            }
        });

        // The text screen opens only when the jump animation ends, so the bounce is seen first.
        // The listener is attached right after startAnimation, before the animation can end, and
        // each tap replaces it, so one tap leads to one getsText call.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect2.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getsText();
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });
    }

    /**
     * Caches every view this screen touches; each id must exist in whichever frame layout was
     * inflated, or later calls on that field throw.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout =  (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout =  (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
    }

    /**
     * Adds the save action from R.menu.save; the toolbar icon mIcSave runs the same saveimage.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item returns false after saving; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                retVal = false;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * Hides all sticker and text handles first, because viewToBitmap draws the view exactly as it
     * is shown and the handles would otherwise appear in the JPEG. It then writes rlout_full_img
     * at JPEG quality 100 to Constants.FOLDER_PATH under a timestamp name, asks the media scanner
     * to index it, marks the work saved, opens the share screen and closes this one.
     */
    private void saveimage() {
        for (int i = 0; i < StickerImageList.size(); i++) {
            StickerImageView img = StickerImageList.get(i);
            if (img != null)
                img.setControlItemsHidden(true);
        }
        for (int i = 0; i < TextList.size(); i++) {
            StickerTextView text = TextList.get(i);
            if (text != null)
                text.setControlItemsHidden(true);
        }
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date date = new Date();
            // The pattern yyyy-MM-dd_HH-mm-ss plus .jpeg has one-second resolution, so two saves
            // within the same second target the same path.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String FileName = dateFormat.format(date) + ".jpeg";
            String path = Constants.FOLDER_PATH + FileName;
            // Throws FileNotFoundException when the FOLDER_PATH directory is missing or not
            // writable, which lands in the first catch with an "Image not saved" toast and leaves
            // the screen open.
            FileOutputStream output = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            File file = new File(path);
            // The broadcast asks the media scanner to index the new file so it appears in gallery
            // apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Marked only after the file is fully written and closed; finish follows, so the back
            // dialog does not come up again on this instance.
            save = true;
            Intent i1 = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i1.putExtra("ImagePath", path);
            i1.putExtra("FileName", FileName);
            startActivity(i1);
            finish();
            // finish only schedules the close, so the full-screen ad request on this line still
            // runs.
            AppImpl.getInstance().showFullAds();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap sized to its current layout, so it must run
     * after layout; a width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException. The BitmapDrawable wrapper hands back the same bitmap it was
     * given. At 4 bytes per pixel a 1080 by 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes,
     * about 4.4 MB.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        BitmapDrawable d = new BitmapDrawable(getResources(), b);
        return d.getBitmap();
    }

    /**
     * Dispatches results by request code, and only for RESULT_OK: 1 adds a text sticker from the
     * text screen, 10 replaces the blurred background with the returned ImageUri, and 11 and 2
     * copy a returned image over the working file and reload img_main.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");
                    // Each text starts with its handles hidden; they appear only when the text is
                    // tapped.
                    final StickerTextView text = new StickerTextView(getApplicationContext());
                    // Incremented before use, so text ids start at 1 and stay unique among texts;
                    // the click listener below finds the tapped text by this id.
                    TextCounter++;
                    text.setId(TextCounter);
                    text.setText(TextValue);
                    if (TextColorValue != 0) {
                        text.setTextColor(TextColorValue);
                    }
                    if (TextFontValue != null) {
                        text.setTextFamily(TextFontValue);
                    }
                    TextList.add(text);
                    text.setControlItemsHidden(true);
                    // A tap toggles selection: a text already showing handles hides them;
                    // otherwise it becomes the only selected text, moves to the top of TextLayout,
                    // and every image sticker's handles are hidden, so tapping never leaves two
                    // items selected across both layers.
                    text.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (text.isVisble()) {
                                text.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < TextList.size(); i++) {
                                    if (TextList.get(i).getId() == v.getId()) {
                                        TextList.get(i).setControlItemsHidden(false);
                                        TextList.get(i).bringToFront();
                                    } else {
                                        TextList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    StickerImageView img = StickerImageList.get(i);
                                    if (img != null)
                                        img.setControlItemsHidden(true);
                                }
                            }
                        }
                    });
                    // After the text is added the toolbar returns to idle and the sticker grids'
                    // data is dropped; LoadCatagoryAndItemSticker rebuilds it the next time the
                    // picker opens.
                    TextLayout.addView(text);
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // The extra holds a URI string; the drawable is cleared first because
                    // ImageView.setImageURI does nothing when given the same URI it already shows,
                    // and clearing resets that stored URI.
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = ImageUri.getPath();
                    File source = new File(sourcePath);
                    File destination = new File(StoredPath);
                    try {
                        // On a failed copy the toast reports it, but img_main is still reloaded
                        // from the working file, which then shows whatever that file already held.
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                    }
                    img_main.setImage(ImageSource.uri(StoredPath));
                }

            } else if (requestCode == 2) {

                // Result from the photo editor started in gotoEditActivity. The exported file is
                // first handed to the media scanner, whose completion callback does nothing, and
                // is then copied over the working file so later saves, edits and re-blurs use the
                // edited image.
                Log.e("PIPFrame","Data return");
                String path = data.getStringExtra("RESULT_IMAGE_PATH");
                File resultFile = new File(path);
                MediaScannerConnection.scanFile(
                        this,
                        new String[]{resultFile.getAbsolutePath()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        }
                );
                Uri ImageUri = Uri.parse(data.getStringExtra("RESULT_IMAGE_PATH"));
                String sourcePath = ImageUri.getPath();
                File source = new File(sourcePath);
                File destination = new File(StoredPath);
                try {
                    FileUtils.copyFile(source, destination);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                }
                // Only img_main is reloaded; the blurred layer keeps the earlier image until Set
                // as blur background is chosen.
                img_main.setImage(ImageSource.uri(StoredPath));
            }
        }

    }

    /**
     * The superclass is not called, so leaving this screen by back goes through the dialog's
     * finish calls. While the work is unsaved it offers Save or Exit; Save renders and writes the
     * frame the same way as saveimage, then turns the same dialog into a success dialog offering
     * Share or Not now.
     */
    @Override
    public void onBackPressed() {

        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Handles are hidden before rendering for the same reason as in
                            // saveimage.
                            for (int i = 0; i < StickerImageList.size(); i++) {
                                StickerImageView img = StickerImageList.get(i);
                                if (img != null)
                                    img.setControlItemsHidden(true);
                            }
                            for (int i = 0; i < TextList.size(); i++) {
                                StickerTextView text = TextList.get(i);
                                if (text != null)
                                    text.setControlItemsHidden(true);
                            }

                            Bitmap bitmaps = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String path = Constants.FOLDER_PATH + dateFormat.format(date) + ".jpeg";
                            FileOutputStream outputStream = null;
                            try {
                                outputStream = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The success toast depends only on the bitmap being non-null; the
                            // compress return value is not read.
                            if (bitmaps != null) {
                                bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                Toast.makeText(PIPFrame.this, "GOOD ! compress photo success", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(PIPFrame.this, "Sorry ! Error when compress photo", Toast.LENGTH_LONG).show();
                            }

                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Media scan and toast mirror saveimage, but the save flag is not set
                            // here; the dialog's buttons finish the activity instead.
                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The same dialog object is reused: title, text and buttons are
                            // swapped and changeAlertType switches it to the success style, so no
                            // second dialog is stacked. Share passes only the ImagePath extra to
                            // ShareActivitySingle.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();
                                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath", path);
                                            startActivity(i);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    })
                    .show();

        }


    }


    /**
     * Points the inherited state's load settings at the working file, dumps that state into a
     * SettingsList, adds the app stickers and export settings through initSetting, and starts the
     * editor with request code 2, whose result onActivityResult copies back into StoredPath.
     */
    private void gotoEditActivity(String picturePath) {
        getStateHandler().getStateModel(EditorLoadSettings.class)
                .setImageSourcePath(picturePath, true);
        PhotoEditorBuilder editorIntent = new PhotoEditorBuilder(this);
        SettingsList settingsList = getStateHandler().createSettingsListDump();

        editorIntent.setSettingsList(initSetting(settingsList));


        editorIntent.startActivityForResult(this, 2);
    }

    /**
     * Options shown on a long press of the main image. Index names the image slot that was
     * pressed; this screen only passes 0, and Edit, Change and Set as blur background act only for
     * that value, while Rotate always applies to img_main.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> DIALOG = new ArrayList<>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Rotate");
        CharSequence Dialog[] = DIALOG.toArray(new CharSequence[DIALOG.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The item number is the row's position in DIALOG, so reordering the add calls
                // above changes which action each row triggers.
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            gotoEditActivity(StoredPath);
                        }
                        break;
                    case 1:
                        if (Index == 0) {
                            // The CoreConfig is built and GalleryFinal initialised right before
                            // each open, from the theme, loader and function settings prepared in
                            // onCreate; the pick comes back through mOnHanlderResultCallback under
                            // RequestCodeForImageOne.
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (Index == 0) {
                            // Rebuilds the blurred background from the current working file, with
                            // memory caching off so that changes made since the last blur are
                            // picked up.
                            img_blur.setImageDrawable(null);
                            Picasso.with(getApplicationContext())
                                    .load(new File(StoredPath))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(img_blur);
                        }
                        break;
                    case 3:
                        // Turns the displayed image a quarter turn and wraps at 360: from 270,
                        // (270 + 90) % 360 gives 0. Only the view's orientation changes; the
                        // working file is untouched, so Edit and re-blur still read the unrotated
                        // image.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Picker configuration filled in onCreate and used by the Change option of the long-press
     * dialog.
     */
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<PhotoInfo> mPhotoList;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    ImageLoader imageloader;
    CoreConfig coreConfig;
    Integer RequestCodeForImageOne;

    /**
     * Handles the gallery pick: the first returned photo is decoded and re-encoded as a
     * quality-100 JPEG into the .pipcollagetemp folder as IMG1.jpeg, which is the same file as
     * StoredPath, and img_main is recycled and reloaded from it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // Reads the first entry before any other check, so the callback expects resultList to
            // hold at least one photo.
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode ==RequestCodeForImageOne) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    // decodeFile returns null for a file that cannot be read or decoded; the
                    // working file is left unchanged in that case.
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    // Creates the temp folder when missing; mkdir creates one directory level
                    // only.
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }
                    File newFile = new File(path + File.separator + "IMG1.jpeg");
                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Re-encoding means the working file is JPEG whatever format was picked.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main.setVisibility(View.VISIBLE);
                    // recycle releases the previous image's bitmaps and tiles before the new one
                    // is set; the blurred layer is not refreshed here.
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(StoredPath));
                }
            }
        }

        // A failed pick only shows the library's message; the working file and views stay
        // unchanged.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens the text formatting screen with request code 1; its Text, Color and Font extras become
     * a new text sticker in onActivityResult.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
    }


    /**
     * Rebuilds the category grid from AllStaticData.RStickerCatagoryThumb, one entry per thumbnail
     * with its index as a string ID, and reattaches both grid click listeners. Calling it again
     * replaces the data, adapters and listeners rather than adding to them, because the lists are
     * cleared first and each setter keeps a single adapter or listener.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                // Positions 0 and 1 map to the two sticker sets; for any other category position
                // the item list stays empty and the item grid opens with no entries. Thumb and
                // Orignal arrays are read at the same index, so each original array must be at
                // least as long as its thumb array.
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                }
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });


        // Each tap on an item adds a new sticker, so tapping the same item twice adds two
        // independent stickers. StickerCounter rises on every tap, even when the item's type is
        // false and nothing is added, so ids can skip numbers but never repeat.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                StickerCounter++;
                if (ArrayListForCheckSItems.get(position).getType() == true) {
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    // Same toggle as for text: the tapped sticker shows its handles and moves to
                    // the top of StickerLayout, while all other stickers and all texts hide
                    // theirs.
                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imgs.isVisble()) {
                                imgs.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    if (StickerImageList.get(i).getId() == v.getId()) {
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    } else {
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < TextList.size(); i++) {
                                    StickerTextView text = TextList.get(i);
                                    if (text != null)
                                        text.setControlItemsHidden(true);
                                }
                            }
                        }
                    });
                    StickerImageList.add(imgs);
                    StickerLayout.addView(imgs);
                }
            }
        });
    }


    /**
     * Every return to the screen, including after the text or editor activities, resets the
     * toolbar to idle and drops the grid data, so any open picker has to be reopened; the reset
     * runs before super.onResume.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Applies the same reset when leaving, so the toolbar is already idle when the screen is shown
     * again.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }
}
