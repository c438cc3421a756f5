// Stand-in for the Alibaba open-account SDK's login result (com.alibaba.sdk.android.openaccount.model.LoginResult).
package com.alibaba.sdk.android.openaccount.model;

public class LoginResult {
    public LoginSuccessResult loginSuccessResult;
}
