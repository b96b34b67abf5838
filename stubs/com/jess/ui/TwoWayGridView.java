// Stand-in for the TwoWayGridView library's TwoWayGridView: one horizontally scrolling row of the
// adapter's item views; a tap on an item reports it to the OnItemClickListener.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private final LinearLayout mRow;
    private final int mItemSize;
    private ListAdapter mAdapter;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItemSize = Math.round(64 * context.getResources().getDisplayMetrics().density);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        scrollTo(0, 0);
        fill();
    }

    private void fill() {
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // Every item view is built at once with no recycled view, and only setAdapter rebuilds
            // the row; the library's grid recycles views and follows adapter data changes.
            View item = mAdapter.getView(i, null, mRow);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(TwoWayGridView.this, v, position, mAdapter.getItemId(position));
                    }
                }
            });
            if (item.getLayoutParams() == null) {
                // Items inflated without a parent lose their own size: give them a square cell.
                item.setLayoutParams(new LinearLayout.LayoutParams(mItemSize, mItemSize));
            }
            mRow.addView(item);
        }
    }
}
