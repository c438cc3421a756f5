// Stand-in for the Alibaba open-account SDK's login callback (com.alibaba.sdk.android.openaccount.callback.LoginCallback).
package com.alibaba.sdk.android.openaccount.callback;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.openaccount.model.LoginResultData;

public interface LoginCallback extends FailureCallback {
    void onSuccess(LoginResultData loginData);
}
