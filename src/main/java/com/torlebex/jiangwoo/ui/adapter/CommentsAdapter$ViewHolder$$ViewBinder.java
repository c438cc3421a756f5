/*
 * Generated ButterKnife binder for CommentsAdapter.ViewHolder. bind finds the five text views of
 * one comment row and stores them in the holder, and unbind sets them back to null. There are no
 * click listeners.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class CommentsAdapter$ViewHolder$$ViewBinder<T extends CommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the field, if the row layout lacks that id.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_num_texture, "field 'tvNumTexture'");
    target.tvNumTexture = finder.castView(view, R.id.tv_num_texture, "field 'tvNumTexture'");
    view = finder.findRequiredView(source, R.id.tv_num_craft, "field 'tvNumCraft'");
    target.tvNumCraft = finder.castView(view, R.id.tv_num_craft, "field 'tvNumCraft'");
    view = finder.findRequiredView(source, R.id.tv_num_packaging, "field 'tvNumPackaging'");
    target.tvNumPackaging = finder.castView(view, R.id.tv_num_packaging, "field 'tvNumPackaging'");
  }

  @Override public void unbind(T target) {
    target.tvUsername = null;
    target.tvCommentContent = null;
    target.tvNumTexture = null;
    target.tvNumCraft = null;
    target.tvNumPackaging = null;
  }
}
