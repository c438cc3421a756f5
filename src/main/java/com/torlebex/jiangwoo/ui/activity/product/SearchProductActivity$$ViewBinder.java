/*
 * Connects the five views of a SearchProductActivity to its fields. Each view is found by numeric
 * id through the Finder and cast into the target field. The clear and cancel views also get
 * listener objects built from this binder and the target. unbind nulls the same five fields.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchProductActivity$$ViewBinder<T extends SearchProductActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The edit text, the grid and the no-match tip are bound without listeners; the activity
    // attaches its own to the first two in onCreate.
    target.etSearch = finder.castView(finder.findRequiredView(source, 2131624194, "field 'etSearch'"), 2131624194, "field 'etSearch'");
    view = finder.findRequiredView(source, 2131624195, "field 'btnClear' and method 'onClick'");
    target.btnClear = finder.castView(view, 2131624195, "field 'btnClear'");
    view.setOnClickListener(new ClearClickListener(this, target));
    view = finder.findRequiredView(source, 2131624196, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, 2131624196, "field 'tvCancel'");
    view.setOnClickListener(new CancelClickListener(this, target));
    target.gridView = finder.castView(finder.findRequiredView(source, 2131624083, "field 'gridView'"), 2131624083, "field 'gridView'");
    target.tvTipNoMatchProduct = finder.castView(finder.findRequiredView(source, 2131624197, "field 'tvTipNoMatchProduct'"), 2131624197, "field 'tvTipNoMatchProduct'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.btnClear = null;
    target.tvCancel = null;
    target.gridView = null;
    target.tvTipNoMatchProduct = null;
  }
}
