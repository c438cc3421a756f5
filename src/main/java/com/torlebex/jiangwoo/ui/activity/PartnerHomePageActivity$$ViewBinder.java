/*
 * Wires PartnerHomePageActivity's four views. bind finds each required id in the source, casts the
 * view into the target field, and sets debounced click listeners on the back icon and the right
 * button that forward to the target's onClick. unbind then nulls the same four fields.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.widget.HeaderGridView;

public class PartnerHomePageActivity$$ViewBinder<T extends com.torlebex.jiangwoo.ui.activity.PartnerHomePageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with an error naming the quoted field, so the
     * layout must contain all four ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        // The grid is cast to the app's HeaderGridView type, matching the target field's declared
        // type.
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind remain on the views.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.btnRight = null;
        target.tvCenter = null;
        target.gridView = null;
    }
}
