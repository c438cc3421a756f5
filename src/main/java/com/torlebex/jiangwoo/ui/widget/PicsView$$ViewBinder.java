/*
 * Connects the seven view fields of a PicsView to the views inside source that carry the matching
 * resource ids, and later clears them. bind looks each view up, then casts it to the field's
 * widget type, so the layout must hold every id with a compatible widget. The quoted field name is
 * the description the finder uses when it reports a failure. unbind sets the same fields back to
 * null so the target stops holding the views.
 */
package com.torlebex.jiangwoo.ui.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;

public class PicsView$$ViewBinder<T extends PicsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup; only the cast result is kept in the
        // target field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_pic_upload_failed, "field 'ivPicUploadFailed'");
        target.ivPicUploadFailed = (ImageView) finder.castView(view, R.id.iv_pic_upload_failed, "field 'ivPicUploadFailed'");
        view = (View) finder.findRequiredView(source, R.id.ll_pics, "field 'llPics'");
        target.llPics = (LinearLayout) finder.castView(view, R.id.ll_pics, "field 'llPics'");
        view = (View) finder.findRequiredView(source, R.id.horizontalScrollview, "field 'horizontalScrollview'");
        target.horizontalScrollview = (HorizontalScrollView) finder.castView(view, R.id.horizontalScrollview, "field 'horizontalScrollview'");
        view = (View) finder.findRequiredView(source, R.id.ll_pic_upload_detail, "field 'llPicUploadDetail'");
        target.llPicUploadDetail = (LinearLayout) finder.castView(view, R.id.ll_pic_upload_detail, "field 'llPicUploadDetail'");
    }

    /**
     * Must clear exactly the fields bind sets; a field bound above but not cleared here stays
     * referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ivPic = null;
        target.tvDelete = null;
        target.progressBar = null;
        target.ivPicUploadFailed = null;
        target.llPics = null;
        target.horizontalScrollview = null;
        target.llPicUploadDetail = null;
    }
}
