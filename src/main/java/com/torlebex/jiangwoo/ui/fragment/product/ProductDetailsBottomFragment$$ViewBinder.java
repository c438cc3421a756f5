/*
 * Looks up the four views that ProductDetailsBottomFragment needs in the given source through
 * ButterKnife's Finder and stores them in the target's fields, with clicks on both buttons sent to
 * the target's single onClick. bind has to run before the fragment touches those fields; unbind
 * sets all four back to null.
 */
package com.torlebex.jiangwoo.ui.fragment.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class ProductDetailsBottomFragment$$ViewBinder<T extends ProductDetailsBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field and method that need this view, for the error raised if
    // the layout has no such id.
    view = finder.findRequiredView(source, R.id.btn_description, "field 'btnDescription' and method 'onClick'");
    target.btnDescription = finder.castView(view, R.id.btn_description, "field 'btnDescription'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClick'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list and scroll view are only stored, with no listener attached.
    view = finder.findRequiredView(source, R.id.description_list_view, "field 'descriptionListView'");
    target.descriptionListView = finder.castView(view, R.id.description_list_view, "field 'descriptionListView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.btnDescription = null;
    target.btnComment = null;
    target.descriptionListView = null;
    target.scrollView = null;
  }
}
