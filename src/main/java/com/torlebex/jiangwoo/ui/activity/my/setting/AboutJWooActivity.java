/*
 * Shows an about screen with a title, a back icon and the app version, and opens the terms of
 * service in a web view. onCreate binds the views before setting any text, because the bound
 * fields stay null until ButterKnife.bind runs. onClick sends the back icon to finish and the
 * terms text to WebViewActivity.
 */
package com.torlebex.jiangwoo.ui.activity.my.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;

public class AboutJWooActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutJWooActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_jwoo);
        ButterKnife.bind(this);

        tvCenter.setText(getString(R.string.about_jiangwoo));
        ivLeft.setBackgroundResource(R.mipmap.ic_back_black);

        // The label is the version prefix string followed directly by the version name from
        // DeviceUtils, with no separator added here.
        String version = getString(R.string.version) + DeviceUtils.getVersionName(this);
        tvVersion.setText(version);
    }

    @Override
    public final void initPageName() {
        pageName = "关于青禾界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_terms:

                String url = "https://www.sample-studio.example/zh_user_terms.html";
                // The page address is fixed in code, while the title passed along comes from the
                // terms_of_service string.
                WebViewActivity.startWebView(this, url, getString(R.string.terms_of_service));

                break;
        }
    }
}
