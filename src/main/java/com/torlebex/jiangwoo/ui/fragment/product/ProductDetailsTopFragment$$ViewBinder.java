/*
 * Finds each view that ProductDetailsTopFragment needs in its inflated layout, casts it into the
 * fragment's matching field, and gives the like, share and brand views click listeners that all
 * forward to the fragment's single onClick. bind must run once after inflation, before any of
 * these fields are read. unbind nulls the same fields when the view hierarchy goes away, so the
 * fragment keeps no references to dead views.
 */
package com.torlebex.jiangwoo.ui.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class ProductDetailsTopFragment$$ViewBinder<T extends com.torlebex.jiangwoo.ui.fragment.product.ProductDetailsTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, because each view is only needed long
    // enough to cast it or attach a listener.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing, so the fragment's layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.jcVideoPlayerFresco, "field 'jcVideoPlayerFresco'");
    target.jcVideoPlayerFresco = finder.castView(view, R.id.jcVideoPlayerFresco, "field 'jcVideoPlayerFresco'");
    view = finder.findRequiredView(source, R.id.simpleDV, "field 'simpleDV'");
    target.simpleDV = finder.castView(view, R.id.simpleDV, "field 'simpleDV'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    // The description names both a field and a method because this one view is stored in ivLike
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap on like does not send a favourite and a cancel back to back.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All three listeners call the same target.onClick, which tells the views apart by their
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_designer, "field 'ivDesigner'");
    target.ivDesigner = finder.castView(view, R.id.iv_designer, "field 'ivDesigner'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.ll_video_designer, "field 'llVideoDesigner'");
    target.llVideoDesigner = finder.castView(view, R.id.ll_video_designer, "field 'llVideoDesigner'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_package_mail, "field 'ivPackageMail'");
    target.ivPackageMail = finder.castView(view, R.id.iv_package_mail, "field 'ivPackageMail'");
    view = finder.findRequiredView(source, R.id.tv_package_mail, "field 'tvPackageMail'");
    target.tvPackageMail = finder.castView(view, R.id.tv_package_mail, "field 'tvPackageMail'");
    view = finder.findRequiredView(source, R.id.iv_15_days, "field 'iv15Days'");
    target.iv15Days = finder.castView(view, R.id.iv_15_days, "field 'iv15Days'");
    view = finder.findRequiredView(source, R.id.tv_15_days, "field 'tv15Days'");
    target.tv15Days = finder.castView(view, R.id.tv_15_days, "field 'tv15Days'");
    view = finder.findRequiredView(source, R.id.tv_design_brand, "field 'tvDesignBrand'");
    target.tvDesignBrand = finder.castView(view, R.id.tv_design_brand, "field 'tvDesignBrand'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // iv_share and ll_brand only need a listener, so no field is assigned and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_brand, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fifteen fields assigned in bind; the click listeners stay on the views,
   * which are discarded with the hierarchy.
   */
  @Override
  public void unbind(T target) {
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
    target.scrollView = null;
  }
}
