// Stand-in for the LeanCloud push service (com.avos.avoscloud.PushService): a pushed message opens
// the activity registered with setDefaultPushCallback, the message JSON in the extra
// "com.avos.avoscloud.Data". There is no push server on this host: deliverPush is the way in
// (what LeanCloud's servers do on a real device), called by tests or by a back office.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService {
    private static final String EXTRA_DATA = "com.avos.avoscloud.Data";

    private static Context context;
    private static Class<? extends Activity> defaultCallback;

    public static synchronized void setDefaultPushCallback(Context ctx, Class<? extends Activity> cls) {
        context = ctx.getApplicationContext();
        defaultCallback = cls;
    }

    /**
     * Delivers one pushed message, e.g. {"target_id":"12","category":"product","url":""}, to the
     * registered activity. The message's fields go both at the top level of the data and under
     * "msg", so a freshly started activity and one receiving it as a new intent read the same
     * message. Returns false when no activity is registered or the message is not a JSON object.
     */
    public static synchronized boolean deliverPush(String messageJson) {
        if (context == null || defaultCallback == null) {
            return false;
        }
        JSONObject data;
        try {
            JSONObject message = new JSONObject(messageJson);
            data = new JSONObject(messageJson);
            data.put("msg", message);
        } catch (JSONException e) {
            return false;
        }
        Intent intent = new Intent(context, defaultCallback);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_DATA, data.toString());
        context.startActivity(intent);
        return true;
    }
}
