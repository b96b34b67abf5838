/*
 * Builds a three-photo collage screen. On create it picks one of eight layouts from the "Position"
 * extra, copies the incoming photo paths to three fixed temp files, and shows them in zoomable
 * cells while a gear overlay spins. Long-pressing a cell opens a menu to edit it in the photo
 * editor, replace it from the gallery, blur it into the background, hide it or rotate it. Four
 * tool cards share one category grid and one item grid for backgrounds, overlays and stickers, and
 * the fourth card starts text entry. Saving renders the whole collage layout to a timestamped
 * JPEG, asks the media scanner to index it and opens the share screen. The temp files in
 * StoredPath are the state that the loader, pickers, editor results and blur option all read and
 * write.
 */
package com.evbero.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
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
import com.evbero.photocollege.Utils;
import com.evbero.photocollege.bost.AllStaticData;
import com.evbero.photocollege.bost.ArrayListForCheckBOSTCatagory;
import com.evbero.photocollege.bost.ArrayListForCheckBOSTItem;
import com.evbero.photocollege.bost.ImageAdepterForBOSTCatagory;
import com.evbero.photocollege.bost.ImageAdepterForBOSTItem;
import com.evbero.photocollege.gellery_action.GlideImageLoader;
import com.evbero.photocollege.gellery_action.GlidePauseOnScrollListener;
import com.evbero.photocollege.sticker_view.StickerImageView;
import com.evbero.photocollege.sticker_view.StickerTextView;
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

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.ui.activities.ImgLyActivity;
import ly.img.android.ui.activities.PhotoEditorBuilder;

/**
 * Extends ImgLyActivity so that getStateHandler is available to build the photo-editor settings in
 * gotoEditActivity. Implements the colour picker listener so the colour chosen from the background
 * category arrives in onColorSelected.
 */
