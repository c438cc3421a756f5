/*
 * Wraps a TokenLoginRunnable in an InitWaitTask named "api_openaccount_tokenLogin", passing the
 * same callback to both the task and the runnable.
 */
package com.alibaba.sdk.android.openaccount.a;

import android.app.Activity;

import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.task.InitWaitTask;

public final class TokenLoginTask extends InitWaitTask {
    public TokenLoginTask(Activity activity, String token, LoginCallback loginCallback) {
        super(activity, loginCallback, new TokenLoginRunnable(activity, token, loginCallback), "api_openaccount_tokenLogin");
    }

    @Override
    protected final void doWhenException(Throwable th) {
        // A null throwable yields an empty message, and the failure is reported with code 10010
        // through the inherited failureCallback.
        Message create = Message.create(10010, th == null ? "" : th.getMessage());
        CommonUtils.onFailure(this.failureCallback, create.code, create.message);
    }
}
