// Stand-in for the Alibaba open-account SDK's RPC helper (com.alibaba.sdk.android.openaccount.util.RpcUtils).
// The open-account service is outside and no stand-in of it runs on this host, so every call
// comes back unanswered.
package com.alibaba.sdk.android.openaccount.util;

import com.alibaba.sdk.android.model.Result;

public class RpcUtils {

    public static Result<String> pureInvoke(String key, String value, String target) {
        return new Result<>(false, -1, "无法连接服务：" + target, null);
    }
}
