/*
 * Supplies square image tiles to a Gallery: one tile for each bitmap in the held list, plus one
 * extra. Tiles are plain ImageViews created in code at a fixed pixel size converted from dp. A
 * recycled tile is reused as is, and each bind sets either its bitmap or the platform add icon.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torlebex.jiangwoo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery of the photos picked for a space order, followed by one "add photo" tile: the last
 * position (getCount() - 1) is always that tile.
 */
public class GalleryAdapter extends BaseAdapter {

    private static final int ITEM_SIZE_DP = 80;

    private Context mContext;
    private List<Bitmap> mList = new ArrayList<>();
    /**
     * Side length in pixels, computed once from 80 dp; for example, at a density of 2.0 this is
     * 160.
     */
    private int mItemSize;

    public GalleryAdapter(Context context, List<Bitmap> list) {
        mContext = context;
        if (list != null) {
            mList = list;
        }
        mItemSize = DensityUtil.dip2px(context, ITEM_SIZE_DP);
    }

    public void setData(List<Bitmap> list) {
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // An empty list still gives a count of 1: the add tile alone.
        return mList.size() + 1;
    }

    /**
     * Null for the add tile.
     */
    @Override
    public Bitmap getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new Gallery.LayoutParams(mItemSize, mItemSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // A recycled tile may have shown a photo before, so each bind must set its image in both
        // branches.
        if (position < mList.size()) {
            imageView.setImageBitmap(mList.get(position));
        } else {
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
        return imageView;
    }
}
