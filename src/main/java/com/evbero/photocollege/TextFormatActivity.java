/*
 * Shows a preview text whose wording, colour and font the user edits, then hands all three back to
 * the calling activity. onCreate fills the preview from the "Text", "Color" and "Font" extras,
 * when present, and wires three click handlers. A text dialog, a colour picker and a font list
 * each change the preview. The colour picker and the font list also record their choice in the
 * color and FontName fields. The save menu item reads those fields and the preview's text into the
 * result intent, so both fields must stay in step with what the preview shows.
 */
package com.evbero.photocollege;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbero.photocollege.bost.AllStaticData;

/**
 * Implements the colour picker's listener so the picker fragment reports its choice back through
 * onColorSelected on this activity.
 */
public class TextFormatActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    TextView txt_format;
    LinearLayout lout_txt_color, lout_txt_font, layout;
    ImageView BackgroundBlurLayer;
    Toolbar toolbar;

    /**
     * Passed to the colour picker and given back as dialogId in both callbacks, which do not check
     * it.
     */
    private final static int DIALOG_ID = 0;

    /**
     * Stays 0 unless an incoming "Color" extra or a picker choice sets it, and is returned as-is
     * on save.
     */
    int color = 0;

    /**
     * Holds the asset file name of the current font, so the same string can be fed back as the
     * "Font" extra next time; null until one is set.
     */
    String FontName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this has to come
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_format);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add text");

        // Runs after setContentView because every findViewById in it needs the inflated layout.
        initilizeVariables();

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        if (getIntent().hasExtra("Color")) {
            // Both reads share the same default of 0, which is never used because hasExtra was
            // checked first.
            txt_format.setTextColor(getIntent().getIntExtra("Color", 0));
            color = getIntent().getIntExtra("Color", 0);
        }

        if (getIntent().hasExtra("Font")) {
            // The extra is taken as a path inside the app's assets, the same form as the FontList
            // entries below.
            Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(),
                    getIntent().getStringExtra("Font"));
            txt_format.setTypeface(type, Typeface.NORMAL);
            FontName = getIntent().getStringExtra("Font");
        }
        if (getIntent().hasExtra("Text")) {
            txt_format.setText(getIntent().getStringExtra("Text"));
        }

        txt_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(TextFormatActivity.this);
                View promptsView = li.inflate(R.layout.dialog_add_text, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        TextFormatActivity.this);

                alertDialogBuilder.setView(promptsView);
                alertDialogBuilder.setTitle("Add text");

                final EditText add_txt = (EditText) promptsView
                        .findViewById(R.id.add_txt);
                // Pre-fills the editor with the current preview text so the user edits it rather
                // than retyping it.
                add_txt.setText(txt_format.getText().toString());
                // set dialog message
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {

                                        // Only OK copies the edited text into the preview; Cancel
                                        // leaves the preview unchanged.
                                        txt_format.setText(add_txt.getText()
                                                .toString());

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
        });

        lout_txt_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_LONG).show();
                // DIALOG_ID is carried by the fragment and comes back in onColorSelected and
                // onDialogDismissed.
                ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(
                        DIALOG_ID, null,
                        null,
                        Color.BLACK, true);
                f.setStyle(DialogFragment.STYLE_NORMAL,
                        R.style.Theme_AppCompat_Light_Dialog);
                f.show(getFragmentManager(), "d");

            }
        });

        lout_txt_font.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog_style = new Dialog(TextFormatActivity.this);
                dialog_style.setContentView(R.layout.dialog_txt_font);
                ListView lst_style = (ListView) dialog_style
                        .findViewById(R.id.list_style);

                // Parallel to FontRID: a row's position picks both its thumbnail and its font
                // file, so the two arrays must keep the same order and length.
                final String[] FontList = {"font_abc_1.ttf", "font_abc_2.ttf", "font_abc_3.otf", "font_abc_4.otf", "font_abc_5.ttf", "font_abc_6.ttf", "font_abc_7.ttf", "font_abc_8.ttf"};

                Integer[] FontRID = {R.drawable.font_abc_thumb_1, R.drawable.font_abc_thumb_2, R.drawable.font_abc_thumb_3, R.drawable.font_abc_thumb_4, R.drawable.font_abc_thumb_5, R.drawable.font_abc_thumb_6, R.drawable.font_abc_thumb_7, R.drawable.font_abc_thumb_8};

                TextFormatFontListAdapter adapter = new TextFormatFontListAdapter(
                        TextFormatActivity.this, FontRID);
                lst_style.setAdapter(adapter);

                lst_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Stored before the typeface is built so that save returns the same asset
                        // name that was applied.
                        FontName = FontList[position];

                        Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(), FontList[position]);
                        txt_format.setTypeface(type, Typeface.NORMAL);

                        // Closes the font list as soon as a row is picked; one tap makes the
                        // choice.
                        dialog_style.cancel();
                    }
                });

                dialog_style.show();
            }
        });
    }

    private void initilizeVariables() {
        txt_format = (TextView) findViewById(R.id.txt_format);
        lout_txt_color = (LinearLayout) findViewById(R.id.lout_txt_color);
        lout_txt_font = (LinearLayout) findViewById(R.id.lout_txt_font);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        layout = (LinearLayout) findViewById(R.id.BannerAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.text_format, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save returns the shown text plus the color and FontName fields; with no choice made
        // these are 0 and null, or the values that came in.
        if (item.getItemId() == R.id.action_save) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Text", txt_format.getText().toString());
            returnIntent.putExtra("Color", color);
            returnIntent.putExtra("Font", FontName);

            setResult(RESULT_OK, returnIntent);
            finish();
        }

        // Runs after finish() as well, so every item, save included, also reaches the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Updates both the preview and the field, so the value returned on save matches what is
        // shown.
        txt_format.setTextColor(color);
        this.color = color;

    }

    /**
     * A dismissed picker leaves the current colour and the color field unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

}
