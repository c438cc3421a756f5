/*
 * Lets a user who signed in through WeChat attach a phone number. It first requests an SMS code,
 * then sends the code, the number and the auth token it was started with to GetDataManager.
 * Replies come back as ResultEvent posts on EventBus, and onEventMainThread tells them apart by
 * the tag string each request carried. A successful code request starts the countdown. onCreate
 * registers EventBus, the SMS receiver and the countdown, and onDestroy releases them, so the two
 * methods must stay in step.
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
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindingPhoneActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhone;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_click_get_verification_code)
    TextView tvClickToGetVerificationCode;
    private String authToken;
    /**
     * Both tags are final fields set from literals, which makes them compile-time constants; that
     * is what lets them serve as case labels in onEventMainThread.
     */
    private final String getCodeTag = "BindingPhoneActivity_Tag_getVerificationCode";
    private final String updatePhoneTag = "BindingPhoneActivity_Tag_UpdatePhoneForWeChat";
    private GetDataManager dataManager;
    private BroadcastReceiver smsReceiver;
    private VerificationCountdown2 countDownTimer;

    /**
     * The token travels under the AUTH_TOKEN extra, the same key onCreate reads; if the extra is
     * absent, authToken stays null and is sent as null.
     */
    public static void start(Context context,String authToken) {
        Intent intent = new Intent();
        intent.putExtra("AUTH_TOKEN", authToken);
        intent.setClass(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        authToken = getIntent().getStringExtra("AUTH_TOKEN");
        dataManager = GetDataManager.getInstance();
        // Incoming SMS broadcasts reach this handler through SmsBroadcastReceiver, which is
        // registered below and must be unregistered in onDestroy.
        BindingSmsHandler mHandler = new BindingSmsHandler(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsBroadcastReceiver(mHandler);
        registerReceiver(smsReceiver, filter);
        countDownTimer = new VerificationCountdown2(this);
    }

    @OnClick({R.id.tv_click_get_verification_code, R.id.btn_binding_phone,R.id.btn_weixin_skip})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_click_get_verification_code:
                // Trimming makes a number made only of spaces count as empty, so no request is
                // sent for it.
                String phoneNumberCode = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumberCode)) {
                    T.show(getString(R.string.please_input_phone_number_code));
                    etPhone.requestFocus();
                    return;
                }
                // Nothing is returned here; the outcome arrives later as a ResultEvent tagged
                // getCodeTag.
                dataManager.getVerificationCode(phoneNumberCode,"CN", getCodeTag);
                break;
            case R.id.btn_binding_phone:
                String phoneNumber = etPhone.getText().toString().trim();
                String verificationCode = etVerificationCode.getText().toString().trim();
                // The number is checked before the code, so focus lands on the first empty field.
                if (TextUtils.isEmpty(phoneNumber)) {
                    T.show(getString(R.string.please_input_phone_number_code));
                    etPhone.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(verificationCode)) {
                    T.show(getString(R.string.please_input_verification_code));
                    etVerificationCode.requestFocus();
                    return;
                }
                dataManager.updatePhoneForWeChat(authToken,verificationCode, phoneNumber,updatePhoneTag);
                break;
            case R.id.btn_weixin_skip:
                // Skipping opens WXEntryActivity and then finishes this screen, so back does not
                // return to it.
                WXEntryActivity.openSelf(this);
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the countdown is cancelled and EventBus and the SMS receiver
        // are released, so no reply or SMS reaches the destroyed screen.
        countDownTimer.cancel();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        // Events with any other tag are ignored; a null tag would throw, because a switch on a
        // String calls hashCode on it.
        switch (result.getTag()){
            case getCodeTag:
                // The countdown starts only once the server confirms the code was sent; on failure
                // the payload's text is shown instead.
                if (result.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    countDownTimer.start();
                    T.show(getString(R.string.send_verification_code_successed));
                } else {
                    T.show(result.getObject().toString());
                }
                break;

            case updatePhoneTag:
                // The countdown is stopped on every bind reply, whether it succeeded or failed,
                // and the link can be tapped again.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                if (result.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // On success the payload is cast to User, so the data manager must post a User
                    // for this tag.
                    User user = (User) result.getObject();
                    if (user != null) {
                        T.show(getString(R.string.binding_successed));
                        // The user is stored in LoginUserManager before the screen closes.
                        LoginUserManager.getInstance().setUser(user);
                        finish();
                    } else {
                        T.show(String.valueOf(result.getObject()));
                    }
                } else {
                    T.show(result.getObject().toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        // pageName is inherited from BaseActivity and filled here from a string resource.
        pageName = getString(R.string.activity_binding_phone);
    }


}
