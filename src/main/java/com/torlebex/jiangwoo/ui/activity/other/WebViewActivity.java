/*
 * onCreate reads the URL and title, adds a scheme to a bare www address, fills the title bar,
 * configures the WebView and loads the page. The back button only finishes the activity.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;

/**
 * Shows a page in a WebView. The URL and title come from the "URL" and "TITLE" extras set by
 * openSelf.
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Both are null when the Intent lacks the matching extra.
     */
    private String url;
    private String title;

    public static void openSelf(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");

        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("www") == 0) {
                url = "http://" + url;
            }
        }

        tvCenter.setText(title);
        ivLeft.setBackgroundResource(R.mipmap.back);

        webView.setVerticalScrollBarEnabled(false);
        // Removes these three named JavaScript interfaces, so pages loaded into this WebView
        // cannot reach them by name.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //不显示缩放控制器！！！
        webView.getSettings().setBuiltInZoomControls(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    @Override
    protected void onDestroy() {
        // Views are unbound only after super.onDestroy, so the fields stay set while the base
        // class tears down.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void initPageName() {
            // The page name is the fixed prefix followed by the title, so pages with different
            // titles get different names.
            pageName = "WebView界面——" + title;
    }
}
