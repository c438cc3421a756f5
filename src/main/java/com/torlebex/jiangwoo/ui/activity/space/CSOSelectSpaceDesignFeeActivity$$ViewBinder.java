/*
 * Wires CSOSelectSpaceDesignFeeActivity's back arrow, right button and fee grid into its fields.
 * The first two also get click listeners. unbind nulls all three fields so the destroyed activity
 * keeps no view references. Lookups use findRequiredView, which fails with the given description
 * when a view is missing.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CSOSelectSpaceDesignFeeActivity$$ViewBinder<T extends CSOSelectSpaceDesignFeeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new DesignFeeBackClickListener(this, target));

    view = finder.findRequiredView(source, 2131624382, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624382, "field 'btnRight'");
    view.setOnClickListener(new DesignFeeQuitClickListener(this, target));

    // The grid gets a field only; no item-click handling is attached here.
    view = finder.findRequiredView(source, 2131624083, "field 'gridView'");
    target.gridView = finder.castView(view, 2131624083, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.btnRight = null;
    target.gridView = null;
  }
}
