// Stand-in for the Alibaba open-account SDK's login-state holder (com.alibaba.sdk.android.openaccount.impl.a.f).
package com.alibaba.sdk.android.openaccount.impl.a;

import com.alibaba.sdk.android.openaccount.model.LoginResultData;

public class f {
    private static LoginResultData loginData;

    public static synchronized void refreshWhenLogin(LoginResultData data) {
        loginData = data;
    }

    public static synchronized LoginResultData getLoginData() {
        return loginData;
    }
}
