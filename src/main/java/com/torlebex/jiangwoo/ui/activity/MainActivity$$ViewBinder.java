/*
 * Connects MainActivity's three tab buttons, the no-network layout and the top overlay frame to
 * its fields. The two layouts also send their clicks to onClick through debouncing listeners. bind
 * must run before the fields are used, and unbind clears all five references afterwards.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.TabButton;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tabs get fields but no click listeners from this binder.
    view = finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'");
    target.tabProduct = finder.castView(view, R.id.tab_product, "field 'tabProduct'");
    view = finder.findRequiredView(source, R.id.tab_space, "field 'tabSpace'");
    target.tabSpace = finder.castView(view, R.id.tab_space, "field 'tabSpace'");
    view = finder.findRequiredView(source, R.id.tab_user, "field 'tabUser'");
    target.tabUser = finder.castView(view, R.id.tab_user, "field 'tabUser'");
    // The no-network layout is both stored and clickable, which lets onClick hide it.
    view = finder.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onClick'");
    target.layoutNoNetwork = finder.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top frame is bound the same way, so a tap anywhere on it reaches onClick.
    view = finder.findRequiredView(source, R.id.frame_layout_top_main, "field 'frameLayoutTopMain' and method 'onClick'");
    target.frameLayoutTopMain = finder.castView(view, R.id.frame_layout_top_main, "field 'frameLayoutTopMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tabProduct = null;
    target.tabSpace = null;
    target.tabUser = null;
    target.layoutNoNetwork = null;
    target.frameLayoutTopMain = null;
  }
}
