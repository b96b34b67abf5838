/*
 * Builds a collage from two photos: it shows one of eight frame layouts, fills its two zoomable
 * slots and lets the user add a background, an overlay, stickers and text before saving the whole
 * frame as one JPEG. At start an AsyncTask copies the incoming source files into two fixed working
 * files (StoredPath), and every later change to a slot overwrites that slot's file and reloads the
 * view from it: a gallery pick or an editor result. A bottom bar of four
 * select/unselect card pairs swaps one shared pair of grids, category then item, between the
 * background, overlay and sticker panels; the text card opens a separate text screen. Saving hides
 * every sticker and text handle, draws rlout_full_img into a bitmap, writes it under
 * Constants.FOLDER_PATH and opens the share screen. initilizeVariables must run before any
 * listener or task touches a view field.
 */
package com.evbero.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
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
 * Implements the colour picker listener so a colour picked from the background panel arrives in
 * onColorSelected and is painted behind the background layer.
 */
public class TwoCollageFrame extends ImgLyActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * Slot views. Slot index 0 always means img_main1 and index 1 means img_main2, in the
     * long-press dialogs, rotatePhoto, the AsyncTask arrays and the request codes.
     */
    SubsamplingScaleImageView img_main1,img_main2;
    /**
     * img_blur is the background layer that every background action writes to, img_select1/2 are
     * the placeholders shown while a slot is empty, and Overlay is the layer set by the overlay
     * panel. initilizeVariables assigns them.
     */
    private ImageView img_blur,img_select1,img_select2,Overlay;
    /**
     * One category grid and one item grid serve all three panels; whichever Load method ran last
     * decides their adapters and click listeners.
     */
    private TwoWayGridView gridviewForBOSTCatagory,gridviewForBOSTItem;
    /**
     * Back arrow, shown only while the item grid is showing, to return to the category grid.
     */
    private ImageView back;
    ImageLoader imageloader;
    CoreConfig coreConfig;
    private List<PhotoInfo> mPhotoList;

    private static final int DIALOG_ID = 0;
    /**
     * Request code for a gallery pick that becomes the background; mOnHanlderResultCallbackForBG
     * acts only on this code.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Set to 1000 and 2000 in onCreate; mOnHanlderResultCallback compares the returned code with
     * them to choose which slot receives the picked photo.
     */
    Integer RequestCodeForImageOne,RequestCodeForImageTwo;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    Cursor cursor;

    /**
     * Source file paths from the "Path" extra. Entry i is copied into StoredPath[i], and the
     * length decides how many slots start filled.
     */
    String[] Path;

    /**
     * Holder rebuilt for each entry while a panel's list is filled. The B, O and S pairs belong to
     * the background, overlay and sticker panels.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;

    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;

    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;

    TextView textViewID;

    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4;
    LinearLayout cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;

    RelativeLayout rlout_full_img,rlout_background;

    ImageView BackgroundBlurLayer;
    FrameLayout TextLayout,StickerLayout;
    LinearLayout layout;

    RelativeLayout processLout;
    ImageView bigGear,smallGear;

    GlidePauseOnScrollListener pauseOnScrollListener;

    /**
     * Becomes true in onColorSelected and false again when a gallery picture is chosen as the
     * background.
     */
    Boolean ColorSelected = false;    //TRUE IF COLOR SELECTED.
    /**
     * onBackPressed shows its save-or-exit dialog only while this is false.
     */
    Boolean save = false;

    /**
     * Last values returned by the text screen. A colour of 0 means no colour was sent, and the new
     * text keeps its default colour.
     */
    String TextValue=null,TextFontValue = null;
    int TextColorValue = 0;

    /**
     * Backing lists for the grid adapters; onResume, onPause and a new text all empty them.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /**
     * Every sticker and text view added so far. The lists are walked to hide handles before saving
     * and to find which item was tapped.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<StickerImageView>();
    private ArrayList<StickerTextView> TextList = new ArrayList<StickerTextView>();

    /**
     * Incremented before use and set as the new view's id, so the first sticker and the first text
     * both get id 1; each tap handler compares ids only within its own list.
     */
    int StickerCounter=0;int TextCounter=0;

    /**
     * The two working files, one per slot, in a hidden folder on external storage. Their names
     * never change, so each edit overwrites the same file.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg"};

    /**
     * Frame layouts, indexed by the "Position" extra in onCreate; each one must hold every view id
     * that initilizeVariables looks up.
     */
    public Integer[] mLayoutFrame = {
            R.layout.two_collage_frame1,
            R.layout.two_collage_frame2,
            R.layout.two_collage_frame3,
            R.layout.two_collage_frame4,
            R.layout.two_collage_frame5,
            R.layout.two_collage_frame6,
            R.layout.two_collage_frame7,
            R.layout.two_collage_frame8
    };

    /**
     * Icon views for the card pairs; each one plays a jump animation when its panel opens or
     * closes.
     */
    ImageView ImageWithoutTextSticker,ImageWithTextSticker,ImageWithoutTextBackground,ImageWithTextBackground,ImageWithoutTextOverlay,ImageWithTextOverlay;

    /**
     * Separate Animation objects per button, so each can run on its own and JumpForText can carry
     * its own end listener.
     */
    Animation JumpForSticker,JumpForText,JumpForBackground,JumpForOverlay,JumpForView,JumpforCatagory;

    /**
     * Last colour from the picker, stored next to ColorSelected.
     */
    int color = 0;
    Boolean BackgroundNeeded;
    /**
     * Runs parallel to mLayoutFrame: positions 0 to 2 have no background panel and 3 to 7 have
     * one. Example: Position 4 gives true, so a long press offers the five-item menu that includes
     * the blur option.
     */
    Boolean[] WantBackground={false,false,false,true,true,true,true,true};

    Toolbar toolbar;

    /**
     * Loads the slot file into the editor's load settings, clones the current state into a
     * settings list, applies Utils.initSetting and starts the editor for a result. Request code 10
     * or 11 brings the result back to onActivityResult, which copies it over StoredPath[0] or [1].
     */
    private void gotoEditActivity(String picturePath, int requestCode) {

        EditorLoadSettings imageSource = getStateHandler().getStateModel(EditorLoadSettings.class);
        imageSource.setImageSourcePath(picturePath, true);

        PhotoEditorBuilder photoEditorIntent = new PhotoEditorBuilder(this);
        SettingsList settingsList = getStateHandler().createSettingsListDump();
        photoEditorIntent.setSettingsList(Utils.initSetting(settingsList));
        photoEditorIntent.startActivityForResult(this, requestCode);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // "Position" defaults to 0; a value outside 0..7 throws ArrayIndexOutOfBoundsException
        // here.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position",0)]);
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position",0)];

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Toolbar save icon, with the same effect as the save menu item.
        ImageView mIcSave = (ImageView) findViewById(R.id.ic_right);
        mIcSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveimage();
            }
        });
