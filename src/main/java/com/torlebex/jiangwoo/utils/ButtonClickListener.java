package com.torlebex.jiangwoo.utils;

import android.app.Dialog;
import android.view.View;

import com.torlebex.jiangwoo.ui.activity.space.VerifyCodeDialogListener;

/**
 * Cancel button of the SMS-code dialog on the order form: closes the dialog and hands the click to
 * the dialog listener as a cancel.
 */
public class ButtonClickListener implements View.OnClickListener {
    private VerifyCodeDialogListener dialogListener;
    private Dialog dialog;

    public ButtonClickListener(VerifyCodeDialogListener dialogListener, Dialog dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialogListener.onCancel();
    }
}
