/*
 * Lists spaces with a picture, a name and a favourite count per row, and reuses rows through a
 * ViewHolder stored as each view's tag. Picture urls are built from each space's thumb with the
 * screen width and height read once in the constructor. getHigherUrl builds the same url for any
 * position, so it can be had outside getView.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间列表适配器
 */
public class SpaceListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SpaceEntity> mList = new ArrayList<>();
    private int phoneWidth;
    private int phoneHeight;


    /**
     * context must be a FragmentActivity, since it is cast to one to read the screen size. The
     * list is kept by reference.
     */
    public SpaceListAdapter(Context context, List<SpaceEntity> list) {
        mContext = context;
        mList = list;
        phoneWidth = DeviceUtils.getDeviceScreenWidth((FragmentActivity) context);// 手机宽(单位:px)
        phoneHeight = DeviceUtils.getDeviceScreenHeight((FragmentActivity) context);// 手机高(单位:px)
    }

    /**
     * Unlike SpaceDetailsItemAdapter.setData, this replaces the list even when it is empty. null
     * must not be passed, because getCount reads the list's size.
     */
    public void setData(List<SpaceEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpaceEntity spaceEntity = getItem(position);
        // This is the same url getHigherUrl(position) returns, so callers of that method get the
        // image this row requested.
        String url = ImageUtil.getImgJpgUrl(spaceEntity.getThumb(), phoneWidth, phoneHeight, "75");
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, url, 0);
        }
        holder.tvFavCount.setText(String.valueOf(mList.get(position).getFavs_count()));
        holder.tvSpaceName.setText(mList.get(position).getName());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SpaceEntity getItem(int position) {
        return mList.get(position);
    }

    /**
     * 获取指定位置的经过处理的图片url（按屏幕尺寸）
     *
     * @param position 要获取图片url的位置
     * @return 处理过url
     */
    public String getHigherUrl(int position) {
        // Rebuilds the url on each call; position must be within 0 to getCount()-1.
        return ImageUtil.getImgJpgUrl(mList.get(position).getThumb(), phoneWidth, phoneHeight, "75");
    }

    static class ViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_space_name)
        TextView tvSpaceName;
        @Bind(R.id.tv_fav_count)
        TextView tvFavCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