//--------------------------------------------------------------------------------Initilization Start-----------------------------------------------------------------------------

        initilizeVariables();
//--------------------------------------------------------------------------------Click Start-------------------------------------------------------------------------------------
        ClickBost();

        // Loads the native ad into the adView that the layout holds.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Must be read before the AsyncTask below starts, because doInBackground and onPostExecute
        // both index Path.
        Path = getIntent().getStringArrayExtra("Path");

        // Fills the backdrop behind the frame with the image held in AllStaticData.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // Frames without a background panel hide the background container as a whole.
        if(!WantBackground[getIntent().getIntExtra("Position",0)])
        {
            rlout_background.setVisibility(View.GONE);
        }
//--------------------------------------------------------------------Image on ImageView Start-------------------------------------------------------------------------------
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();

        // The task captures img_main1/2 and img_select1/2 in its arrays when it is built, so it
        // must be created after initilizeVariables has filled those fields.
        new setImageOnImageView().execute();

        // Assigned in onCreate, so they are set before any slot tap can open the gallery.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;

        // The bar starts with every panel closed: only the unselect cards are visible.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
//--------------------------------------------------------------------Go To Gallery Start---------------------------------------------------------------------------------

        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).setTitleBarTextColor(getResources().getColor(R.color.transpent)).setCropControlColor(getResources().getColor(R.color.transpent)).setTitleBarBgColor(getResources().getColor(R.color.transpent)).setTitleBarTextColor(getResources().getColor(R.color.white)).setIconFolderArrow(R.color.transpent).setCheckSelectedColor(Color.BLACK).build();
        // The image loader used for thumbnails in the gallery screen.
        imageloader = new GlideImageLoader();

        // The gallery allows camera, edit, crop, rotate and preview. Crop and rotate do not
        // replace the source, so the returned path can point to a new file.
        functionConfig = new FunctionConfig.Builder().setEnableCamera(true).setEnableEdit(true).setEnableCrop(true).setEnableRotate(true).setEnablePreview(true).setCropReplaceSource(false).setRotateReplaceSource(false).setForceCrop(false).build();

        // All six are loaded from the same jump animation resource.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForView = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpforCatagory = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
