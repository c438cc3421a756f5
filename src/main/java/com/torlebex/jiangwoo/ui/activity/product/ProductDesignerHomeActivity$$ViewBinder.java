/*
 * Binds a ProductDesignerHomeActivity's views once its layout is set. bind stores eight views into
 * target fields. ivLeft, plus one view that is not stored in any field, get debouncing listeners
 * that forward to target.onClick. unbind nulls exactly the eight stored fields.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ProductDesignerHomeActivity$$ViewBinder<T extends ProductDesignerHomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Lookup throws when the id is missing, and the text names the field and method in that error.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    // btnRight is stored but gets no listener here.
    view = finder.findRequiredView(source, 2131624382, "field 'btnRight'");
    target.btnRight = finder.castView(view, 2131624382, "field 'btnRight'");
    view = finder.findRequiredView(source, 2131624071, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, 2131624071, "field 'sdvPic'");
    view = finder.findRequiredView(source, 2131624180, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, 2131624180, "field 'tvBrand'");
    view = finder.findRequiredView(source, 2131624064, "field 'tvArea'");
    target.tvArea = finder.castView(view, 2131624064, "field 'tvArea'");
    view = finder.findRequiredView(source, 2131624181, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131624181, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131624182, "field 'myViewPager'");
    target.myViewPager = finder.castView(view, 2131624182, "field 'myViewPager'");
    // This view is looked up only to attach the click listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131624141, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners attached in bind are not removed; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.btnRight = null;
    target.sdvPic = null;
    target.tvBrand = null;
    target.tvArea = null;
    target.tabLayout = null;
    target.myViewPager = null;
  }
}
