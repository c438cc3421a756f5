/*
 * Reads a push notification's data extra as JSON, forwards the user to the screen it names and
 * then closes itself. onCreate reads target_id, category and an optional url from the top level.
 * onNewIntent reads the same fields from a nested msg object when there is one. goToActivity maps
 * the category, ignoring case, to the product, space, message-list or web screen; an unknown
 * category or a parse error just finishes.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;
import com.torlebex.jiangwoo.utils.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送中转界面
 */
public class PushActivity extends BaseActivity {

    /**
     * Push data is read from the extra keyed "com.avos.avoscloud.Data" with fields at top level.
     * getString throws on a missing key, so target_id and category must be present; url may be
     * left out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            // A parse error or a missing required key raises JSONException, which finishes the
            // activity and toasts the error text.
            JSONObject json = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data"));

            String targetId = json.getString("target_id");
            String targetType = json.getString("category");
            // optString with a null fallback gives null when url is absent, which goToActivity
            // treats as nothing to open.
            String url = json.optString("url", null);

            if (targetId != null && targetType != null) {
                goToActivity(targetId, targetType, url);
            } else {
                finish();
            }

        } catch (JSONException e) {
            finish();
            T.show(e.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            JSONObject json = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data"));
            // Here the fields are read from the nested "msg" object when present, otherwise from
            // the top level as in onCreate.
            JSONObject jsonMessage = json.has("msg") ? json.getJSONObject("msg") : json;

            if (jsonMessage == null) {
                finish();
            } else {

                String targetId = jsonMessage.getString("target_id");
                String targetType = jsonMessage.getString("category");
                String url = jsonMessage.optString("url", null);

                if (targetId != null && targetType != null) {
                    goToActivity(targetId, targetType, url);
                } else {
                    finish();
                }
            }
        } catch (JSONException e) {
            finish();
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    private void goToActivity(String targetId, String targetType, String url) {
        // Lowercasing lets "Product" or "PRODUCT" match the product case. Every branch calls
        // finish, so this screen does not stay open after routing.
        switch (targetType.toLowerCase()) {

            // 访问的Activity或WebView
            case "product":
                ProductDetailsActivity.openSelf(this, targetId);
                finish();
                break;
            case "space":
                // Empty strings fill the two further arguments that SpaceDetailsActivity.openSelf
                // takes besides the id.
                SpaceDetailsActivity.openSelf(this, targetId, "", "");
                finish();
                break;
            case "message":
                MessageListActivity.openSelf(this);
                finish();
                break;

            case "url":
                // A url category without a url only closes this screen.
                if (url != null) {
                    WebViewActivity.openSelf(this, url, "");
                }
                finish();
                break;

            default:
                finish();
                break;
        }
    }

    @Override
    public void setPageName() {
        // Gives this screen the page name it stores in mPageName.
        mPageName = "推送中转界面";
    }

}
