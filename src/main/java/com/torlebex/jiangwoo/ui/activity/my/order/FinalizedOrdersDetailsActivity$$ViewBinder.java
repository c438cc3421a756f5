/*
 * Connects FinalizedOrdersDetailsActivity's view fields and click handler to its layout. bind
 * looks up each view in source by numeric id, casts it into the matching target field, and
 * attaches click listeners that forward to target.onClick(View). unbind clears the same fields, so
 * bind must run before the fields are read and unbind once they are no longer needed.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FinalizedOrdersDetailsActivity$$ViewBinder<T extends FinalizedOrdersDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source,
    // so either every field below is bound or binding stops at the first missing view.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // Both registered clicks go to the single target.onClick(View), which tells them apart by view
    // id. The debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624180, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, 2131624180, "field 'tvBrand'");
    view = finder.findRequiredView(source, 2131624226, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131624226, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131624227, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, 2131624227, "field 'tvPerson'");
    view = finder.findRequiredView(source, 2131624175, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, 2131624175, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, 2131624217, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624217, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131624142, "field 'listView'");
    target.listView = finder.castView(view, 2131624142, "field 'listView'");
    view = finder.findRequiredView(source, 2131624151, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, 2131624151, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, 2131624228, "field 'tvPayingMoney'");
    target.tvPayingMoney = finder.castView(view, 2131624228, "field 'tvPayingMoney'");
    // This view is looked up only for its click listener and is never stored, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, 2131624229, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvBrand = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.listView = null;
    target.tvOrderNumber = null;
    target.tvPayingMoney = null;
  }
}
