// Stand-in for the Meiqia SDK's set-up (com.meiqia.meiqiasdk.util.MQConfig): starts the customer
// service client and reports its client id.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.uilimageloader.UILImageLoader;

import java.util.UUID;

public class MQConfig {
    static String appKey;
    static String clientId;
    static UILImageLoader imageLoader;

    public static void init(Context context, String key, UILImageLoader loader, OnInitCallback callback) {
        appKey = key;
        imageLoader = loader;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(clientId);
        }
    }
}
