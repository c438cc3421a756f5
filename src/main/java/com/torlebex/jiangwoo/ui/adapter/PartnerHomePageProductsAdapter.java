/*
 * Fills a list view with product entries, one row per product showing a square thumbnail, name,
 * price, like count and view count. setData replaces the list and asks the view to redraw, after
 * which getCount, getItem and getView all read that list by position. getView reuses recycled rows
 * through the holder kept in each row's tag and sizes the picture to a square of the precomputed
 * width. It then fills the texts and starts an image load only when the picture's tag differs from
 * the new high URL.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.SpaceDetailsJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PartnerHomePageProductsAdapter extends BaseAdapter {

    /**
     * Starts empty so that getCount returns 0 until setData is called.
     */
    private List<SpaceDetailsJsonBean.SpaceBean
            .Product> mList = new ArrayList<>();
    private Context mContext;
    private int width;

    public PartnerHomePageProductsAdapter(Context context) {
        mContext = context;
        // Half the screen width minus 38 pixels; for example 1080 gives 540 - 38 = 502. That value
        // is both the thumbnail's side and the size requested in the image URLs. The context must
        // be an Activity or the cast throws.
        width = DeviceUtils.getDeviceScreenWidth((Activity) mContext) / 2 - 38;
    }

    /**
     * Keeps the caller's list reference without copying it, so the caller's later edits show on
     * the next redraw.
     */
    public void setData(List<SpaceDetailsJsonBean.SpaceBean.Product> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View
    getView
            (int
                     position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView ==
                null) {
            convertView = LayoutInflater.from
                    (mContext)
                    .inflate(R.layout.adapter_item_partner_home_page_products, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Padding is set on every call because a recycled row may last have shown a position of
        // the other parity.
        addPadding(position, convertView);
        ViewGroup.LayoutParams params = viewHolder.sdvPic.getLayoutParams();
        params.width = width;
        params.height = width;
        viewHolder.sdvPic.setLayoutParams(params);

        // The low and high URLs come from the same thumbnail path through two helpers, both at
        // width by width; the high one takes the sizes as strings.
        String imgUrlLow = ImageUtil.getImgJpgUrl(mList.get(position).getThumb(), width, width, "75");
        String imgUrlHigh = ImageUtil.getImgUrlWithQNParam(mList.get(position).getThumb(),
                width +
                        "",
                width + "",
                "75");
        viewHolder.tvLike.setText(String.valueOf(mList.get(position).getFavs_count()));
        viewHolder.tvWatch.setText(String.valueOf(mList.get(position).getView_count()));
        viewHolder.tvPrice.setText(mList.get(position).getPrice());
        viewHolder.tvName.setText(mList.get(position).getTitle());
        // The tag holds the high URL last requested for this picture. When a recycled row comes
        // back for a product with the same thumbnail, the image already shown is kept and no new
        // load starts.
        if (!TextUtils.equals((CharSequence) viewHolder.sdvPic.getTag(), imgUrlHigh)) {
            viewHolder.sdvPic.setTag(imgUrlHigh);
            FrescoUtil.loadImg(viewHolder.sdvPic, imgUrlLow, imgUrlHigh, 1);
        }
        return convertView;
    }

    /**
     * Uses the position as the id, so an id points to a different product after setData changes
     * the order.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public SpaceDetailsJsonBean.SpaceBean.Product getItem(int position) {
        return mList.get(position);
    }

    /**
     * Holds the row's views after a single lookup; ButterKnife fills the annotated fields from the
     * row passed in.
     */
    static class ViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_like)
        TextView tvLike;
        @Bind(R.id.tv_watch)
        TextView tvWatch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gives even positions 30 pixels of left padding and odd positions 30 on the right. For
     * example, position 3 gives 3 % 2 = 1, so the padding goes on the right.
     */
    private void addPadding(int position, View convertView) {
        if (position % 2 == 0) {
            convertView.setPadding(30, 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, 30, 0);
        }
    }

}
