/*
 * Shows a full-screen grid of 48 collage layout thumbnails and, on a tap, opens a photo picker
 * sized to the chosen layout, then starts the matching collage screen with the picked paths. The
 * tapped position is kept in CurrentPosition because the picker reports back later through
 * mOnHanlderResultCallback, which reads it twice: once to pick the target screen and once to shape
 * the extras. Positions come in blocks of eight, block n taking n + 1 photos. The theme, image
 * loader and function config are built once in onCreate and reused each time the picker is set up.
 */
package com.evbero.photocollege.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.evbero.photocollege.ImageAdapter;
import com.evbero.photocollege.R;
import com.evbero.photocollege.bost.AllStaticData;
import com.evbero.photocollege.gellery_action.GlideImageLoader;
import com.evbero.photocollege.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class OneCollageGrid extends AppCompatActivity {

    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_1_1, R.drawable.thumb_collage_1_2,
            R.drawable.thumb_collage_1_3, R.drawable.thumb_collage_1_4,
            R.drawable.thumb_collage_1_5, R.drawable.thumb_collage_1_6,
            R.drawable.thumb_collage_1_7, R.drawable.thumb_collage_1_8
    };
    public Integer[] mThumTwoCollageIds = {
            R.drawable.thumb_collage_2_1, R.drawable.thumb_collage_2_2,
            R.drawable.thumb_collage_2_3, R.drawable.thumb_collage_2_4,
            R.drawable.thumb_collage_2_5, R.drawable.thumb_collage_2_6,
            R.drawable.thumb_collage_2_7, R.drawable.thumb_collage_2_8
    };
    public Integer[] mThumb3CollageIds = {
            R.drawable.thumb_collage_3_1, R.drawable.thumb_collage_3_2,
            R.drawable.thumb_collage_3_3, R.drawable.thumb_collage_3_4,
            R.drawable.thumb_collage_3_5, R.drawable.thumb_collage_3_6,
            R.drawable.thumb_collage_3_7, R.drawable.thumb_collage_3_8
    };
    public Integer[] mThum4CollageIds = {
            R.drawable.thumb_collage_4_1, R.drawable.thumb_collage_4_2,
            R.drawable.thumb_collage_4_3, R.drawable.thumb_collage_4_4,
            R.drawable.thumb_collage_4_5, R.drawable.thumb_collage_4_6,
            R.drawable.thumb_collage_4_7, R.drawable.thumb_collage_4_8
    };
    public Integer[] mThumb5CollagesIds = {
            R.drawable.thumb_collage_5_1, R.drawable.thumb_collage_5_2,
            R.drawable.thumb_collage_5_3, R.drawable.thumb_collage_5_4,
            R.drawable.thumb_collage_5_5, R.drawable.thumb_collage_5_6,
            R.drawable.thumb_collage_5_7, R.drawable.thumb_collage_5_8
    };
    public Integer[] mThumb6CollageesIds = {
            R.drawable.thumb_collage_6_1, R.drawable.thumb_collage_6_2,
            R.drawable.thumb_collage_6_3, R.drawable.thumb_collage_6_4,
            R.drawable.thumb_collage_6_5, R.drawable.thumb_collage_6_6,
            R.drawable.thumb_collage_6_7, R.drawable.thumb_collage_6_8
    };
    /**
     * Backs the grid, so a grid position indexes this array directly; its six blocks of eight must
     * stay in the same order as the position ranges tested in the click listener and the callback.
     */
    public Integer[] mThumbTotal = {
            R.drawable.thumb_collage_1_1, R.drawable.thumb_collage_1_2,
            R.drawable.thumb_collage_1_3, R.drawable.thumb_collage_1_4,
            R.drawable.thumb_collage_1_5, R.drawable.thumb_collage_1_6,
            R.drawable.thumb_collage_1_7, R.drawable.thumb_collage_1_8,
            R.drawable.thumb_collage_2_1, R.drawable.thumb_collage_2_2,
            R.drawable.thumb_collage_2_3, R.drawable.thumb_collage_2_4,
            R.drawable.thumb_collage_2_5, R.drawable.thumb_collage_2_6,
            R.drawable.thumb_collage_2_7, R.drawable.thumb_collage_2_8,
            R.drawable.thumb_collage_3_1, R.drawable.thumb_collage_3_2,
            R.drawable.thumb_collage_3_3, R.drawable.thumb_collage_3_4,
            R.drawable.thumb_collage_3_5, R.drawable.thumb_collage_3_6,
            R.drawable.thumb_collage_3_7, R.drawable.thumb_collage_3_8,
            R.drawable.thumb_collage_4_1, R.drawable.thumb_collage_4_2,
            R.drawable.thumb_collage_4_3, R.drawable.thumb_collage_4_4,
            R.drawable.thumb_collage_4_5, R.drawable.thumb_collage_4_6,
            R.drawable.thumb_collage_4_7, R.drawable.thumb_collage_4_8,
            R.drawable.thumb_collage_5_1, R.drawable.thumb_collage_5_2,
            R.drawable.thumb_collage_5_3, R.drawable.thumb_collage_5_4,
            R.drawable.thumb_collage_5_5, R.drawable.thumb_collage_5_6,
            R.drawable.thumb_collage_5_7, R.drawable.thumb_collage_5_8,
            R.drawable.thumb_collage_6_1, R.drawable.thumb_collage_6_2,
            R.drawable.thumb_collage_6_3, R.drawable.thumb_collage_6_4,
            R.drawable.thumb_collage_6_5, R.drawable.thumb_collage_6_6,
            R.drawable.thumb_collage_6_7, R.drawable.thumb_collage_6_8
    };

    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    Toolbar toolbar;
    ImageView BackgroundBlurLayer;
    private List<PhotoInfo> mPhotoList;
    /**
     * Written on each tap and read later in the result callback, which has no other way to know
     * which layout was chosen.
     */
    Integer CurrentPosition;
    /**
     * Passed to every picker call; the callback receives it back but does not check it.
     */
    Integer RequestCodeForImage;
    NativeExpressAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flags are applied before setContentView, which the
        // window requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_one);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null only because setSupportActionBar ran just before.
        getSupportActionBar().setTitle("Photo Collage");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The backdrop is the static resource id held in AllStaticData.BackgroundImage, whatever
        // it was set to before this screen opened.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        final GridView gridView;
        gridView = (GridView) findViewById(R.id.art_grid_view);
        RequestCodeForImage = 1000;

        // The same theme object is handed to every CoreConfig built in the click listener.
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
        // Camera, edit, crop, rotate and preview are enabled for every picker opened from this
        // screen, with cropping optional.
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
        // Reused across results; the callback empties it before copying in each new selection.
        mPhotoList = new ArrayList<PhotoInfo>();

        // ImageAdapter gets mThumbTotal, so the grid has exactly 48 items and positions run 0 to
        // 47.
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbTotal));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CurrentPosition = position;

                // GalleryFinal is reinitialised on every tap with the shared theme, loader and
                // function config before a picker is opened.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);

                // Each block of 8 grid items is a layout for 1..6 photos
                if (CurrentPosition < 8) {
                    // The first block picks a single photo; the callback relies on this when it
                    // sends only Path[0].
                    GalleryFinal.openGallerySingle(RequestCodeForImage, mOnHanlderResultCallback);

                } else if (CurrentPosition >= 8 && CurrentPosition < 16) {
                    // Example: position 10 falls in 8..15, so the picker allows up to 2 photos for
                    // a two-photo layout.
                    GalleryFinal.openGalleryMuti(RequestCodeForImage, 2, mOnHanlderResultCallback);

                } else if (CurrentPosition >= 16 && CurrentPosition < 24) {
                    GalleryFinal.openGalleryMuti(RequestCodeForImage, 3, mOnHanlderResultCallback);

                } else if (CurrentPosition >= 24 && CurrentPosition < 32) {
                    GalleryFinal.openGalleryMuti(RequestCodeForImage, 4, mOnHanlderResultCallback);

                } else if (CurrentPosition >= 32 && CurrentPosition < 40) {
                    GalleryFinal.openGalleryMuti(RequestCodeForImage, 5, mOnHanlderResultCallback);

                } else if (CurrentPosition >= 40 && CurrentPosition < 48) {
                    GalleryFinal.openGalleryMuti(RequestCodeForImage, 6, mOnHanlderResultCallback);
                }
            }
        });

    }


    /**
     * Receives the picker outcome for every tap; both methods run after onItemClick has already
     * stored CurrentPosition.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result does nothing, so the user stays on the grid.
            if (resultList != null) {

                // Clearing first means only the latest selection is kept, never an earlier one.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);

                // Paths keep the order of the picker result, so the first path chosen goes to
                // index 0.
                String Path[] = new String[mPhotoList.size()];
                for (int i = 0; i < Path.length; i++) {

                    Path[i] = mPhotoList.get(i).getPhotoPath();

                }


                // The target screen follows the same eight-wide position ranges as the picker
                // limits in onItemClick.
                Intent intent = null;
                if (CurrentPosition < 8) {
                    intent = new Intent(getApplicationContext(), OneCollageFrame.class);

                } else if (CurrentPosition >= 8 && CurrentPosition < 16) {
                    intent = new Intent(getApplicationContext(), TwoCollageFrame.class);

                } else if (CurrentPosition >= 16 && CurrentPosition < 24) {
                    intent = new Intent(getApplicationContext(), ThreeCollageFrame.class);

                } else if (CurrentPosition >= 24 && CurrentPosition < 32) {
                    intent = new Intent(getApplicationContext(), FourCollageFrame.class);

                } else if (CurrentPosition >= 32 && CurrentPosition < 40) {
                    intent = new Intent(getApplicationContext(), FiveCollageFrame.class);

                } else if (CurrentPosition >= 40 && CurrentPosition < 48) {
                    intent = new Intent(getApplicationContext(), SixCollageFrame.class);

                }

                // The intent stays null only for a position outside 0..47, in which case nothing
                // starts.
                if (intent != null) {

                    // The single-photo screen receives "Path" as one String and the others as a
                    // String array, so each receiver must read the matching type; Path[0] needs
                    // the single-pick result to hold at least one photo.
                    if (CurrentPosition < 8) {
                        intent.putExtra("Path", Path[0]);
                    } else {
                        intent.putExtra("Path", Path);
                    }
                    // The layout index inside its block: position 19 opens ThreeCollageFrame with
                    // Position 19 % 8 = 3.
                    intent.putExtra("Position", CurrentPosition % 8);

                    startActivity(intent);
                }



            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker's own error text; the grid stays open so the user can tap again.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar carries only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
