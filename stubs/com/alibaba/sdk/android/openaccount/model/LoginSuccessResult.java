// Stand-in for the Alibaba open-account SDK's login answer (the account and session token a
// successful login returns).
package com.alibaba.sdk.android.openaccount.model;

public class LoginSuccessResult {
    public String openAccountId;
    public String token;
}
