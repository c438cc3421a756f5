/*
 * Tab bar button built from an inflated icon and title. A click on its container calls
 * MainActivity.setFragmentIndicator with the index from setIndex, so the context must be a
 * MainActivity or the click fails with a cast error. setSelectedButton switches the title between
 * white and C_929292 and the icon background between the two stored resource ids.
 */
package com.torlebex.jiangwoo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.activity.MainActivity;

public class TabButton extends FrameLayout {

    private Context mContext;

    private ImageView ivIcon;
    private TextView tvTitle;

    private int mUnselectedImgResId;
    private int mSelectedImgResId;
    /**
     * Stays 0 until setIndex is called, so an unindexed button selects tab 0.
     */
    private int mIndex;

    /**
     * The shorter constructors delegate with null attributes and style 0, so all setup happens in
     * the three-argument one.
     */
    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.widget_button_tab, this, true);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).setFragmentIndicator(mIndex);
            }
        };
        rlContainer.setOnClickListener(clickListener);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setUnselectedImage(int resId) {
        mUnselectedImgResId = resId;
    }

    public void setSelectedImage(int resId) {
        mSelectedImgResId = resId;
    }

    private void setSelectedColor(Boolean selected) {
        if (selected) {
            tvTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.C_929292));
        }
    }

    /**
     * Set both image ids first; an unset one is 0, and setBackgroundResource(0) removes the icon
     * background.
     */
    public void setSelectedButton(Boolean selected) {
        setSelectedColor(selected);
        if (selected) {
            ivIcon.setBackgroundResource(mSelectedImgResId);
        } else {
            ivIcon.setBackgroundResource(mUnselectedImgResId);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
