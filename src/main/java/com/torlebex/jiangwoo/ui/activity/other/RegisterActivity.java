/*
 * Runs sign-up by phone number: the user asks for a verification code, fills in phone, password
 * and code, and submits. Both requests go through AccountDataManager, each under its own tag
 * string. Results come back later as ResultEvents on EventBus, and onEventMainThread routes each
 * one by its tag. A sent code starts the resend countdown, and a successful sign-up saves the user
 * and opens MainActivity. onCreate registers the event subscription and an SMS receiver, and
 * onDestroy must undo both.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.User;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.AccountDataManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_click_to_get_verification_code)
    TextView tvClickToGetVerificationCode;

    /**
     * Both tags are final with constant initializers, which makes them constant variables. That is
     * what lets the switch in onEventMainThread use them as case labels, and dropping final would
     * break that switch. The tags also let this screen pick its own results out of other
     * ResultEvents on the shared bus.
     */
    private final String verificationCodeTag = "RegisterActivity_Tag_getVerificationCode";
    private final String signUpTag = "RegisterActivity_Tag_SignUp";

    private AccountDataManager accountDataManager;

    private BroadcastReceiver smsReceiver;
    private VerificationCountdown countdown;

    @Override
    public final void initPageName() {
        pageName = "注册界面";
    }

    /**
     * Plain launcher that puts no extras in the Intent.
     */
    public static void startRegister(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so results reach only an instance that
        // still exists.
        EventBus.getDefault().register(this);
        accountDataManager = AccountDataManager.getInstance();

        // SmsCodeListener is given this activity and wrapped by the receiver. The filter asks for
        // the SMS-received broadcast at Integer.MAX_VALUE priority, so this receiver ranks ahead
        // of any receiver with a lower priority.
        SmsCodeListener listener = new SmsCodeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsBroadcastReceiver(listener);
        // The field keeps this instance so the matching unregisterReceiver call in onDestroy can
        // remove it.
        registerReceiver(smsReceiver, filter);

        countdown = new VerificationCountdown(this);
    }

    @OnClick({R.id.tv_click_to_get_verification_code, R.id.tv_terms, R.id.tv_sign_up, R.id.iv_weChat, R.id.iv_close, R.id.tv_can_not_sign_up})
    public void onClick(View view) {
        String phone;
        String password;
        String verificationCode;
        switch (view.getId()) {
            // The fields are trimmed and checked in the order phone, password, code. The first
            // empty one gets a toast and focus, and nothing is sent. For example, a filled phone
            // with a blank password stops at the password check even if the code is also blank.
            case R.id.tv_sign_up:
                phone = etUsername.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                verificationCode = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.phone_number_is_not_empty));
                    etUsername.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getString(R.string.password_is_not_empty));
                    etPassword.requestFocus();
                } else if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show(getString(R.string.verification_code_is_not_empty));
                    etVerificationCode.requestFocus();
                } else {
                    // The phone number goes in as both email and username, and country is fixed to
                    // CN. The code and the app version are passed to signUp separately. The
                    // outcome arrives later as a ResultEvent tagged signUpTag.
                    String countryCode = "CN";
                    String version = DeviceUtils.getVersionName(this);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("email", phone);
                    params.put("password", password);
                    params.put("country", countryCode);
                    params.put("username", phone);
                    accountDataManager.signUp(version, verificationCode, params, signUpTag);
                }
                break;
            // Only the phone is required to ask for a code. The countdown is not started here but
            // only when the success event arrives, so a failed request starts no countdown.
            case R.id.tv_click_to_get_verification_code:
                phone = etUsername.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.phone_number_is_not_empty));
                    etUsername.requestFocus();
                } else {
                    String countryCode = "CN";
                    accountDataManager.requestVerificationCode(phone, countryCode, verificationCodeTag);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_weChat:
                // Hands over to the WXEntryActivity flow and closes this screen.
                WXEntryActivity.start(this);
                finish();
                break;
            case R.id.tv_can_not_sign_up:
                //如果无法注册，进入登录问题说明界面
                WebViewActivity.startWebView(this, "https://www.portal.example/login_question.html", getString(R.string.modification_of_call_fee));
                break;
            case R.id.tv_terms:
                //条款和条件，即注册说明
                WebViewActivity.startWebView(this, "https://www.portal.example/zh_user_terms.html", getString(R.string.user_terms));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made in onCreate, before the base class tears down.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Events whose tag matches neither constant fall to default and are ignored. On failure
        // the toast shows event.data.toString(), so a failing event is expected to carry a
        // non-null data object.
        switch (event.tag) {
            case verificationCodeTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    countdown.start();
                    ToastUtils.show(getString(R.string.get_verification_code_success));
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            case signUpTag:
                // The countdown is cancelled on every sign-up result, success or failure.
                countdown.cancel();
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ToastUtils.show(getString(R.string.sign_up_success));
                    // A null user still counts as success: the toast shows and MainActivity opens,
                    // and only the save is skipped. This activity is not finished here.
                    User user = (User) event.data;
                    if (user != null) {
                        UserManager.getInstance().saveUser(user);//保存当前用户信息
                    }
                    MainActivity.start(this);
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            default:
                break;
        }
    }

}
