package com.torlebex.jiangwoo.core.storge.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preference file. Keys come from SharedPreferenceValues. Every
 * save is committed before the method returns.
 */
public class SharedPreferenceUtils {
    /**
     * Name of the preference file, private to the app.
     */
    public static final String SP_NAME = "jiangwoo_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringDate(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getStringDate(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveIntDate(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getIntDate(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveBooleanDate(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanDate(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
