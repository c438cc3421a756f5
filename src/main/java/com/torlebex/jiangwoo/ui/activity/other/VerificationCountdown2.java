package com.torlebex.jiangwoo.ui.activity.other;

import android.os.CountDownTimer;

import com.torlebex.jiangwoo.R;

/**
 * 60 second countdown on BindingPhoneActivity's "get code" link, started once the server has sent
 * the code. While it runs the link shows the seconds left and cannot be clicked.
 */
class VerificationCountdown2 extends CountDownTimer {
    private final BindingPhoneActivity activity;

    VerificationCountdown2(BindingPhoneActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // ButterKnife.unbind clears the field in onDestroy, after the timer is cancelled.
        if (activity.tvClickToGetVerificationCode != null) {
            activity.tvClickToGetVerificationCode.setClickable(false);
            activity.tvClickToGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public void onFinish() {
        if (activity.tvClickToGetVerificationCode != null) {
            activity.tvClickToGetVerificationCode.setText(
                    activity.getString(R.string.tv_click_to_get_verification_code));
            activity.tvClickToGetVerificationCode.setClickable(true);
        }
    }
}
