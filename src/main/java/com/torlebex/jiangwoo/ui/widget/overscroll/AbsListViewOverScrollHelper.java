/*
 * Adapts an AbsListView to the OverScrollHelper base by reporting when the list cannot scroll any
 * further in the drag direction. The constructor turns off the list's own fading edges and
 * over-scroll glow, so only the base helper's effect shows. Both edge checks treat an empty list
 * as over-scrolled. Otherwise they compare the first or last visible child with the top padding or
 * the list height.
 */
package com.torlebex.jiangwoo.ui.widget.overscroll;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

public class AbsListViewOverScrollHelper extends OverScrollHelper{


    private AbsListView view;

    public AbsListViewOverScrollHelper(Context context, AbsListView view) {

        super(context);
        this.view = view;
        view.setFadingEdgeLength(0);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @Override
    protected View getView() {
        return view;
    }

    @Override
    protected boolean isTopOverScrolled(int delY){
        boolean overScrolled = true;
        if (view.getCount() != 0) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            View childTop = view.getChildAt(0);
            // A negative delY is a pull at the top edge; the first item must be shown and its top
            // must sit at or below the top padding, e.g. child top 0 with padding 0 passes.
            if (delY < 0 && firstVisiblePosition == 0
                    && childTop.getTop() >= view.getPaddingTop()) {
                // 已经到达顶部

            } else {
                overScrolled = false;
            }
        }
        return overScrolled;
    }

    @Override
    protected boolean isBottomOverScrolled(int delY){
        boolean overScrolled = true;
            if (view.getCount() != 0) {
                int firstVisiblePosition = view.getFirstVisiblePosition();
                int lastVisiblePosition = view.getLastVisiblePosition();
                // getChildAt indexes only attached children, counted from the first visible
                // position, so with positions 10 to 14 shown this picks child 4.
                View childBottom = view
                        .getChildAt(lastVisiblePosition - firstVisiblePosition);

                if (delY > 0 && lastVisiblePosition == view.getCount() - 1
                        && childBottom.getBottom() <= view.getHeight()) {
                    // 已经到达底部
                } else {
                    overScrolled = false;
                }
            }
        return overScrolled;
    }

    @Override
    protected int getMaxOverScroll() {
        // Integer division runs first: a measured height of 403 gives 403 / 4 = 100, then 100 * 5
        // = 500.
        return getView().getMeasuredHeight() / 4 * 5;
    }
}
