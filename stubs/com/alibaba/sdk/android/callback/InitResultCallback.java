// Stand-in for the Alibaba (TAE) SDK's init callback (com.alibaba.sdk.android.callback.InitResultCallback).
package com.alibaba.sdk.android.callback;

public interface InitResultCallback extends FailureCallback {
    void onSuccess();
}
