package com.torlebex.jiangwoo.ui.widget.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled past its top and bottom (see OverScrollHelper). Letting go far
 * enough past an edge calls the OnOverScrollListener.
 */
public class OverScrollView extends ScrollView {

    private OverScrollHelper mHelper;

    public OverScrollView(Context context) {
        super(context);
        init(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHelper = new OverScrollHelper(context) {
            @Override
            protected View getView() {
                return OverScrollView.this;
            }

            @Override
            protected boolean isTopOverScrolled(int delY) {
                return delY < 0 && getScrollY() <= 0;
            }

            @Override
            protected boolean isBottomOverScrolled(int delY) {
                if (delY <= 0) {
                    return false;
                }
                // Content shorter than the view counts as scrolled to the bottom.
                int contentHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                return getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= contentHeight;
            }

            @Override
            protected int getMaxOverScroll() {
                return getMeasuredHeight() / 4;
            }
        };
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        mHelper.setOnOverScrollListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasOverScrolling = mHelper.isOverScrolling();
        if (mHelper.onTouchEvent(ev)) {
            if (!wasOverScrolling) {
                // The overscroll drag starts: children and the scroll view itself drop this
                // gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            } else if (!mHelper.isOverScrolling() && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Pushed back to the edge: the scroll view takes the rest of the gesture from here.
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(down);
                down.recycle();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
