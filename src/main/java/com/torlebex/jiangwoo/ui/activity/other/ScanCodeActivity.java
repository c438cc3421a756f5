/*
 * Shows a camera preview on a SurfaceView and runs code capture inside a scan frame. onResume and
 * the surface callbacks share the surfaceReady flag, so capture starts once the surface exists,
 * whichever event comes first. startCapture opens the camera, creates the CaptureHandler once and
 * maps the on-screen scan area into preview coordinates in scanFrame. It then starts the sweep
 * animation. onPause calls stopScanning to tear down the handler, camera and animation, and each
 * onResume builds a fresh CameraManager.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.code.camera.CameraManager;
import com.torlebex.jiangwoo.utils.code.lifecycle.CaptureLifecycleManager;
import com.torlebex.jiangwoo.utils.code.decode.CaptureHandler;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback {

    @Bind(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.error_mask)
    ImageView mErrorMask;
    @Bind(R.id.scan_mask)
    ImageView mScanMask;
    @Bind(R.id.scan_area)
    FrameLayout mScanArea;
    @Bind(R.id.container)
    RelativeLayout mContainer;

    public int requestCode = 10004;
    /**
     * scanFrame stays null until updateScanRect runs. captureHandler is null before the first
     * startCapture and again after stopScanning.
     */
    public Rect scanFrame;
    public CameraManager cameraManager;
    public CaptureLifecycleManager lifecycleManager;
    public CaptureHandler captureHandler;

    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can start
     * capture at once or must wait for the surface callback.
     */
    private boolean surfaceReady;
    private ObjectAnimator scanAnimator;

    /**
     * Without a login the scanner is never opened; WXEntryActivity is opened instead.
     */
    public static void openSelf(Activity activity) {
        if (LoginUserManager.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, ScanCodeActivity.class));
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public final void initPageName() {
        pageName = "二维码扫描界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ButterKnife.bind(this);
        Handler handler = new Handler();
        lifecycleManager = new CaptureLifecycleManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaced on every resume, since stopScanning closed the driver of the previous instance.
        cameraManager = new CameraManager(getApplicationContext());
        if (surfaceReady) {
            startCapture(mSurfaceView.getHolder());
        } else {
            mSurfaceView.getHolder().addCallback(this);
        }

        lifecycleManager.resume();
    }

    @Override
    public void onPause() {
        stopScanning();
        super.onPause();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    /**
     * Works with no handler: that block is skipped. lifecycleManager and cameraManager must
     * already exist, and onCreate and onResume create them.
     */
    public final void stopScanning() {
        if (captureHandler != null) {
            final CaptureHandler handler = captureHandler;
            // The handler is marked DONE and the preview stopped first. Then the decode thread
            // gets a message and is joined for at most 500 ms. An interrupt during that wait is
            // ignored and teardown continues.
            handler.state = CaptureHandler.State.DONE;
            handler.cameraManager.stopPreview();
            Message message = Message.obtain(handler.decodeThread.getHandler(), 306);
            message.sendToTarget();
            try {
                handler.decodeThread.join(500l);
            } catch (InterruptedException e) {// continue
            }
            // Pending messages with these two codes are dropped, so the released handler acts on
            // none of them.
            handler.removeMessages(296);
            handler.removeMessages(286);
            captureHandler = null;
        }
        lifecycleManager.pause();
        cameraManager.closeDriver();
        // The callback is removed only while the surface is absent, which is the case in which
        // onResume added it.
        if (!surfaceReady) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        // 停止扫描动画
        if (scanAnimator != null && scanAnimator.isStarted()) {
            ValueAnimator animator = scanAnimator;
            animator.cancel();
        }
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated creation call from starting capture twice.
        if (!surfaceReady) {
            surfaceReady = true;
            startCapture(holder);
        }
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Every size change retries startCapture, which does nothing while the camera is already
        // open.
        startCapture(holder);
    }

    private void startCapture(SurfaceHolder holder) {
        if (holder != null) {
            // All of this runs only while the camera is closed, so repeated calls from onResume
            // and the surface callbacks open it once.
            if (!cameraManager.isOpen()) {
                try {
                    cameraManager.openDriver(holder);
                    if (captureHandler == null) {
                        captureHandler = new CaptureHandler(this, cameraManager);
                    }
                    // Needs laid-out views, because updateScanRect divides by the container size.
                    // A zero width or height throws ArithmeticException, which the catch below
                    // turns into the error toast. In that case the error mask stays visible.
                    updateScanRect();

                    mErrorMask.setVisibility(View.GONE);
                    // With the pivot at the top, scaleY going from 0 to 1 grows the mask downward
                    // over 2000 ms. It restarts from 0 until stopScanning cancels it.
                    ViewHelper.setPivotY(mScanMask, 0.0f);
                    scanAnimator =
                            ObjectAnimator.ofFloat(mScanMask, "scaleY", new float[] { 0, 1.0f });
                    scanAnimator.setDuration(2000);
                    scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    scanAnimator.setRepeatMode(ValueAnimator.RESTART);
                    scanAnimator.start();
                } catch (Exception ioe) {
                    Toast.makeText(getApplicationContext(), getString(R.string.scan_code_exception),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // 将扫描框在窗口中的位置换算到相机预览的坐标
    public final void updateScanRect() {

        // The resolution's y is used as the preview width and its x as the height. Example:
        // resolution (1280, 720), container 1080x1920, and a 600x600 scan area at window position
        // (240, 480). Then left is 240*720/1080=160, top is 480*1280/1920=320, and width and
        // height are both 400, so scanFrame is (160, 320, 560, 720).
        int previewWidth = cameraManager.configManager.cameraResolution.y;
        int previewHeight = cameraManager.configManager.cameraResolution.x;

        int w = mContainer.getWidth();
        int h = mContainer.getHeight();

        int scanW = mScanArea.getWidth();
        int scanH = mScanArea.getHeight();

        int[] location = new int[2];
        mScanArea.getLocationInWindow(location);

        // Multiplying before dividing keeps integer division from rounding the scale factor down
        // to zero first.
        int left = location[0] * previewWidth / w;
        int top = location[1] * previewHeight / h;

        int width = scanW * previewWidth / w;
        int height = scanH * previewHeight / h;

        scanFrame = new Rect(left, top, left + width, top + height);
    }
}
