// Stand-in for the system-bar tint helper (com.systembar.tint.SystemBarHelper): makes the status
// bar translucent.
package com.systembar.tint;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class SystemBarHelper {
    private final Activity activity;

    public SystemBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void enableTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void applyTint() {
        // The status bar is translucent: the window's own background shows through it, so there is
        // no separate tint to draw.
    }
}
