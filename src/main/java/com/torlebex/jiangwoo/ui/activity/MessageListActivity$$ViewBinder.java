/*
 * Connects the message list screen's views to MessageListActivity. bind looks up each required
 * view by id in the source and casts it into the target's matching field. It also gives the back
 * icon and the right-hand text debounced click listeners that both call the target's onClick.
 * unbind nulls the same seven fields, so the target keeps no view references once it has run.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class MessageListActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.MessageListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the quoted field when its id is absent
     * from the source, so the layout must contain all seven ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The listener captures the final target, so every click reaches the bound activity's
        // onClick, and the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        // This second refresh layout holds the empty-state view and is bound apart from the list's
        // own refresh layout, so the activity can drive both.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
        target.swipeRefreshLayoutEmptyView = finder.castView(view, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
        view = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'");
        target.tvEmptyView = finder.castView(view, R.id.tv_empty_view, "field 'tvEmptyView'");
    }

    /**
     * Only the fields set in bind are cleared; the click listeners attached there stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.swipeRefreshLayoutEmptyView = null;
        target.tvEmptyView = null;
    }
}
