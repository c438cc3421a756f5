/*
 * Login screen that signs a user in with a typed username and password or through WeChat
 * authorization, and that also receives WeChat's callbacks. Requests go out through GetDataManager
 * with a tag. Results come back as ResultEvent posts on the default EventBus, and
 * onEventMainThread routes them by that tag. The WeChat path has three steps: sendReq asks WeChat
 * for a code, onResp turns that code into an access-token request, and the token result feeds a
 * WeChat login request. startDeal and endDeal show and hide a loading overlay around each step.
 */
package com.torlebex.jiangwoo.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.User;
import com.torlebex.jiangwoo.base.model.WeChatEntity;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.ForgetPasswordActivity;
import com.torlebex.jiangwoo.ui.activity.RegisterActivity;
import com.torlebex.jiangwoo.utils.T;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Each tag marks which request a ResultEvent answers; as final fields set from literals they
	 * are constants, so they can serve as switch cases.
	 */
	private final String TAG_LOGIN = "WXEntryActivity_Login";
	private final String TAG_GET_ACCESS_TOKEN="WXEntryActivity_TAG_GET_ACCESS_TOKEN";
	private final String TAG_LOGIN_WE_CHAT="WXEntryActivity_TAG_LOGIN_WE_CHAT";
	@Bind(R.id.et_username)
	EditText etUsername;
	@Bind(R.id.et_password)
	EditText etPassword;
	@Bind(R.id.view_load)
	View viewLoad;
	@Bind(R.id.progressBar)
	ProgressBar progressBar;
	private IWXAPI iwxapi;

	private GetDataManager getDataManager;
	private LoginUserManager loginUserManager;
	/**
	 * 0 means this instance has not started a WeChat login, so a WeChat response just closes the
	 * screen; weChatLogin sets it to 1 and it is never reset.
	 */
	private int type=0;
	/**
	 * Set true on an ERR_OK response so that onRestart leaves the overlay up while the token and
	 * login requests run.
	 */
	private boolean opSuccess=false;
	public static void openSelf(Context context) {
		Intent intent = new Intent(context, WXEntryActivity.class);

		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Views must be bound before any method touches them, and EventBus registration comes
		// before any request so that results posted back are received.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		// initData must run first, because handleIntent in initWeChatApi may call onResp at once,
		// and onResp uses getDataManager.
		initData();
		initWeChatApi();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	private void initData() {
		getDataManager=GetDataManager.getInstance();
		loginUserManager=LoginUserManager.getInstance();
	}

	private void initWeChatApi() {
		iwxapi=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		// Hands any WeChat request or response carried by the launching intent to onReq or onResp.
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override protected void onDestroy() {
		// Unregistering stops later ResultEvents from reaching a destroyed screen.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@OnClick({R.id.iv_cancel, R.id.iv_register, R.id.tv_forget_password, R.id.btn_login, R.id.btn_we_chat_login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_cancel:
				finish();
				break;
			case R.id.iv_register:
				RegisterActivity.openSelf(this);
				break;
			case R.id.tv_forget_password:
				ForgetPasswordActivity.openSelf(this);
				break;
			case R.id.btn_login:
				login();
				break;
			case R.id.btn_we_chat_login:
				weChatLogin();
				break;
		}
	}
	private void login() {
		String username = etUsername.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		// Both fields are trimmed first, so input made only of spaces counts as empty and no
		// request is sent.
		if (TextUtils.isEmpty(username)) {
			T.show(getString(R.string.tip_username_is_empty));
			etUsername.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			T.show(getString(R.string.tip_username_is_empty));
			etPassword.requestFocus();
		} else {
			startDeal();
			// The app version name is sent with the credentials; the outcome arrives later as a
			// TAG_LOGIN event.
			getDataManager.login(username,password, DeviceUtils.getVersionName(this),TAG_LOGIN);

		}
	}
	private void weChatLogin() {
		// Without the WeChat app installed, only a tip is shown and type stays unchanged.
		if(!iwxapi.isWXAppInstalled())
		{
			T.show(getString(R.string.tip_we_chat_is_not_exist));
		}else {
			startDeal();
			// type must be 1 before sendReq, so the later onResp takes the authorization branch
			// instead of closing the screen.
			type=1;
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "jWoo_we_chat_login";
			iwxapi.sendReq(req);
		}
	}
	@Subscribe public void onEventMainThread(ResultEvent event) {
		// Events with any other tag are left untouched, since ResultEvents for other screens also
		// reach this subscriber on the default bus.
		switch (event.getTag()) {
			case TAG_LOGIN:

				endDeal();
				if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
					User user = (User) event.getObject();

					// The user is stored before isLogin is checked, so the check reflects this
					// login result.
					LoginUserManager.getInstance().setUser(user);

					if(LoginUserManager.getInstance().isLogin()){
						AVInstallation avInstallation= AVInstallation.getCurrentInstallation();
						avInstallation.put("userId", LoginUserManager.getInstance().getUserId());
						// The save runs in the background and finish does not wait for it; on
						// success only the installation id is logged.
						avInstallation.saveInBackground(new SaveCallback() {

							@Override
							public void done(AVException e) {
								if (e == null) {
									String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
									Log.d("installationId", installationId);
								}
							}
						});
					}
					finish();
				} else {
					// The failure text appends the event object's toString, so a failed event must
					// carry a non-null object.
					T.show(getString(R.string.tip_login_failed) + event.getObject().toString());
				}
				break;
			case TAG_GET_ACCESS_TOKEN:
				// On success the overlay stays up, because the WeChat login request follows
				// straight away.
				if(event.getResultType().equals(ResultEvent.ResultType.SUCCESS))
				{
					WeChatEntity weChatEntity=(WeChatEntity)event.getObject();
					String access_token=weChatEntity.getAccess_token();
					String openId=weChatEntity.getOpenid();
					String unionId=weChatEntity.getUnionid();
					getDataManager.loginWeChat(access_token,openId,"", DeviceUtils.getVersionName(this),unionId, TAG_LOGIN_WE_CHAT);
				}else {
					endDeal();
					T.show(getString(R.string.tip_we_chat_login_failed) + event.getObject().toString());
				}
				break;
			case TAG_LOGIN_WE_CHAT:
				endDeal();
				if(event.getResultType().equals(ResultEvent.ResultType.SUCCESS))
				{
					User user = (User) event.getObject();
					loginUserManager.setUser(user);
					T.show(getString(R.string.tip_login_success));
					finish();
				}else {
					T.show(getString(R.string.tip_we_chat_login_failed) + event.getObject().toString());
				}
				break;
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent rather than the one that first
		// started the activity.
		setIntent(intent);
		iwxapi.handleIntent(intent, this);
	}
	@Override public void onReq(BaseReq baseReq) {
		// No request type is handled, so requests coming from WeChat are ignored.
		switch (baseReq.getType()) {
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen before WeChat has returned a code, for example by leaving
		// WeChat, hides the overlay. After ERR_OK the overlay stays up while the remaining
		// requests run.
		if (!opSuccess)
		{
			endDeal();
		}

	}

	@Override public void onResp(BaseResp baseResp) {
		// type 0 means the response reached an instance that never started a WeChat login, so the
		// screen simply closes.
		if(type==0)
		{
			endDeal();
			finish();
		}else {
			// The overlay is shown again here because onRestart may already have hidden it.
			startDeal();
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					opSuccess = true;
					// An ERR_OK response to a SendAuth request is a SendAuth.Resp. Its code is
					// exchanged, together with the app id and secret, for an access token.
					SendAuth.Resp Authresp = (SendAuth.Resp) baseResp;

					String code = Authresp.code;

					getDataManager.getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, TAG_GET_ACCESS_TOKEN);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					endDeal();
					T.show(getString(R.string.tip_we_chat_login_failed));
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					endDeal();
					T.show(getString(R.string.tip_we_chat_login_failed));
					break;
				// Any other error code only hides the overlay, with no message shown.
				default:
					endDeal();
					break;

			}
		}
	}

	private void startDeal()
	{
		viewLoad.requestFocus();
		viewLoad.setFocusable(true);
		viewLoad.setSelected(true);
		viewLoad.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);

	}
	private void endDeal()
	{
		viewLoad.clearFocus();
		viewLoad.setFocusable(false);
		viewLoad.setSelected(false);
		viewLoad.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}
}
