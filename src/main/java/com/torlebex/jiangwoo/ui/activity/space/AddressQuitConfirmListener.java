package com.torlebex.jiangwoo.ui.activity.space;

import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;

/**
 * Answer to "确定放弃编辑吗" on CSOSelectAddressActivity. Confirm throws away the whole booking form and leaves the
 * flow; cancel keeps editing (the dialog has already closed).
 */
class AddressQuitConfirmListener implements PhotoPickDialog.OnDialogButtonClickedListener {
    private final CSOSelectAddressActivity activity;

    AddressQuitConfirmListener(CSOSelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        activity.dataManager.clear();
        activity.finish();
    }

    @Override
    public void onCancelClicked() {
    }
}
