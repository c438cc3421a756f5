package com.torlebex.jiangwoo.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast with an explicit context.
 */
public class T {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
