/*
 * Plays a full-screen first-run guide. onCreate starts a looping pulse on the ring and the hand.
 * The first tap on the circle, the ring or the start area ends that loop, plays one last pulse and
 * slides the two top panels up and the bottom panel right. The finish button records GUIDE_SHOWN
 * in preferences, opens MainActivity and closes the guide. The class extends Activity directly, so
 * its own lifecycle methods report pages and pauses to MobclickAgent and Bugtags.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.torlebex.jiangwoo.core.storage.prefs.PrefKeys;
import com.torlebex.jiangwoo.core.storage.prefs.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends Activity {

    @Bind(R.id.iv_background_1_2)
    ImageView ivBackgroundZero;
    @Bind(R.id.iv_background_1_1)
    ImageView ivBackgroundTitle;
    @Bind(R.id.iv_background_1_3)
    ImageView ivBackgroundOne;
    @Bind(R.id.iv_background_1_4)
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
    private final int stepOne = 1;

    private final int stepTwo = 2;

    private final int stepThree = 3;

    private final int stepFour = 4;
    
    /**
     * Created in onCreate on the UI thread, so actions posted to it run there.
     */
    Handler handler;

    /**
     * Guards the reveal so that repeated taps on any of the three views start it only once.
     */
    private boolean animationStarted = false;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        handler = new Handler();
        // Scaling from 1 to 2 while alpha goes from 1 to 0 makes the ring grow to double size as
        // it fades.
        ObjectAnimator aimatorOne = ObjectAnimator.ofFloat(btnCircleLine, "scaleX", new float[]{1.0f, 2});
        ObjectAnimator aimatorTwo = ObjectAnimator.ofFloat(btnCircleLine, "scaleY", new float[]{1.0f, 2});
        ObjectAnimator aimatorThree = ObjectAnimator.ofFloat(btnCircleLine, "alpha", new float[]{1.0f, 0.0f});
        // INFINITE repeats keep the pulse looping until animatorSet.end() is called on
        // the first tap.
        aimatorOne.setRepeatCount(ValueAnimator.INFINITE);
        aimatorTwo.setRepeatCount(ValueAnimator.INFINITE);
        aimatorThree.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator aimatorFour = ObjectAnimator.ofFloat(ivHand, "alpha", new float[]{1.0f, 0.0f});
        aimatorFour.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        // The set's duration is applied to every child, so each pulse cycle lasts 1200 ms.
        animatorSet.setDuration(1200);
        // play().with() starts all four animators together, so the ring and the hand fade in step.
        animatorSet.play(aimatorOne).with(aimatorTwo).with(aimatorThree).with(aimatorFour);
        animatorSet.start();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same name.
        MobclickAgent.onPageStart("引导页面");
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页面");
        MobclickAgent.onPause(this);              //统计时长
        Bugtags.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The looping set repeats forever, so it is cancelled when the screen is destroyed.
        animatorSet.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.btn_finish, R.id.btn_circle, R.id.rl_start, R.id.btn_circle_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // GUIDE_SHOWN is saved only on this button; leaving the guide any other way does
                // not record it.
                PrefsHelper.putBoolean(this,PrefKeys.GUIDE_SHOWN,true);
                MainActivity.start(this);
                finish();
                break;

            case R.id.btn_circle:
            case R.id.btn_circle_line:
            case R.id.rl_start:
                if (!animationStarted) {
                    animationStarted = true;
                    btnCircle.setVisibility(View.GONE);

                    ivHand.setVisibility(View.GONE);
                    // end() stops the infinite loop started in onCreate before the one-shot pulse
                    // below replaces it.
                    animatorSet.end();

                    ObjectAnimator aimatorOne = ObjectAnimator.ofFloat(btnCircleLine, "scaleX", new float[]{1.0f, 2});
                    ObjectAnimator aimatorTwo = ObjectAnimator.ofFloat(btnCircleLine, "scaleY", new float[]{1.0f, 2});
                    ObjectAnimator aimatorThree = ObjectAnimator.ofFloat(btnCircleLine, "alpha", new float[]{1.0f, 0.0f});
                    // This local set shadows the field and has no repeat count, so the ring pulses
                    // once for 1200 ms.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(1200);
                    animatorSet.play(aimatorOne).with(aimatorTwo).with(aimatorThree);
                    animatorSet.start();

                    // Heights and widths are read at tap time, after layout, so each panel moves
                    // by its full size; a panel 300 px tall ends at translationY -300.
                    ObjectAnimator viewTopLeftAnimator = ObjectAnimator.ofFloat(viewTopLeft, "translationY", new float[]{0, -viewTopLeft.getHeight()});
                    viewTopLeftAnimator.setDuration(600);


                    ObjectAnimator viewTopRightAnimator = ObjectAnimator.ofFloat(viewTopRight, "translationY", new float[]{0, -viewTopRight.getHeight()});
                    viewTopRightAnimator.setDuration(1200);

                    ObjectAnimator viewBottomAnimator = ObjectAnimator.ofFloat(viewBottom, "translationX", new float[]{0, viewBottom.getWidth()});
                    viewBottomAnimator.setDuration(500);

                    // Only the bottom panel starts now; the two top animators are handed to
                    // actions posted 200 ms and 300 ms later.
                    viewBottomAnimator.start();
                    
                    handler.postDelayed(new TranslateTopLeftAction(this,viewTopLeftAnimator),200);
                    handler.postDelayed(new TranslateTopRightAction(this,viewTopRightAnimator),300);
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to Bugtags first; the return value still comes from normal
        // dispatch, so touch handling is unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

}
