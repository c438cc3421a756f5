package com.torlebex.jiangwoo.base.utils;

import android.util.Log;

/**
 * Small logger bound to one class. Every line is written to logcat under the class's simple name.
 */
public class LogUtil {
    private String tag;

    private LogUtil(Class<?> clazz) {
        this.tag = clazz.getSimpleName();
    }

    public static LogUtil getLogger(Class<?> clazz) {
        return new LogUtil(clazz);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    /**
     * The extra tag is written in front of the message, so the line still carries the class tag.
     */
    public void e(String subTag, String msg) {
        Log.e(tag, subTag + ": " + msg);
    }
}
