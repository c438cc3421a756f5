/*
 * Registration screen where the user enters a phone number, password and SMS code. Code requests
 * and sign-up go to GetDataManager with a string tag, and the results come back as ResultEvent
 * over EventBus, where the tag chooses the branch. An SMS broadcast receiver passes incoming codes
 * through MyHandler into the code field. TimeCount locks the get-code button for 60 seconds after
 * a code is sent. Each thing onCreate registers (EventBus, receiver, timer) is released in
 * onDestroy.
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
import com.torlebex.jiangwoo.base.model.User;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity {
    private GetDataManager mGetDataManager;
    /**
     * The tags are final fields set from literals, so they are compile-time constants and can
     * serve as case labels in onEventMainThread; each request must keep a distinct tag.
     */
    private final String Tag_GetVerificationCode = "RegisterActivity_Tag_getVerificationCode";
    private final String Tag_SignUp = "RegisterActivity_Tag_SignUp";
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_click_to_get_verification_code)
    TextView tvClickToGetVerificationCode;
    /**
     * Registered in initEnterCode and unregistered in onDestroy, so it must not be replaced in
     * between.
     */
    private BroadcastReceiver smsReceiver;
    /**
     * Created once in onCreate, started only after a code is sent successfully, and cancelled on
     * sign-up results and in onDestroy.
     */
    private TimeCount time;

    public static void openSelf(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Registration happens before any request can be issued, so no tagged result is missed.
        EventBus.getDefault().register(this);
        initData();
        initEnterCode();
        initTimeCount();
    }

    private void initData() {
        mGetDataManager = GetDataManager.getInstance();
    }

    private void initEnterCode() {
        // The handler holds the activity only weakly, so a message still queued after the activity
        // dies is dropped rather than touching it.
        Handler mHandler = new MyHandler(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The maximum filter priority puts this receiver ahead of lower-priority receivers of the
        // ordered SMS broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsBroadcastReceiver(mHandler);
        registerReceiver(smsReceiver, filter);
    }

    private void initTimeCount() {
        /**
         * @time TimeCount(long millisInFuture,long countDownInterval)
         * @param millisInFuture 表示以毫秒为单位 计时的时间长度
         * @param countDownInterval 表示间隔时间  每个倒计时间隔时间
         */
        time = new TimeCount(60000, 1000);
    }

    /**
     * Two branches finish the activity. For an existing account the login screen is opened first,
     * so Back does not return to registration.
     */
    @OnClick({R.id.tv_click_to_get_verification_code, R.id.tv_have_the_existing_account, R.id.iv_cancel, R.id.btn_register, R.id.tv_user_agreement, R.id.tv_register_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click_to_get_verification_code:
                getVerificationCode();
                break;
            case R.id.tv_have_the_existing_account:
                WXEntryActivity.openSelf(this);
                finish();
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.btn_register:
                signUp();
                break;
            case R.id.tv_user_agreement:
                WebViewActivity.openSelf(this, "http://www.shop.example/zh_user_terms.html", getString(R.string.tv_user_agreement));
                break;
            case R.id.tv_register_fail:
                WebViewActivity.openSelf(this, "http://www.shop.example/login_question.html", getString(R.string.tip_register_question));
                break;
        }
    }

    private void getVerificationCode() {
        // Only emptiness is checked after trimming; any other phone format goes straight to the
        // server.
        String phone = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.show(getString(R.string.tip_phone_is_empty));
            etUsername.requestFocus();
        } else {
            // The country is fixed as "CN". Success or failure comes back later as a ResultEvent
            // with Tag_GetVerificationCode.
            mGetDataManager.getVerificationCode(phone, "CN", Tag_GetVerificationCode);
        }
    }

    /**
     * Fields are checked in order (phone, password, code), and only the first empty one gets a
     * toast and focus. With phone and code filled but password empty, only the password message
     * shows.
     */
    private void signUp() {
        String phone = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.show(getString(R.string.tip_phone_is_empty));
            etUsername.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            T.show(getString(R.string.tip_password_is_empty));
            etPassword.requestFocus();
        } else if (TextUtils.isEmpty(verificationCode)) {
            T.show(getString(R.string.tip_verification_code_is_empty));
            etVerificationCode.requestFocus();
        } else {
            String referral = "";
            String version = DeviceUtils.getVersionName(this);
            HashMap<String, Object> maps = new HashMap<>();
            // The phone number is sent as both "email" and "username", and the referral is always
            // empty.
            maps.put("email", phone);
            maps.put("password", password);
            maps.put("country", "CN");
            maps.put("username", phone);
            mGetDataManager.signUp(referral, version, verificationCode, maps, Tag_SignUp);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before unbind nulls the button field, so no tick runs against a
        // view that is being torn down.
        time.cancel();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    /**
     * Every ResultEvent posted on the bus reaches this method. Tags other than the two constants
     * match no case and are ignored.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case Tag_GetVerificationCode:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    time.start();
                    T.show(getString(R.string.tip_send_verification_code_success));
                } else {
                    // On failure the event object's text is shown as the error message.
                    T.show(event.getObject().toString());
                }
                break;
            case Tag_SignUp:
                // cancel alone does not call onFinish, so it is called here to put back the button
                // text and make it clickable again, whatever the sign-up outcome.
                time.cancel();
                time.onFinish();
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    T.show(getString(R.string.tip_sign_up_success));
                    User user = (User) event.getObject();
                    // A null user skips storing the login, but MainActivity is still opened.
                    if (user != null) {
                        LoginUserManager.getInstance().setUser(user);
                    }
                    MainActivity.openSelf(this);
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "注册界面";
    }

    /**
     * The class is static and holds only a weak reference, so queued messages do not keep a
     * destroyed activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<RegisterActivity> activityWeakReference;

        MyHandler(RegisterActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1: // 更新验证码
                        // A message with what 1 carries the code string in obj; all other what
                        // values are ignored.
                        activity.etVerificationCode.setText((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /*倒计时：TimeCount 继承 CountDownTimer*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时结束
            // ButterKnife.unbind clears this field in onDestroy, after the timer is cancelled.
            if (tvClickToGetVerificationCode != null) {
                tvClickToGetVerificationCode.setText(getString(R.string.tv_click_to_get_verification_code));
                tvClickToGetVerificationCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button is made unclickable again on every tick, so no new code can be requested
            // until onFinish.
            if (tvClickToGetVerificationCode != null) {
                tvClickToGetVerificationCode.setClickable(false);
                // Integer division truncates, so 59400 ms left shows "59秒".
                tvClickToGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }
}
