/*
 * Backs the font list with one thumbnail row per drawable id in the given array. The row count
 * comes from that array, not from ArrayAdapter's own list, which stays empty.
 */
package com.evbero.photocollege;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class TextFormatFontListAdapter extends ArrayAdapter<String> {
	private final Activity context;

	/**
	 * Indexed by list position, in the same order as the font names in TextFormatActivity.
	 */
	private Integer[] FontRID;

	public TextFormatFontListAdapter(Activity context,
			Integer[] mFontRID) {
		// No items are handed to the superclass, so getCount below alone sets the number of rows.
		super(context, R.layout.list_item);
		this.context = context;
		this.FontRID = mFontRID;

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call, without reusing the passed-in view.
		View rowView = inflater.inflate(R.layout.list_item, null, true);

		ImageView text_thumb = (ImageView) rowView.findViewById(R.id.text_item);

		// Picasso loads the drawable resource id for this position into the row's image.
		Picasso.with(context).load(FontRID[position]).into(text_thumb);

		return rowView;
	}

	@Override
	public int getCount() {
		return FontRID.length;
	}
}
