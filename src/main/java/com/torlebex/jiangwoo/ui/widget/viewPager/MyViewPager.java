package com.torlebex.jiangwoo.ui.widget.viewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that remembers the object its adapter made for each position, so that destroyItem
 * can find the page view again by position: adapters call setObjectForPosition in
 * instantiateItem and findViewFromObject in destroyItem.
 */
public class MyViewPager extends ViewPager {

    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * Returns the child page that the adapter matches with the object stored for position, or
     * null when there is none.
     */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        if (o == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (adapter.isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }
}
