// Stand-in for the Alibaba (TAE) SDK's entry point (com.alibaba.sdk.android.AlibabaSDK): starts the
// SDK, after which its services (here the trade service) can be fetched.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.TradeService;

import java.util.HashMap;
import java.util.Map;

public class AlibabaSDK {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean initSucceed;

    /**
     * Finishes on the main thread, like the SDK's own start-up, and then reports success.
     */
    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (AlibabaSDK.class) {
                    if (!services.containsKey(TradeService.class)) {
                        services.put(TradeService.class, new TradeService());
                    }
                    initSucceed = true;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public static synchronized boolean isInitSucceed() {
        return initSucceed;
    }

    /**
     * Null before the SDK has started, or for a service it does not have.
     */
    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
