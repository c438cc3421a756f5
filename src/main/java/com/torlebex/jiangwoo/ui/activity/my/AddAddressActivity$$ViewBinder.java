/*
 * Binds AddAddressActivity's view fields from a layout and wires its click handlers. bind looks up
 * each required view by numeric id, casts it into the matching field on target, and gives three of
 * the views a click listener that forwards to target.onClick. unbind clears the same eight fields
 * so the activity stops referencing the views.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.view.View;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so a
    // layout missing the view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // target is final so the anonymous listener can capture it; each click reaches doClick and
    // then target.onClick, which tells the three clickable views apart by their id.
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
    view = finder.findRequiredView(source, 2131624062, "field 'etUsername'");
    target.etUsername = finder.castView(view, 2131624062, "field 'etUsername'");
    view = finder.findRequiredView(source, 2131624063, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, 2131624063, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, 2131624064, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, 2131624064, "field 'tvArea'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624065, "field 'etDetailedArea'");
    target.etDetailedArea = finder.castView(view, 2131624065, "field 'etDetailedArea'");
    // The checkbox gets no listener; its state is only read when the form is saved.
    view = finder.findRequiredView(source, 2131624036, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131624036, "field 'checkBox'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.etUsername = null;
    target.etPhoneNumber = null;
    target.tvArea = null;
    target.etDetailedArea = null;
    target.checkBox = null;
  }
}
