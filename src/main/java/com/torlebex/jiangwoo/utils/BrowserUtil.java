package com.torlebex.jiangwoo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtil {

    /**
     * Opens the url in whatever app handles ACTION_VIEW for it, normally the browser.
     */
    public static void open(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
