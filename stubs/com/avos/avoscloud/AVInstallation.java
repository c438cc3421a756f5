// Stand-in for the LeanCloud SDK's device installation (com.avos.avoscloud.AVInstallation): the
// record a push service targets. This device's installation gets one id; its fields (e.g. the
// "userId" the app attaches) are kept in memory, and a save reports success on the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AVInstallation {
    private static AVInstallation currentInstallation;

    private final String installationId;
    private final Map<String, Object> data = new HashMap<>();

    private AVInstallation(String installationId) {
        this.installationId = installationId;
    }

    public static synchronized AVInstallation getCurrentInstallation() {
        if (currentInstallation == null) {
            currentInstallation = new AVInstallation(UUID.randomUUID().toString().replace("-", ""));
        }
        return currentInstallation;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void put(String key, Object value) {
        synchronized (data) {
            data.put(key, value);
        }
    }

    public void saveInBackground(final SaveCallback callback) {
        // The record lives on this device only, so the save has nothing to send and succeeds.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(null);
                }
            }
        });
    }
}