//--------------------------------------------------------------------SELECT IMAGE-----------------------------------------------------------------------------------------

        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is set up again before every open because the background flow calls
                // GalleryFinal.init too; the slot's request code sends the result to
                // mOnHanlderResultCallback.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne,functionConfig,mOnHanlderResultCallback);            }
        });

        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo,functionConfig,mOnHanlderResultCallback);
            }
        });

        // These detectors act only on long press. Index 0 or 1 tells the dialog which slot to work
        // on, and BackgroundNeeded picks the five-item or four-item menu.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if(BackgroundNeeded)
                {
                    ShowAlertDialogWithListviewWithBackground(0);
                }

                else
                {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });

        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if(BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(1);
                }

                else
                {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }
            }
        });

        // When the detector returns false for an event, the view still gets it, so pan and zoom
        // keep working next to the long press.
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

        // Tells the user that a long press on a photo opens its options.
        com.evbero.photocollege.sticker_view.Utils.showToast(this, getResources().getString(R.string.instruction_long_click));
    }

    //----------------------------------------------------------------LONGPRESS DIALOG METHOD FOR BACKGROUND-----------------------------------------------------------------------------------------

    public void ShowAlertDialogWithListviewWithBackground(final int Index) {

        // The order of this list is the item index used by the switch below: 0 edit, 1 change, 2
        // blur, 3 delete, 4 rotate. Inserting an entry shifts every later case.
        List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        final CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");

        builder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Case numbers must match the DIALOG order above, which differs from the four-item
                // dialog.
                switch(item) {
                    case 0:
                        if(Index==0)
                        {
                            // The editor request code names the slot: 10 for slot 0 and 11 for
                            // slot 1, matched in onActivityResult.
                            gotoEditActivity(StoredPath[0],10);
                        }
                        else
                        {
                            gotoEditActivity(StoredPath[1],11);
                        }
                        break;
                    case 1:

                            // Opens the gallery again with the slot's own request code, so the
                            // picked photo overwrites that slot's working file.
                            if(Index==0)
                            {
                                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                                GalleryFinal.init(coreConfig);
                                GalleryFinal.openGallerySingle(RequestCodeForImageOne,functionConfig,mOnHanlderResultCallback);
                            }
                            else
                            {
                                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                                GalleryFinal.init(coreConfig);
                                GalleryFinal.openGallerySingle(RequestCodeForImageTwo,functionConfig,mOnHanlderResultCallback);
                            }
                        break;
                    case 2:
                        // Clears the old background first so it does not stay on screen while
                        // Picasso loads. NO_CACHE makes Picasso read the file again, since
                        // StoredPath keeps the same name after an edit and a cached bitmap would
                        // be stale.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    case 3:

                        // Delete only swaps visibility back to the placeholder; the working file
                        // stays on disk, and an edit or blur on this slot still reads it.
                        if(Index==0)
                        {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 4:
                        // Turns the slot by 90 degrees on each tap.
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = builder.create();
        alertDialogObject.show();
    }

//----------------------------------------------------------------LONGPRESS DIALOG METHOD WITHOUT BACKGROUND-------------------------------------------------------------------------------------

    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {

        // Without a background there is no blur item, so the indices here are 0 edit, 1 change, 2
        // delete, 3 rotate.
        List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        final CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");

        builder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            gotoEditActivity(StoredPath[0],10);
                        } else {
                            gotoEditActivity(StoredPath[1],11);
                        }
                        break;
                    case 1:
                            if (Index == 0) {
                                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                                GalleryFinal.init(coreConfig);
                                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                            } else {
                                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                                GalleryFinal.init(coreConfig);
                                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                            }
                        break;
                    case 2:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 3:
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = builder.create();
        alertDialogObject.show();
    }


    /**
     * Binds every view field from the layout chosen in onCreate. findViewById returns null for an
     * id the layout lacks, and later calls on that field then throw NullPointerException.
     */
    private void initilizeVariables() {
//-------------------------------------------------------------------------Initilize IMAGEVIEW-------------------------------------------------------------------------------------

        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        Overlay = (ImageView) findViewById(R.id.Overlay);

//-------------------------------------------------------------------------Initilize GRIDVIEW--------------------------------------------------------------------------------------

        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);

//-------------------------------------------------------------------------Initilize BACK BUTTON-----------------------------------------------------------------------------------

        back = (ImageView) findViewById(R.id.back);

//-------------------------------------------------------------------------Initilize RELATIVE LAYOUT-------------------------------------------------------------------------------

        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);

