/*
 * Wires CSOSelectSpaceSizeActivity's back arrow, right button and size list into its fields, and
 * gives the first two click listeners. unbind nulls all three again. Each lookup uses
 * findRequiredView, which fails with the description text when the view is missing from the
 * layout.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CSOSelectSpaceSizeActivity$$ViewBinder<T extends CSOSelectSpaceSizeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new SpaceSizeBackClickListener(this, target));

    view = finder.findRequiredView(source, 2131624382, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624382, "field 'btnRight'");
    view.setOnClickListener(new SpaceSizeQuitClickListener(this, target));

    // The list gets only a field here; row clicks are not handled in this binder.
    view = finder.findRequiredView(source, 2131624088, "field 'listView'");
    target.listView = finder.castView(view, 2131624088, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.btnRight = null;
    target.listView = null;
  }
}
