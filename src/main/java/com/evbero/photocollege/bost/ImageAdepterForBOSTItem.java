/*
 * Supplies a grid with one circular thumbnail view per ArrayListForCheckBOSTItem in the list
 * passed in. getView inflates item_bost for each position, keeps its image and text views in a
 * holder, and loads the item's drawableThumb resource through Picasso with a circle crop only when
 * the item's type flag is true. The list is read directly, so its size and contents at draw time
 * decide what is shown.
 */
package com.evbero.photocollege.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbero.photocollege.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ImageAdepterForBOSTItem extends BaseAdapter {
    private Context context;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBOSTItem;
    ViewHolderItem viewHolder;

    public ImageAdepterForBOSTItem(Context c, ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBOSTItem) {
        context = c;
        this.ArrayListForCheckBOSTItem = ArrayListForCheckBOSTItem;
    }


    @Override
    public int getCount() {
        // Row count tracks the list size, so an empty list gives an empty grid.
        return ArrayListForCheckBOSTItem.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // Each call inflates a new row instead of reusing convertView, and replaces the shared
        // holder field.
        viewHolder = new ViewHolderItem();
        gridView = inflater.inflate(R.layout.item_bost, null);
        viewHolder.imageView = (ImageView) gridView.findViewById(R.id.img_theme);
        viewHolder.textViewID = (TextView) gridView.findViewById(R.id.IDText);
        gridView.setTag(viewHolder);

        // getType() is unboxed, so every item must have its flag set; a false flag leaves the
        // image view blank.
        if (ArrayListForCheckBOSTItem.get(position).getType()) {
            Picasso.with(context)
                    .load(ArrayListForCheckBOSTItem.get(position).getDrawableThumb())
                    .transform(new CropCircleTransformation())
                    .into(viewHolder.imageView);
        }

        return gridView;
    }

    static class ViewHolderItem {
        ImageView imageView;
        TextView textViewID;
    }

}
