// Stands in for the photo editor SDK (not served): shows the photo; accept writes it unedited as a JPEG
// into the export folder and returns its path as "RESULT_IMAGE_PATH", cancel returns RESULT_CANCELED.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;

/**
 * Reads only the load and save settings from the SettingsList, so stickers and the rest of the
 * editor config go unused; the SDK's editor offers its editing tools before saving, while this one
 * has none.
 */
public class PhotoEditorActivity extends Activity {

    static final String EXTRA_SETTINGS_LIST = "SETTINGS_LIST";

    private Bitmap photo;
    private EditorSaveSettings saveSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsList settingsList = (SettingsList) getIntent().getSerializableExtra(EXTRA_SETTINGS_LIST);
        saveSettings = settingsList.getSettingsModel(EditorSaveSettings.class);
        photo = BitmapFactory.decodeFile(settingsList.getSettingsModel(EditorLoadSettings.class).getImageSourcePath());

        ImageView image = new ImageView(this);
        image.setId(android.R.id.icon);
        image.setImageBitmap(photo);

        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        Button accept = new Button(this);
        accept.setId(android.R.id.button1);
        accept.setText(android.R.string.ok);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(accept, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void accept() {
        File folder = saveSettings.getExportFolder();
        folder.mkdirs();
        File file = new File(folder, saveSettings.getExportPrefix() + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("RESULT_IMAGE_PATH", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
