/*
 * Resets the password for a phone number passed in by the caller: the user requests an SMS code,
 * enters it with a new password and confirms. onCreate binds the views, registers for EventBus
 * results, registers an SMS receiver that fills the code field through MyHandler, and builds a
 * 60-second countdown that locks the code button. Requests go through GetDataManager with tags,
 * and replies return as ResultEvents matched on those tags. A successful reset logs the user out
 * and opens the login entry screen, and onDestroy undoes each registration.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.broadcast.SmsBroadcastReceiver;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;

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

	/**
	 * Extra key shared by openSelf, which writes the phone number, and initData, which reads it.
	 */
	private static final String PHONE_NUMBER = "PHONE_NUMBER";
	private String mPhoneNumber;
	private GetDataManager mGetDataManager;
	private final String Tag_GetVerificationCode = "ResetPasswordActivity_Tag_GetVerificationCode";
	private final String Tag_ResetPassword = "ResetPasswordActivity_Tag_ResetPassword";
	private Handler mHandler;
	private TimeCount time;
	private BroadcastReceiver smsReceiver;

	public static void openSelf(Context cxt, String phoneNumber) {
		Intent intent = new Intent();
		intent.putExtra(PHONE_NUMBER, phoneNumber);
		intent.setClass(cxt, ResetPasswordActivity.class);
		cxt.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
		initData();
		initEnterCode();
		initTimeCount();
	}

	private void initView() {
		ivLeft.setBackgroundResource(R.mipmap.btn_back);
		tvCenter.setText(getString(R.string.tv_reset_password));
		tvRight.setText(getString(R.string.tv_confirm));
	}

	private void initData() {
		Intent intent = getIntent();
		mPhoneNumber = intent.getStringExtra(PHONE_NUMBER);
		tvPhoneNumber.setText(mPhoneNumber);
		mGetDataManager = GetDataManager.getInstance();
		mHandler = new MyHandler(ResetPasswordActivity.this);

	}


	private void initEnterCode() {
		// This handler replaces the one created in initData, and the SMS receiver is given this
		// instance, so code messages reach it.
		mHandler = new MyHandler(ResetPasswordActivity.this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority asks the system to deliver the SMS broadcast to this receiver ahead
		// of lower-priority receivers.
		intentFilter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new SmsBroadcastReceiver(mHandler);
		registerReceiver(smsReceiver, intentFilter);
	}

	private void initTimeCount() {
		// Counts down 60000 ms in 1000 ms steps, which gives about 60 ticks.
		time = new TimeCount(60 * 1000, 1000);
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (btnGetVerifiedCode != null) {
				btnGetVerifiedCode.setText(getString(R.string.tv_click_to_get_verification_code));
				btnGetVerifiedCode.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (btnGetVerifiedCode != null) {
				btnGetVerifiedCode.setClickable(false);
				// Integer division truncates the remaining time, e.g. 45300 ms shows as 45
				// followed by the seconds suffix.
				btnGetVerifiedCode.setText(millisUntilFinished / 1000 + "秒");
			}
		}
	}

	private void getVerificationCode() {
		// The timer starts before the request, so the button is locked whatever the reply; only
		// onFinish makes it clickable again.
		time.start();
		mGetDataManager.getVerificationCode(mPhoneNumber, "CN", Tag_GetVerificationCode);
	}


	private void resetPassword() {
		String password = etNewPassword.getText().toString().trim();
		String verificationCode = etVerificationCode.getText().toString().trim();
		// Both values are trimmed, so spaces alone count as empty. The password is checked first,
		// so with both empty only its warning shows.
		if (TextUtils.isEmpty(password)) {
			T.show(getString(R.string.tip_password_is_empty));
			etNewPassword.requestFocus();
		} else if (TextUtils.isEmpty(verificationCode)) {
			T.show(getString(R.string.tip_verification_code_is_empty));
			etVerificationCode.requestFocus();
		} else {
			mGetDataManager.resetPassword(mPhoneNumber, verificationCode, password, Tag_ResetPassword);
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is canceled before unbinding so no tick touches the button afterwards; the
		// receiver registered in initEnterCode is released here.
		time.cancel();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(ResultEvent resultEvent) {
		switch (resultEvent.getTag()) {
			case Tag_GetVerificationCode:
				if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
					T.show(getString(R.string.tip_send_verification_code_success));
				} else {
					T.show(resultEvent.getObject().toString());
				}
				break;
			case Tag_ResetPassword:
				if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
					// Stops the countdown and logs out so the user signs in again with the new
					// password.
					time.cancel();
					T.show(getString(R.string.tv_operation_success_please_login));
					LoginUserManager.getInstance().logout();
					WXEntryActivity.openSelf(this);
					finish();
				} else {
					T.show(resultEvent.getObject().toString());
				}
				break;
		}
	}

	@OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_get_verified_code})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.tv_right:
				resetPassword();
				break;
			case R.id.btn_get_verified_code:
				getVerificationCode();
				break;
		}
	}

	static class MyHandler extends Handler {
		/**
		 * The weak reference lets the activity be collected while messages are still queued;
		 * handleMessage drops messages once the activity is gone.
		 */
		WeakReference<ResetPasswordActivity> activityWeakReference;

		MyHandler(ResetPasswordActivity registerActivity) {
			activityWeakReference = new WeakReference<>(registerActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			ResetPasswordActivity activity = activityWeakReference.get();
			if (activity != null) {
				switch (msg.what) {
					// Message 1 carries the code as a String in obj and puts it into the code
					// field; other message codes are ignored.
					case 1:
						activity.etVerificationCode.setText((String) msg.obj);
						break;
				}
			}
		}
	}

	@Override
	public void setPageName() {
		mPageName = "重置密码界面";
	}
}
