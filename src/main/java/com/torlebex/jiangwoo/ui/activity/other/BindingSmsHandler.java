package com.torlebex.jiangwoo.ui.activity.other;

import android.os.Handler;
import android.os.Message;

import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;

import java.lang.ref.WeakReference;

/**
 * Receives the verification code that SmsBroadcastReceiver reads from an incoming SMS and fills it
 * into BindingPhoneActivity's code field. The activity is held weakly, so a late message does not
 * keep a closed screen alive; such a message is dropped.
 */
class BindingSmsHandler extends Handler {
    private final WeakReference<BindingPhoneActivity> activityReference;

    BindingSmsHandler(BindingPhoneActivity activity) {
        activityReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BindingPhoneActivity activity = activityReference.get();
        if (activity != null && activity.etVerificationCode != null) {
            switch (msg.what) {
                // The code text comes as a String in msg.obj.
                case SmsBroadcastReceiver.MSG_CODE:
                    activity.etVerificationCode.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
