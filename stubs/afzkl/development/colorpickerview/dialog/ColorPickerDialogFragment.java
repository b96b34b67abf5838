// Stand-in for the ColorPickerView library's ColorPickerDialogFragment: a small colour chooser
// with red, green, blue (and alpha) sliders that reports to the hosting activity.
package afzkl.development.colorpickerview.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Lays out plain sliders tagged red, green, blue, optional alpha, and ok, so tests can find them
 * by tag. The library's dialog instead shows a ColorPickerView with a saturation-value square and
 * a hue bar.
 */
public class ColorPickerDialogFragment extends DialogFragment {

    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }

    private int mDialogId;
    private int mColor;
    private View mSwatch;
    private SeekBar mAlpha, mRed, mGreen, mBlue;

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okText, int initialColor, boolean showAlphaSlider) {
        ColorPickerDialogFragment f = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title != null ? title : "Pick a colour");
        args.putString("ok", okText != null ? okText : "OK");
        args.putInt("color", initialColor);
        args.putBoolean("alpha", showAlphaSlider);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mDialogId = args.getInt("id");
        mColor = args.getInt("color");
        Context context = inflater.getContext();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(args.getString("title"));
        title.setTextSize(18);
        root.addView(title);

        mSwatch = new View(context);
        mSwatch.setTag("swatch");
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3 * pad);
        swatchParams.setMargins(0, pad / 2, 0, pad / 2);
        root.addView(mSwatch, swatchParams);

        if (args.getBoolean("alpha")) {
            mAlpha = addSlider(root, "A", "alpha", Color.alpha(mColor));
        }
        mRed = addSlider(root, "R", "red", Color.red(mColor));
        mGreen = addSlider(root, "G", "green", Color.green(mColor));
        mBlue = addSlider(root, "B", "blue", Color.blue(mColor));

        Button ok = new Button(context);
        ok.setTag("ok");
        ok.setText(args.getString("ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ColorPickerDialogListener) {
                    ((ColorPickerDialogListener) getActivity()).onColorSelected(mDialogId, mColor);
                }
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSwatch.setBackgroundColor(mColor);
        return root;
    }

    private SeekBar addSlider(LinearLayout root, String label, String tag, int value) {
        Context context = root.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(context);
        name.setText(label);
        row.addView(name);
        SeekBar bar = new SeekBar(context);
        bar.setTag(tag);
        bar.setMax(255);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int a = mAlpha != null ? mAlpha.getProgress() : Color.alpha(mColor);
                int r = mRed != null ? mRed.getProgress() : Color.red(mColor);
                int g = mGreen != null ? mGreen.getProgress() : Color.green(mColor);
                int b = mBlue != null ? mBlue.getProgress() : Color.blue(mColor);
                mColor = Color.argb(a, r, g, b);
                mSwatch.setBackgroundColor(mColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(row);
        return bar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ColorPickerDialogListener) {
            ((ColorPickerDialogListener) getActivity()).onDialogDismissed(mDialogId);
        }
    }
}
