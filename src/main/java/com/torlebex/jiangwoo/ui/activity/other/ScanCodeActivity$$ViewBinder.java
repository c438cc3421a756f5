/*
 * Connects the scanner screen's views to ScanCodeActivity. bind looks up five required views in
 * source by id, casts each one and stores it in the target's fields. It also attaches to a sixth
 * view a click listener built from this binder and the target. unbind clears the five stored
 * fields.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Lookup throws with a message naming the field if the layout lacks this id.
        view = finder.findRequiredView(source, 2131624190, "field \'mSurfaceView\'");
        target.mSurfaceView = finder.castView(view, 2131624190, "field \'mSurfaceView\'");
        view = finder.findRequiredView(source, 2131624191, "field \'mErrorMask\'");
        target.mErrorMask = finder.castView(view, 2131624191, "field \'mErrorMask\'");
        view = finder.findRequiredView(source, 2131624193, "field \'mScanMask\'");
        target.mScanMask = finder.castView(view, 2131624193, "field \'mScanMask\'");
        view = finder.findRequiredView(source, 2131624192, "field \'mScanArea\'");
        target.mScanArea = finder.castView(view, 2131624192, "field \'mScanArea\'");
        view = finder.findRequiredView(source, 2131624189, "field \'mContainer\'");
        target.mContainer = finder.castView(view, 2131624189, "field \'mContainer\'");
        // This view is only given a listener and is never stored, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, 2131624138, "method \'onClick\'");
        view.setOnClickListener(new ScanBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mSurfaceView = null;
        target.mErrorMask = null;
        target.mScanMask = null;
        target.mScanArea = null;
        target.mContainer = null;
    }
}
