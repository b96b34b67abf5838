/*
 * Sets up the toolbar, a button that starts the layout grid, and a grid of frame thumbnails. A
 * thumbnail tap stores its position, configures GalleryFinal with Glide loading and a theme, and
 * opens the single-photo picker. The picker answers through the callback field, which starts
 * PIPFrame with the first picked path and the stored position, or shows the picker's error text as
 * a toast.
 */
package com.evbero.photocollege;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.evbero.photocollege.collage.OneCollageGrid;
import com.evbero.photocollege.gellery_action.GlideImageLoader;
import com.evbero.photocollege.gellery_action.GlidePauseOnScrollListener;
import com.evbero.photocollege.pip.PIPFrame;

import java.util.List;

/**
 * Home screen: "Collage" opens the layout grid, and a tap on one of the ten PIP frames picks one
 * photo and opens that frame with it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The index in this array is the position sent to PIPFrame, so the order of the thumbnails
     * picks the frame.
     */
    public Integer[] mPipThumbIds = {
            R.drawable.thumb_pip_1, R.drawable.thumb_pip_2, R.drawable.thumb_pip_3,
            R.drawable.thumb_pip_4, R.drawable.thumb_pip_5, R.drawable.thumb_pip_6,
            R.drawable.thumb_pip_7, R.drawable.thumb_pip_8, R.drawable.thumb_pip_9,
            R.drawable.thumb_pip_10
    };

    /**
     * Null until the first tap; it is set before the picker opens so the callback can read it when
     * the result arrives.
     */
    Integer CurrentPosition;
    /**
     * Passed to the picker; the success callback receives it but does not check it.
     */
    Integer RequestCodeForImage = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        findViewById(R.id.collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), OneCollageGrid.class));
            }
        });

        GridView gridView = (GridView) findViewById(R.id.pip_grid);
        gridView.setAdapter(new ImageAdapter(this, mPipThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped grid position is kept in a field because the picker's result arrives
                // later through a separate callback.
                CurrentPosition = position;
                ThemeConfig theme = new ThemeConfig.Builder()
                        .setPreviewBg(getResources().getDrawable(R.drawable.background_image))
                        .setCheckSelectedColor(Color.BLACK)
                        .build();
                CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(), theme)
                        .setFunctionConfig(new FunctionConfig.Builder().build())
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // Runs again on every tap, each time with a new configuration, and must come
                // before openGallerySingle.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImage, mOnHanlderResultCallback);
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Intent intent = new Intent(getApplicationContext(), PIPFrame.class);
            // Only the first entry of the result list is used, because the picker was opened for a
            // single photo.
            intent.putExtra("Path", resultList.get(0).getPhotoPath());
            intent.putExtra("position", CurrentPosition);
            startActivity(intent);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's own message is shown unchanged, and no frame is started.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
