/*
 * Drives the reset-password screen: the user asks for an SMS code, enters it (or has it filled
 * from an incoming SMS) with a new password, and submits. Both requests go to GetDataManager
 * labelled with one of this screen's two tag strings. Results come back as ResultEvents to the
 * EventBus subscriber, which matches them by tag and either shows a toast or moves on to
 * WXEntryActivity. A sixty-second TimeCount locks the code link while a code is pending, and an
 * SMS receiver posts to MyHandler, which writes the code into its field. onCreate registers the
 * bus and the receiver, and onDestroy must undo both.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_click_to_get_verification_code)
    TextView tvClickToGetVerificationCode;

    /**
     * Started on each code request and cancelled on a successful reset or on destroy.
     */
    private TimeCount time;
    private Handler mHandler;
    private GetDataManager mGetDataManager;
    private BroadcastReceiver smsReceiver;
    /**
     * These two values are the only tags the event handler acts on; events carrying any other tag
     * are ignored.
     */
    private final String Tag_GetVerificationCode = "ForgetPasswordActivity_Tag_GetVerificationCode";
    private final String Tag_ResetPassword = "ForgetPasswordActivity_Tag_ResetPassword";

    /**
     * No new-task flag is added, so the context passed in should be an Activity.
     */
    public static void openSelf(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        initData();
        initEnterCode();
        initTimeCount();
    }

    private void initData() {
        mGetDataManager = GetDataManager.getInstance();
        mHandler = new MyHandler(this);
    }

    private void initEnterCode() {
        mHandler = new MyHandler(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Highest possible priority, so this receiver is offered the SMS broadcast ahead of
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        // The receiver gets the handler created just above, so messages it posts reach MyHandler
        // and through it this activity.
        smsReceiver = new SmsBroadcastReceiver(mHandler);
        registerReceiver(smsReceiver, filter);
    }

    private void initTimeCount() {
        // Sixty seconds in one-second steps: the link counts down in seconds, then onFinish
        // restores its label and clickability.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.tv_click_to_get_verification_code, R.id.btn_change_password, R.id.tv_have_the_existing_account, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click_to_get_verification_code:
                getVerificationCode();
                break;
            case R.id.btn_change_password:
                resetPassword();
                break;
            case R.id.tv_have_the_existing_account:
                WXEntryActivity.openSelf(this);
                finish();
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }

    }

    private void getVerificationCode() {
        // Trimmed first, so a phone number made only of spaces counts as empty and gets the toast
        // instead of a request.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.show(getString(R.string.tip_phone_is_empty));
            etPhone.requestFocus();
        } else {
            // The countdown starts before the request is sent and is not stopped when the request
            // fails, so the link stays locked for the full minute either way.
            time.start();
            mGetDataManager.getVerificationCode(phone, "CN", Tag_GetVerificationCode);
        }
    }

    private void resetPassword() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        // Checks run in the order phone, password, code; only the first empty field is reported
        // and focused.
        if (TextUtils.isEmpty(phone)) {
            T.show(getString(R.string.tip_phone_is_empty));
            etPhone.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            T.show(getString(R.string.tip_password_is_empty));
            etPassword.requestFocus();
        } else if (TextUtils.isEmpty(verificationCode)) {
            T.show(getString(R.string.tip_verification_code_is_empty));
            etVerificationCode.requestFocus();
        } else {
            // The code is passed before the password in this call.
            mGetDataManager.resetPassword(phone, verificationCode, password, Tag_ResetPassword);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. The countdown is stopped first so it does not tick
        // after this.
        time.cancel();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // A String switch compares with equals, so the event tag must match one of the constants
        // exactly.
        switch (event.getTag()) {
            case Tag_GetVerificationCode:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    T.show(getString(R.string.tip_send_verification_code_success));
                } else {
                    // On failure the event's object is shown through toString, so a failure event
                    // must carry a non-null object.
                    T.show(event.getObject().toString());
                }
                break;
            case Tag_ResetPassword:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    time.cancel();
                    T.show(getString(R.string.tip_reset_password_success_please));
                    // After a successful reset the user is sent to WXEntryActivity and this screen
                    // is closed.
                    WXEntryActivity.openSelf(this);
                    finish();
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "忘记密码界面";
    }

    static class MyHandler extends Handler {
        /**
         * A weak reference, so a message still queued after the activity is gone does not keep it
         * alive; the null check below then drops such a message.
         */
        WeakReference<ForgetPasswordActivity> activityWeakReference;

        MyHandler(ForgetPasswordActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ForgetPasswordActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // fill in the verification code read from the incoming SMS
                        activity.etVerificationCode.setText((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Non-static so its callbacks can reach tvClickToGetVerificationCode; the null checks cover
     * callbacks that arrive after unbind has cleared that field.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (tvClickToGetVerificationCode != null) {
                tvClickToGetVerificationCode.setText(getString(R.string.tv_click_to_get_verification_code));
                tvClickToGetVerificationCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (tvClickToGetVerificationCode != null) {
                tvClickToGetVerificationCode.setClickable(false);

                // Integer division truncates: a tick with 42500 ms left shows "42秒".
                tvClickToGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }
}
