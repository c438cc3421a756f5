/*
 * Connects the views of a ProductDetailsActivity to its fields and click listeners. bind finds
 * each view in source through the Finder by numeric id and casts it into the matching target
 * field. For views tied to onClick, it also attaches a listener object built from this binder and
 * the target. unbind clears the same eight fields but leaves the listeners on the views.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torlebex.jiangwoo.ui.widget.productDetails.DragLayout;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when no view has that id, so every id here
    // must exist in the layout. One lookup result then serves both the field and its listener.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new LeftClickListener(this, target));
    target.tvCenter = finder.castView(finder.findRequiredView(source, 2131624140, "field 'tvCenter'"), 2131624140, "field 'tvCenter'");
    view = finder.findRequiredView(source, 2131624141, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131624141, "field 'tvRight'");
    view.setOnClickListener(new RightClickListener(this, target));
    target.dragLayout = finder.castView(finder.findRequiredView(source, 2131624177, "field 'dragLayout'"), 2131624177, "field 'dragLayout'");
    target.progressBar = finder.castView(finder.findRequiredView(source, 2131624148, "field 'progressBar'"), 2131624148, "field 'progressBar'");
    target.btBuyNumInBottom = finder.castView(finder.findRequiredView(source, 2131624389, "field 'btBuyNumInBottom'"), 2131624389, "field 'btBuyNumInBottom'");
    target.llJw = finder.castView(finder.findRequiredView(source, 2131624387, "field 'llJw'"), 2131624387, "field 'llJw'");
    view = finder.findRequiredView(source, 2131624392, "field 'tvDirectLink' and method 'onClick'");
    target.tvDirectLink = finder.castView(view, 2131624392, "field 'tvDirectLink'");
    view.setOnClickListener(new DirectLinkClickListener(this, target));
    // The next three views get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, 2131624388, "method 'onClick'");
    view.setOnClickListener(new CartClickListener(this, target));
    view = finder.findRequiredView(source, 2131624390, "method 'onClick'");
    view.setOnClickListener(new BuyClickListener(this, target));
    view = finder.findRequiredView(source, 2131624391, "method 'onClick'");
    view.setOnClickListener(new BuyNowClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.dragLayout = null;
    target.progressBar = null;
    target.btBuyNumInBottom = null;
    target.llJw = null;
    target.tvDirectLink = null;
  }
}
