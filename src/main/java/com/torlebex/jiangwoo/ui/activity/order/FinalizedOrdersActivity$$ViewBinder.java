/*
 * Connects the six annotated view fields of FinalizedOrdersActivity to the views in its inflated
 * layout, and routes taps on the back image to the activity's onClick. bind finds each view by id
 * with findRequiredView, casts it to the field's declared type with castView, and stores it.
 * unbind sets the same six fields back to null so the activity drops its view references.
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

public class FinalizedOrdersActivity$$ViewBinder<T extends FinalizedOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for the error ButterKnife raises when a
    // required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
        @Override
        public void doClick(
          View p0
        ) {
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
   * Clears exactly the fields that bind assigned; the click listener stays on the view itself.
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
