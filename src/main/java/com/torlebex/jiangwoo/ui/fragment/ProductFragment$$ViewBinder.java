/*
 * Binds three fields of the fragment to views found in the given source view, casting each one to
 * its field's type, and clears those same three fields on unbind. The fragment's refresh layout,
 * product grid and progress bar can be used only after bind has run.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.ui.widget.HeaderGridView;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624082, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131624082, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624083, "field 'gridView'");
    target.gridView = finder.castView(view, 2131624083, "field 'gridView'");
    view = finder.findRequiredView(source, 2131624148, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624148, "field 'progressBar'");
  }

  /**
   * Sets to null exactly the three fields that bind assigned, so the fragment stops holding
   * references to those views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.gridView = null;
    target.progressBar = null;
  }
}
