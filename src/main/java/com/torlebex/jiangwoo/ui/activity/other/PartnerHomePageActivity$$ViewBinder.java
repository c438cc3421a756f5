/*
 * Binds the partner page's back icon, share button, title text and product grid into the target's
 * fields by resource id. Clicks on the back icon and the share button go to the target's onClick,
 * and unbind sets all four fields to null.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;

public class PartnerHomePageActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.other.PartnerHomePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivLeft and btnRight forward to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624382, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624382, "field 'btnRight'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624140, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, 2131624140, "field 'tvCenter'");
    // tvCenter and gridView get no listener here; grid item clicks are set up by the activity
    // itself.
    view = finder.findRequiredView(source, 2131624083, "field 'gridView'");
    target.gridView = finder.castView(view, 2131624083, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.btnRight = null;
    target.tvCenter = null;
    target.gridView = null;
  }
}
