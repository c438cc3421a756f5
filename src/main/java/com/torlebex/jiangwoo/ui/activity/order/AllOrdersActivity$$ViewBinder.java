/*
 * Binds the views of the all-orders screen onto the activity's fields. It also routes clicks on
 * the back icon to the activity's onClick, and clears those fields again on unbind.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

// Generated code from Butter Knife. Do not modify!
public class AllOrdersActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.order.AllOrdersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted description if the layout
   * lacks that id. The view is then cast to the field's declared type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
    target.swipeRefreshLayoutEmptyView = finder.castView(view, R.id.swipeRefreshLayout_emptyView, "field 'swipeRefreshLayoutEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tv_empty_view, "field 'tvEmptyView'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding. The click
   * listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshLayoutEmptyView = null;
    target.tvEmptyView = null;
  }
}
