package com.torlebex.jiangwoo.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Gives a list or grid a centred text that shows in its place while its adapter is empty.
 */
public class EmptyViewUtil {

    /**
     * The text view is added to the list's parent, next to the list, so the list must already be
     * in a layout.
     */
    public static void setEmptyView(Context context, AbsListView listView, String message) {
        TextView emptyView = new TextView(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(message);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }
}
