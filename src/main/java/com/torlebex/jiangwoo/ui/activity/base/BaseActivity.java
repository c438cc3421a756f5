/*
 * Base for activities that tint the status bar and report to Umeng and Bugtags. On KitKat and
 * later, onCreate makes the status bar translucent and tinted, then asks the subclass to set
 * pageName. onResume and onPause bracket each visible period with page start and end events under
 * that name, and every touch goes to Bugtags before normal dispatch.
 */
package com.torlebex.jiangwoo.ui.activity.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.systembar.tint.SystemBarHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity {


    public String pageName = "BaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarHelper systemBarTintManager = new SystemBarHelper(this);
            systemBarTintManager.enableTranslucentStatus();
            systemBarTintManager.applyTint();
        }
       
        // This runs after super.onCreate, so a subclass whose initPageName reads its own fields
        // must set them before calling this method.
        initPageName();
    }


    /**友盟统计*/
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        /**
         * 所有需要统计访问/使用时长等指标的Activity都要在其统计范围内的逻辑中添加这两个函数。
         * 如下两个函数:
         */
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    public abstract void initPageName();

}
