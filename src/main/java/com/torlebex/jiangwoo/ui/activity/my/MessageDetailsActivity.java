/*
 * Displays a single message. start checks login and passes the message text and date as Intent
 * extras, and onCreate reads them back under the same keys to fill the views. Nothing is fetched
 * or refreshed; the screen shows exactly what the caller passed.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_messageContent)
    TextView tvMessageContent;

    public static void start(Activity activity, String messageContent, String date) {
        if (UserManager.getInstance().isLogin) {
            Intent intent = new Intent(activity, MessageDetailsActivity.class);
            // These keys must match the getStringExtra calls in onCreate.
            intent.putExtra("MESSAGE_CONTENT", messageContent);
            intent.putExtra("DATE", date);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.start(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968625);
        ButterKnife.bind(this);
        // A missing extra yields null, and setText(null) leaves the view empty.
        String messageContent = getIntent().getStringExtra("MESSAGE_CONTENT");
        String date = getIntent().getStringExtra("DATE");
        tvCenter.setText(getString(2131165672));
        ivLeft.setBackgroundResource(2130903050);
        tvMessageContent.setText(messageContent);
        tvDate.setText(date);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unlike the list screens, there is no EventBus registration to undo.
        super.onDestroy();
    }

    @Override
    public final void initPageName() {
        pageName = "消息详情界面";
    }


    /**
     * Both ids are routed here, but only the back icon has a case.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:/**返回*/
                finish();
                break;
        }
    }

}
