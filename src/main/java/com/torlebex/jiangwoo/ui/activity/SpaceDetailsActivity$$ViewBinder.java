/*
 * Connects SpaceDetailsActivity's annotated view fields and its click handler to the views of the
 * inflated layout. bind looks up each view by resource id through the Finder and casts it into the
 * matching field of the target. For the seven clickable views it also installs a listener that
 * forwards the click to target.onClick, where the view id picks the action. unbind then clears the
 * twelve view fields.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class SpaceDetailsActivity$$ViewBinder<T extends SpaceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted field or method text in its message, when source has
   * no view with that id. Fields assigned before the missing id stay set, and the rest are not
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target and not view, so
    // reassigning view does not change listeners that are already installed.
    View view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the re-enable it
    // posts after a click has run. A fast double tap on back or like therefore reaches onClick
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ll_edit_text, "field 'llEditText'");
    target.llEditText = finder.castView(view, R.id.ll_edit_text, "field 'llEditText'");
    view = finder.findRequiredView(source, R.id.tv_num_comment, "field 'tvNumComment'");
    target.tvNumComment = finder.castView(view, R.id.tv_num_comment, "field 'tvNumComment'");
    view = finder.findRequiredView(source, R.id.tv_num_like, "field 'tvNumLike'");
    target.tvNumLike = finder.castView(view, R.id.tv_num_like, "field 'tvNumLike'");
    view = finder.findRequiredView(source, R.id.tv_num_share, "field 'tvNumShare'");
    target.tvNumShare = finder.castView(view, R.id.tv_num_share, "field 'tvNumShare'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.btn_contact_designer, "field 'btnContactDesigner' and method 'onClick'");
    target.btnContactDesigner = finder.castView(view, R.id.btn_contact_designer, "field 'btnContactDesigner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // tv_right, tv_release, iv_comment and iv_share have only a click binding and no field, so the
    // target holds no reference to them and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are set to null; the views and their click listeners are left as
   * they are. After this call the activity must not read any of these fields.
   */
  @Override public void unbind(T target) {
    target.rlContainer = null;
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
