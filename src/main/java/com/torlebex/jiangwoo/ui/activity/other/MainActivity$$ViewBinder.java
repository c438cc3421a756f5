/*
 * Looks up the main screen's three tab buttons, the no-network banner and the top overlay in the
 * source by resource id and casts each into the target activity's field of the same name. Clicks
 * on the banner and the overlay are routed to the activity's onClick, and unbind sets the same
 * five fields back to null.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.other.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the id is
    // absent, so a layout lacking any of these ids stops binding at that field.
    view = finder.findRequiredView(source, 2131624155, "field 'tabProduct'");
    target.tabProduct = finder.castView(view, 2131624155, "field 'tabProduct'");
    view = finder.findRequiredView(source, 2131624156, "field 'tabSpace'");
    target.tabSpace = finder.castView(view, 2131624156, "field 'tabSpace'");
    view = finder.findRequiredView(source, 2131624157, "field 'tabUser'");
    target.tabUser = finder.castView(view, 2131624157, "field 'tabUser'");
    view = finder.findRequiredView(source, 2131624158, "field 'layoutNoNetwork' and method 'onClick'");
    target.layoutNoNetwork = finder.castView(view, 2131624158, "field 'layoutNoNetwork'");
    // Both listeners pass the clicked view itself through, so the activity's single onClick tells
    // the banner and the overlay apart by view id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624159, "field 'frameLayoutTopMain' and method 'onClick'");
    target.frameLayoutTopMain = finder.castView(view, 2131624159, "field 'frameLayoutTopMain'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabProduct = null;
    target.tabSpace = null;
    target.tabUser = null;
    target.layoutNoNetwork = null;
    target.frameLayoutTopMain = null;
  }
}
