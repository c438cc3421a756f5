package com.torlebex.jiangwoo.utils;

import android.widget.Toast;

/**
 * Short toast on the application context set through Util.setApplicationContext.
 */
public class T {

    public static void show(String msg) {
        Toast.makeText(Util.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
