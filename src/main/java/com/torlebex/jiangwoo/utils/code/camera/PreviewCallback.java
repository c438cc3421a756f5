package com.torlebex.jiangwoo.utils.code.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler that asked for it: the message carries the frame bytes
 * (NV21, luminance plane first) in obj and the frame width and height in arg1 and arg2.
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private final CameraConfigurationManager configManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.cameraResolution;
        Handler thePreviewHandler = previewHandler;
        if (cameraResolution != null && thePreviewHandler != null) {
            thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data)
                    .sendToTarget();
            // One frame per request: the next frame waits for the next requestPreviewFrame.
            previewHandler = null;
        }
    }
}
