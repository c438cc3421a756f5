/*
 * Connects an AllOrdersActivity to its layout. Each required view is found by id, cast to its
 * field's type and stored on the activity. Clicks on iv_left are passed to the activity's onClick
 * through a debouncing listener. unbind sets those same fields back to null.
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

import com.torlebex.jiangwoo.R;

public class AllOrdersActivity$$ViewBinder<T extends AllOrdersActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // The id is looked up once and the view is used twice: as the field value and as the click
    // source.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // This second SwipeRefreshLayout, from swipe_refresh_layout_empty_view, is the one the
    // activity later sets as the list's empty view.
    target.swipeRefreshLayoutEmptyView = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout_empty_view, "field 'swipeRefreshLayoutEmptyView'"), R.id.swipe_refresh_layout_empty_view, "field 'swipeRefreshLayoutEmptyView'");
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'"), R.id.tv_empty_view, "field 'tvEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the activity's view fields are null, so no code that touches them may run
    // after unbind.
    target.ivLeft = null;
    target.tvCenter = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshLayoutEmptyView = null;
    target.tvEmptyView = null;
  }
}
