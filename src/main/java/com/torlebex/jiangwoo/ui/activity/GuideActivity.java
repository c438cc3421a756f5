/*
 * Plays a one-time, full-screen intro. A pulsing ring and hand invite a tap, and the first tap on
 * the ring, circle or start area replaces the pulse with a single expanding ring. That tap also
 * starts a timed sequence that slides three cover views away, then fades in the backgrounds, the
 * title and the finish button one after another. The steps are chained through MyAnimatorListener,
 * whose end callback starts the next animation by its type code, and delayed starts go through
 * mHandler on the main thread. The finish button records in shared preferences that the guide was
 * shown, then opens MainActivity.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bugtags.library.Bugtags;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends Activity {
    @Bind(R.id.iv_background_zero)
    ImageView ivBackgroundZero;

    @Bind(R.id.iv_background_title)
    ImageView ivBackgroundTitle;

    @Bind(R.id.iv_background_one)
    ImageView ivBackgroundOne;

    @Bind(R.id.iv_background_two)
    ImageView ivBackgroundTwo;

    @Bind(R.id.view_top_left)
    View viewTopLeft;

    @Bind(R.id.view_top_right)
    View viewTopRight;

    @Bind(R.id.view_bottom)
    View viewBottom;

    @Bind(R.id.btn_finish)
    TextView btnFinish;

    @Bind(R.id.iv_hand)
    ImageView ivHand;

    @Bind(R.id.btn_circle)
    Button btnCircle;

    @Bind(R.id.btn_circle_line)
    Button btnCircleLine;

    @Bind(R.id.rl_start)
    RelativeLayout rlStart;

    private AnimatorSet animatorSet;
    private Handler mHandler;
    /**
     * The chain runs in the order 1, 2, 4, 3, so these values do not follow the order of the
     * sequence.
     */
    private final int TYPE_SHOW_GUIDE_TWO = 1;
    private final int TYPE_SHOW_GUIDE_THREE = 2;
    private final int TYPE_SHOW_START_BUTTON = 3;
    private final int TYPE_SHOW_START_FOUR = 4;

    public static void openSelf(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Created on the main thread in onCreate, so runnables posted to it run there and may
        // touch views.
        mHandler = new Handler();
        // Idle pulse: the ring grows to double size while fading out, and the hand fades. A repeat
        // count of INFINITE keeps this running until the first tap.
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(btnCircleLine, "scaleX", 1f, 2f);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(btnCircleLine, "scaleY", 1f, 2f);
        ObjectAnimator animC = ObjectAnimator.ofFloat(btnCircleLine, "alpha",
                1f, 0f);
        anim0.setRepeatCount(ObjectAnimator.INFINITE);
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        animC.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator ivHandScaleAnimator = ObjectAnimator.ofFloat(ivHand, "alpha", 1f, 0f);
        ivHandScaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        // The set's duration applies to each child animator, so every pulse cycle lasts 1200 ms.
        animatorSet.setDuration(1200);
        animatorSet.play(anim0).with(anim1).with(animC).with(ivHandScaleAnimator);
        animatorSet.start();
    }

    private void anim() {
        // Sizes are read at tap time, after layout, so each view moves by its own size: a view 300
        // pixels tall ends at translationY -300.
        final ObjectAnimator everyAnim4 = ObjectAnimator.ofFloat(viewTopLeft, "translationY", 0, -viewTopLeft.getHeight());
        everyAnim4.setDuration(600);

        final ObjectAnimator everyAnim5 = ObjectAnimator.ofFloat(viewTopRight, "translationY", 0, -viewTopRight.getHeight());
        everyAnim5.setDuration(1200);

        ObjectAnimator everyAnim6 = ObjectAnimator.ofFloat(viewBottom, "translationX", 0, viewBottom.getWidth());
        everyAnim6.setDuration(500);
        // Staggered start: the bottom view moves at 0 ms for 500 ms, the top-left at 200 ms for
        // 600 ms, the top-right at 300 ms for 1200 ms.
        everyAnim6.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                everyAnim4.start();
            }
        }, 200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                everyAnim5.start();
                // Only the top-right slide, which ends last at about 1500 ms after the tap,
                // carries the listener that starts the fade chain.
                everyAnim5.addListener(new MyAnimatorListener(TYPE_SHOW_GUIDE_TWO));
            }
        }, 300);
    }

    @OnClick({R.id.btn_finish, R.id.rl_start, R.id.btn_circle, R.id.btn_circle_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // This is the only place in this class that writes the HAVE_SHOWED_GUIDE_ACTIVITY
                // flag.
                SharedPreferenceUtils.saveBooleanDate(GuideActivity.this,
                        SharedPreferenceValues.HAVE_SHOWED_GUIDE_ACTIVITY, true);
                MainActivity.openSelf(GuideActivity.this);
                finish();
                break;
            case R.id.rl_start:
            case R.id.btn_circle_line:
            case R.id.btn_circle:
                // animHasPlay makes only the first tap start the sequence; later taps on these
                // views do nothing.
                if (!animHasPlay) {
                    animHasPlay = true;
                    btnCircle.setVisibility(View.GONE);
                    ivHand.setVisibility(View.GONE);
                    // Stops the idle pulse before the one-shot ring animates the same properties
                    // on btnCircleLine, so the two do not compete.
                    animatorSet.end();
                    ObjectAnimator anim0 = ObjectAnimator.ofFloat(btnCircleLine, "scaleX", 1, 2);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(btnCircleLine, "scaleY", 1, 2);
                    ObjectAnimator animC = ObjectAnimator.ofFloat(btnCircleLine, "alpha",
                            1, 0);
                    // This local set shadows the field, which still refers to the idle set;
                    // onDestroy cancels only that one.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(1200);
                    animatorSet.play(anim0).with(anim1).with(animC);
                    animatorSet.start();
                    anim();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the two calls pair up.
        MobclickAgent.onPageStart("引导页面");
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页面");
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the idle pulse so its infinite repeat does not go on after the activity is
        // destroyed.
        animatorSet.cancel();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to Bugtags first, then dispatched as usual, and the usual result
        // is returned.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set on the first qualifying tap and never reset, so the sequence runs once per activity
     * instance.
     */
    private boolean animHasPlay = false;


    /**
     * An inner class so each step can reach the view fields and mHandler; onAnimationEnd is the
     * only callback that does anything.
     */
    private class MyAnimatorListener implements Animator.AnimatorListener {
        private int type = 0;

        MyAnimatorListener(int type) {
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            switch (type) {
                // Timeline from the tap, with this step triggered at about 1500 ms: background one
                // has faded in by 2500 ms, background zero by 2900 ms, the title by 3400 ms and
                // the finish button by 4400 ms.
                case TYPE_SHOW_GUIDE_TWO:
                    ivBackgroundOne.setVisibility(View.VISIBLE);
                    ObjectAnimator animBackgroundOne = ObjectAnimator.ofFloat(ivBackgroundOne, "alpha", 0, 1);
                    animBackgroundOne.setDuration(1000);
                    animBackgroundOne.addListener(new MyAnimatorListener(TYPE_SHOW_GUIDE_THREE));
                    animBackgroundOne.start();
                    break;
                case TYPE_SHOW_GUIDE_THREE:
                    ivBackgroundZero.setVisibility(View.VISIBLE);
                    ObjectAnimator animBackgroundZero = ObjectAnimator.ofFloat(ivBackgroundZero, "alpha", 0, 1);
                    animBackgroundZero.setDuration(400);
                    animBackgroundZero.addListener(new MyAnimatorListener(TYPE_SHOW_START_FOUR));
                    animBackgroundZero.start();
                    break;
                case TYPE_SHOW_START_BUTTON:
                    ObjectAnimator animBtnFinish = ObjectAnimator.ofFloat(btnFinish, "alpha", 0, 1);
                    animBtnFinish.setDuration(1000);
                    // The button becomes visible 500 ms into its 1000 ms fade, so it appears
                    // already partly faded in.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnFinish.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    animBtnFinish.start();
                    break;
                case TYPE_SHOW_START_FOUR:
                    ObjectAnimator animBackgroundTitle = ObjectAnimator.ofFloat(ivBackgroundTitle, "alpha", 0, 1);
                    animBackgroundTitle.setDuration(500);
                    animBackgroundTitle.addListener(new MyAnimatorListener(TYPE_SHOW_START_BUTTON));
                    // Unlike the button, the title is made visible before its fade starts, so the
                    // whole fade can be seen.
                    ivBackgroundTitle.setVisibility(View.VISIBLE);
                    animBackgroundTitle.start();
                    break;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
