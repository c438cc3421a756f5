// Stand-in for the Alibaba (TAE) SDK's helpers (com.alibaba.sdk.android.util.CommonUtils): reports
// a failure to a callback, on the calling thread.
package com.alibaba.sdk.android.util;

import com.alibaba.sdk.android.callback.FailureCallback;

public class CommonUtils {

    public static void onFailure(FailureCallback callback, int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
