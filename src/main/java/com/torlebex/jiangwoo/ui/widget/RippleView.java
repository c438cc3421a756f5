/*
 * Draws a pulsing circle made of five fixed concentric circles of rising opacity. While running,
 * it also draws an opaque core and up to four rings that grow and fade. MyHandler advances the
 * four ring counters by one every 10 ms while isStartRipple is set, wraps each back to 0 after 90,
 * and invalidates the view on each tick. startRipple and stopRipple only set the flag and manage
 * the pending message, so the counters keep their values between runs.
 */
package com.torlebex.jiangwoo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class RippleView extends View {
    private boolean isStartRipple;//是否正在播放水波纹

    private Paint mRipplePaint = new Paint();

    private int mBitmapWidth = 90;//水波纹的宽度
    private int mBitmapHeight = 90;//水波纹的高度

    private int rippleFirstRadius = 0; //第一个水波纹的半径
    /**
     * Each negative start delays a later ring: the ring is drawn only once its counter reaches 0,
     * after 33, 66 and 88 ticks. From then on the rings stay that many ticks apart, modulo 91.
     */
    private int rippleSecondRadius = -33;//第二个水波纹的半径
    private int rippleThirdRadius = -66;//第三个水波纹的半径
    private int rippleFourthRadius = -88;//第四个水波纹的半径

    private Handler handler;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        handler = new MyHandler(this);
        mRipplePaint.setColor(Color.WHITE);//设置水波纹的画笔颜色
        mRipplePaint.setAntiAlias(true);//抗锯齿
        mRipplePaint.setStyle(Paint.Style.FILL);//设置画笔风格为填充
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure specs are ignored. With the default 90 the view is 180 by 180 and centered at
        // (90, 90), so the largest static circle, of radius 90, just fits.
        if (mBitmapWidth < mBitmapHeight * 2) {
            mBitmapWidth = mBitmapHeight * 2;//这里我们要预留水波纹的宽度，就像你朝池子里面扔石头，水波纹需要占用一定空间。
        }
        setMeasuredDimension(mBitmapWidth, mBitmapHeight * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //画圆
        if (isStartRipple) {
            // Integer math runs first, so 90 * 3 / 10 gives 27. A counter r from 0 to 90 then
            // grows the ring radius from 63 to 63 + 90 * 27 / 100 = 87.3.
            float dirdis = mBitmapHeight * 3 / 10;//水波半径变化范围

            /**
             *  canvas.drawCircle()函数原来是这样的: drawCircle(float cx, float cy, float radius, Paint paint)
             cx :圆心x坐标
             cy : 圆心y坐标
             radius : 圆半径距离
             Paint 画笔
             * */
            mRipplePaint.setAlpha(255);//完全不透明
            canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 7 / 10, mRipplePaint);//画出最小的圆

            int alpha;

            // Alpha falls linearly with the counter, from 220 at 0 to 22 at 90, so a ring is
            // nearly invisible just before it wraps.
            alpha = (int) (220F - rippleFirstRadius * 2.2F);
            mRipplePaint.setAlpha(alpha);//设置透明度
            //半径从 mBitmapHeight*7/10 开始随 rippleFirstRadius 向外扩展
            canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 7 / 10 + rippleFirstRadius * dirdis / 100F, mRipplePaint);

            if (rippleSecondRadius >= 0) {
                alpha = (int) (220F - rippleSecondRadius * 2.2F);  // 半径越大，越透明
                mRipplePaint.setAlpha(alpha);
                canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 7 / 10 + rippleSecondRadius * dirdis / 100F, mRipplePaint);
            }

            if (rippleThirdRadius >= 0) {
                alpha = (int) (220F - rippleThirdRadius * 2.2F);
                mRipplePaint.setAlpha(alpha);
                canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 7 / 10 + rippleThirdRadius * dirdis / 100F, mRipplePaint);
            }

            if (rippleFourthRadius >= 0) {
                alpha = (int) (220F - rippleFourthRadius * 2.2F);
                mRipplePaint.setAlpha(alpha);
                canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 7 / 10 + rippleFourthRadius * dirdis / 100F, mRipplePaint);
            }


        }

        // The static circles are drawn after the rings and so lie on top of them, largest first.
        // With height 90 their radii are 90, 63, 54, 45 and 36, with alpha rising from 30 to 230.
        mRipplePaint.setAlpha(30);
        canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight, mRipplePaint);

        mRipplePaint.setAlpha(80);
        canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 7 / 10, mRipplePaint);

        mRipplePaint.setAlpha(130);
        canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 6 / 10, mRipplePaint);
        mRipplePaint.setAlpha(180);
        canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 5 / 10, mRipplePaint);
        mRipplePaint.setAlpha(230);
        canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight, mBitmapHeight * 4 / 10, mRipplePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        invalidate();
    }


    public void startRipple() {
        isStartRipple = true;
        // Removing pending messages first keeps repeated calls from running two tick loops at
        // once.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void stopRipple() {
        isStartRipple = false;
        handler.removeMessages(0);
    }

    //用于循环绘制
    static class MyHandler extends Handler {
        WeakReference<RippleView> mRippleView;

        MyHandler(RippleView rippleView) {
            // Only a weak reference is held, so pending ticks do nothing once the view is
            // collected. The Handler binds to the looper of the thread that builds the view.
            mRippleView = new WeakReference<>(rippleView);
        }

        @Override
        public void handleMessage(Message msg) {
            RippleView rippleView = mRippleView.get();
            if (rippleView != null) {
                rippleView.invalidate();
                if (rippleView.isStartRipple) {

                    rippleView.rippleFirstRadius++;
                    if (rippleView.rippleFirstRadius > 90) {
                        rippleView.rippleFirstRadius = 0;
                    }

                    rippleView.rippleSecondRadius++;
                    if (rippleView.rippleSecondRadius > 90) {
                        rippleView.rippleSecondRadius = 0;
                    }

                    rippleView.rippleThirdRadius++;
                    if (rippleView.rippleThirdRadius > 90) {
                        rippleView.rippleThirdRadius = 0;
                    }

                    rippleView.rippleFourthRadius++;
                    if (rippleView.rippleFourthRadius > 90) {
                        rippleView.rippleFourthRadius = 0;
                    }

                    // The loop reschedules only while the flag is set, so it ends by itself once
                    // stopRipple clears the flag.
                    sendEmptyMessageDelayed(0, 10);

                }
            }
        }
    }
}
