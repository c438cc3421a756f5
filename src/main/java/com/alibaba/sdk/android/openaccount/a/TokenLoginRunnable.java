/*
 * Performs a token login on the calling thread: it invokes the remote method
 * "openaccountloginbytoken" with the token, converts the reply to a login result, and then either
 * reports a failure to the callback or applies the returned login data and posts a UI task built
 * from this runnable.
 */
package com.alibaba.sdk.android.openaccount.a;

import android.app.Activity;

import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.LoginResult;
import com.alibaba.sdk.android.openaccount.util.OpenAccountUtils;
import com.alibaba.sdk.android.openaccount.util.RpcUtils;
import com.alibaba.sdk.android.util.CommonUtils;

final class TokenLoginRunnable implements Runnable {
    final Activity activity;
    final LoginCallback callback;
    final String token;

    TokenLoginRunnable(Activity activity, String token, LoginCallback loginCallback) {
        this.activity = activity;
        this.token = token;
        this.callback = loginCallback;
    }

    public final void run() {
        Activity activity = this.activity;
        Result loginResult = OpenAccountUtils.toLoginResult(RpcUtils.pureInvoke("token", token, "openaccountloginbytoken"));
        // Any of three checks fails the login: an unsuccessful result, a code other than 1, or no
        // loginSuccessResult. A reply with message "expired" and code 2 is reported as
        // "expired[2]" under code 10010.
        if (!loginResult.isSuccess() || loginResult.code != 1 || ((LoginResult) loginResult.data).loginSuccessResult == null) {
            Message create = Message.create(10010, loginResult.message + "[" + loginResult.code + "]");
            CommonUtils.onFailure(this.callback, create.code, create.message);
            return;
        }
        com.alibaba.sdk.android.openaccount.impl.a.f.refreshWhenLogin(OpenAccountUtils.changeToLoginResultData(((LoginResult) loginResult.data).loginSuccessResult));
        com.alibaba.sdk.android.openaccount.impl.a.e.postUITask(new f(this));
    }
}
