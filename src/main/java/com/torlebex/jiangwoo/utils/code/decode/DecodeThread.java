package com.torlebex.jiangwoo.utils.code.decode;

import android.os.Handler;
import android.os.Looper;

import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Background thread with its own looper on which preview frames are decoded, so the main thread
 * never waits for the decoder. It ends when its handler receives Constants.ID_QUIT.
 */
public final class DecodeThread extends Thread {
    private final ScanCodeActivity activity;
    private final Handler resultHandler;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(ScanCodeActivity activity, Handler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    /**
     * Waits until the thread has created its handler.
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, resultHandler);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
