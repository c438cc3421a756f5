package com.torlebex.jiangwoo.ui.activity.space;

/**
 * Buttons of CSOSubmitActivity's SMS-code dialog (utils.VerifyClickListener and
 * utils.ButtonClickListener report to it). Confirm sends the order with the typed code; the
 * result comes back to CSOSubmitActivity under its create-order tag. Cancel sends nothing.
 */
public class VerifyCodeDialogListener {
    private final CSOSubmitActivity activity;

    public VerifyCodeDialogListener(CSOSubmitActivity activity) {
        this.activity = activity;
    }

    public void onConfirm(String smsCode) {
        activity.submitOrder(smsCode);
    }

    public void onCancel() {
    }
}
