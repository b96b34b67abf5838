/*
 * Supplies a grid with one circular thumbnail view per element of the list passed in. For each
 * position, getView inflates item_bost, stores its image and text views in a holder, and, when the
 * element's type flag is true, has Picasso load the element's drawableThumb resource cropped to a
 * circle. The caller's list is read directly, so its size and contents when the grid draws decide
 * what appears.
 */
package com.evbero.photocollege.bost;

import android.content.Context;
import android.graphics.Color;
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

public class ImageAdepterForBOSTCatagory extends BaseAdapter{
    private Context context;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOSTCatagory;
    ViewHolderItem viewHolder;
    public ImageAdepterForBOSTCatagory(Context c ,ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOSTCatagory){
        context = c;
        this.ArrayListForCheckBOSTCatagory=ArrayListForCheckBOSTCatagory;
    }


    @Override
    public int getCount() {
        // The row count follows the list size at draw time, so an empty list yields an empty grid.
        return ArrayListForCheckBOSTCatagory.size();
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

        // A fresh row is inflated on every call and convertView is ignored; the shared holder
        // field is overwritten each time.
        viewHolder = new ViewHolderItem();
        gridView = inflater.inflate(R.layout.item_bost,null);
        viewHolder.imageView = (ImageView)gridView.findViewById(R.id.img_theme);
        viewHolder.textViewID = (TextView)gridView.findViewById(R.id.IDText);
        gridView.setTag(viewHolder);


        // No background shows behind the circular image.
        viewHolder.imageView.setBackgroundColor(Color.TRANSPARENT);
        // getType() is unboxed here, so every element needs its flag set; a false flag leaves the
        // image view empty.
        if(ArrayListForCheckBOSTCatagory.get(position).getType()) {
            Picasso.with(context)
                    .load(ArrayListForCheckBOSTCatagory.get(position).getDrawableThumb())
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
