/*
 * Binds AddressListActivity's view fields from a layout and wires its click handlers. bind looks
 * up each required view by numeric id, casts it into the matching field on target, and gives two
 * of the views a listener forwarding to target.onClick. unbind nulls the seven fields again.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source lacks this id, so binding
    // stops here instead of leaving a null field.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // target is final so this listener can capture it; both clickable views share target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624141, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131624141, "field 'tvRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624142, "field 'listView'");
    target.listView = finder.castView(view, 2131624142, "field 'listView'");
    // Both refresh layouts are bound, since the list and its empty view each sit in one.
    view = finder.findRequiredView(source, 2131624082, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131624082, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624084, "field 'swipeRefreshLayoutEmptyView'");
    target.swipeRefreshLayoutEmptyView = finder.castView(view, 2131624084, "field 'swipeRefreshLayoutEmptyView'");
    view = finder.findRequiredView(source, 2131624085, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, 2131624085, "field 'tvEmptyView'");
  }

  /**
   * Only fields are cleared; listeners stay on the views.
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
