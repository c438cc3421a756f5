/*
 * Binds the submit-order screen's views into CSOSubmitActivity's fields and sends the clicks of
 * four of them to the activity's single onClick method. bind must run after the layout is set,
 * because every lookup is required, and unbind later drops the stored view references. One local
 * view variable is reused for each lookup, so each listener is attached to the view that was just
 * found.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class CSOSubmitActivity$$ViewBinder<T extends CSOSubmitActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, with a message naming the field or method, when the id is absent
    // from the inflated layout. Renaming an id in the layout therefore breaks binding here.
    view = finder.findRequiredView(source, R.id.left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.left, "field 'ivLeft'");
    // The debouncing wrapper lets one click through and ignores further clicks until it re-arms,
    // so a quick double tap reaches onClick once. The raw view is forwarded so that onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.client_name, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.client_name, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.phone_no, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.phone_no, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.requirement_description, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.requirement_description, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    // The photo and submit buttons are only wired for clicks and are never stored, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_pickUp_photos, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // This nulls exactly the six fields assigned in bind. The click listeners stay on the views
    // themselves.
    target.ivLeft = null;
    target.btnRight = null;
    target.etNickname = null;
    target.etPhone = null;
    target.etDesc = null;
    target.gallery = null;
  }
}
