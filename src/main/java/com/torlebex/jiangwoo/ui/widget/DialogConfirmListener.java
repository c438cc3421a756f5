package com.torlebex.jiangwoo.ui.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button of a PhotoPickDialog-style dialog: closes the dialog, then reports the confirm.
 */
public class DialogConfirmListener implements View.OnClickListener {

    private PhotoPickDialog.OnDialogButtonClickedListener listener;
    private Dialog dialog;

    /**
     * photoPickDialog is the helper the dialog belongs to; the dialog itself is closed directly.
     */
    public DialogConfirmListener(PhotoPickDialog photoPickDialog,
                                 PhotoPickDialog.OnDialogButtonClickedListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onConfirmClicked();
    }
}
