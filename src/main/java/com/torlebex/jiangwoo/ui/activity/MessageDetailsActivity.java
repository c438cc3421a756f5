/*
 * Displays a single message's text and date, both passed in through the launching intent. openSelf
 * only starts it for a logged-in user and otherwise opens login. onCreate binds the views, and
 * initView reads the two extras into them under a fixed title and back button. The back button
 * closes the screen.
 */
package com.torlebex.jiangwoo.ui.activity;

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
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_message_content)
    TextView tvMessageContent;

    /**
     * These keys are shared by openSelf when writing the extras and initView when reading them.
     */
    private static final String MESSAGE_CONTENT = "MESSAGE_CONTENT";
    private static final String DATE = "DATE";

    public static void openSelf(Activity activity, String messageContent, String date) {
        // Without a login the message screen is never started, and the login screen opens instead.
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, MessageDetailsActivity.class);
            intent.putExtra(MESSAGE_CONTENT, messageContent);
            intent.putExtra(DATE, date);
            activity.startActivity(intent);
        }else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_details);

        //绑定
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        // The extras are read as strings, so a launch that bypasses openSelf gives null for both.
        String messageContent = getIntent().getStringExtra(MESSAGE_CONTENT);
        String date = getIntent().getStringExtra(DATE);
        tvCenter.setText(getString(R.string.tv_my_messages));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        tvMessageContent.setText(messageContent);
        tvDate.setText(date);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void setPageName() {
        mPageName = "消息详情界面";
    }

    /**
     * Only iv_left is handled, and it closes the screen.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
