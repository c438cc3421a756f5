// Stand-in for the Alibaba open-account SDK's logged-in state: the account and its session token,
// as kept after a login.
package com.alibaba.sdk.android.openaccount.model;

public class LoginResultData {
    public String openAccountId;
    public String token;
}
