package com.torlebex.jiangwoo.utils.code.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the back camera of the scan screen: opens it onto the preview surface, starts and stops the
 * preview and delivers single preview frames to the decoder on request.
 */
public final class CameraManager {

    public final CameraConfigurationManager configManager;
    private final PreviewCallback previewCallback;
    private Camera camera;
    private boolean previewing;

    /**
     * context is the application context of the scan screen; the camera needs nothing from it.
     */
    public CameraManager(Context context) {
        configManager = new CameraConfigurationManager();
        previewCallback = new PreviewCallback(configManager);
    }

    /**
     * Opens the camera if needed and shows its preview on holder's surface, turned by 90 degrees
     * for the portrait screen.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No back camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        theCamera.setDisplayOrientation(90);
        configManager.initFromCameraParameters(theCamera);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what (see PreviewCallback). Nothing
     * happens while the preview is stopped.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            previewCallback.setHandler(handler, message);
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
