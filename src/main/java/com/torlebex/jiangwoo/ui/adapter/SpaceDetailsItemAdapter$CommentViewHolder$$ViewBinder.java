/*
 * Links the four widgets of a comment row (avatar, user name, time and content) to the
 * CommentViewHolder fields. unbind sets those same four fields back to null. Each lookup is
 * required, so a layout lacking one of these ids fails during binding instead of leaving a null
 * field.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class SpaceDetailsItemAdapter$CommentViewHolder$$ViewBinder<T extends SpaceDetailsItemAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels a failed lookup.
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
  }

  @Override public void unbind(T target) {
    target.sdvPic = null;
    target.tvUsername = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
  }
}
