/*
 * Connects a SpaceDetailsActivity to the views of its inflated layout. bind looks up each view by
 * resource ID and stores eleven of them in the activity's package-visible fields. It also attaches
 * debounced click listeners to seven views, and every one of them forwards to the single
 * target.onClick. unbind clears those fields again but leaves the listeners on the views. bind
 * must run before the activity touches any bound field, and unbind must run after the last use.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

/**
 * T is bounded by SpaceDetailsActivity so the code can assign the activity's fields and call
 * onClick directly, without casts.
 */
public class SpaceDetailsActivity$$ViewBinder<T extends SpaceDetailsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description string when the ID is missing from
   * source. A layout that drops any of these IDs therefore breaks binding outright instead of
   * leaving a field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a listener, so one lookup is kept in the local
    // view variable and used for both.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing wrapper drops repeated taps that arrive in quick succession, then forwards
    // the click to onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.llEditText = finder.castView((View) finder.findRequiredView(source, R.id.ll_editText, "field 'llEditText'"), R.id.ll_editText, "field 'llEditText'");
    target.tvNumComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_comment, "field 'tvNumComment'"), R.id.tv_num_comment, "field 'tvNumComment'");
    target.tvNumLike = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_like, "field 'tvNumLike'"), R.id.tv_num_like, "field 'tvNumLike'");
    target.tvNumShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_num_share, "field 'tvNumShare'"), R.id.tv_num_share, "field 'tvNumShare'");
    target.llComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'"), R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.btn_contact_designer, "field 'btnContactDesigner' and method 'onClick'");
    target.btnContactDesigner = finder.castView(view, R.id.btn_contact_designer, "field 'btnContactDesigner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four IDs have a click handler but no field, so only a listener is attached and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the activity's view references. Any use of a bound field after
   * this throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.ivLike = null;
    target.tvCenter = null;
    target.listView = null;
    target.etContent = null;
    target.llEditText = null;
    target.tvNumComment = null;
    target.tvNumLike = null;
    target.tvNumShare = null;
    target.llComment = null;
    target.btnContactDesigner = null;
  }
}
