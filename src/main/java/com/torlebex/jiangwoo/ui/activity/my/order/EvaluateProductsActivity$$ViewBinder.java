/*
 * Connects an EvaluateProductsActivity to its views. bind looks up each required view in the
 * source by its numeric id, casts it to the type of the matching field and stores it on the
 * target. unbind sets those same fields back to null. Two views, ivLeft and btnSubmit, also get a
 * click listener that forwards to target.onClick, so the activity's one handler tells them apart
 * by view id. bind must run before any of these fields is read, and after unbind every field
 * listed there is null.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class EvaluateProductsActivity$$ViewBinder<T extends EvaluateProductsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when no such view exists, so the text
    // names both the field and the method that depend on it. The found view is kept in view so
    // that the same object gets both the cast and the listener.
    view = finder.findRequiredView(source, 2131624138, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, 2131624138, "field 'ivLeft'");
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into a single
    // doClick, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = finder.castView(finder.findRequiredView(source, 2131624381, "field 'tvLeft'"), 2131624381, "field 'tvLeft'");
    target.btBuyNum = finder.castView(finder.findRequiredView(source, 2131624139, "field 'btBuyNum'"), 2131624139, "field 'btBuyNum'");
    target.rlBuyNum = finder.castView(finder.findRequiredView(source, 2131624137, "field 'rlBuyNum'"), 2131624137, "field 'rlBuyNum'");
    target.tvCenter = finder.castView(finder.findRequiredView(source, 2131624140, "field 'tvCenter'"), 2131624140, "field 'tvCenter'");
    target.tvRight = finder.castView(finder.findRequiredView(source, 2131624141, "field 'tvRight'"), 2131624141, "field 'tvRight'");
    target.btnRight = finder.castView(finder.findRequiredView(source, 2131624382, "field 'btnRight'"), 2131624382, "field 'btnRight'");
    target.sdvPic = finder.castView(finder.findRequiredView(source, 2131624071, "field 'sdvPic'"), 2131624071, "field 'sdvPic'");
    target.tvProductName = finder.castView(finder.findRequiredView(source, 2131624109, "field 'tvProductName'"), 2131624109, "field 'tvProductName'");
    target.tvProductType = finder.castView(finder.findRequiredView(source, 2131624110, "field 'tvProductType'"), 2131624110, "field 'tvProductType'");
    target.tvPriceAndNum = finder.castView(finder.findRequiredView(source, 2131624111, "field 'tvPriceAndNum'"), 2131624111, "field 'tvPriceAndNum'");
    target.tvNum = finder.castView(finder.findRequiredView(source, 2131624112, "field 'tvNum'"), 2131624112, "field 'tvNum'");
    target.rbTexture = finder.castView(finder.findRequiredView(source, 2131624113, "field 'rbTexture'"), 2131624113, "field 'rbTexture'");
    target.rbCraft = finder.castView(finder.findRequiredView(source, 2131624114, "field 'rbCraft'"), 2131624114, "field 'rbCraft'");
    target.rbPackaging = finder.castView(finder.findRequiredView(source, 2131624115, "field 'rbPackaging'"), 2131624115, "field 'rbPackaging'");
    target.etContent = finder.castView(finder.findRequiredView(source, 2131624116, "field 'etContent'"), 2131624116, "field 'etContent'");
    // Submit is wired the same way as ivLeft, and the debouncing keeps a quick double tap from
    // calling onClick, and so submitting, twice at once.
    view = finder.findRequiredView(source, 2131624101, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, 2131624101, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the seventeen fields that bind set, so the activity keeps no view references
   * after unbind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.btBuyNum = null;
    target.rlBuyNum = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.btnRight = null;
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
    target.tvNum = null;
    target.rbTexture = null;
    target.rbCraft = null;
    target.rbPackaging = null;
    target.etContent = null;
    target.btnSubmit = null;
  }
}
