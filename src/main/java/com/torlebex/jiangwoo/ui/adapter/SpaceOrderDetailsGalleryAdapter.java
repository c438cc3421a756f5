/*
 * Supplies a Gallery with square thumbnails of a space order's project images. Each cell is a bare
 * SimpleDraweeView built in code with Gallery layout params of mItemSize on both sides. The image
 * URL asks for a JPG of that same square size and is handed to FrescoUtil for loading. The list is
 * given only through the constructor; no method replaces it later.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.torlebex.jiangwoo.base.model.SpaceOrderDetailsJsonBean;
import com.torlebex.jiangwoo.utils.DensityUtil;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery of the photos attached to a space order (read only).
 */
public class SpaceOrderDetailsGalleryAdapter extends BaseAdapter {

    /**
     * Side of each square cell in dp, turned into pixels once in the constructor and reused for
     * both the cell size and the requested image size.
     */
    private static final int ITEM_SIZE_DP = 100;

    private Context mContext;
    private List<SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceProjectImagesBean> mList =
            new ArrayList<>();
    private int mItemSize;

    public SpaceOrderDetailsGalleryAdapter(Context context,
                                           List<SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceProjectImagesBean> list) {
        mContext = context;
        // A null list leaves the empty default, so the gallery shows no cells instead of failing
        // in getCount.
        if (list != null) {
            mList = list;
        }
        mItemSize = DensityUtil.dip2px(context, ITEM_SIZE_DP);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceProjectImagesBean getItem(int position) {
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
            sdvPic = new SimpleDraweeView(mContext);
            sdvPic.setLayoutParams(new Gallery.LayoutParams(mItemSize, mItemSize));
        } else {
            // The cell has no wrapper layout, so a recycled view is the picture view itself and
            // needs no tag or lookup.
            sdvPic = (SimpleDraweeView) convertView;
        }
        String url = ImageUtil.getImgJpgUrl(getItem(position).getFile(), mItemSize, mItemSize, "75");
        FrescoUtil.loadImg(sdvPic, url, 1);
        return sdvPic;
    }
}
