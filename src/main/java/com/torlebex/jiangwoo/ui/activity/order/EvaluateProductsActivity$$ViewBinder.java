/*
 * Binds the views of the product-evaluation screen onto the activity's fields. It routes clicks on
 * the back icon and on the submit button to the activity's onClick, and clears the fields on
 * unbind.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

// Generated code from Butter Knife. Do not modify!
public class EvaluateProductsActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.order.EvaluateProductsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which throws with the given description if the id
   * is absent. It is then cast to its field type and assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is both stored in a field and given a click listener, as its description says.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Clicks are debounced, so rapid taps dispatch to onClick only once per frame.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // This is a Fresco drawee view, so its field type must match SimpleDraweeView in the layout.
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, R.id.tv_price_and_num, "field 'tvPriceAndNum'");
    target.tvPriceAndNum = finder.castView(view, R.id.tv_price_and_num, "field 'tvPriceAndNum'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    // The three checkboxes and the three count TextViews are bound as separate fields. The
    // activity pairs each checkbox with its count TextView by id.
    view = finder.findRequiredView(source, R.id.checkbox_texture, "field 'checkboxTexture'");
    target.checkboxTexture = finder.castView(view, R.id.checkbox_texture, "field 'checkboxTexture'");
    view = finder.findRequiredView(source, R.id.checkbox_craft, "field 'checkboxCraft'");
    target.checkboxCraft = finder.castView(view, R.id.checkbox_craft, "field 'checkboxCraft'");
    view = finder.findRequiredView(source, R.id.checkbox_packaging, "field 'checkboxPackaging'");
    target.checkboxPackaging = finder.castView(view, R.id.checkbox_packaging, "field 'checkboxPackaging'");
    view = finder.findRequiredView(source, R.id.tv_num_texture, "field 'tvNumTexture'");
    target.tvNumTexture = finder.castView(view, R.id.tv_num_texture, "field 'tvNumTexture'");
    view = finder.findRequiredView(source, R.id.tv_num_craft, "field 'tvNumCraft'");
    target.tvNumCraft = finder.castView(view, R.id.tv_num_craft, "field 'tvNumCraft'");
    view = finder.findRequiredView(source, R.id.tv_num_packaging, "field 'tvNumPackaging'");
    target.tvNumPackaging = finder.castView(view, R.id.tv_num_packaging, "field 'tvNumPackaging'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The submit button gets a click handler only and no field, so it has no counterpart in
    // unbind.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 15 bound fields so no view references remain after unbinding. The click listeners
   * remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvCenter = null;
    target.sdvPic = null;
    target.tvProductName = null;
    target.tvProductType = null;
    target.tvPriceAndNum = null;
    target.tvNum = null;
    target.checkboxTexture = null;
    target.checkboxCraft = null;
    target.checkboxPackaging = null;
    target.tvNumTexture = null;
    target.tvNumCraft = null;
    target.tvNumPackaging = null;
    target.seekBar = null;
    target.etContent = null;
  }
}
