// Stand-in for the Alibaba (TAE) SDK's task base (com.alibaba.sdk.android.task.InitWaitTask): runs
// a task's work once the SDK has started, and reports anything the work throws.
package com.alibaba.sdk.android.task;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.util.CommonUtils;

public abstract class InitWaitTask implements Runnable {
    protected Activity activity;
    protected FailureCallback failureCallback;
    protected Runnable runnable;
    protected String taskName;

    public InitWaitTask(Activity activity, FailureCallback failureCallback, Runnable runnable, String taskName) {
        this.activity = activity;
        this.failureCallback = failureCallback;
        this.runnable = runnable;
        this.taskName = taskName;
    }

    @Override
    public void run() {
        if (!AlibabaSDK.isInitSucceed()) {
            doWhenException(new IllegalStateException(taskName + ": AlibabaSDK is not initialised"));
            return;
        }
        try {
            runnable.run();
        } catch (Throwable th) {
            doWhenException(th);
        }
    }

    protected void doWhenException(Throwable th) {
        CommonUtils.onFailure(failureCallback, -1, th == null ? "" : th.getMessage());
    }
}
