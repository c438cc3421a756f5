package com.torlebex.jiangwoo.utils;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torlebex.jiangwoo.config.SysConstant;

/**
 * Holds the application context for the static helpers (T, ImageUtil), sets the cache paths of
 * config.SysConstant and config.AppPaths from it, and starts Fresco, which every SimpleDraweeView
 * of the layouts needs before it is inflated. The Application calls setApplicationContext once,
 * first thing in its setup.
 */
public class Util {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
        SysConstant.setCacheDirectory(applicationContext);
        Fresco.initialize(applicationContext);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
