package com.torlebex.jiangwoo.utils.code.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.torlebex.jiangwoo.ui.activity.other.ScanCodeActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes preview frames for QR codes on the decode thread and reports each result to the capture
 * handler: Constants.ID_DECODE_SUCCESS with the text, or Constants.ID_DECODE_FAILED.
 */
final class DecodeHandler extends Handler {
    private final ScanCodeActivity activity;
    private final Handler resultHandler;
    private final MultiFormatReader multiFormatReader;
    private boolean running = true;

    DecodeHandler(ScanCodeActivity activity, Handler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case Constants.ID_DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case Constants.ID_QUIT:
                running = false;
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * data is a landscape frame of width x height whose first width * height bytes are the
     * luminance plane (NV21). The plane is turned by 90 degrees clockwise to match the portrait
     * screen, then only the part under the scan frame (ScanCodeActivity.scanFrame, in the turned
     * coordinates) is decoded; without a scan frame the whole picture is.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotatedData = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int rotatedWidth = height;
        int rotatedHeight = width;

        Rect frame = new Rect(0, 0, rotatedWidth, rotatedHeight);
        Rect scanFrame = activity.scanFrame;
        if (scanFrame != null) {
            Rect crop = new Rect(scanFrame);
            // Only the part of the scan frame that lies inside the picture can be read.
            if (crop.intersect(frame)) {
                frame = crop;
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, rotatedWidth,
                rotatedHeight, frame.left, frame.top, frame.width(), frame.height(), false);

        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            Message.obtain(resultHandler, Constants.ID_DECODE_SUCCESS, rawResult.getText()).sendToTarget();
        } else {
            Message.obtain(resultHandler, Constants.ID_DECODE_FAILED).sendToTarget();
        }
    }
}
