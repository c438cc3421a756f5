/*
 * Resets the password for the phone number passed in through start. Tapping the get-code button
 * starts a countdown and asks DataManager2 to send a code. The user then enters that code and a
 * new password and taps finish, which calls resetPassword. Both requests carry tags that
 * onEventMainThread matches on the ResultEvents coming back through EventBus, and a successful
 * reset clears the stored user and opens WXEntryActivity. An SMS receiver is registered in
 * onCreate and removed in onDestroy, and it passes incoming messages to a SmsCodeHandler.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.btn_get_verified_code)
    Button btnGetVerifiedCode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;

    private DataManager2 userService;
    private String phoneNumber;

    /**
     * Matched in onEventMainThread. As final fields set from literals they are constants and can
     * therefore be switch case labels.
     */
    private final String getCodeTag = "ResetPasswordActivity_Tag_GetVerificationCode";
    private final String resetPasswordTag = "ResetPasswordActivity_Tag_ResetPassword";
    private BroadcastReceiver smsReceiver;
    private VerificationCountDown verificationTimer;
    private Handler handler;

    /**
     * The number travels as the PHONE_NUMBER extra, and onCreate reads it back with the same key,
     * so both must change together.
     */
    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent();
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.setClass(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ivLeft.setBackgroundResource(R.mipmap.btn_back_click);
        tvCenter.setText(getResources().getString(R.string.reset_password));
        tvRight.setText(getResources().getString(R.string.all_button_finish));

        // This is null if the activity was started without the extra. It is sent unchanged to both
        // the code and reset requests.
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        tvPhoneNumber.setText(phoneNumber);

        userService = DataManager2.getInstance();

        handler = new SmsCodeHandler(this);


        handler = new SmsCodeHandler(this);
        // Listens for SMS_RECEIVED with priority Integer.MAX_VALUE, ordering it ahead of
        // lower-priority receivers, and hands the handler to SmsBroadcastReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsBroadcastReceiver(handler);
        registerReceiver(smsReceiver, filter);
        // Created once here. It is started on each get-code tap and cancelled after a successful
        // reset.
        verificationTimer = new VerificationCountDown(this);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Pairs with registerReceiver in onCreate; skipping it would leave the receiver registered
        // after the activity is gone.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case getCodeTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ToastUtils.show(getResources().getString(R.string.sent_verification_code));
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            // On success it stops the countdown, drops the stored user with clearUser, opens
            // WXEntryActivity and closes this screen. On failure it toasts the event's data text.
            case resetPasswordTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    verificationTimer.cancel();
                    ToastUtils.show(getResources().getString(R.string.reset_success));
                    UserManager.getInstance().clearUser();
                    WXEntryActivity.start(this);
                    finish();
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initPageName() {
        pageName = "重置密码界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_get_verified_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Both inputs are trimmed, so whitespace-only counts as empty. The new password is
                // checked first, and the first empty field gets focus with no request sent.
                String newPassword = etNewPassword.getText().toString().trim();
                String verificationCode = etVerificationCode.getText().toString().trim();

                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.show(getResources().getString(R.string.hint_new_password));
                    etNewPassword.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show(getResources().getString(R.string.hint_verification_code));
                    etVerificationCode.requestFocus();
                    return;
                }
                userService.resetPassword(phoneNumber, verificationCode, newPassword, resetPasswordTag);
                break;
            case R.id.btn_get_verified_code:
                // The countdown starts at tap time whatever the request's outcome, which arrives
                // later as a getCodeTag event.
                verificationTimer.start();
                userService.sendVerificationCode(phoneNumber, "CN", getCodeTag);
                break;
        }
    }
}
