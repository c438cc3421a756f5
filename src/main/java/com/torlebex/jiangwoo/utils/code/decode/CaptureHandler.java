package com.torlebex.jiangwoo.utils.code.decode;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torlebex.jiangwoo.ui.activity.PartnerHomePageActivity;
import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.utils.code.camera.CameraManager;

/**
 * Drives scanning on the main thread of ScanCodeActivity: it starts the preview, asks the camera
 * for one frame at a time for the decode thread, and handles the decode result. A partner QR code
 * holds a URL whose query carries the space id and the check-in code, e.g.
 * "http://www.homedecor.example/partner?space_id=12&code=A1B2"; it opens that partner's page.
 */
public final class CaptureHandler extends Handler {

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    /** How long an unknown code stays ignored before the next frame is decoded. */
    private static final long RESTART_DELAY_MS = 2000;

    private final ScanCodeActivity activity;
    public final DecodeThread decodeThread;
    public final CameraManager cameraManager;
    public State state;

    public CaptureHandler(ScanCodeActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, this);
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case Constants.ID_RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case Constants.ID_DECODE_SUCCESS:
                state = State.SUCCESS;
                handleDecode((String) message.obj);
                break;
            case Constants.ID_DECODE_FAILED:
                // Nothing readable in that frame: decode the next one.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), Constants.ID_DECODE);
                break;
            default:
                break;
        }
    }

    private void handleDecode(String text) {
        Uri uri = Uri.parse(text);
        String spaceId = uri.isHierarchical() ? uri.getQueryParameter("space_id") : null;
        if (TextUtils.isEmpty(spaceId)) {
            T.show("不是合作伙伴的二维码");
            sendEmptyMessageDelayed(Constants.ID_RESTART_PREVIEW, RESTART_DELAY_MS);
        } else {
            PartnerHomePageActivity.openSelf(activity, spaceId, uri.getQueryParameter("code"));
            activity.finish();
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), Constants.ID_DECODE);
        }
    }
}
