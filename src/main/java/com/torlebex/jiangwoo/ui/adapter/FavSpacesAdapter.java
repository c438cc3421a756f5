/*
 * Two-column grid adapter for favourite spaces that shows a square thumbnail and a name in each
 * cell. The cell size is half the screen width minus 8, fixed once in the constructor. getView
 * uses it to size the image and to build a low and a high quality image URL for progressive
 * loading through FrescoUtil. Even and odd positions get mirrored padding so the two columns keep
 * outer margins.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.FavSpacesJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FavSpacesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Side length in pixels of every square thumbnail, also used as the requested image width and
     * height.
     */
    private int width;
    private List<FavSpacesJsonBean.SpacesBean> mList = new ArrayList<FavSpacesJsonBean.SpacesBean>();

    public FavSpacesAdapter(Context context) {
        mContext = context;
        // The context must be an Activity or the cast throws. For example, a 1080-pixel-wide
        // screen gives 1080 / 2 - 8 = 532.
        width = DeviceUtils.getDeviceScreenWidth((Activity) context) / 2 - 8;
    }

    public void setData(List<FavSpacesJsonBean.SpacesBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_fav_spaces, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Padding is in pixels. Even positions, the left column, get 40 on the left and 10 on the
        // right, and odd positions get the reverse.
        addPadding(position, convertView);

        // Both sides are set to width, so the image is square whatever the layout declared.
        ViewGroup.LayoutParams p = holder.sdvPic.getLayoutParams();
        p.width = width;
        p.height = width;
        holder.sdvPic.setLayoutParams(p);

        String url = mList.get(position).getThumb();
        String lowUrl = ImageUtil.getImgJpgUrl(url, width, width, "75");
        String highUrl = ImageUtil.getImgUrlWithQNParam(url, width + "", width + "", "75");
        // The tag is compared with != on references, so loading is skipped only when the same
        // String object is already tagged; an equal but distinct URL string loads again.
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, lowUrl, highUrl, 1);
        }

        holder.tvSpaceName.setText(getItem(position).getName());

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FavSpacesJsonBean.SpacesBean getItem(int position) {
        return mList.get(position);
    }

    /**
     * 获得更大图片的高清链接
     */
    public String getHigherUrl(int position) {
        // Builds the same URL as highUrl in getView for this position, at the same size and
        // quality.
        return ImageUtil.getImgUrlWithQNParam(mList.get(position).getThumb(), width + "", width + "", "75");
    }

    /**
     * 用于控制间距
     */
    private void addPadding(int position, View convertView) {
        // Assumes two columns, so position parity tells which column the cell is in.
        if (position % 2 == 0) {
            convertView.setPadding(40, 10, 10, 0);
        } else {
            convertView.setPadding(10, 10, 40, 0);
        }
    }

    static class ViewHolder {

        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;

        @Bind(R.id.tv_space_name)
        TextView tvSpaceName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
