package com.torlebex.jiangwoo.utils.code.lifecycle;

import android.os.Handler;

import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;

/**
 * Closes the scan screen after five minutes in the foreground without a result, so the camera
 * is not left running. The time counts from each resume and stops while the screen is paused.
 */
public final class CaptureLifecycleManager {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler();
    private final Runnable finishTask;

    public CaptureLifecycleManager(final ScanCodeActivity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    public void resume() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void pause() {
        handler.removeCallbacks(finishTask);
    }
}
