package com.torlebex.jiangwoo.ui.widget.overscroll;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rubber-band overscroll for a scrolling view. The owner passes its touch events to
 * onTouchEvent. When a drag goes on past the top or the bottom edge (as the subclass decides in
 * isTopOverScrolled / isBottomOverScrolled), the view follows the finger at half speed, up to
 * getMaxOverScroll(), and springs back when released. A release pulled at least the trigger
 * distance (40dp) tells the OnOverScrollListener.
 * delY is the scroll delta of one move: last y minus current y, so pulling down gives delY < 0.
 */
public abstract class OverScrollHelper {

    private static final float FRICTION = 0.5f;
    private static final int TRIGGER_DISTANCE_DP = 40;

    private final int mTriggerDistance;
    private OnOverScrollListener mListener;

    private float mLastY;
    private boolean mOverScrolling;
    private boolean mTop;
    /**
     * Current offset of the view: positive when pulled down past the top, negative when pulled up
     * past the bottom.
     */
    private float mOffset;

    public OverScrollHelper(Context context) {
        mTriggerDistance = (int) (TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    protected abstract View getView();

    protected abstract boolean isTopOverScrolled(int delY);

    protected abstract boolean isBottomOverScrolled(int delY);

    protected abstract int getMaxOverScroll();

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.mListener = listener;
    }

    public boolean isOverScrolling() {
        return mOverScrolling;
    }

    /**
     * Returns true while the event belongs to an overscroll drag (the owner should then not
     * scroll itself).
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates: the view's own translation must not change the deltas.
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mOverScrolling = false;
                mOffset = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                int delY = (int) (mLastY - y);
                mLastY = y;
                if (!mOverScrolling) {
                    if (delY < 0 && isTopOverScrolled(delY)) {
                        mOverScrolling = true;
                        mTop = true;
                    } else if (delY > 0 && isBottomOverScrolled(delY)) {
                        mOverScrolling = true;
                        mTop = false;
                    } else {
                        return false;
                    }
                }
                mOffset -= delY * FRICTION;
                int max = getMaxOverScroll();
                if (mTop) {
                    mOffset = Math.min(Math.max(mOffset, 0), max);
                } else {
                    mOffset = Math.max(Math.min(mOffset, 0), -max);
                }
                getView().setTranslationY(mOffset);
                if (mOffset == 0) {
                    // Pushed back to the edge: normal scrolling takes over again.
                    mOverScrolling = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mOverScrolling) {
                    return false;
                }
                mOverScrolling = false;
                boolean triggered = Math.abs(mOffset) >= mTriggerDistance
                        && event.getActionMasked() == MotionEvent.ACTION_UP;
                mOffset = 0;
                getView().animate().translationY(0).setDuration(200).start();
                if (triggered && mListener != null) {
                    if (mTop) {
                        mListener.onTopOverScroll();
                    } else {
                        mListener.onBottomOverScroll();
                    }
                }
                return true;
            default:
                return mOverScrolling;
        }
    }
}
