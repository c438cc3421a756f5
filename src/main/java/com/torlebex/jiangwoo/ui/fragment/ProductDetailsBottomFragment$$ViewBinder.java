/*
 * Connects the fragment's two tab buttons and its list view to the views found in the source, and
 * gives each button a click listener built from this binder and the target. The list view gets no
 * listener. Each lookup fails with its quoted description when its id is missing. unbind nulls all
 * three fields so the fragment stops referring to destroyed views.
 */
package com.torlebex.jiangwoo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class ProductDetailsBottomFragment$$ViewBinder<T extends ProductDetailsBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_description, "field 'btnDescription' and method 'onClick'");
    target.btnDescription = finder.castView(view, R.id.btn_description, "field 'btnDescription'");
    // The listener is handed both the binder and the fragment, so a click can reach the target's
    // methods.
    view.setOnClickListener(new DescriptionButtonClickListener(this,target));
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClick'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view.setOnClickListener(new CommentButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.description_list_view, "field 'descriptionListView'");
    target.descriptionListView = finder.castView(view, R.id.description_list_view, "field 'descriptionListView'");
  }

  @Override
  public void unbind(T target) {
    target.btnDescription = null;
    target.btnComment = null;
    target.descriptionListView = null;
  }
}
