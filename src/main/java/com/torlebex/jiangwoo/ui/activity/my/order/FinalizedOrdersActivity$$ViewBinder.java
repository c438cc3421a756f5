/*
 * Connects a FinalizedOrdersActivity to its views. bind looks up six required views by numeric id,
 * casts each to its field's type and stores it on the target, and unbind nulls the same six
 * fields. Only ivLeft gets a click listener, which forwards to target.onClick. Both refresh
 * layouts are bound here as plain views; the activity sets their refresh listener itself.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FinalizedOrdersActivity$$ViewBinder<T extends FinalizedOrdersActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // Debounced, so quick repeated taps on back become a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenter = finder.castView(finder.findRequiredView(source, 2131624140, "field 'tvCenter'"), 2131624140, "field 'tvCenter'");
    target.listView = finder.castView(finder.findRequiredView(source, 2131624142, "field 'listView'"), 2131624142, "field 'listView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, 2131624082, "field 'swipeRefreshLayout'"), 2131624082, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayoutEmptyView = finder.castView(finder.findRequiredView(source, 2131624084, "field 'swipeRefreshLayoutEmptyView'"), 2131624084, "field 'swipeRefreshLayoutEmptyView'");
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, 2131624085, "field 'tvEmptyView'"), 2131624085, "field 'tvEmptyView'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshLayoutEmptyView = null;
    target.tvEmptyView = null;
  }
}
