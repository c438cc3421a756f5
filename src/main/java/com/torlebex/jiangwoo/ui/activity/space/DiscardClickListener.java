package com.torlebex.jiangwoo.ui.activity.space;

import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;

/**
 * Answer to "确定放弃编辑吗" on CSOSubmitActivity. Confirm throws away the whole booking form and
 * leaves the flow; cancel keeps editing (the dialog has already closed).
 */
class DiscardClickListener implements PhotoPickDialog.OnDialogButtonClickedListener {
    private final CSOSubmitActivity activity;

    DiscardClickListener(CSOSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        activity.orderForm.clear();
        activity.finish();
    }

    @Override
    public void onCancelClicked() {
    }
}
