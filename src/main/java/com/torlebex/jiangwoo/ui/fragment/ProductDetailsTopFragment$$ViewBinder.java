/*
 * Connects a ProductDetailsTopFragment to its inflated layout through Butter Knife's ViewBinder
 * contract. bind looks up each view by resource id in the given source, casts it to the matching
 * field's type, stores it on the target, and attaches click listeners to three of the views.
 * unbind reverses only the field half, setting the same fourteen fields back to null.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProductDetailsTopFragment$$ViewBinder<T extends com.torlebex.jiangwoo.ui.fragment.ProductDetailsTopFragment> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with the quoted description instead of leaving a field null. The view variable is reused, so
   * each setOnClickListener call must come directly after the lookup of its own view.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624349, "field 'jcVideoPlayerFresco'");
    target.jcVideoPlayerFresco = finder.castView(view, 2131624349, "field 'jcVideoPlayerFresco'");
    view = finder.findRequiredView(source, 2131624350, "field 'simpleDV'");
    target.simpleDV = finder.castView(view, 2131624350, "field 'simpleDV'");
    view = finder.findRequiredView(source, 2131624109, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131624109, "field 'tvProductName'");
    // This one view feeds both the ivLike field and a listener, which is why its description names
    // the field and the method together.
    view = finder.findRequiredView(source, 2131624209, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, 2131624209, "field 'ivLike'");
    view.setOnClickListener(
      new ProductDetailsTopLikeClickListener(this, target));
    view = finder.findRequiredView(source, 2131624352, "field 'ivDesigner'");
    target.ivDesigner = finder.castView(view, 2131624352, "field 'ivDesigner'");
    view = finder.findRequiredView(source, 2131624353, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, 2131624353, "field 'ivVideo'");
    view = finder.findRequiredView(source, 2131624351, "field 'llVideoDesigner'");
    target.llVideoDesigner = finder.castView(view, 2131624351, "field 'llVideoDesigner'");
    view = finder.findRequiredView(source, 2131624077, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131624077, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131624354, "field 'ivPackageMail'");
    target.ivPackageMail = finder.castView(view, 2131624354, "field 'ivPackageMail'");
    view = finder.findRequiredView(source, 2131624355, "field 'tvPackageMail'");
    target.tvPackageMail = finder.castView(view, 2131624355, "field 'tvPackageMail'");
    view = finder.findRequiredView(source, 2131624356, "field 'iv15Days'");
    target.iv15Days = finder.castView(view, 2131624356, "field 'iv15Days'");
    view = finder.findRequiredView(source, 2131624357, "field 'tv15Days'");
    target.tv15Days = finder.castView(view, 2131624357, "field 'tv15Days'");
    view = finder.findRequiredView(source, 2131624266, "field 'tvDesignBrand'");
    target.tvDesignBrand = finder.castView(view, 2131624266, "field 'tvDesignBrand'");
    view = finder.findRequiredView(source, 2131624359, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, 2131624359, "field 'tvIntro'");
    // The next two views have no field and are fetched only to receive listeners, yet they must
    // still exist.
    view = finder.findRequiredView(source, 2131624211, "method 'onClick'");
    view.setOnClickListener(
      new ProductDetailsTopShareClickListener(this, target));
    view = finder.findRequiredView(source, 2131624358, "method 'onClick'");
    view.setOnClickListener(
      new ProductDetailsTopDesignerClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views they were set on.
   */
  @Override public void unbind(T target) {
    target.jcVideoPlayerFresco = null;
    target.simpleDV = null;
    target.tvProductName = null;
    target.ivLike = null;
    target.ivDesigner = null;
    target.ivVideo = null;
    target.llVideoDesigner = null;
    target.tvPrice = null;
    target.ivPackageMail = null;
    target.tvPackageMail = null;
    target.iv15Days = null;
    target.tv15Days = null;
    target.tvDesignBrand = null;
    target.tvIntro = null;
  }
}
