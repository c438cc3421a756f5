package com.torlebex.jiangwoo.utils;

import android.view.View;

import com.torlebex.jiangwoo.ui.activity.space.VerifyCodeDialogListener;

/**
 * Cancel button of the SMS-code dialog on the order form. The click is handed to the dialog
 * listener as a cancel.
 */
public class ButtonClickListener implements View.OnClickListener {
    private VerifyCodeDialogListener dialogListener;

    public ButtonClickListener(VerifyCodeDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.onCancel();
    }
}
