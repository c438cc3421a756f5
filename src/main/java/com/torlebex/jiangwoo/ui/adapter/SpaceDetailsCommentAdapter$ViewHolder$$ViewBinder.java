/*
 * Fills the four view fields of a SpaceDetailsCommentAdapter row holder from its inflated row,
 * each looked up by id. Each required lookup fails with the quoted field name when the layout
 * lacks that id. castView casts to the field's declared type, so a view of another class also
 * fails during bind. The holder constructor triggers bind, and unbind sets all four fields back to
 * null.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpaceDetailsCommentAdapter$ViewHolder$$ViewBinder<T extends SpaceDetailsCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
