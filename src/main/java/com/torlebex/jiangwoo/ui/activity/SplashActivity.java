/*
 * Shows a full-screen launch screen for one second, then opens the guide on first use or the main
 * screen afterwards, and finishes itself. The delayed jump is posted in onResume and cancelled in
 * onPause. Leaving the screen within that second stops navigation, and returning starts the wait
 * again. Analytics and bug-report hooks are paired across onResume, onPause and touch dispatch.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.avos.avoscloud.PushService;
import com.bugtags.library.Bugtags;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能： 启动界面
 */
public class SplashActivity extends Activity {

    private Handler uiHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the no-title and full-screen
        // settings come first.
        super.onCreate(savedInstanceState);

        //设置无状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_spash);
    }

    @Override
    public void onResume() {
        super.onResume();

        //统计打开应用
        MobclickAgent.onPageStart("启动页面");
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);

        //设置推送消息默认打开的界面
        PushService.setDefaultPushCallback(this, PushActivity.class);

        //跳转到主界面或引导界面
        int delayMillis = 1000;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to false, so a device that never stored it is shown the guide.
                boolean showedGuideActivity = SharedPreferenceUtils.getBooleanDate(SplashActivity.this, SharedPreferenceValues.HAVE_SHOWED_GUIDE_ACTIVITY, false);
                if (showedGuideActivity) {
                    // OPEN_APP_AGAIN is set only on this path, before MainActivity starts.
                    SharedPreferenceUtils.saveBooleanDate(SplashActivity.this, SharedPreferenceValues.OPEN_APP_AGAIN, true);
                    MainActivity.openSelf(SplashActivity.this);
                    SplashActivity.this.finish();
                } else {
                    GuideActivity.openSelf(SplashActivity.this);
                    SplashActivity.this.finish();
                }
            }
        }, delayMillis);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动页面");
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
        // A null token removes every pending callback and message on this handler, including the
        // delayed jump.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to Bugtags before normal dispatch, and the default dispatch result
        // is still returned.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
