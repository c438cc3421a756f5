/*
 * Feeds a list view one row per picture URL. Each row is inflated once and keeps its
 * SimpleDraweeView as the row's tag. On every bind the URL is turned into a JPG URL sized to the
 * screen width and loaded into that view. The width is read once in the constructor and shared by
 * every row.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's pictures, one per row at the full screen width; each row takes the height of its
 * picture's ratio once the picture has loaded.
 */
public class PictureListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount works before setData. setData swaps in the caller's list by
     * reference, without copying, so later changes to that list show after the next
     * notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();
    private int mPicWidth;

    /**
     * The context must be an Activity (its screen width is read).
     */
    public PictureListAdapter(Context context) {
        mContext = context;
        // Read once here and used both for the requested image URL size and as the load width of
        // every row.
        mPicWidth = DeviceUtils.getDeviceScreenWidth((Activity) context);
    }

    public void setData(List<String> list) {
        // A null list is ignored: the old rows stay and no refresh is sent.
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView sdvPic;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space_details_picture, parent, false);
            sdvPic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_pic);
            // The tag holds the picture view itself, so a recycled row skips the findViewById
            // lookup.
            convertView.setTag(sdvPic);
        } else {
            sdvPic = (SimpleDraweeView) convertView.getTag();
        }
        String url = ImageUtil.getImgJpgUrl(getItem(position), mPicWidth);
        FrescoUtil.loadImg(sdvPic, url, mPicWidth, 0);
        return convertView;
    }
}
