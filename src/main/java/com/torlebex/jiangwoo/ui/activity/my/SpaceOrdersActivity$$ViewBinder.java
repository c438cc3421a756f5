/*
 * Wires a SpaceOrdersActivity to its inflated layout. bind looks up each view by id, casts it to
 * the type of the matching field and stores it on the activity. It also sends clicks on iv_left
 * and tv_right to the activity's onClick. unbind later clears the stored view fields.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.MyListView;

public class SpaceOrdersActivity$$ViewBinder<T extends SpaceOrdersActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout without one of these ids stops binding with an
    // error that carries the given description string.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener lets a rapid second tap be dropped instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'"), R.id.tv_empty_view, "field 'tvEmptyView'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    // tv_right only gets a click handler and is not kept in a field, so unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.ivLeft = null;
    target.tvCenter = null;
    target.tabLayout = null;
    target.listView = null;
    target.tvEmptyView = null;
    target.scrollView = null;
  }
}
