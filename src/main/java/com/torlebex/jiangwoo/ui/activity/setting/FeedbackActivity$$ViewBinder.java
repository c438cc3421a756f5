/*
 * Binds the feedback screen's eight views into a FeedbackActivity and sends clicks on the back
 * icon, the submit text and both image slots to target.onClick. findRequiredView fails with the
 * quoted description if an id is missing, and castView fails if the view's type does not match the
 * field.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The field etContent is bound to the id tv_content, and the view under that id must be an
    // EditText.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.tv_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both image slots need a field and a listener: taps on them choose the slot, and the activity
    // later shows the picked bitmap in them.
    view = finder.findRequiredView(source, R.id.iv_add_one, "field 'ivAddOne' and method 'onClick'");
    target.ivAddOne = finder.castView(view, R.id.iv_add_one, "field 'ivAddOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_two, "field 'ivAddTwo' and method 'onClick'");
    target.ivAddTwo = finder.castView(view, R.id.iv_add_two, "field 'ivAddTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two progress bars are only stored; neither gets a listener.
    view = finder.findRequiredView(source, R.id.progress_bar_one, "field 'progressBarOne'");
    target.progressBarOne = finder.castView(view, R.id.progress_bar_one, "field 'progressBarOne'");
    view = finder.findRequiredView(source, R.id.progress_bar_two, "field 'progressBarTwo'");
    target.progressBarTwo = finder.castView(view, R.id.progress_bar_two, "field 'progressBarTwo'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.etContent = null;
    target.tvRight = null;
    target.ivAddOne = null;
    target.ivAddTwo = null;
    target.progressBarOne = null;
    target.progressBarTwo = null;
  }
}
