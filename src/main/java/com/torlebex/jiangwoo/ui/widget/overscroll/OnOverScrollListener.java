package com.torlebex.jiangwoo.ui.widget.overscroll;

/**
 * Told when the user has pulled a view past its top or its bottom edge and let go.
 */
public interface OnOverScrollListener {

    void onTopOverScroll();

    void onBottomOverScroll();
}
