package com.torlebex.jiangwoo.ui.activity.my;

import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * Buttons of CustomerServiceActivity's chat dialog (the dialog is already closed when these run):
 * confirm opens the online customer-service chat, cancel stays on the screen.
 */
class CustomerServiceDialogCallback implements PhotoPickDialog.OnDialogButtonClickedListener {
    private final CustomerServiceActivity activity;

    CustomerServiceDialogCallback(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        activity.startActivity(new MQIntentBuilder(activity).build());
    }

    @Override
    public void onCancelClicked() {
    }
}
