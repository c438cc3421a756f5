/*
 * Pages views built by the caller in a MyViewPager, under two titles read from string resources.
 * instantiateItem adds the view for a position at the front of the container and returns that same
 * view as the page key. destroyItem removes whatever view the pager reports for that position.
 * isViewFromObject matches either the view itself or an OutlineContainer whose first child is that
 * view.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.ui.widget.viewPager.OutlineContainer;

import java.util.List;

public class ProductDesignerHomeViewpagerAdapter extends PagerAdapter {

    private List<View> list;
    /**
     * Holds exactly two titles, so getPageTitle works only for positions 0 and 1.
     */
    private String[] mTitles = new String[2];
    private MyViewPager myViewPager;

    public ProductDesignerHomeViewpagerAdapter(List<View> list, MyViewPager
            myViewPager) {
        this.list =
                list;
        this.
                myViewPager = myViewPager;
        // Titles are resolved once, from the pager's context, when the adapter is built.
        mTitles[0] = myViewPager.getContext().getString(R.string.tv_brand_info);
        mTitles[1] = myViewPager.getContext().getString(R.string.tv_design_product_item);
    }

    public void setData(List<View> list) {
        // A null or empty list is ignored, and the current pages stay.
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
        // Inserts the view at index 0 of the container, and the view itself serves as the page
        // key.
        container.addView(list.get(position), 0);
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the view to remove from the pager by position, not from the object argument.
        container.removeView(myViewPager.findViewFromObject(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

}
