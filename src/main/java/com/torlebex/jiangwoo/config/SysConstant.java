package com.torlebex.jiangwoo.config;

import android.content.Context;

import java.io.File;

public class SysConstant {
    /**
     * Directory for the camera's temp.jpg and the images saved for upload: the app's external
     * cache directory, or its internal cache directory when there is no external one. Set by
     * Util.setApplicationContext through setCacheDirectory. It is a cache directory, so "clear
     * cache" empties it (the directory itself stays).
     */
    public static String FILE_DIRECT_CACHE;

    /**
     * Sets FILE_DIRECT_CACHE and AppPaths.imageDir from the context's cache directories.
     */
    public static void setCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        FILE_DIRECT_CACHE = dir.getAbsolutePath();
        AppPaths.imageDir = FILE_DIRECT_CACHE;
    }
}
