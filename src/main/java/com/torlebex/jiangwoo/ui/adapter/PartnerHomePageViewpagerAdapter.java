/*
 * Pages a list of image URLs in a MyViewPager, one picture per page. instantiateItem inflates a
 * page, requests the image at screen width by half that height and adds the page to the container.
 * It also records the page with the pager under its position. destroyItem asks the pager for the
 * view stored at a position and removes that view. isViewFromObject accepts either the page itself
 * or an OutlineContainer whose first child is the page.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.ui.widget.viewPager.OutlineContainer;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PartnerHomePageViewpagerAdapter extends PagerAdapter {

    private List<String> list;
    private Context mContext;
    private MyViewPager myViewPager;
    /**
     * Full screen width in pixels, used as the width in each image URL.
     */
    private int mWidth;

    public PartnerHomePageViewpagerAdapter(List<String> list, Context context, MyViewPager
            myViewPager) {
        this.list =
                list;
        this.
                mContext = context;
        this.
                myViewPager = myViewPager;
        // The context must be an Activity or this cast throws.
        mWidth = DeviceUtils.getDeviceScreenWidth((Activity) mContext);
    }

    public void setData(List<String> list) {
        // A null or empty list is ignored, so the pages already shown stay in place.
        if (list == null || list.size() == 0) {
            return;
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        boolean isEqual = true;
        if (view instanceof OutlineContainer) {
            OutlineContainer container = (OutlineContainer) view;
            isEqual = container.getChildAt(0) == object;
        } else {
            //key object is obtained from instantiateItem
            isEqual = view == object;
        }
        return isEqual;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = View.inflate(mContext, R.layout.adapter_item_partner_home_page_viewpager, null);
        SimpleDraweeView simpleDV = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        // Requests the image at the screen width with half of it as the height; a 1080-pixel
        // screen asks for 1080 by 540.
        String str =
                ImageUtil.getImgUrlWithQNParam(list.get(position),
                        mWidth +
                                "",
                        (mWidth) / 2 + "",
                        "75");
        FrescoUtil.loadImg(simpleDV,
                str, 0);
        // The page fills the pager in both directions.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This registration has to happen here, because destroyItem finds the view to remove by
        // position through the pager and does not use the object it is handed.
        myViewPager.setObjectForPosition(itemView, position);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(myViewPager.findViewFromObject(position));
    }

}
