package com.torlebex.jiangwoo.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.systembar.tint.SystemBarHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * This class has the same status bar and analytics setup as BaseActivity, but it keeps no page
 * name. It is an AppCompatActivity because the jiecao video player looks its host up as one.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
    public boolean isDataOk = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar tint is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarHelper systemBarTintManager = new SystemBarHelper(this);
            systemBarTintManager.enableTranslucentStatus();
            systemBarTintManager.applyTint();
        }
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Unlike BaseActivity, no page start or end is reported here, only resume and pause.
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }
}
