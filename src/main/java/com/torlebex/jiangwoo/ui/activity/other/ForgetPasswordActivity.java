/*
 * Resets a forgotten password from a phone number, an SMS code and a new password, all sent
 * through DataManager2. Each request carries a tag, and replies come back as ResultEvent posts on
 * EventBus whose tag field routes them in onEventMainThread. The countdown starts on the tap that
 * asks for a code, before any reply arrives. It is cancelled after a successful reset, which then
 * opens WXEntryActivity and closes this screen. EventBus and the SMS receiver are registered in
 * onCreate and released in onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_click_get_verification_code)
    TextView tvClickToGetVerificationCode;
    /**
     * Final literals make these tags constants, so they can be case labels in the event switch.
     */
    private final String getCodeTag = "ForgetPasswordActivity_Tag_GetVerificationCode";
    private final String resetPasswordTag = "ForgetPasswordActivity_Tag_ResetPassword";
    private DataManager2 dataManager;
    private Handler handler;
    private ForgetPasswordCountdown countDownTimer;
    private BroadcastReceiver smsReceiver;

    /**
     * Takes no extras, because everything the reset needs is typed in on this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPasswordActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_forget_password);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dataManager = DataManager2.getInstance();
        handler = new ForgetSmsHandler(this);
        handler = new ForgetSmsHandler(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        // The SMS receiver passes messages to the handler built above, and registering it here
        // pairs with the unregisterReceiver call in onDestroy.
        smsReceiver = new SmsBroadcastReceiver(handler);
        registerReceiver(smsReceiver, filter);
        countDownTimer = new ForgetPasswordCountdown(this);
    }

    @OnClick({R.id.tv_click_get_verification_code, R.id.btn_weixin_skip, R.id.btn_weixin, R.id.btn_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click_get_verification_code:
                String phoneNumberCode = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumberCode)) {
                    ToastUtils.show(getString(R.string.please_input_phone_number_code));
                    etPhone.requestFocus();
                    return;
                }
                // The countdown starts as soon as a non-empty number is sent, ahead of the reply;
                // a failed reply only shows a toast and leaves it running.
                countDownTimer.start();
                dataManager.getVerificationCode(phoneNumberCode, "CN", getCodeTag);
                break;

            case R.id.btn_weixin:
                WXEntryActivity.start(this);
                // falls through to finish the screen
            case R.id.btn_weixin_skip:
                finish();
                break;
            case R.id.btn_reset:
                // Fields are checked in screen order (phone, password, code), so the first empty
                // one gets focus and no request is made.
                String phoneNumber = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String code = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(getString(R.string.please_input_phone_number_code));
                    etPhone.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getString(R.string.please_input_passord));
                    etPassword.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getString(R.string.please_input_verification_code));
                    etVerificationCode.requestFocus();
                    return;
                }

                // The arguments go in the order phone, code, password, which differs from the
                // order the fields were read.
                dataManager.resetPassword(phoneNumber, code, password, resetPasswordTag);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        // Any other tag is ignored; a null tag would throw, because switching on a String calls
        // hashCode on it.
        switch (result.tag) {
            case getCodeTag:
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ToastUtils.show(getString(R.string.send_verification_code_successed));
                } else {
                    // On failure data is shown through toString, so the manager must post a
                    // non-null payload for errors.
                    ToastUtils.show(result.data.toString());
                }
                break;

            case resetPasswordTag:
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    // Only a successful reset cancels the countdown; the user is then sent to
                    // WXEntryActivity and this screen is finished.
                    countDownTimer.cancel();
                    ToastUtils.show(getString(R.string.rest_password_successed));
                    WXEntryActivity.start(this);
                    finish();

                } else {
                    ToastUtils.show(result.data.toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        // Here the page name is a literal rather than a string resource.
        pageName = "忘记密码界面";
    }
}
