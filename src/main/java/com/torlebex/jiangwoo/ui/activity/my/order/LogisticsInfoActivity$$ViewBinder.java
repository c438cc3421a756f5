/*
 * Binds LogisticsInfoActivity's four view fields by numeric id from source and hooks one more
 * view's click to target.onClick(). unbind nulls the four fields again.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class LogisticsInfoActivity$$ViewBinder<T extends LogisticsInfoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming its description string, if the id is absent, so binding either
    // fills every field or stops at the first missing view.
    view = finder.findRequiredView(source, 2131624149, "field 'tvLogisticsCompany'");
    target.tvLogisticsCompany = finder.castView(view, 2131624149, "field 'tvLogisticsCompany'");
    view = finder.findRequiredView(source, 2131624150, "field 'tvDeliveryOrder'");
    target.tvDeliveryOrder = finder.castView(view, 2131624150, "field 'tvDeliveryOrder'");
    view = finder.findRequiredView(source, 2131624151, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, 2131624151, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, 2131624142, "field 'listView'");
    target.listView = finder.castView(view, 2131624142, "field 'listView'");
    // This view is used only for its click, which calls the no-argument onClick, and it is not
    // kept in a field.
    view = finder.findRequiredView(source, 2131624080, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvLogisticsCompany = null;
    target.tvDeliveryOrder = null;
    target.tvOrderNumber = null;
    target.listView = null;
  }
}
