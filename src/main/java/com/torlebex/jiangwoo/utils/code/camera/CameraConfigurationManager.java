package com.torlebex.jiangwoo.utils.code.camera;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * Remembers the preview size of the opened camera. The size is in the camera's own landscape
 * orientation (x = width, y = height); ScanCodeActivity swaps the two because the screen is
 * portrait.
 */
public final class CameraConfigurationManager {

    public Point cameraResolution;

    void initFromCameraParameters(Camera camera) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
    }
}
