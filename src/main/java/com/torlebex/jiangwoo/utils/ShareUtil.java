package com.torlebex.jiangwoo.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a page through the system share sheet: the title as subject, and the title followed by
 * the link as text. A plain-text share carries no picture, so the image URL is not sent.
 */
public class ShareUtil {

    public static void share(Activity activity, String title, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
