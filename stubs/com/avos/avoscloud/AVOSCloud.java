// Stand-in for the LeanCloud SDK's entry point (com.avos.avoscloud.AVOSCloud). There is no
// LeanCloud server on this host: start-up keeps the keys, and the cache and log switches have
// nothing to change.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String appId, String appKey) {
        applicationId = appId;
        clientKey = appKey;
    }

    public static void setLastModifyEnabled(boolean enabled) {
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }
}
