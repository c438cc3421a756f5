/*
 * Turns a tapped push notification into navigation. It parses the JSON payload from the intent
 * extras, takes target_id, category and an optional url, and dispatchPush opens the matching
 * product, space, message-list or web page before finishing. onCreate reads these keys at the top
 * level of the payload, while onNewIntent reads them from a nested msg object. A parse failure
 * finishes the activity and shows the exception text.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.my.MessageListActivity;
import com.torlebex.jiangwoo.ui.activity.product.ProductDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.space.SpaceDetailsActivity;
import com.torlebex.jiangwoo.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // getExtras can return null when the intent has no extras; the exception that follows
            // is caught below along with JSON errors.
            String jsonString = intent.getExtras().getString("com.avos.avoscloud.Data");
            JSONObject json = new JSONObject(jsonString);
            String target_id = json.getString("target_id");
            String category = json.getString("category");
            // optString with a null fallback leaves url null when the key is absent.
            String url = json.optString("url", null);
            if (target_id != null && category != null) {
                dispatchPush(target_id, category, url);
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any exception closes the screen first and then toasts its text.
            finish();
            ToastUtils.show(e.toString());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            //直接获取intent中的字符串
            String jsonString = intent.getExtras().getString("com.avos.avoscloud.Data");

            //获取json中msg的部分
            JSONObject jsonObject = new JSONObject(jsonString);
            // Here the fields sit under msg, and only JSONException is caught.
            JSONObject msg = jsonObject.getJSONObject("msg");

            if (msg == null) {
                finish();
            } else {
                String target_id = msg.getString("target_id");
                String category = msg.getString("category");
                String url = msg.optString("url", null);
                if (target_id != null && category != null) {
                    dispatchPush(target_id, category, url);
                } else {
                    finish();
                }
            }
        } catch (JSONException e) {
            finish();
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void dispatchPush(String targetId, String category, String url) {

        // The category is matched case-insensitively, so "Product" and "PRODUCT" both open product
        // details; an unknown category opens nothing and only finishes.
        switch (category.toLowerCase()) {
            case "product":
                ProductDetailsActivity.start(this, targetId);
                break;
            case "space":
                SpaceDetailsActivity.start(this, targetId,"",0.0F,0.0F,0.0F,0.0F);
                break;
            case "message":
                MessageListActivity.start(this);
                break;
            // The url case finishes and returns by itself whether or not url is null, so a url
            // push without a url just closes this screen.
            case "url":
                if (url != null) {
                    WebViewActivity.startWebView(this, url, "");
                }
                finish();
                return;
        }
        // Every other branch falls through to here, so this activity never stays on screen after
        // dispatch.
        finish();
    }

    @Override
    public final void initPageName() {
        pageName = "推送中转界面";
    }
}
