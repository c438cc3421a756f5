/*
 * Connects CSOSelectAddressActivity's views to its package-private fields and click listeners.
 * bind looks up each required view in source, casts it into its field, and attaches listeners
 * where the activity's onClick covers the view. unbind clears the fields again.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CSOSelectAddressActivity$$ViewBinder<T extends CSOSelectAddressActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the view is absent, so the string
    // only feeds that error message.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new AddressBackClickListener(this, target));

    view = finder.findRequiredView(source, 2131624382, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624382, "field 'btnRight'");
    view.setOnClickListener(new AddressQuitClickListener(this, target));

    view = finder.findRequiredView(source, 2131624086, "field 'CSOAddressView'");
    target.CSOAddressView = finder.castView(view, 2131624086, "field 'CSOAddressView'");

    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131624087, "method 'onClick'");
    view.setOnClickListener(new AddressNextClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.btnRight = null;
    target.CSOAddressView = null;
  }
}
