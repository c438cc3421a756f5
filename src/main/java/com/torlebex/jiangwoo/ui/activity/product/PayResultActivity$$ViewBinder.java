/*
 * Binds a PayResultActivity's views once its layout is set. bind looks up each view by id in
 * source and casts it into the matching target field. Three of the views (ivLeft, btnLeft and
 * btnRightTwo) also get a click listener that forwards to target.onClick. unbind clears the same
 * seven fields, so the two methods must always name the same fields.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists; the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run onClick twice and, for example, start two payment retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624164, "field 'tvResult'");
    target.tvResult = finder.castView(view, 2131624164, "field 'tvResult'");
    view = finder.findRequiredView(source, 2131624151, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, 2131624151, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, 2131624165, "field 'tvPaymentAmount'");
    target.tvPaymentAmount = finder.castView(view, 2131624165, "field 'tvPaymentAmount'");
    // btnLeft is both stored and given a listener, because onClick uses it to retry or to leave
    // the screen depending on the payment outcome.
    view = finder.findRequiredView(source, 2131624166, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, 2131624166, "field 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624167, "field 'btnRightTwo' and method 'onClick'");
    target.btnRightTwo = finder.castView(view, 2131624167, "field 'btnRightTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvResult = null;
    target.tvOrderNumber = null;
    target.tvPaymentAmount = null;
    target.btnLeft = null;
    target.btnRightTwo = null;
  }
}
