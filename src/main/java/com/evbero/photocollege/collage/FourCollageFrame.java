/*
 * Builds a four-photo collage screen: it shows up to four photos in one of eight layouts, lets the
 * user replace, edit, rotate, blur into the background or hide each photo, and adds a background,
 * an overlay, stickers and text on top. Incoming photo paths are first copied into four fixed temp
 * files. Every slot view loads from its temp file, and gallery picks and editor results overwrite
 * that same file before the slot reloads. A bottom bar of paired selected/unselected cards decides
 * which category fills the two shared grids, and each category load replaces the grid click
 * listeners. Saving hides sticker handles, draws the whole collage container into a bitmap, writes
 * a JPEG and hands its path to the share screen.
 */
package com.evbero.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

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
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

public class FourCollageFrame extends ImgLyActivity implements
		ColorPickerDialogFragment.ColorPickerDialogListener {
	/**
	 * Dialog id passed to the color picker; onColorSelected and onDialogDismissed receive it back
	 * but do not branch on it.
	 */
	private static final int DIALOG_ID = 0;
	/**
	 * Request code for the background gallery pick, checked again in
	 * mOnHanlderResultCallbackForBG; it is distinct from the slot codes 1000–4000 and the activity
	 * result codes 10–14 and 50.
	 */
	private static int REQUESTCODEFORBACKGROUND = 150;
	/**
	 * The category grid and the item grid share one place on screen; the code shows only one of
	 * them at a time, and the back arrow is visible only together with the item grid.
	 */
	private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
	/**
	 * Scratch holders reassigned on every loop pass in the LoadCatagoryAndItem methods; each new
	 * object is appended to the matching list field, so these names only ever point at the last
	 * item built.
	 */
	ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory,
			arrayListForCheckOCatagory, arrayListForCheckSCatagory;
	ArrayListForCheckBOSTItem arrayListForCheckBItems,
			arrayListForCheckOItems, arrayListForCheckSItems;
	/**
	 * Each bottom-bar slot (background, overlay, sticker, text) has a selected card and an
	 * unselected card; the click handlers toggle the pair so that only one of the two shows at a
	 * time.
	 */
	LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3,
			cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2,
			cardViewForUnSelect3, cardViewForUnSelect4;
	ImageView ImageWithoutTextSticker, ImageWithTextSticker;
	ImageView ImageWithoutTextBackground, ImageWithTextBackground;
	ImageView ImageWithoutTextOverlay, ImageWithTextOverlay;
	private ImageView img_select1, img_select2, img_select3,
			img_select4;
	private ImageView Overlay;
	ImageView BackgroundBlurLayer;
	/**
	 * Layout per collage style, indexed by the "Position" intent extra in onCreate; any value
	 * outside 0..7 throws ArrayIndexOutOfBoundsException before anything is shown.
	 */
	public Integer[] mLayoutFrame = { R.layout.four_collage_frame1,
			R.layout.four_collage_frame2, R.layout.four_collage_frame3,
			R.layout.four_collage_frame4, R.layout.four_collage_frame5,
			R.layout.four_collage_frame6, R.layout.four_collage_frame7,
			R.layout.four_collage_frame8 };
	Animation JumpForBackground, JumpForOverlay, JumpForSticker, JumpForText;
	Toolbar toolbar;
	RelativeLayout processLout;
	ImageView bigGear, smallGear;
	LinearLayout layout;
	TextView textViewID;
	Cursor cursor;
	/**
	 * Request codes for the four slot gallery picks; mOnHanlderResultCallback compares the
	 * returned code against these to know which slot to refill.
	 */
	Integer RequestCodeForImageOne, RequestCodeForImageTwo,
			RequestCodeForImageThree, RequestCodeForImageFour;
	SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4;
	private ImageView img_blur;
	private ImageView back;
	RelativeLayout rlout_full_img;
	GlidePauseOnScrollListener pauseOnScrollListener;
	/**
	 * Source photo paths from the launching intent; its length sets how many slots are filled at
	 * start, and it must hold no more than four entries because StoredPath has four.
	 */
	String[] Path;
	private List<PhotoInfo> mPhotoList;
	ThemeConfig theme;
	FunctionConfig functionConfig;
	CoreConfig coreConfig;
	ImageLoader imageloader;
	/**
	 * Last color chosen in the color picker; ColorSelected turns true when a color is picked and
	 * false when a gallery background is loaded.
	 */
	int color = 0;
	Boolean ColorSelected = false;
	/**
	 * Checked by onBackPressed; while it is false, pressing back shows the save-or-exit dialog
	 * instead of leaving at once.
	 */
	Boolean save = false;
	/**
	 * Containers that receive the StickerImageView and StickerTextView objects created at runtime,
	 * drawn above the photos inside rlout_full_img.
	 */
	FrameLayout StickerLayout, TextLayout;
	String TextValue = null;
	String TextFontValue = null;
	int TextColorValue = 0;
	/**
	 * Backing lists for the grid adapters; onResume, onPause and the text result clear them so no
	 * stale entries carry over.
	 */
	private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
	private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
	private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
	private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
	private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
	private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
	private ArrayList<String> BackgroundCatagoryID = new ArrayList<String>();
	private ArrayList<String> BackgroundName = new ArrayList<String>();
	private ArrayList<String> BackgroundCatagoryThumb = new ArrayList<String>();
	private ArrayList<String> OverlayCatagoryID = new ArrayList<String>();
	private ArrayList<String> OverlayName = new ArrayList<String>();
	private ArrayList<String> OverlayCatagoryThumb = new ArrayList<String>();
	private ArrayList<String> StickerCatagoryID = new ArrayList<String>();
	private ArrayList<String> StickerName = new ArrayList<String>();
	private ArrayList<String> StickerCatagoryThumb = new ArrayList<String>();
	private ArrayList<String> BackgroundThumb = new ArrayList<String>();
	private ArrayList<String> BackgroundOrignal = new ArrayList<String>();
	private ArrayList<String> mBackgroundCatagoryID = new ArrayList<String>();
	private ArrayList<String> BackgroundID = new ArrayList<String>();
	private ArrayList<String> OverlayThumb = new ArrayList<String>();
	private ArrayList<String> mOverlayCatagoryID = new ArrayList<String>();
	private ArrayList<String> OverlayOrignal = new ArrayList<String>();
	private ArrayList<String> OverlayID = new ArrayList<String>();
	private ArrayList<String> StickerThumb = new ArrayList<String>();
	private ArrayList<String> StickerOrignal = new ArrayList<String>();
	private ArrayList<String> mStickerCatagoryID = new ArrayList<String>();
	private ArrayList<String> StickerID = new ArrayList<String>();
	/**
	 * Fixed temp files, one per slot: index i belongs to img_main(i+1). The initial copy, gallery
	 * picks and editor results all write here, and each slot view always reloads from this path
	 * rather than from the user's original file.
	 */
	String[] StoredPath = {
			Environment.getExternalStorageDirectory()
					+ File.separator
					+ ".pipcollagetemp"
					+ File.separator + "IMG1.jpeg",
			Environment.getExternalStorageDirectory()
					+ File.separator
					+ ".pipcollagetemp"
					+ File.separator + "IMG2.jpeg",
			Environment.getExternalStorageDirectory()
					+ File.separator
					+ ".pipcollagetemp"
					+ File.separator + "IMG3.jpeg",
			Environment.getExternalStorageDirectory()
					+ File.separator
					+ ".pipcollagetemp"
					+ File.separator + "IMG4.jpeg" };

	/**
	 * Incremented before each new sticker or text view so view ids start at 1; ids are compared
	 * only within their own list, so a sticker and a text may share a number.
	 */
	int StickerCounter = 0;
	int TextCounter = 0;
	/**
	 * Every sticker and text view added so far, used to hide the edit handles on all of them
	 * before saving and when another item is tapped.
	 */
	private ArrayList<StickerImageView> StickerImageList = new ArrayList<StickerImageView>();
	private ArrayList<StickerTextView> TextList = new ArrayList<StickerTextView>();

	/**
	 * Loads picturePath into the editor's load settings, dumps the current state into a settings
	 * list adjusted by Utils.initSetting, and starts the photo editor; the edited file comes back
	 * to onActivityResult under requstCode (11–14 from the long-press menu).
	 */
	private void gotoEditActivity(String picturePath, int requstCode) {
		EditorLoadSettings editorLoadSettings = getStateHandler().getStateModel(
				EditorLoadSettings.class);
		editorLoadSettings.setImageSourcePath(picturePath, true);
		PhotoEditorBuilder photoEditorBuilder = new PhotoEditorBuilder(
				FourCollageFrame.this);
		SettingsList settingsList = getStateHandler().createSettingsListDump();
		photoEditorBuilder.setSettingsList(Utils
				.initSetting(settingsList));
		photoEditorBuilder.startActivityForResult(FourCollageFrame.this,
				requstCode);
	}

	/**
	 * Window features are requested before super.onCreate and setContentView, because Android
	 * rejects requestWindowFeature once content has been set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		// The layout is picked from mLayoutFrame by the "Position" extra; when the extra is
		// missing it defaults to the first layout.
		setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);

		// Import Tool bar to change the title color
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setTitleTextColor(Color.WHITE);

		// The toolbar save icon and the menu save item both lead to saveimage.
		ImageView mIcSave = (ImageView) findViewById(R.id.ic_right);
		mIcSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				saveimage();
			}
		});

		// initilizeVariables must run right after setContentView and before ClickBost, because
		// every listener below uses the view fields it fills.
		initilizeVariables();
		ClickBost();

		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		// Path is read before the copy task starts, since that task's doInBackground iterates over
		// it.
		Path = getIntent().getStringArrayExtra("Path");

		BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

		// The task copies the source photos into the temp files in the background, then loads the
		// slots on the main thread while a gear progress overlay is shown.
		new setImageOnImageView().execute();

		// These codes are only read from click handlers and gallery callbacks, so assigning them
		// after the task starts is enough.
		RequestCodeForImageOne = 1000;
		RequestCodeForImageTwo = 2000;
		RequestCodeForImageThree = 3000;
		RequestCodeForImageFour = 4000;

		mPhotoList = new ArrayList<PhotoInfo>();
		mPhotoList.clear();

		// All selected cards start hidden; onResume also shows every unselected card, so the bar
		// opens fully collapsed.
		cardViewForSelect1.setVisibility(View.GONE);
		cardViewForSelect2.setVisibility(View.GONE);
		cardViewForSelect3.setVisibility(View.GONE);
		cardViewForSelect4.setVisibility(View.GONE);

		// GalleryFinal Library Setup

		// Configuration for Gallery Theme
		theme = new ThemeConfig.Builder()
				.setEditPhotoBgTexture(
						getApplicationContext().getResources().getDrawable(
								R.drawable.background_image))
				.setPreviewBg(
						getApplicationContext().getResources().getDrawable(
								R.drawable.background_image))
				.setTitleBarTextColor(getResources().getColor(R.color.transpent))
				.setCropControlColor(getResources().getColor(R.color.transpent))
				.setTitleBarBgColor(getResources().getColor(R.color.transpent))
				.setTitleBarTextColor(getResources().getColor(R.color.white))
				.setIconFolderArrow(R.color.transpent)
				.setCheckSelectedColor(Color.BLACK).build();

		// Configuration for Gallery Theme Ends

		imageloader = new GlideImageLoader();
		// Glide pause listener kept as a field; each picker launch below builds its own new one.
		pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

		// Gallery function config
		functionConfig = new FunctionConfig.Builder().setEnableCamera(true)
				.setEnableEdit(true).setEnableCrop(true).setEnableRotate(true)
				.setEnablePreview(true).setCropReplaceSource(false)
				.setRotateReplaceSource(false).setForceCrop(false).build();

		// Each bar icon gets its own animation instance, so the listener later attached to
		// JumpForText does not fire for the other icons.
		JumpForSticker = AnimationUtils.loadAnimation(
				getApplicationContext(),R.anim.anim_jump);
		JumpForText = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
		JumpForBackground = AnimationUtils.loadAnimation(	getApplicationContext(), R.anim.anim_jump);
		JumpForOverlay = AnimationUtils.loadAnimation(	getApplicationContext(),R.anim.anim_jump);

		// An empty slot's placeholder opens a single-photo picker. GalleryFinal.init is called
		// again before each open so the picker uses this screen's theme and function config, and
		// the slot's request code routes the result back to the right slot.
		img_select1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				coreConfig = new CoreConfig.Builder(getApplicationContext(),
						imageloader, theme).setFunctionConfig(functionConfig)
						.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
				GalleryFinal.init(coreConfig);
				GalleryFinal.openGallerySingle(RequestCodeForImageOne,
						functionConfig, mOnHanlderResultCallback);
			}
		});

		img_select2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				coreConfig = new CoreConfig.Builder(getApplicationContext(),
						imageloader, theme).setFunctionConfig(functionConfig)
						.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
				GalleryFinal.init(coreConfig);
				GalleryFinal.openGallerySingle(RequestCodeForImageTwo,
						functionConfig, mOnHanlderResultCallback);
			}
		});

		img_select3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				coreConfig = new CoreConfig.Builder(getApplicationContext(),
						imageloader, theme).setFunctionConfig(functionConfig)
						.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
				GalleryFinal.init(coreConfig);
				GalleryFinal.openGallerySingle(RequestCodeForImageThree,
						functionConfig, mOnHanlderResultCallback);
			}
		});

		img_select4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				coreConfig = new CoreConfig.Builder(getApplicationContext(),
						imageloader, theme).setFunctionConfig(functionConfig)
						.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
				GalleryFinal.init(coreConfig);
				GalleryFinal.openGallerySingle(RequestCodeForImageFour,
						functionConfig, mOnHanlderResultCallback);
			}
		});

		// One detector per slot; a long press opens the options dialog with that slot's zero-based
		// index.
		final GestureDetector gestureDetector1 = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						ShowAlertDialogWithListview(0);
					}
				});

		final GestureDetector gestureDetector2 = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						ShowAlertDialogWithListview(1);
					}
				});

		final GestureDetector gestureDetector3 = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						ShowAlertDialogWithListview(2);
					}
				});

		final GestureDetector gestureDetector4 = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						ShowAlertDialogWithListview(3);
					}
				});

		// The detector's return value becomes the listener's; when it reports the event handled,
		// the scale view's own touch handling is skipped for that event.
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

		img_main4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector4.onTouchEvent(event);
			}
		});

		// Back arrow in the item grid: returns to the category grid of whichever selected card is
		// visible and reloads that category list. This listener replaces the one set in ClickBost.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
					gridviewForBOSTItem.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
					LoadCatagoryAndItemBackground();
				} else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
					gridviewForBOSTItem.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
					LoadCatagoryAndItemOverlay();
				} else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
					gridviewForBOSTItem.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
					LoadCatagoryAndItemSticker();
				}
			}
		});
		// Shows the hint about long-pressing a photo each time the screen is created.
		com.evbero.photocollege.sticker_view.Utils.showToast(this,
				getResources().getString(R.string.instruction_long_click));
	}

	/**
	 * Wires the bottom bar. Tapping an unselected card opens its category grid and collapses the
	 * other slots. Tapping a selected card closes the grids again. The text card runs its
	 * animation first and only then opens the text editor.
	 */
	private void ClickBost() {
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
					gridviewForBOSTItem.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
					LoadCatagoryAndItemBackground();
				} else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
					gridviewForBOSTItem.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
					LoadCatagoryAndItemOverlay();
				} else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
					gridviewForBOSTItem.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
					LoadCatagoryAndItemSticker();
				}
			}
		});

		// Tapping the open background card closes it: its unselected twin and all other unselected
		// cards show, and both grids and the back arrow hide.
		cardViewForSelect1.setOnClickListener(new OnClickListener() {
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

		cardViewForSelect2.setOnClickListener(new OnClickListener() {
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

		cardViewForSelect3.setOnClickListener(new OnClickListener() {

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

		// Opens the background panel. Icons of any panel that was open play their jump animation
		// first; then the background categories load and every other slot is forced back to its
		// unselected card.
		cardViewForUnSelect1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
					ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
				}
				if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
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

		// Opens the overlay panel with the same pattern as the background card: animate the
		// closing icons, load overlay categories, and reset the other three slots to unselected.
		cardViewForUnSelect2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
				if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
					ImageWithoutTextBackground
							.startAnimation(JumpForBackground);
				}
				if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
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

		// Opens the sticker panel with the same pattern, loading sticker categories.
		cardViewForUnSelect3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageWithTextSticker.startAnimation(JumpForSticker);
				if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
					ImageWithoutTextBackground
							.startAnimation(JumpForBackground);
				}
				if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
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

		// The text card has no selected state. It animates, and the listener it attaches to
		// JumpForText opens the text editor when the animation ends; each tap replaces that
		// listener, so only one editor launch is queued per animation.
		cardViewForUnSelect4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cardViewForUnSelect4.startAnimation(JumpForText);
				JumpForText.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// Collapses to the category grid only when the item and category
								// grids are both visible; in every other state their visibility is
								// left as it is.
								if (gridviewForBOSTItem.getVisibility() == View.VISIBLE
										&& gridviewForBOSTCatagory
												.getVisibility() == View.VISIBLE) {
									gridviewForBOSTItem.setVisibility(View.GONE);
									back.setVisibility(View.GONE);
									gridviewForBOSTCatagory
											.setVisibility(View.VISIBLE);
								}
								cardViewForUnSelect2.setVisibility(View.VISIBLE);
								cardViewForUnSelect3.setVisibility(View.VISIBLE);
								cardViewForUnSelect1.setVisibility(View.VISIBLE);
								cardViewForSelect2.setVisibility(View.GONE);
								cardViewForSelect3.setVisibility(View.GONE);
								cardViewForSelect1.setVisibility(View.GONE);
								getsText();
							}
						});
			}
		});
	}

	/**
	 * Looks up every view this screen uses. Each of the eight collage layouts must define all of
	 * these ids, or the first use of a missing view throws NullPointerException.
	 */
	private void initilizeVariables() {
		img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
		img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
		img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
		img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
		img_blur = (ImageView) findViewById(R.id.img_blur);
		img_select1 = (ImageView) findViewById(R.id.img_main_select1);
		img_select2 = (ImageView) findViewById(R.id.img_main_select2);
		img_select3 = (ImageView) findViewById(R.id.img_main_select3);
		img_select4 = (ImageView) findViewById(R.id.img_main_select4);
		Overlay = (ImageView) findViewById(R.id.Overlay);
		gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
		gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
		back = (ImageView) findViewById(R.id.back);
		rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);

		cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
		cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
		cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
		cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);

		cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
		cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
		cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
		cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

		BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

		TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
		StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

		processLout = (RelativeLayout) findViewById(R.id.processLout);
		bigGear = (ImageView) findViewById(R.id.bigGear);
		smallGear = (ImageView) findViewById(R.id.smallGear);

		layout = (LinearLayout) findViewById(R.id.BannerAd);

		ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
		ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);

		ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
		ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);

		ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
		ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
	}

	/**
	 * Only RESULT_OK results are handled, so a cancelled screen leaves the collage unchanged. Code
	 * 50 is the text editor, 10 a blur image URI, and 11–14 the photo editor for slots 1–4.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 50) {
				if (resultCode == RESULT_OK) {
					// The text screen returns the text, a color (0 when absent, meaning keep the
					// view's default color) and an optional font family name.
					TextValue = data.getStringExtra("Text");
					TextColorValue = data.getIntExtra("Color",
									0);
					TextFontValue = data
							.getStringExtra("Font");
					final StickerTextView text = new StickerTextView(
							getApplicationContext());
					// The counter gives the new text view a unique id within TextList, which the
					// click handler uses to find the tapped item.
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
					// New text starts with its handles hidden, so it renders cleanly until the
					// user taps it.
					text.setControlItemsHidden(true);
					// Tapping a text with visible handles hides them. Otherwise only the tapped
					// text shows handles and comes to the front, every other text hides its
					// handles, and so does every sticker, so at most one item is in edit mode.
					text.setOnStickerClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (text.isVisble()) {
								text.setControlItemsHidden(true);
							} else {
								for (int i = 0; i < TextList.size(); i++) {
									if (TextList.get(i).getId() == v.getId()) {
										TextList.get(i)
												.setControlItemsHidden(false);
										TextList.get(i).bringToFront();
									} else {
										TextList.get(i).setControlItemsHidden(
												true);
									}
								}
								for (int i = 0; i < StickerImageList.size(); i++) {
									StickerImageView img = StickerImageList
											.get(i);
									if (img != null) {
										img.setControlItemsHidden(true);
									}
								}
							}
						}
					});
					TextLayout.addView(text);
					// After text is added, the bar collapses and the grid lists are cleared, as in
					// onResume.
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
			else if (requestCode == 10) {
				if (resultCode == RESULT_OK) {
					Uri ImageUri = Uri.parse(data
							.getStringExtra("ImageUri"));
					img_blur.setImageDrawable(null);
					img_blur.setImageURI(ImageUri);
				}
			} else if (requestCode == 11) {
				if (resultCode == RESULT_OK) {
					String path = data.getStringExtra("RESULT_IMAGE_PATH");
					final File resultFile = new File(path);
					MediaScannerConnection.scanFile(FourCollageFrame.this,
							new String[] { resultFile.getAbsolutePath() },
							null, new MediaScannerConnection.OnScanCompletedListener() {
								@Override
								public void onScanCompleted(String path, Uri uri) {

								}
							});
					Uri ImageUri = Uri.parse(path);
					String EditedFile = ImageUri.getPath();
					File source = new File(EditedFile);
					File destination = new File(StoredPath[0]);
					try {
						FileUtils.copyFile(source, destination);

					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
					}
					img_main1.setImage(ImageSource.uri(StoredPath[0]));
				}
			} else if (requestCode == 12) {
				if (resultCode == RESULT_OK) {
					String path = data.getStringExtra("RESULT_IMAGE_PATH");
					final File resultFile = new File(path);
					MediaScannerConnection.scanFile(FourCollageFrame.this,
							new String[] { resultFile.getAbsolutePath() },
							null, new MediaScannerConnection.OnScanCompletedListener() {
								@Override
								public void onScanCompleted(String path, Uri uri) {

								}
							});
					Uri ImageUri = Uri.parse(path);
					String EditedFile = ImageUri.getPath();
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
			} else if (requestCode == 13) {
				if (resultCode == RESULT_OK) {
					String path = data.getStringExtra("RESULT_IMAGE_PATH");
					final File resultFile = new File(path);
					MediaScannerConnection.scanFile(FourCollageFrame.this,
							new String[] { resultFile.getAbsolutePath() },
							null, new MediaScannerConnection.OnScanCompletedListener() {
								@Override
								public void onScanCompleted(String path, Uri uri) {

								}
							});
					Uri ImageUri = Uri.parse(path);
					String EditedFile = ImageUri.getPath();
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
			} else if (requestCode == 14) {
				if (resultCode == RESULT_OK) {
					String path = data.getStringExtra("RESULT_IMAGE_PATH");
					final File resultFile = new File(path);
					MediaScannerConnection.scanFile(FourCollageFrame.this,
							new String[] { resultFile.getAbsolutePath() },
							null, new MediaScannerConnection.OnScanCompletedListener() {
								@Override
								public void onScanCompleted(String path, Uri uri) {

								}
							});
					Uri ImageUri = Uri.parse(path);
					String EditedFile = ImageUri.getPath();
					File source = new File(EditedFile);
					File destination = new File(StoredPath[3]);
					try {
						FileUtils.copyFile(source, destination);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_SHORT).show();
					}
					img_main4.setImage(ImageSource.uri(StoredPath[3]));
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.save:
			saveimage();
			// Returning false after saving: saveimage has already finished this activity, so
			// nothing else needs to handle the item.
			result = false;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * Hides every sticker and text handle first so they are not drawn into the image. It then
	 * renders rlout_full_img to a bitmap and writes it as a JPEG named from the current time to
	 * the second. After that it asks the media scanner to index the file, opens the share screen
	 * with the path, finishes this activity and shows a full-screen ad.
	 */
	private void saveimage() {
		for (int i = 0; i < StickerImageList.size(); i++) {
			StickerImageView img = StickerImageList.get(i);
			if (img != null) {
				img.setControlItemsHidden(true);
			}
		}

		for (int i = 0; i < TextList.size(); i++) {
			StickerTextView text = TextList.get(i);
			if (text != null) {
				text.setControlItemsHidden(true);
			}
		}
		FileOutputStream output = null;

		try {
			Bitmap bitmap = viewToBitmap(rlout_full_img);
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd_HH-mm-ss");
			String path = Constants.FOLDER_PATH + dateFormat.format(date) + ".jpeg";
			output = new FileOutputStream(path);
			// Quality 100 is the highest JPEG setting; the file is closed before the scan
			// broadcast so the scanner reads a complete file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.close();
			File file = new File(path);
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			sendBroadcast(intent);

			Toast.makeText(getApplicationContext(),
					"Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
					.show();

			Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
			i.putExtra("ImagePath", path);
			startActivity(i);
			finish();
			AppImpl.getInstance().showFullAds();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// When save is true, the press does nothing at all, because super.onBackPressed is never
		// called in this method.
		if (!save)
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("Are you sure?")
					.setContentText("Won't be able to recover this file!")
					.setConfirmText("Save")
					.setConfirmClickListener(
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(final SweetAlertDialog sDialog) {
									// The Save button repeats saveimage's render-and-write steps,
									// but instead of finishing it turns the dialog into a success
									// prompt offering to share.
									for (int i = 0; i < StickerImageList.size(); i++) {
										StickerImageView img = StickerImageList
												.get(i);
										if (img != null) {
											img.setControlItemsHidden(true);
										}
									}

									for (int i = 0; i < TextList.size(); i++) {
										StickerTextView text = TextList.get(i);
										if (text != null) {
											text.setControlItemsHidden(true);
										}
									}

									Bitmap bitmap = viewToBitmap(rlout_full_img);
									Date date = new Date();
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"yyyy-MM-dd_HH-mm-ss");
									final String path = Constants.FOLDER_PATH
											+ dateFormat.format(date) + ".jpeg";
									FileOutputStream output = null;
									// If the output file cannot be created, the dialog stays open
									// and the method returns before compressing, so no scan or
									// share happens.
									try {
										output = new FileOutputStream(
												path);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
										Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
										return;
									}
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
											output);
									try {
										output.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
									File file = new File(path);
									Intent intent = new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
									intent.setData(Uri.fromFile(file));
									sendBroadcast(intent);

									Toast.makeText(getApplicationContext(),
											"Image Saved in " + file.getAbsolutePath(),
											Toast.LENGTH_LONG).show();

									// The same dialog switches to the success type. "Share" opens
									// the share screen with the saved path and finishes, and "Not
									// now" just finishes this screen.
									sDialog.setTitleText("Image Saved")
											.setContentText("Share Image?")
											.setConfirmText("Share")
											.setConfirmClickListener(
													new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sDialog1) {
															sDialog.cancel();

															Intent i = new Intent(
																	getApplicationContext(),
																	ShareActivitySingle.class);
															i.putExtra("ImagePath",
																	path);
															startActivity(i);
															finish();
														}
													}).setCancelText("Not now")
											.setCancelClickListener(
													new SweetAlertDialog.OnSweetClickListener() {
														@Override
														public void onClick(
																SweetAlertDialog sDialog1) {
															finish();
														}
													}).changeAlertType(
													SweetAlertDialog.SUCCESS_TYPE);
								}
							}).setCancelText("Exit")
					.setCancelClickListener(
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									finish();
								}
							}).show();
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of the view's current size, 4 bytes per pixel; a
	 * 1080×1080 container takes 1080·1080·4 = 4,665,600 bytes. The view must already be laid out,
	 * since a zero width or height makes createBitmap throw IllegalArgumentException.
	 */
	public Bitmap viewToBitmap(View view) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		view.draw(c);
		BitmapDrawable d = new BitmapDrawable(getResources(),b);
		return d.getBitmap();
	}

	/**
	 * Options for the long-pressed slot: the list order fixes the switch cases (0 Edit, 1 Change,
	 * 2 blur background, 3 Delete, 4 Rotate), and Index is the slot, 0–3.
	 */
	public void ShowAlertDialogWithListview(final int Index) {
		List<String> DIALOG = new ArrayList<String>();
		DIALOG.add("Edit");
		DIALOG.add("Change");
		DIALOG.add("Set as blur background");
		DIALOG.add("Delete");
		DIALOG.add("Rotate");

		final CharSequence[] Dialog = DIALOG
				.toArray(new String[DIALOG.size()]);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("Choose Option");
		dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				// Edit sends the slot's temp file to the photo editor with request code 11 +
				// Index, matching the branches in onActivityResult.
				case 0:
					if (Index == 0) {
						gotoEditActivity(StoredPath[0], 11);

					} else if (Index == 1) {
						gotoEditActivity(StoredPath[1], 12);

					} else if (Index == 2) {
						gotoEditActivity(StoredPath[2], 13);

					} else if (Index == 3) {
						gotoEditActivity(StoredPath[3], 14);

					}
					break;
				// Change reopens the single-photo picker with the slot's request code, exactly as
				// tapping an empty slot does.
				case 1:
					if (Index == 0) {
						coreConfig = new CoreConfig.Builder(
								getApplicationContext(), imageloader, theme)
								.setFunctionConfig(functionConfig)
								.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
								.build();
						GalleryFinal.init(coreConfig);
						GalleryFinal.openGallerySingle(RequestCodeForImageOne,
								functionConfig, mOnHanlderResultCallback);
					} else if (Index == 1) {
						coreConfig = new CoreConfig.Builder(
								getApplicationContext(), imageloader, theme)
								.setFunctionConfig(functionConfig)
								.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
								.build();
						GalleryFinal.init(coreConfig);
						GalleryFinal.openGallerySingle(RequestCodeForImageTwo,
								functionConfig, mOnHanlderResultCallback);
					} else if (Index == 2) {
						coreConfig = new CoreConfig.Builder(
								getApplicationContext(), imageloader, theme)
								.setFunctionConfig(functionConfig)
								.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
								.build();
						GalleryFinal.init(coreConfig);
						GalleryFinal.openGallerySingle(RequestCodeForImageThree,
								functionConfig, mOnHanlderResultCallback);
					} else if (Index == 3) {
						coreConfig = new CoreConfig.Builder(
								getApplicationContext(), imageloader, theme)
								.setFunctionConfig(functionConfig)
								.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
								.build();
						GalleryFinal.init(coreConfig);
						GalleryFinal.openGallerySingle(RequestCodeForImageFour,
								functionConfig, mOnHanlderResultCallback);
					}
					break;
				// Blurs the slot's temp file into the background view. NO_CACHE makes Picasso
				// decode the file again, so a slot changed since the last blur is not served from
				// memory.
				case 2:
					img_blur.setImageDrawable(null);
					Picasso.with(getApplicationContext()) // Context
							.load(new File(StoredPath[Index]))
							.transform(
									new BlurTransformation(getApplicationContext(),
											5, 5))
							.memoryPolicy(MemoryPolicy.NO_CACHE)
							.into(img_blur);
					break;
				// Delete only hides the photo view and shows the slot's placeholder again; the
				// temp file stays, and Edit or blur on that slot still use it.
				case 3:
					if (Index == 0) {
						img_main1.setVisibility(View.GONE);
						img_select1.setVisibility(View.VISIBLE);
					} else if (Index == 1) {
						img_main2.setVisibility(View.GONE);
						img_select2.setVisibility(View.VISIBLE);
					} else if (Index == 2) {
						img_main3.setVisibility(View.GONE);
						img_select3.setVisibility(View.VISIBLE);
					} else if (Index == 3) {
						img_main4.setVisibility(View.GONE);
						img_select4.setVisibility(View.VISIBLE);
					}
					break;
				// Rotate turns the slot's view by a quarter turn.
				case 4:
					rotatePhoto(Index);
					break;
				default:
					break;

				}
			}
		});
		AlertDialog alertDialogObject = dialogBuilder.create();
		alertDialogObject.show();
	}

	/**
	 * Opens the text editor with request code 50; the entered text comes back to onActivityResult
	 * and becomes a new StickerTextView.
	 */
	public void getsText() {
		Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
		startActivityForResult(i, 50);
	}

	/**
	 * Fills the category grid with background categories (ids are their positions as strings) and
	 * installs both grid click listeners. Category 0 picks a gallery photo, 1 opens the color
	 * picker, and 2 and 3 list bundled backgrounds in the item grid. An item tap sets that item's
	 * full-size drawable as the background.
	 */
	private void LoadCatagoryAndItemBackground() {
		ArrayListForCheckBCatagory.clear();
		ArrayListForCheckBItems.clear();
		for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
			arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
			arrayListForCheckBCatagory
					.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
			arrayListForCheckBCatagory.setType(true);
			arrayListForCheckBCatagory.setID("" + i);
			ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
		}

		ImageAdepterForBOSTCatagory imageAdepterForBOSTCatagory = new ImageAdepterForBOSTCatagory(
				getApplicationContext(), ArrayListForCheckBCatagory);
		gridviewForBOSTCatagory.setAdapter(imageAdepterForBOSTCatagory);
		gridviewForBOSTCatagory
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
											View view, int position, long id) {
						textViewID = (TextView) view.findViewById(R.id.IDText);
						ArrayListForCheckBItems.clear();
						// Category 0 uses its own callback and REQUESTCODEFORBACKGROUND, so the
						// picked photo goes to the background view and not to a slot.
						if (position == 0) {
							coreConfig = new CoreConfig.Builder(
									getApplicationContext(), imageloader, theme)
									.setFunctionConfig(functionConfig)
									.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
									.build();
							GalleryFinal.init(coreConfig);
							GalleryFinal.openGallerySingle(
									REQUESTCODEFORBACKGROUND, functionConfig,
									mOnHanlderResultCallbackForBG);

						} else if (position == 1) {
							// The color picker starts at black; the chosen color arrives in
							// onColorSelected through the ColorPickerDialogListener this activity
							// implements.
							ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(DIALOG_ID, null,
									null, Color.BLACK, true);
							f.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
							f.show(getFragmentManager(), "d");
						} else if (position == 2) {
							for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
								arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
								// Item ids "0" and "1" mark which bundled set an item came from;
								// the item click does not read them.
								arrayListForCheckBItems.setID("0");
								arrayListForCheckBItems.setType(true);
								arrayListForCheckBItems
										.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
								arrayListForCheckBItems
										.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
								ArrayListForCheckBItems
										.add(arrayListForCheckBItems);
							}
							gridviewForBOSTCatagory
									.setVisibility(View.GONE);
							gridviewForBOSTItem
									.setAdapter(new ImageAdepterForBOSTItem(
											getApplicationContext(),
											ArrayListForCheckBItems));
							gridviewForBOSTItem.setVisibility(View.VISIBLE);
							back.setVisibility(View.VISIBLE);
						} else if (position == 3) {
							for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
								arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
								arrayListForCheckBItems.setID("1");
								arrayListForCheckBItems.setType(true);
								arrayListForCheckBItems.setType(true);
								arrayListForCheckBItems
										.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
								arrayListForCheckBItems
										.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
								ArrayListForCheckBItems
										.add(arrayListForCheckBItems);
								gridviewForBOSTCatagory
										.setVisibility(View.GONE);
								gridviewForBOSTItem
										.setAdapter(new ImageAdepterForBOSTItem(
												getApplicationContext(),
												ArrayListForCheckBItems));
								gridviewForBOSTItem.setVisibility(View.VISIBLE);
								back.setVisibility(View.VISIBLE);
							}
						}
					}
				});

		gridviewForBOSTItem
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
											View view, int position, long id) {
						// Every item built here has its type set to true, so any tap in the item
						// grid applies that item's original drawable.
						if (ArrayListForCheckBItems.get(position).getType()) {
							img_blur.setImageDrawable(null);
							img_blur.setImageResource(ArrayListForCheckBItems
									.get(position).getDrawableOrignal());
						}
					}
				});
	}

	/**
	 * Same structure for overlays. Category 0 clears the overlay by setting a "none" drawable, and
	 * 1 and 2 list bundled overlays. An item tap puts that item's full-size drawable into the
	 * Overlay view.
	 */
	private void LoadCatagoryAndItemOverlay() {
		ArrayListForCheckOCatagory.clear();
		ArrayListForCheckOItems.clear();
		for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
			arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
			arrayListForCheckOCatagory
					.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
			arrayListForCheckOCatagory.setType(true);
			arrayListForCheckOCatagory.setID("" + i);
			ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
		}

		ImageAdepterForBOSTCatagory imageAdepterForBOSTCatagory = new ImageAdepterForBOSTCatagory(
				getApplicationContext(), ArrayListForCheckOCatagory);
		gridviewForBOSTCatagory.setAdapter(imageAdepterForBOSTCatagory);
		gridviewForBOSTCatagory
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
											View view, int position, long id) {
						textViewID = (TextView) view.findViewById(R.id.IDText);
						ArrayListForCheckOItems.clear();
						if (position == 0) {
							// Choosing "none" leaves the item grid hidden and the category grid in
							// place.
							Overlay.setImageResource(R.drawable.none);
						} else if (position == 1) {
							for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
								arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
								arrayListForCheckOItems.setID("0");
								arrayListForCheckOItems.setType(true);
								arrayListForCheckOItems
										.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
								arrayListForCheckOItems
										.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
								ArrayListForCheckOItems
										.add(arrayListForCheckOItems);
								gridviewForBOSTCatagory
										.setVisibility(View.GONE);
								gridviewForBOSTItem
										.setAdapter(new ImageAdepterForBOSTItem(
												getApplicationContext(),
												ArrayListForCheckOItems));
								gridviewForBOSTItem.setVisibility(View.VISIBLE);
								back.setVisibility(View.VISIBLE);
							}
						} else if (position == 2) {
							for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
								arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
								arrayListForCheckOItems.setID("1");
								arrayListForCheckOItems.setType(true);
								arrayListForCheckOItems.setType(true);
								arrayListForCheckOItems
										.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
								arrayListForCheckOItems
										.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
								ArrayListForCheckOItems
										.add(arrayListForCheckOItems);
								gridviewForBOSTCatagory
										.setVisibility(View.GONE);
								gridviewForBOSTItem
										.setAdapter(new ImageAdepterForBOSTItem(
												getApplicationContext(),
												ArrayListForCheckOItems));
								gridviewForBOSTItem.setVisibility(View.VISIBLE);
								back.setVisibility(View.VISIBLE);
							}
						}
					}
				});
		gridviewForBOSTItem
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
											View view, int position, long id) {
						if (ArrayListForCheckOItems.get(position).getType()) {
							Overlay.setImageResource(ArrayListForCheckOItems
									.get(position).getDrawableOrignal());
						}
					}
				});
	}

	/**
	 * Same structure for stickers: categories 0 and 1 fill the item grid. Any other category still
	 * switches to the item grid, which is then empty because the list was just cleared. Each item
	 * tap adds a new movable sticker.
	 */
	private void LoadCatagoryAndItemSticker() {
		ArrayListForCheckSCatagory.clear();
		ArrayListForCheckSItems.clear();
		for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
			arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
			arrayListForCheckSCatagory
					.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
			arrayListForCheckSCatagory.setType(true);
			arrayListForCheckSCatagory.setID("" + i);
			ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
		}

		ImageAdepterForBOSTCatagory imageAdepterForBOSTCatagory = new ImageAdepterForBOSTCatagory(
				getApplicationContext(), ArrayListForCheckSCatagory);
		gridviewForBOSTCatagory.setAdapter(imageAdepterForBOSTCatagory);
		gridviewForBOSTCatagory
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
											View view, int position, long id) {
						textViewID = (TextView) view.findViewById(R.id.IDText);
						ArrayListForCheckSItems.clear();
						if (position == 0) {
							for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
								arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
								arrayListForCheckSItems.setID("0");
								arrayListForCheckSItems.setType(true);
								arrayListForCheckSItems
										.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
								arrayListForCheckSItems
										.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
								ArrayListForCheckSItems
										.add(arrayListForCheckSItems);
							}
						} else if (position == 1) {
							for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
								arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
								arrayListForCheckSItems.setID("1");
								arrayListForCheckSItems.setType(true);
								arrayListForCheckSItems
										.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
								arrayListForCheckSItems
										.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
								ArrayListForCheckSItems
										.add(arrayListForCheckSItems);
							}
						}
						gridviewForBOSTCatagory.setVisibility(View.GONE);
						gridviewForBOSTItem
								.setAdapter(new ImageAdepterForBOSTItem(
										getApplicationContext(),
										ArrayListForCheckSItems));
						gridviewForBOSTItem.setVisibility(View.VISIBLE);
						back.setVisibility(View.VISIBLE);
					}
				});
		gridviewForBOSTItem
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
											View view, int position, long id) {
						// The counter rises before the type check, so ids stay unique even if an
						// item were skipped.
						StickerCounter++;
						if (ArrayListForCheckSItems.get(position).getType()) {
							final StickerImageView imgs = new StickerImageView(
									getApplicationContext());
							imgs.setId(StickerCounter);
							// A new sticker starts with its handles hidden; tapping it later shows
							// its handles and hides those of every other sticker and every text,
							// as with text views.
							imgs.setControlItemsHidden(true);
							imgs.setImageResource(ArrayListForCheckSItems.get(
									position).getDrawableOrignal());
							imgs.setOnStickerClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (imgs.isVisble()) {
										imgs.setControlItemsHidden(true);
									} else {
										for (int i = 0; i < StickerImageList
												.size(); i++) {
											if (StickerImageList.get(i).getId() == v
													.getId()) {
												StickerImageList.get(i)
														.setControlItemsHidden(
																false);
												StickerImageList.get(i)
														.bringToFront();
											} else {
												StickerImageList.get(i)
														.setControlItemsHidden(
																true);
											}
										}
										for (int i = 0; i < TextList.size(); i++) {
											StickerTextView text = TextList
													.get(i);
											if (text != null) {
												text.setControlItemsHidden(true);
											}
										}
									}
								}
							});
							// The sticker is tracked in StickerImageList before it is added to the
							// layout, so save and tap handling reach it.
							StickerImageList.add(imgs);
							StickerLayout.addView(imgs);
						}
					}
				});
	}

	/**
	 * Runs on every return from the picker, the editor or the text screen. It collapses the bar to
	 * all unselected cards, clears the grid lists and hides both grids, so no panel is left half
	 * open.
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
	 * Same reset as onResume, done when the screen goes to the background.
	 */
	@Override
	protected void onPause() {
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
	 * Copies the source photos into the temp slot files off the main thread, then loads the slots
	 * and hides the gear progress overlay.
	 */
	public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

		/**
		 * These arrays are filled when the task object is constructed, so it must be created after
		 * initilizeVariables, as onCreate does.
		 */
		SubsamplingScaleImageView[] ArrayImagesMain = { img_main1, img_main2,
				img_main3, img_main4 };
		ImageView[] ArrayImageSelect = { img_select1, img_select2, img_select3,
				img_select4 };

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress overlay with counter-rotating gears stays up until the last filled slot
			// reports its image loaded or failed.
			processLout.setVisibility(View.VISIBLE);
			Animation ClockWise = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.rotate_clockwise);
			Animation AntiClockWise = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.rotate_anticlockwise);
			bigGear.startAnimation(ClockWise);
			smallGear.startAnimation(AntiClockWise);

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Path[i] is copied to StoredPath[i]. If a copy fails, the destination is deleted so
			// the slot does not keep a partial or old file.
			for (int i = 0; i < Path.length; i++) {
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
			for (int i = 0; i < ArrayImageSelect.length; i++) {
				// Slots with a source path get their image and hide the placeholder; the other
				// slots keep the layout's initial visibility.
				if (i < Path.length) {
					ArrayImagesMain[i].setImage(ImageSource
							.uri(StoredPath[i]));
					ArrayImagesMain[i].setVisibility(View.VISIBLE);
					ArrayImageSelect[i].setVisibility(View.GONE);
					// Only the last filled slot gets the listener that hides the progress overlay;
					// with three paths it is img_main3 (i = 2).
					if (i == Path.length - 1) {
						ArrayImagesMain[i]
								.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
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
	 * Adds 90 degrees and wraps at 360, so 270 becomes (270 + 90) % 360 = 0. Index must be 0–3.
	 */
	private void rotatePhoto(int Index) {
		SubsamplingScaleImageView[] ArrayImagesMain = { img_main1, img_main2,
				img_main3, img_main4 };
		ArrayImagesMain[Index].setOrientation((ArrayImagesMain[Index]
				.getOrientation() + 90) % 360);
	}

	/**
	 * Clears the background drawable so the chosen color, set as the view's background, shows
	 * through.
	 */
	@Override
	public void onColorSelected(int dialogId, int color) {
		img_blur.setImageDrawable(null);
		img_blur.setBackgroundColor(color);
		this.color = color;
		ColorSelected = true;
	}

	@Override
	public void onDialogDismissed(int dialogId) {

	}

	/**
	 * Handles slot picks. The first returned photo is decoded, re-encoded as JPEG quality 100 into
	 * the slot's temp file (creating the temp folder if needed), and the slot view is recycled and
	 * reloaded from that file. If decoding fails, a toast shows and the slot stays as it was.
	 */
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			mPhotoList.clear();
			mPhotoList.addAll(resultList);
			String PathForImage = mPhotoList.get(0).getPhotoPath();
			if (reqeustCode == RequestCodeForImageOne) {
				if (resultList != null) {
					Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
					if (bitmap == null) {
						Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
						return;
					}
					// The folder and file name built here are the same as StoredPath for this
					// slot, so the reload below reads what was just written.
					String path = Environment.getExternalStorageDirectory()
							+ File.separator + ".pipcollagetemp";
					File outDir = new File(path);
					if (!outDir.exists()) {
						outDir.mkdir();
					}
					File newFile = new File(path + File.separator
							+ "IMG1.jpeg");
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
					img_select1.setVisibility(View.GONE);
					img_main1.setVisibility(View.VISIBLE);
					// recycle() clears the view's current image and state before the new image
					// source is set.
					img_main1.recycle();
					img_main1.setImage(ImageSource.uri(StoredPath[0]));
				}
			} else if (reqeustCode == RequestCodeForImageTwo) {
				if (resultList != null) {
					Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
					if (bitmap == null) {
						Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
						return;
					}
					String path = Environment.getExternalStorageDirectory()
							+ File.separator + ".pipcollagetemp";
					File outDir = new File(path);
					if (!outDir.exists()) {
						outDir.mkdir();
					}
					File newFile = new File(path + File.separator
							+ "IMG2.jpeg");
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
			} else if (reqeustCode == RequestCodeForImageThree) {
				if (resultList != null) {
					Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
					if (bitmap == null) {
						Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
						return;
					}
					String path = Environment.getExternalStorageDirectory()
							+ File.separator + ".pipcollagetemp";
					File outDir = new File(path);
					if (!outDir.exists()) {
						outDir.mkdir();
					}
					File newFile = new File(path + File.separator
							+ "IMG3.jpeg");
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
					img_select3.setVisibility(View.GONE);
					img_main3.setVisibility(View.VISIBLE);
					img_main3.recycle();
					img_main3.setImage(ImageSource.uri(StoredPath[2]));
				}
			} else if (reqeustCode == RequestCodeForImageFour) {
				if (resultList != null) {
					Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
					if (bitmap == null) {
						Toast.makeText(getApplicationContext(), "Photo not loaded", Toast.LENGTH_SHORT).show();
						return;
					}
					String path = Environment.getExternalStorageDirectory()
							+ File.separator + ".pipcollagetemp";
					File outDir = new File(path);
					if (!outDir.exists()) {
						outDir.mkdir();
					}
					File newFile = new File(path + File.separator
							+ "IMG4.jpeg");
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
					img_select4.setVisibility(View.GONE);
					img_main4.setVisibility(View.VISIBLE);
					img_main4.recycle();
					img_main4.setImage(ImageSource.uri(StoredPath[3]));
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			// Picker failures show the library's error message; no slot changes.
			Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Background picks load the chosen photo straight from its own path into the background view,
	 * without copying it to a temp file, and mark that no solid color is in use.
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
					ColorSelected = false;
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
		}
	};
}
