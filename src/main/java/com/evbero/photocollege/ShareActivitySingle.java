/*
 * Shows the image file named by extra "ImagePath". Its button offers that file through the system
 * share chooser, as a JPEG file URI.
 */
package com.evbero.photocollege;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

public class ShareActivitySingle extends AppCompatActivity {

    ImageView img_share;
    Button btn_share;
    Toolbar toolbar;

    String ImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_single);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.share);

        // Null if the extra is missing.
        ImagePath = getIntent().getStringExtra("ImagePath");

        img_share = (ImageView) findViewById(R.id.img_share);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the ImageView
        // is then left empty.
        img_share.setImageBitmap(BitmapFactory.decodeFile(ImagePath));

        btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The stream is a file URI built from the same path that is shown above.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImagePath)));
                // The chooser lets the user pick the target app each time.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