public class ThreeCollageFrame extends ImgLyActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * One zoomable view per collage cell; index 0, 1 and 2 line up with StoredPath, the gallery
     * request codes 1000/2000/3000 and the editor request codes 11/12/13.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3;
    ImageView BackgroundBlurLayer , ImageWithTextBackground, ImageWithTextOverlay, ImageWithTextSticker , ImageWithoutTextBackground , ImageWithoutTextOverlay , ImageWithoutTextSticker ;
    /**
     * Assigned each time initilizeVariables runs.
     */
    private ImageView img_select1, img_select2, img_select3, back , img_blur, Overlay;
    /**
     * Both grids occupy the same strip and only one is shown at a time; the back button is visible
     * together with the item grid and returns to the category grid.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * For each of the four tools the Select card is the open state and the UnSelect card the
     * closed state; the click handlers hide one of each pair when they show the other.
     */
    LinearLayout cardViewForSelect1, cardViewForUnSelect1, cardViewForSelect2, cardViewForUnSelect2,
            cardViewForSelect3, cardViewForUnSelect3, cardViewForSelect4, cardViewForUnSelect4;
    /**
     * processLout is the progress overlay with the two gears, shown from the start of the copy
     * task until the last cell's image has loaded.
     */
    RelativeLayout processLout, rlout_background;
    FrameLayout TextLayout;
    FrameLayout StickerLayout;
    /**
     * Everything drawn inside this layout, including cells, background, overlay, stickers and
     * text, is what viewToBitmap captures when saving.
     */
    RelativeLayout rlout_full_img;
    ImageView bigGear, smallGear;

    /**
     * Each tool has its own Animation instance so two icons can jump at once without sharing
     * timing state; JumpForText also carries the listener that opens the text screen.
     */
    Animation JumpForBackground ;
    Animation JumpForOverlay ;
    Animation JumpForSticker ;
    Animation JumpForText ;

    ThemeConfig theme;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<PhotoInfo> mPhotoList;
    /**
     * Request code for choosing a background photo; the result goes to
     * mOnHanlderResultCallbackForBG rather than to the per-cell callback.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;

    /**
     * Indexed by the "Position" extra, so valid positions are 0 to 7; any other value throws
     * ArrayIndexOutOfBoundsException in setContentView. Position 0 also hides the background area
     * and uses the long-press menu without the blur option.
     */
    public Integer[] mLayoutFrame = {R.layout.three_collage_frame1, R.layout.three_collage_frame2,
            R.layout.three_collage_frame3,R.layout.three_collage_frame4,R.layout.three_collage_frame5,
            R.layout.three_collage_frame6,R.layout.three_collage_frame7,R.layout.three_collage_frame8
    };

    /**
     * The last colour picked for the background; ColorSelected becomes true in onColorSelected and
     * false when a background photo is picked.
     */
    int color = 0 ;
    Boolean ColorSelected =false ;
    Toolbar toolbar;

    /**
     * Read in onBackPressed, where the exit dialog is shown while it is false.
     */
    Boolean save = false ;

    /**
     * Values returned by the text screen for the most recent text sticker; a colour of 0 is
     * treated as "no colour given".
     */
    String TextValue = null ;
    String TextFontValue = null ;
    int TextColorValue = 0 ;
    Cursor cursor;
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems ;
    /**
     * Backing lists for the shared grids: the B pair for backgrounds, O for overlays and S for
     * stickers. Each loader clears and refills its pair from AllStaticData, and onPause, onResume
     * and the text result clear all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    /**
     * Assigned 1000, 2000 and 3000 in onCreate; they are boxed Integers, so comparing them with
     * the int request code unboxes them rather than comparing references.
     */
    Integer RequestCodeForImageOne , RequestCodeForImageTwo , RequestCodeForImageThree;
    TextView textViewID ;
    /**
     * Source photo paths handed in by the caller; the copy task copies Path[i] to StoredPath[i],
     * so it must hold at most three entries.
     */
    String[] Path;
    /**
     * Fixed working file for each cell under a hidden folder on external storage. The initial
     * copy, gallery replacements and editor results all overwrite these files, so cell i's current
     * image always lives at StoredPath[i], and the editor and blur option read from there.
     */
    String [] StoredPath = {android.os.Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1"+".jpeg" ,
            android.os.Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2"+".jpeg" ,
            android.os.Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3"+".jpeg" };

    /**
     * Each new sticker or text gets the next counter value as its view id, starting at 1. The
     * click handlers compare ids to decide which item shows its control handles; the two counters
     * are independent because stickers and texts are searched in separate lists.
     */
    int StickerCounter = 0 ;
    int TextCounter = 0 ;
    /**
     * Every sticker and text added so far; saving walks both lists to hide control handles before
     * the layout is rendered.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<>();
    private ArrayList<StickerTextView> TextList = new ArrayList<>();
    /**
     * False only for layout position 0; decides which long-press menu a cell shows.
     */
    Boolean BackgroundNeeded;
    /**
     * Handles a photo picked to replace one cell. It takes the first picked path, decodes it,
     * re-encodes it as a quality-100 JPEG into that cell's temp file, then swaps the placeholder
     * for the image view and reloads it from the file. The request code selects the cell: 1000
     * writes IMG1 for cell 1, 2000 writes IMG2, 3000 writes IMG3.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // The gallery is opened in single-pick mode, so only the first entry of the result is
            // used.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if(reqeustCode == RequestCodeForImageOne){
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // mkdir creates only the last folder level; its parent is the external storage
                    // root.
                    String path = android.os.Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File outDir = new File(path);

                    if(!outDir.exists()){
                        outDir.mkdir();
                    }
                    File NewFile =new File(path + File.separator + "IMG1"+".jpeg");

                    FileOutputStream  out = null ;
                    try {
                        out = new FileOutputStream(NewFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The picked file itself is never modified; later edits and blur act on this
                    // re-encoded copy.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // recycle releases the view's current image and tiles so that setImage reloads
                    // from the rewritten file even though the URI is unchanged.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            }else if (reqeustCode == RequestCodeForImageTwo){
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = android.os.Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File outDir = new File(path);

                    if(!outDir.exists()){
                        outDir.mkdir();
                    }
                    File NewFile =new File(path + File.separator + "IMG2"+".jpeg");

                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(NewFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            }else if (reqeustCode == RequestCodeForImageThree){
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = android.os.Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File outDir = new File(path);

                    if(!outDir.exists()){
                        outDir.mkdir();
                    }
                    File NewFile =new File(path + File.separator + "IMG3"+".jpeg");

                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(NewFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100,out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));

                }}
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };



    /**
     * Handles a photo picked as the background. Picasso loads it into img_blur and skips the
     * memory cache, so a changed file at the same path is read again. A colour chosen earlier
     * stays as the view's background, drawn behind the image.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if(reqeustCode == REQUESTCODEFORBACKGROUND){

                if (resultList != null) {
                    Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    ColorSelected = false ;
                }
            }}

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };





    /**
     * Passed to the colour picker and echoed back to onColorSelected and onDialogDismissed, which
     * do not examine it.
     */
    private static final int DIALOG_ID = 0;


    /**
     * Sets the editor's source path in the state model first, so that the settings dump taken next
     * includes it. The settings then pass through Utils.initSetting and the editor starts for a
     * result. Request codes 11, 12 and 13 are mapped back to cells 1 to 3 in onActivityResult.
     */
    private void gotoEditActivity(String picturePath,int requestCode) {
        getStateHandler().getStateModel(EditorLoadSettings.class).setImageSourcePath(picturePath,true);
        PhotoEditorBuilder photoEditorBuilder = new PhotoEditorBuilder(this);

        SettingsList settingsList = getStateHandler().createSettingsListDump();

        photoEditorBuilder.setSettingsList(Utils.initSetting(settingsList));

        photoEditorBuilder.startActivityForResult(this, requestCode);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // requestWindowFeature must come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position",0)]);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);

        // The toolbar's right icon saves in the same way as the menu's save item.
        ImageView mIcSave = (ImageView) findViewById(R.id.ic_right);
        mIcSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveimage();
            }
        });

        // Must run after setContentView, because findViewById searches the inflated layout, and
        // before ClickBost, which registers listeners on these fields.
        initilizeVariables();
        ClickBost();

        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Read before the copy task starts, because the task iterates Path.
        Path = getIntent().getStringArrayExtra("Path");
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // Layout 0 has no background area, so it is hidden and the long-press menu without the
        // blur option is used.
        if(getIntent().getIntExtra("Position",0) == 0){
            rlout_background.setVisibility(View.GONE);
        }

        if(getIntent().getIntExtra("Position",0) == 0){
            BackgroundNeeded = false ;
        }else {
            BackgroundNeeded = true ;
        }

        // The task object is created here, after initilizeVariables, so the view arrays it
        // captures on construction are already bound.
        new setImageOnImageView().execute();

        // Set after the task starts; they are only read later, when the user taps a cell or when a
        // picker result arrives.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;

        // Created here; both gallery callbacks clear and refill it with each result.
        mPhotoList = new ArrayList<>();

        mPhotoList.clear();

        // All tools start closed; onResume repeats this reset.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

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

        // The same image loader and function config are used for every gallery opening. Camera,
        // edit, crop, rotate and preview are enabled, and crops and rotations do not replace the
        // source file.
        imageloader = new GlideImageLoader();
        pauseOnScrollListener =new GlidePauseOnScrollListener(false, true);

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

        // Each jump animation is loaded separately so that each tool's icon animates
        // independently.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Tapping an empty cell builds a fresh CoreConfig and calls GalleryFinal.init before
        // opening single-pick mode. The request code routes the result into cell 1; cells 2 and 3
        // and both long-press menus repeat this pattern.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });


        // A long press on a cell opens its option menu, passing the cell index 0, 1 or 2; that
        // index is used both for StoredPath and for the view arrays.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                if(BackgroundNeeded){
                    ShowAlertDialogWithListviewWithBackground(0);

                }else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                if(BackgroundNeeded){
                    ShowAlertDialogWithListviewWithBackground(1);
                }else {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }

            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                if(BackgroundNeeded){
                    ShowAlertDialogWithListviewWithBackground(2);
                }else {
                    ShowAlertDialogWithListviewWithoutBackground(2);
                }

            }
        });



        // For events this listener does not handle, such as the initial touch-down, the detector
        // returns false, so the view's own pan and zoom handling still receives them. The detector
        // has still seen the down event, so it can report a long press.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });

        // Returns from the item grid to the category grid of whichever tool is open, detected by
        // its visible Select card, and reloads that tool's categories, because all tools share the
        // grids and their listeners. This listener replaces the identical one registered in
        // ClickBost.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cardViewForSelect1.getVisibility() == View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                }else if (cardViewForSelect2.getVisibility() == View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                }else if(cardViewForSelect3.getVisibility() == View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Tells the user that a long click on a cell opens the cell options.
        com.evbero.photocollege.sticker_view.Utils.showToast(this,getResources().getString(R.string.instruction_long_click));
    }

    /**
     * Binds every view field from the current layout; an id missing from the chosen layout leaves
     * its field null.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        rlout_full_img = (RelativeLayout)  findViewById(R.id.rlout_full_img);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout  = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * Wires the four tool cards. Tapping a closed tool's UnSelect card opens it: it shows the
     * Select card, loads that tool's categories into the shared grid and closes the other tools.
     * Tapping an open Select card closes the tool and hides both grids.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cardViewForSelect1.getVisibility() == View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                }else if (cardViewForSelect2.getVisibility() == View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                }else if(cardViewForSelect3.getVisibility() == View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Closes the background tool: the icon jumps, the card returns to its closed state and
        // both grids and the back button are hidden.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);

                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        // Closes the overlay tool in the same way.
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Closes the sticker tool in the same way.
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        // Opens the background tool. The other tools' Select cards are checked before they are
        // hidden below, so the jump plays only for a tool that is really being closed.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cardViewForSelect2.getVisibility() == View.VISIBLE){
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }

                if(cardViewForSelect3.getVisibility() == View.VISIBLE){
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                // Calls LoadCatagoryAndItemBackground, which also replaces both grids' click
                // listeners with the background handlers.
                ImageWithTextBackground.startAnimation(JumpForBackground);

                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);

            }
        });
        // Opens the overlay tool with the same order of steps as the background card: animate any
        // tool being closed, then load the overlay categories and close the others.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                if(cardViewForSelect1.getVisibility() == View.VISIBLE){
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if(cardViewForSelect3.getVisibility() == View.VISIBLE){
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });

        // Opens the sticker tool with the same order of steps, loading the sticker categories.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if(cardViewForSelect1.getVisibility() == View.VISIBLE){
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if(cardViewForSelect2.getVisibility() == View.VISIBLE){
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });
        // The text card first plays its jump; only when the animation ends does it close the other
        // tools and open the text screen. The listener is set after startAnimation but before the
        // animation finishes, so onAnimationEnd still fires. Each tap replaces the previous
        // listener, so one animation end opens the text screen once.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is hidden here only when both grids are visible at the
                        // same time.
                        if(gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE){
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        getsText();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Routes results by request code, and only when resultCode is Activity.RESULT_OK:
     * 50 returns new text, 10 a background image URI, and 11 to 13 an edited photo for cells 1 to
     * 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 50){
                if (resultCode == Activity.RESULT_OK) {

                    // A colour of 0 is treated as "not given", so the text keeps its default
                    // colour; a null font keeps the default typeface.
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");

                    // Each text gets the next TextCounter value as its id and starts with its
                    // control handles hidden.
                    final StickerTextView text = new StickerTextView(getApplicationContext());
                    TextCounter++;
                    text.setId(TextCounter);
                    text.setText(TextValue);
                    if(TextColorValue != 0){
                        text.setTextColor(TextColorValue);
                    }

                    if(TextFontValue != null){
                        text.setTextFamily(TextFontValue);
                    }
                    TextList.add(text);
                    text.setControlItemsHidden(true);
                    // Tapping a text whose handles are showing hides them. Otherwise it shows
                    // handles only on the text whose id matches the clicked view, brings that text
                    // to the front, and hides the handles on every other text and on all stickers.
                    // For example, with texts 1, 2 and 3, tapping 2 shows handles on 2 and hides
                    // them on 1 and 3.
                    text.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(text.isVisble()){
                                text.setControlItemsHidden(true);
                            }else {
                                for (int i = 0 ; i < TextList.size() ; i++){
                                    if(TextList.get(i).getId() == v.getId()){
                                        TextList.get(i).setControlItemsHidden(false);
                                        TextList.get(i).bringToFront();
                                    }else {
                                        TextList.get(i).setControlItemsHidden(true);
                                    }
                                }

                                for (int i = 0 ; i < StickerImageList.size() ; i++){
                                    final StickerImageView img = StickerImageList.get(i);
                                    if(img!=null) {
                                        img.setControlItemsHidden(true);
                                    }

                                }

                            }
                        }
                    });
                    // After the text is added, every tool is closed and all grid lists are
                    // cleared, so the tool bar returns to its idle state.
                    TextLayout.addView(text);
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            }else if (requestCode == 10) {

                if (resultCode == Activity.RESULT_OK) {

                    Uri selectedImage = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(selectedImage);
                }
            }else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    String resultImagePath = data.getStringExtra("RESULT_IMAGE_PATH");
                    File file = new File(resultImagePath);

                    MediaScannerConnection
                            .scanFile(this, new String[]{file.getAbsolutePath()}, null,

                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });

                    Uri fileUri = Uri.parse(resultImagePath);
                    String EditedFile = fileUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[0]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                    }

                    // Reloads cell 1 from its temp file, which now holds the edited image.
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));

                }
            }else if (requestCode == 12) {
                if (resultCode == Activity.RESULT_OK) {
                    String resultImagePath = data.getStringExtra("RESULT_IMAGE_PATH");
                    File file = new File(resultImagePath);

                    MediaScannerConnection
                            .scanFile(this, new String[]{file.getAbsolutePath()}, null,

                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });
                    Uri fileUri = Uri.parse(resultImagePath);
                    String EditedFile = fileUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[1]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            }else if (requestCode == 13) {
                if (resultCode == Activity.RESULT_OK) {
                    String resultImagePath = data.getStringExtra("RESULT_IMAGE_PATH");
                    File file = new File(resultImagePath);

                    MediaScannerConnection
                            .scanFile(this, new String[]{file.getAbsolutePath()}, null,

                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                        }
                                    });
                    Uri fileUri = Uri.parse(resultImagePath);
                    String EditedFile = fileUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[2]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                    }
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Returns false after saving; once the file is written, saveimage has already started
            // the share screen and finished this activity.
            case R.id.save:
                saveimage();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Hides every sticker's and text's control handles first, so the handles are not drawn into
     * the saved image. It then renders rlout_full_img, writes it as a quality-100 JPEG named by
     * the timestamp, has the gallery index it, and moves on to the share screen.
     */
    private void saveimage(){

        for (int i = 0 ; i < StickerImageList.size() ; i++){
            final StickerImageView img = StickerImageList.get(i);
            if(img!=null) {
                img.setControlItemsHidden(true);
            }
        }
        for (int i = 0 ; i < TextList.size() ; i++){
            final  StickerTextView text = TextList.get(i);
            if(text!=null) {
                text.setControlItemsHidden(true);
            }
        }

        FileOutputStream out;
        try {
            // To save image in specified path
            Bitmap finalImage = viewToBitmap(rlout_full_img);
            Date d = new Date();
            // The pattern gives names like year-month-day_hour-minute-second.jpeg, so two saves
            // within the same second produce the same name and the later one overwrites the
            // earlier.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

            String filePath = Constants.FOLDER_PATH + sf.format(d) + ".jpeg";
            out = new FileOutputStream(filePath);
            finalImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Add image to gallery so that its visible in gallery app.
            File file = new File(filePath);
            // The media-scanner broadcast lets gallery apps list the new file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
                    .show();


            // Opens the share screen with the saved path, finishes this activity, then asks
            // AppImpl to show its full-screen ad.
            Intent i=new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath",filePath);
            startActivity(i);
            this.finish();

            AppImpl.getInstance().showFullAds();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back does not call super, so the activity closes only through the dialog's buttons. "Exit"
     * finishes without saving. "Save" repeats saveimage's steps, then turns the same dialog into a
     * success dialog whose "Share" opens the share screen and whose "Not now" just finishes.
     */
    @Override
    public void onBackPressed() {

        if(!save){
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            for (int i = 0 ; i < StickerImageList.size() ; i++){
                                final  StickerImageView img = StickerImageList.get(i);
                                if(img!=null) {
                                    img.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0 ; i < TextList.size() ; i++){
                                final  StickerTextView text = TextList.get(i);
                                if(text!=null) {
                                    text.setControlItemsHidden(true);
                                }
                            }

                            FileOutputStream out = null;
                            // Rendered after the handles are hidden above, so the handles do not
                            // appear in the saved image.
                            Bitmap finalImage = viewToBitmap(rlout_full_img);
                            Date d = new Date();
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            // To save image in specified path
                            final String path = Constants.FOLDER_PATH + sf.format(d) + ".jpeg";
                            try {
                                out = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            finalImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Add image to gallery so that its visible in gallery app.
                            File file = new File(path);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
                                    .show();
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();
                                            Intent i=new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath",path);
                                            startActivity(i);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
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
     * Draws the view tree into a new ARGB_8888 bitmap of the view's current size, which needs the
     * view to be laid out; a zero width or height makes createBitmap throw. Memory grows with
     * size: a 1080 by 1080 view takes 1080 × 1080 × 4 = 4,665,600 bytes. Wrapping the bitmap in a
     * BitmapDrawable and reading it back returns the same bitmap b.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        BitmapDrawable d = new BitmapDrawable(getResources(),b);
        return d.getBitmap();
    }


    /**
     * Menu for cell Index in layouts that have a background. The item positions are 0 Edit, 1
     * Change, 2 Set as blur background, 3 Delete and 4 Rotate.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index){

        List<String> DIALOG = new ArrayList<String>();

        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");


        CharSequence[] Dialog = DIALOG.toArray(new CharSequence[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle("Choose Option");

        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // The case numbers are positions in DIALOG, so adding or reordering an entry
                // shifts which action each case runs.
                switch (item){
                    case 0:

                        // Edit opens the editor on the cell's temp file with request code 11, 12
                        // or 13, which onActivityResult maps back to the same cell.
                        if(Index == 0){
                            gotoEditActivity(StoredPath[0],11);
                        }else if (Index == 1){
                            gotoEditActivity(StoredPath[1],12);
                        }else if(Index == 2){
                            gotoEditActivity(StoredPath[2],13);
                        }
                        break;
                    case 1:

                        // Change reopens the gallery with the cell's request code, so
                        // mOnHanlderResultCallback overwrites that cell's temp file.
                        if(Index == 0){
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        }else if (Index == 1){
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        }else if(Index == 2){
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        }

                        break;
                    case 2:
                        // Blurs the cell's current temp file into the background view, skipping
                        // Picasso's memory cache so that recent edits to the file are reflected.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(),5,5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    case 3:

                        // Delete only hides the cell and shows its placeholder again; the temp
                        // file stays until a new pick overwrites it, and the saved image omits the
                        // hidden cell.
                        if(Index == 0){
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        }else if (Index == 1){
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }else if(Index == 2){
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:

                        // Rotation changes only how the view displays the image; the temp file is
                        // not rewritten.
                        rotatePhoto(Index);
                        break;
                }


            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();

    }

    /**
     * Same menu without the blur option, so the positions shift: 0 Edit, 1 Change, 2 Delete and 3
     * Rotate.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index){

        List<String> DIALOG = new ArrayList<String>();

        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");


        CharSequence[] Dialog = DIALOG.toArray(new CharSequence[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle("Choose Option");

        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item){
                    case 0:
                        if(Index == 0){
                            gotoEditActivity(StoredPath[0],11);
                        }else if (Index == 1){
                            gotoEditActivity(StoredPath[1],12);
                        }else if(Index == 2){
                            gotoEditActivity(StoredPath[2],13);
                        }

                        break;
                    case 1:

                        if(Index == 0){
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        }else if (Index == 1){
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        }else if(Index == 2){
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:

                        if(Index == 0){
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        }else if (Index == 1){
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }else if(Index == 2){
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        rotatePhoto(Index);
                        break;
                }


            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();

    }



    /**
     * Opens the text screen for request code 50; onActivityResult reads its "Text", "Color" and
     * "Font" extras.
     */
    public void getsText(){

        //need to call a activity for text , which will return a string.

        Intent i = new Intent(getApplicationContext(),TextFormatActivity.class);
        startActivityForResult(i,50);
    }


    /**
     * Fills the shared category grid with background categories, whose IDs are "0", "1" and so on,
     * and sets the click listeners of both grids. Since the overlay and sticker loaders also set
     * these listeners, whichever loader ran last decides what a tap in either grid does.
     */
    private void LoadCatagoryAndItemBackground(){

        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length ; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            //for Image Object;
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(""+i);

            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        // Load Catagory And For Background;
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));

        // Category positions: 0 picks a photo from the gallery, 1 opens the colour picker, 2 and 3
        // show their item sets. Any other position only clears the item list.
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                if (position == 0) {

                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();

                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);

                } else if (position == 1) {

                    // The picker starts at black; the chosen colour arrives in onColorSelected.
                    ColorPickerDialogFragment f = ColorPickerDialogFragment
                            .newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");

                    Log.e("1","1");

                }else if (position == 2) {

                    // Thumb and Orignal arrays are read with the same index, so each Orignal array
                    // needs at least as many entries as its Thumb array.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        // for Catagory And Image value;
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        //for Image Object;
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        //set Drawable Image here;
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);

                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {

                    // Here the adapter and visibility are reset inside the loop, once per item;
                    // the end state matches doing it once after the loop. If the array is empty,
                    // the grids are not switched.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        // for Catagory And Image value;
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setType(true);
                        //for Image Object;
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        //set Drawable Image here;
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);

                        ArrayListForCheckBItems.add(arrayListForCheckBItems);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Tapping a background item replaces img_blur's image with the item's full drawable; a
        // previously chosen colour stays as the view's background behind it.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                if(ArrayListForCheckBItems.get(position).getType() == true){
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }


    /**
     * Fills the shared grid with overlay categories. Position 0 clears the overlay by setting
     * R.drawable.none, and positions 1 and 2 open their item sets; the item grid is switched
     * inside the loop, as in background set 3.
     */
    private void LoadCatagoryAndItemOverlay(){

        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();

        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length ; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            //for Image Object;
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID(""+i);

            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);

        }

        // Load Catagory For Overlay;
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {

                    Overlay.setImageResource(R.drawable.none);

                }else if (position == 1) {

                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        // for Catagory And Image value;
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        //for Image Object;
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        //set Drawable Image here;
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);

                        ArrayListForCheckOItems.add(arrayListForCheckOItems);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {

                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        // for Catagory And Image value;
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        //for Image Object;
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        //set Drawable Image here;
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);

                        ArrayListForCheckOItems.add(arrayListForCheckOItems);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Tapping an overlay item sets the overlay view's image, replacing any previous overlay,
        // since there is a single overlay view.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType() == true) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }



    /**
     * Fills the shared grid with sticker categories. Positions 0 and 1 fill the item list; for any
     * other position the list stays empty, but the item grid and back button are still shown.
     */
    private void LoadCatagoryAndItemSticker(){

        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();

        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length ; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            //for Image Object;
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID(""+i);

            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);

        }

        // Load Catagory For Sticker;
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        // for Catagory And Image value;
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        //for Image Object;
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        //set Drawable Image here;
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);

                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        // for Catagory And Image value;
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        //for Image Object;
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        //set Drawable Image here;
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

        // Each tap adds a new StickerImageView to StickerLayout, so the same item tapped twice
        // gives two independent stickers. StickerCounter is incremented before the type check, so
        // ids can skip numbers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                StickerCounter++;
                if (ArrayListForCheckSItems.get(position).getType() == true) {
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    // Same toggle rule as for text: hide this sticker's handles if they are
                    // showing; otherwise show handles only on the sticker with the clicked id,
                    // bring it to the front, and hide all other sticker and text handles.
                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(imgs.isVisble()){
                                imgs.setControlItemsHidden(true);
                            }else {
                                for (int i = 0 ; i < StickerImageList.size() ; i++){
                                    if(StickerImageList.get(i).getId() == v.getId()){
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    }else {
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0 ; i < TextList.size() ; i++){
                                    final  StickerTextView text = TextList.get(i);
                                    if(text!=null) {
                                        text.setControlItemsHidden(true);
                                    }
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
     * Runs after every return from the gallery, editor or text screen, so the tool bar always
     * comes back closed with empty grid lists. The views exist because onCreate has bound them.
     */
    @Override
    protected void onResume() {

        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);

        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onResume();

    }

    /**
     * Resets the tools to closed in the same way when leaving the screen.
     */
    @Override
    protected void onPause() {

        Log.i("ON_PAUSE", "CALLED-------------------------");

        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);

        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Clears the image drawable so that the colour, set as the view's background, is what shows,
     * and records the colour in color and ColorSelected.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color ;
        ColorSelected = true;

    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Adds 90 degrees to the cell's current orientation and wraps at 360: 0 becomes 90, 90 becomes
     * 180, 180 becomes 270 and 270 becomes 0.
     */
    private void rotatePhoto(int Index){
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1,img_main2,img_main3};

        int OrietationDegree = ArrayImagesMain[Index].getOrientation();

        int NewDegree = (OrietationDegree +90) % 360;

        ArrayImagesMain[Index].setOrientation(NewDegree);
    }


    /**
     * Copies the caller's photos to the temp files off the UI thread, then loads the cells on the
     * UI thread. The view arrays are captured when the task object is constructed in onCreate.
     */
    public class setImageOnImageView extends AsyncTask<Void,Void,Void>{


        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1,img_main2,img_main3};
        ImageView[] ArrayImageSelect = {img_select1,img_select2,img_select3};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the progress overlay and spins the gears in opposite directions until the last
            // cell's image has loaded.
            processLout.setVisibility(View.VISIBLE);

            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_anticlockwise);

            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // A failed copy leaves no file at its temp path, so that cell shows no earlier photo.
            for(int i = 0 ; i < Path.length ; i++) {

                File source = new File(Path[i]);
                File destination = new File(StoredPath[i]);
                try {
                    FileUtils.copyFile(source, destination);
                } catch (IOException e) {
                    e.printStackTrace();
                    destination.delete();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only cells below Path.length are loaded; for example, with two paths, cells 0 and 1
            // show images and cell 2 keeps its placeholder.
            for (int i = 0 ; i < ArrayImageSelect.length ; i++){
                    if(i < Path.length){
                        ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                        ArrayImagesMain[i].setVisibility(View.VISIBLE);
                        ArrayImageSelect[i].setVisibility(View.GONE);
                        // Only the last loaded cell gets the listener, and the overlay is hidden
                        // when that cell's image has loaded or failed to load. If Path is empty,
                        // the overlay stays visible.
                        if(i == Path.length - 1){

                            ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                                @Override
                                public void onReady() {

                                }

                                @Override
                                public void onImageLoaded() {
                                    bigGear.clearAnimation();
                                    smallGear.clearAnimation();

                                    processLout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onPreviewLoadError(Exception e) {

                                }

                                @Override
                                public void onImageLoadError(Exception e) {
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
            }
        }
    }
}
