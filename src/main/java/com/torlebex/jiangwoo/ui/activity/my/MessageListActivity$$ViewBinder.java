/*
 * Connects MessageListActivity's annotated fields to the views of its content view, and sends
 * clicks on the back image and the right-hand text to the activity's onClick(View). bind must run
 * after the layout is set, because each lookup searches views that are already inflated. unbind
 * clears the same seven fields, so the activity no longer holds them.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the view is absent, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // The debouncing listener drops repeat clicks that arrive before the first has been handled.
    // Both listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624141, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131624141, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624142, "field 'listView'");
    target.listView = finder.castView(view, 2131624142, "field 'listView'");
    view = finder.findRequiredView(source, 2131624082, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131624082, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624084, "field 'swipeRefreshLayoutEmptyView'");
    target.swipeRefreshLayoutEmptyView = finder.castView(view, 2131624084, "field 'swipeRefreshLayoutEmptyView'");
    view = finder.findRequiredView(source, 2131624085, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, 2131624085, "field 'tvEmptyView'");
  }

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
