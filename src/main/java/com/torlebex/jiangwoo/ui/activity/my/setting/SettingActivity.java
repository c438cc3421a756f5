/*
 * Shows the app settings: the user name, the cache size, and rows that open the profile, a help
 * page, the about screen and feedback, or clear the cache. The name is set in onCreate and again
 * on every onResume, so a change made on a screen opened from here shows on return. Cache size is
 * read through CacheUtil at start and again right after clearing.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.my.setting.AboutJWooActivity;
import com.torlebex.jiangwoo.ui.activity.my.setting.FeedbackActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.utils.CacheUtil;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @Bind(R.id.ll_common_question)
    LinearLayout llCommonQuestion;
    @Bind(R.id.ll_about_jwoo)
    LinearLayout llAboutJWoo;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;

    private LogUtil logger;

    /**
     * Unlike PersonSettingActivity.start, this performs no login check.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        logger = LogUtil.getLogger(SettingActivity.class);

        tvCenter.setText(R.string.title_app_settings);
        ivLeft.setBackgroundResource(R.mipmap.btn_back_click);
        tvUsername.setText(UserManager.getInstance().getUsername());
        // getCacheSize may throw; the error is only logged, and the label then keeps its layout
        // text.
        try {
            tvCache.setText(CacheUtil.getCacheSize(this));
        } catch (Exception e) {
            logger.e(e.toString());
        }
    }

    @Override
    public void initPageName() {
        pageName = "设置界面";
    }

    @Override
    public void onResume() {
        super.onResume();
        tvUsername.setText(UserManager.getInstance().getUsername());
    }

    @OnClick({R.id.iv_left, R.id.ll_user_info, R.id.ll_clean_cache, R.id.ll_common_question, R.id.ll_about_jwoo, R.id.ll_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // PersonSettingActivity.start redirects to WXEntryActivity when the user is not logged
            // in.
            case R.id.ll_user_info:
                PersonSettingActivity.start(this);
                break;
            case R.id.ll_clean_cache:
                // The internal cache is always cleared, and the external cache only when external
                // storage reports MEDIA_MOUNTED. The size label is then re-read, and if that
                // throws it is logged and the old size stays on screen.
                CacheUtil.clearCache(getCacheDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    CacheUtil.clearCache(getExternalCacheDir());
                }
                try {
                    tvCache.setText(CacheUtil.getCacheSize(this));
                } catch (Exception e) {
                    logger.e(e.toString());
                }
                break;
            case R.id.ll_common_question:
                // Opens a fixed help page in WebViewActivity, titled with the common_question
                // string.
                WebViewActivity.startWebView(this, "https://www.app-site.example/question_and_answers.html", getString(R.string.common_question));
                break;
            case R.id.ll_about_jwoo:
                AboutJWooActivity.start(this);
                break;
            case R.id.ll_feedback:
                FeedbackActivity.start(this);
                break;
        }
    }
}
