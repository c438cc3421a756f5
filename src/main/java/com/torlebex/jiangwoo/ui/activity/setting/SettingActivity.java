/*
 * Settings screen that shows the login user's name and the app's cache size, and turns taps on its
 * rows into actions: going back, opening profile, help, about and feedback screens, or clearing
 * the cache. onCreate inflates the layout, binds views, creates the logger and fills the texts, in
 * that order. onResume refreshes the name each time the screen returns to the front. All clicks go
 * through one onClick that branches on the view id.
 */
package com.torlebex.jiangwoo.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.utils.CleanDataUtil;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Bind(R.id.tv_center)
    TextView tvCenter;

    @Bind(R.id.ll_user_info)
    LinearLayout llUserInfo;

    @Bind(R.id.ll_clean_cache)
    LinearLayout llCleanCache;

    @Bind(R.id.ll_common_question)
    LinearLayout llCommonQuestion;

    @Bind(R.id.ll_about_j_woo)
    LinearLayout llAboutJWoo;

    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;

    @Bind(R.id.tv_cache)
    TextView tvCache;

    @Bind(R.id.tv_username)
    TextView tvUsername;

    private LogUtil logUtil;

    /**
     * Starts the screen from any Context; the caller's context determines the task the activity
     * joins.
     */
    public static void openSelf(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding needs the inflated layout, so it must follow setContentView, and every field
        // read below depends on it.
        ButterKnife.bind(this);
        // The logger must exist before initView, because initView's catch block uses it.
        logUtil = LogUtil.getLogger(SettingActivity.class);
        initView();
    }

    @Override
    public void setPageName() {
        mPageName = "设置界面";
    }

    private void initView() {
        tvCenter.setText(R.string.tv_setting);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        tvUsername.setText(LoginUserManager.getInstance().getUserName());

        // Working out the cache size may throw; the error is only logged and tvCache keeps
        // whatever text the layout gave it.
        try {
            tvCache.setText(CleanDataUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            logUtil.e(e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the name is set twice on first show; later
        // calls pick up any name change made while another screen was in front.
        tvUsername.setText(LoginUserManager.getInstance().getUserName());
    }

    @OnClick({R.id.iv_left, R.id.ll_user_info, R.id.ll_clean_cache,
            R.id.ll_common_question, R.id.ll_about_j_woo, R.id.ll_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.ll_user_info:
                PersonSettingActivity.openSelf(this);
                break;

            case R.id.ll_clean_cache:
                // The cache is cleared first and the size is measured again afterwards, so the
                // label shows what remains.
                CleanDataUtil.clearAllCache(this);
                try {
                    tvCache.setText(CleanDataUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    logUtil.e(e.toString());
                }
                break;

            case R.id.ll_common_question:
                WebViewActivity.openSelf(this, "http://www.app.example/question_and_answers.html", getString(R.string.tv_common_question));
                break;

            case R.id.ll_about_j_woo:
                AboutJWooActivity.openSelf(this);
                break;

            case R.id.ll_feedback:
                FeedbackActivity.openSelf(this);
                break;
        }
    }
}
