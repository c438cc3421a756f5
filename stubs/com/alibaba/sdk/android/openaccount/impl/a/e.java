// Stand-in for the Alibaba open-account SDK's UI-thread helper (com.alibaba.sdk.android.openaccount.impl.a.e).
package com.alibaba.sdk.android.openaccount.impl.a;

import android.os.Handler;
import android.os.Looper;

public class e {

    public static void postUITask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
