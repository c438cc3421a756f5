// Stand-in for the Alibaba open-account SDK's helpers (com.alibaba.sdk.android.openaccount.util.OpenAccountUtils):
// reads a login answer and turns it into the logged-in state.
package com.alibaba.sdk.android.openaccount.util;

import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.openaccount.model.LoginResult;
import com.alibaba.sdk.android.openaccount.model.LoginResultData;
import com.alibaba.sdk.android.openaccount.model.LoginSuccessResult;
import com.google.gson.Gson;

public class OpenAccountUtils {

    /**
     * The answer's data is the login result as JSON, e.g.
     * {"loginSuccessResult":{"openAccountId":"1","token":"…"}}.
     */
    public static Result<LoginResult> toLoginResult(Result<String> rpcResult) {
        LoginResult loginResult = null;
        if (rpcResult.isSuccess() && rpcResult.data != null) {
            loginResult = new Gson().fromJson(rpcResult.data, LoginResult.class);
        }
        return new Result<>(rpcResult.isSuccess(), rpcResult.code, rpcResult.message, loginResult);
    }

    public static LoginResultData changeToLoginResultData(LoginSuccessResult loginSuccessResult) {
        LoginResultData data = new LoginResultData();
        data.openAccountId = loginSuccessResult.openAccountId;
        data.token = loginSuccessResult.token;
        return data;
    }
}