//-------------------------------------------------------------------------Initilize CARDVIEW--------------------------------------------------------------------------------------

        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);

        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);

        BackgroundBlurLayer = (ImageView)findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout)findViewById(R.id.StickerLayout);

        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView)findViewById(R.id.bigGear);
        smallGear = (ImageView)findViewById(R.id.smallGear);

        layout = (LinearLayout)findViewById(R.id.BannerAd);

        ImageWithoutTextSticker = (ImageView)findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView)findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView)findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView)findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView)findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView)findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Handles a slot pick: it takes the first photo, decodes it, writes it again as a JPEG into
     * that slot's working file and reloads the slot view from that file.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // mPhotoList is shared with the background callback and keeps only the latest result.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            // Only the first result is used, since the gallery is opened in single mode.
            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == RequestCodeForImageOne) {

                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // mkdir creates only the last folder, so the parent external storage directory
                    // must already exist.
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }
                    // This name must match StoredPath[0], because the view is reloaded from
                    // StoredPath rather than from newFile.
                    File newFile = new File(path + File.separator + "IMG1.jpeg");

                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any source format is written again as JPEG at quality 100, so the working
                    // file is always JPEG whatever the gallery returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // recycle drops the old image, so setImage loads the new file even though the
                    // path is the same as before.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (reqeustCode == RequestCodeForImageTwo) {

                // Same steps as slot 0, writing IMG2.jpeg to match StoredPath[1].
                Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                    return;
                }

                String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File outDir = new File(path);
                if (!outDir.exists()) {
                    outDir.mkdir();
                }
                File newFile = new File(path + File.separator + "IMG2.jpeg");

                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(newFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_select2.setVisibility(View.GONE);
                img_main2.setVisibility(View.VISIBLE);
                img_main2.recycle();
                img_main2.setImage(ImageSource.uri(StoredPath[1]));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Handles a background pick from the panel: the picked file is loaded straight into img_blur,
     * with no copy and no blur.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    Picasso.with(getApplicationContext())
                            .load(new File(PathForImage))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                    // A gallery background replaces the colour choice, so the flag is cleared.
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Copies the source files into the working files off the main thread, then shows them in the
     * slots. A spinning gear overlay covers the screen from onPreExecute until the last filled
     * slot reports its image loaded.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;

        /**
         * Captured when the task is constructed, so these hold whatever the fields held at that
         * moment.
         */
        SubsamplingScaleImageView[] ArrayImagesMain ={img_main1,img_main2};
        ImageView[] ArrayImageSelect = {img_select1,img_select2};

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

            // Index i pairs source Path[i] with working file StoredPath[i].
            for(int i = 0; i<Path.length;i++)
            {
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Walks both slots; slots with no source keep their placeholder. Example: with Path
            // length 1, slot 0 shows its image and slot 1 keeps img_select2 visible.
            for(int i=0;i<ArrayImageSelect.length;i++)
            {
                if(i<Path.length)
                {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);

                    // Hide the progress overlay once the last image has loaded
                    if(i==Path.length -1)
                    {
                        // Only the last filled slot gets this listener. If Path is empty none is
                        // attached, and nothing in this task hides the overlay.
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

    /**
     * Adds 90 degrees and wraps at 360. Example: 270 + 90 = 360, and 360 % 360 gives 0, so four
     * taps return the slot to its start.
     */
    private void rotatePhoto(int Index) {

        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1,img_main2};

        ArrayImagesMain[Index].setOrientation((ArrayImagesMain[Index].getOrientation()+90)%360);
    }

    //-------------------------------------------------------------------------Select Bacground,Overlay,Sticker,Text on Click--------------------------------------------------------------------------

    private void ClickBost()
    {
        // Goes back from items to categories for whichever panel is open (select card 1
        // background, 2 overlay, 3 sticker). The category list is rebuilt because the shared grids
        // may hold another panel's adapter.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cardViewForSelect1.getVisibility()== View.VISIBLE)
                {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                }
                else if(cardViewForSelect2.getVisibility()== View.VISIBLE)
                {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                }
                else if(cardViewForSelect3.getVisibility()== View.VISIBLE)
                {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // An open panel shows its select card. Tapping it closes the panel: all idle cards show
        // and both grids hide.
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

        // Opens the background panel: this card becomes selected, every other card goes idle and
        // the background categories load. An icon whose panel was open jumps as it closes.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cardViewForSelect2.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if(cardViewForSelect3.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }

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

        // Opens the overlay panel in the same way and loads the overlay categories into the shared
        // grids.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if(cardViewForSelect1.getVisibility() == View.VISIBLE)
                {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if(cardViewForSelect3.getVisibility()==View.VISIBLE)
                {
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

        // Opens the sticker panel in the same way and loads the sticker categories.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWithTextSticker.startAnimation(JumpForSticker);

                if(cardViewForSelect1.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }

                if(cardViewForSelect2.getVisibility()==View.VISIBLE)
                {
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

        // The text card opens no panel; it plays its jump first and launches the text screen when
        // the animation ends.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cardViewForUnSelect4.startAnimation(JumpForText);

                // setAnimationListener replaces any earlier listener on JumpForText, so repeated
                // taps still run getsText only once per animation.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The two grids should never show together; if they do, the item grid is
                        // hidden.
                        if(gridviewForBOSTItem.getVisibility()==View.VISIBLE && gridviewForBOSTCatagory.getVisibility()==View.VISIBLE)
                        {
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
    //---------------------------------------------------------------------------------FOR ON ACTIVITY RESULT---------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only OK results are handled; a cancelled text or edit return leaves the collage
        // unchanged.
        if(resultCode == Activity.RESULT_OK) {

            // Result from the text screen, started with request code 50 in getsText; it sends the
            // "Text", "Color" and "Font" extras.
            if(requestCode == 50) {

                if(resultCode == Activity.RESULT_OK) {
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");

                    // A new text view is created for each result; earlier texts stay on screen.
                    final StickerTextView text = new StickerTextView(getApplicationContext());

                    TextCounter++;
                    text.setId(TextCounter);
                    text.setText(TextValue);
                    // getIntExtra returns 0 when no colour was sent, and a picked colour whose int
                    // value is 0 is treated the same way, keeping the default colour.
                    if(TextColorValue !=0) {
                        text.setTextColor(TextColorValue);
                    }
                    if(TextFontValue!=null)
                    {
                        text.setTextFamily(TextFontValue);
                    }

                    TextList.add(text);

                    // New texts start with handles hidden, so the user taps one to move or resize
                    // it.
                    text.setControlItemsHidden(true);

                    // A tap hides this text's handles if they show. Otherwise it shows handles
                    // only on the text whose id matches the tapped view, brings that text to the
                    // front and hides the handles of every other text and every sticker.
                    text.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (text.isVisble()) {

                                text.setControlItemsHidden(true);

                            } else {

                                int i = 0;
                                for (i = 0; i < TextList.size(); i++) {

                                    if (TextList.get(i).getId() == v.getId()) {
                                        TextList.get(i).setControlItemsHidden(false);
                                        TextList.get(i).bringToFront();
                                    } else {
                                        TextList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (i = 0; i < StickerImageList.size(); i++) {
                                    StickerImageView img = StickerImageList.get(i);

                                    if (img != null)
                                        img.setControlItemsHidden(true);
                                }
                            }

                        }
                    });
                    // Texts live in TextLayout, a layer separate from StickerLayout, so
                    // bringToFront orders an item only within its own layer.
                    TextLayout.addView(text);

                    // After a text is added the bar returns to all idle and every panel list and
                    // grid is cleared and hidden.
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
            }
            else if(requestCode == 10)
            {
                if(resultCode == Activity.RESULT_OK)
                {
                    // The editor's output path is first handed to the media scanner so the gallery
                    // sees it.
                    String path = data.getStringExtra("RESULT_IMAGE_PATH");
                    File resultFile = new File(path);
                    MediaScannerConnection.scanFile(this, new String[]{resultFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

                    // Parsing as a Uri and taking getPath gives a file path for both a plain path
                    // and a file URI.
                    Uri ImageUri = Uri.parse(data.getStringExtra("RESULT_IMAGE_PATH"));

                    String EditedFile = ImageUri.getPath();

                    File source = new File(EditedFile);

                    // The edited image overwrites slot 0's working file, so later blur, edit and
                    // save steps all use the edited version.
                    File destination = new File(StoredPath[0]);

                    try
                    {
                        FileUtils.copyFile(source,destination);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                    }

                    // The view is reloaded from the same working file path.
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            }
            else if(requestCode == 11)
            {
                // Same steps for slot 1, started with request code 11.
                if(resultCode == Activity.RESULT_OK)
                {
                    String path = data.getStringExtra("RESULT_IMAGE_PATH");
                    File resultFile = new File(path);
                    MediaScannerConnection.scanFile(this, new String[]{resultFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

                    Uri ImageUri = Uri.parse(data.getStringExtra("RESULT_IMAGE_PATH"));

                    String EditedFile = ImageUri.getPath();

                    File source = new File(EditedFile);

                    File destination = new File(StoredPath[1]);

                    try
                    {
                        FileUtils.copyFile(source,destination);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
                    }

                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the save item.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    //----------------------------------------------------------------------------Click Event when click on Toolbar Save Button-----------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item runs the same routine as the toolbar icon; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }
    /**
     * Hides every sticker and text handle before capture, so the handles do not appear in the
     * saved image. It then renders the frame, writes a timestamped JPEG, tells the media scanner
     * and moves to the share screen.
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

            // Captures rlout_full_img as drawn right now, including background, overlay, slots,
            // stickers and texts.
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            // The pattern gives names of the form year-month-day_hour-minute-second.jpeg, so two
            // saves within the same second produce the same file name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String path = Constants.FOLDER_PATH + dateFormat.format(date) + ".jpeg";

            FileOutputStream output = new FileOutputStream(path);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();

            File file = new File(path);
            // The scan broadcast makes the new file appear in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // The share screen gets the saved path; this activity then finishes and a full-screen
            // ad is requested.
            Intent i = new Intent(getApplicationContext(),ShareActivitySingle.class);
            i.putExtra("ImagePath",path);
            startActivity(i);
            finish();
            AppImpl.getInstance().showFullAds();

        } catch (FileNotFoundException e) {

            // On a write error the user is told and stays in the editor.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }

        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back never calls the superclass, so when save is true the press does nothing. Otherwise a
     * warning dialog offers Save or Exit.
     */
    @Override
    public void onBackPressed() {

//---------------------------------------------------------------------If Image Are Not Saved Than SweetAlertDialog Open---------------------------------------------------

        if(!save)
        {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Save repeats the saveimage steps: it hides handles, captures the
                            // frame, writes the timestamped JPEG and runs the media scan
                            // broadcast.
                            for(int i=0;i<StickerImageList.size();i++)
                            {
                                StickerImageView img = StickerImageList.get(i);

                                if(img!=null)
                                    img.setControlItemsHidden(true);
                            }

                            for(int i=0;i<TextList.size();i++)
                            {
                                StickerTextView text = TextList.get(i);

                                if(text!=null)
                                    text.setControlItemsHidden(true);
                            }


                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String path = Constants.FOLDER_PATH + dateFormat.format(date) + ".jpeg";

                            FileOutputStream output = null;
                            try {
                                output = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog is turned into a success dialog: Share opens the
                            // share screen with the saved path and finishes, while Not now only
                            // finishes.
                            sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog)
                                {
                                    sDialog.cancel();

                                    Intent i = new Intent(getApplicationContext(),ShareActivitySingle.class);
                                    i.putExtra("ImagePath",path);
                                    startActivity(i);
                                    finish();
                                }
                            }).setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                    finish();
                                }
                            }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Exit closes the editor without writing anything.
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. Example: a 1080 x
     * 1080 frame needs 1080 * 1080 * 4 = 4,665,600 bytes. A view not yet laid out has width or
     * height 0, and createBitmap throws IllegalArgumentException.
     */
    public Bitmap viewToBitmap(View view)
    {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        BitmapDrawable d = new BitmapDrawable(getResources(), b);
        return d.getBitmap();
    }

//------------------------------------------------------------------------Get TEXT-------------------------------------------------------------------------------------

    public void getsText()
    {
        // Request code 50 sends the result to the text branch of onActivityResult.
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 50);
    }

//--------------------------------------------------------------------------------Load Background Catagory and Item------------------------------------------------------------------

    private void LoadCatagoryAndItemBackground() {

        // Fills the category grid with one entry per background category thumbnail, each with its
        // index as ID, and installs click listeners on both shared grids for the background panel.
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {

            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);

                ArrayListForCheckBItems.clear();

                // Category 0 picks a gallery photo as the background, category 1 opens the colour
                // picker, and 2 and 3 open built-in image sets in the item grid.
                if (position == 0) {
                    {
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND,functionConfig,mOnHanlderResultCallbackForBG);
                    }

                } else if (position == 1) {

                    // The picked colour comes back through onColorSelected, which this activity
                    // implements.
                    ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");

                } else if (position == 2) {
                    // Thumb and Orignal arrays are read with the same index, so each Orignal array
                    // must be at least as long as its Thumb array.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {

                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);

                } else if (position == 3) {
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {

                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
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

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                if (ArrayListForCheckBItems.get(position).getType()) {
                    // Clears the current drawable before the chosen built-in background is set.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }

            }
        });
    }


    private void LoadCatagoryAndItemOverlay() {

        // Overlay panel: category 0 clears the overlay with the none drawable, and categories 1
        // and 2 list overlay images in the item grid.
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();

        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();

                if (position == 0) {
                     Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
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
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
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

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // The chosen item's full-size drawable replaces the current overlay; only one
                // overlay shows at a time.
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());

                }

            }
        });
    }


    private void LoadCatagoryAndItemSticker() {

        // Sticker panel: categories 0 and 1 fill the item list. The grids are swapped for any
        // category, so a later category would open an empty item grid.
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

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // The counter rises on every item tap before the type check, so sticker ids can
                // skip numbers but never repeat.
                StickerCounter++;

                if (ArrayListForCheckSItems.get(position).getType()) {

                    // Each tap adds a new sticker with handles hidden; it is kept in
                    // StickerImageList and drawn in StickerLayout.
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());

                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same toggle as for texts: show handles only on the tapped sticker,
                            // bring it to the front and hide handles on every other sticker and
                            // text.
                            if (imgs.isVisble()) {

                                imgs.setControlItemsHidden(true);

                            } else {
                                int i = 0;
                                for (i = 0; i < StickerImageList.size(); i++) {

                                    if (StickerImageList.get(i).getId() == v.getId()) {
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    } else {
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (i = 0; i < TextList.size(); i++) {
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
     * Returning from the text screen, editor or gallery resets the bar to all idle and empties and
     * hides both grids, so no panel is left half open.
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

    @Override
    protected void onPause() {
        // Pausing resets the bar and the grids in the same way, before super.onPause.
        Log.i("ON_PAUSE","CALLED-------------------------");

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
     * Removes any image from the background layer so the chosen colour, set as its background,
     * shows through. The colour and the flag are stored for later use.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Dismissing the picker without choosing changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
