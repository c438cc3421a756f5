/*
 * Binds PayAgainActivity's five view fields by numeric id from source and sends back-arrow clicks
 * to target.onClick(View). It gives the pay view a listener that calls both onClick overloads, and
 * unbind clears the five fields.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PayAgainActivity$$ViewBinder<T extends PayAgainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with this description, leaving binding unfinished.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624142, "field 'listView'");
    target.listView = finder.castView(view, 2131624142, "field 'listView'");
    view = finder.findRequiredView(source, 2131624074, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, 2131624074, "field 'tvNumber'");
    view = finder.findRequiredView(source, 2131624079, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, 2131624079, "field 'tvTotalMoney'");
    // This view is kept in no field. Its description names onClick twice because both overloads
    // are bound to it.
    view = finder.findRequiredView(source, 2131624163, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick(View) runs first and handles the pay view by its id; then the no-argument
        // onClick runs.
        target.onClick(p0);
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.listView = null;
    target.tvNumber = null;
    target.tvTotalMoney = null;
  }
}
