// Stand-in for the Alibaba (TAE) SDK's failure callback (com.alibaba.sdk.android.callback.FailureCallback):
// the common part of the SDK's callbacks.
package com.alibaba.sdk.android.callback;

public interface FailureCallback {
    void onFailure(int code, String message);
}
