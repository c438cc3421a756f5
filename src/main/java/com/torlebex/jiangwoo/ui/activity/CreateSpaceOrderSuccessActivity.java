package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;

/**
 * Shown after a space order (a design booking) was submitted, by either booking flow. It only
 * confirms the submission; the button leads back to the main screen, the back arrow just closes it.
 */
public class CreateSpaceOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    public static void openSelf(Context context) {
        Intent intent = new Intent(context, CreateSpaceOrderSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_space_order_success);

        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        ivLeft.setOnClickListener(this);
        TextView tvCenter = (TextView) findViewById(R.id.tv_center);
        tvCenter.setText("预约成功");
        findViewById(R.id.btn_back_to_main).setOnClickListener(this);
    }

    @Override
    public void setPageName() {
        mPageName = "空间约设计——提交成功界面";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_back_to_main:
                MainActivity.openSelf(this);
                finish();
                break;
        }
    }
}
