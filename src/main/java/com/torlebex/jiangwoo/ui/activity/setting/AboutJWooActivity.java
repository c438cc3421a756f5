package com.torlebex.jiangwoo.ui.activity.setting;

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
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.other.WebViewActivity;

public class AboutJWooActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void openSelf(Context context){
        Intent intent=new Intent(context, AboutJWooActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_j_woo);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setPageName() {
        mPageName="关于匠物界面";
    }
    private void initView(){
        tvCenter.setText(getString(R.string.tv_about));
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        // The label prefix from resources is joined directly to the name DeviceUtils reports, with
        // no separator added here.
        String versionName=getString(R.string.tv_version)+ DeviceUtils.getVersionName(this);
        tvVersion.setText(versionName);
    }

    @OnClick({R.id.iv_left,R.id.tv_copyright})
    public void onClick(View view){
        // Only the two ids wired up by the binder reach this switch; any other id falls through
        // and does nothing.
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_copyright:
                WebViewActivity.openSelf(this, "http://www.app-site.example/zh_user_terms.html",getString(R.string.tv_user_agreement));
                break;
        }
    }
}
