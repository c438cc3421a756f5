package com.torlebex.jiangwoo.ui.activity.space;

import android.app.Activity;

import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;

/**
 * Answer to "确定放弃编辑吗" on a step of the booking flow. Confirm throws away the whole booking
 * form and leaves the flow; cancel keeps editing (the dialog has already closed).
 */
class FormQuitListener implements PhotoPickDialog.OnDialogButtonClickedListener {
    private final Activity activity;

    FormQuitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        DataManager.getInstance().clear();
        activity.finish();
    }

    @Override
    public void onCancelClicked() {
    }
}
