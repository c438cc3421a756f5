/*
 * Runs the address step of the flow. The user picks a province, city and district in a
 * CSOAddressView, and the next button stores the three codes in the shared DataManager before
 * opening CSOSubmitActivity. The back arrow and the system back key both reopen
 * CSOSelectSpaceDesignFeeActivity and finish this screen. The right button asks for confirmation
 * through a PhotoPickDialog before quitting. Views are bound in onCreate and released in
 * onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.ui.widget.cso.CSOAddressView;

public class CSOSelectAddressActivity extends BaseActivity {
    private LogUtil logger;
    /**
     * Singleton store fetched in onCreate; the next button writes the chosen address codes into
     * it.
     */
    DataManager dataManager;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.btnRight)
    Button btnRight;
    @Bind(R.id.CSOAddressView)
    CSOAddressView CSOAddressView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CSOSelectAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cso_select_address);
        // bind searches the content set by setContentView, so it must come after that call or the
        // required views are not found.
        ButterKnife.bind(this);

        logger = LogUtil.getLogger(CSOSelectAddressActivity.class);
        dataManager = DataManager.getInstance();

        ivLeft.setBackgroundResource(R.drawable.cso_bt_back);
        ivLeft.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.cso_bt_delete);
        btnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initPageName() {
        pageName = "空间约设计第四步——选择项目所在地";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * super is not called, so back does not simply pop this screen. Instead the previous step is
     * started afresh and this one finished, matching how forward moves here also finish the step
     * they leave.
     */
    @Override
    public void onBackPressed() {
        CSOSelectSpaceDesignFeeActivity.start(this);
        finish();
        overridePendingTransition(R.anim.activity_cso_enter_anim, R.anim.activity_cso_exit_anim);
    }

    @OnClick({R.id.iv_left, R.id.btnRight, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                CSOSelectSpaceDesignFeeActivity.start(this);
                finish();
                overridePendingTransition(R.anim.activity_cso_enter_anim, R.anim.activity_cso_exit_anim);
                break;
            case R.id.btnRight:
                PhotoPickDialog quitDialog = new PhotoPickDialog();
                quitDialog.show(this, "确定放弃编辑吗", new AddressQuitConfirmListener(this));
                break;
            case R.id.btnNext:
                // The codes are read at tap time from whatever the address view currently shows.
                // They are stored under fixed string keys, so any reader must use the same keys.
                dataManager.putData("province_code", CSOAddressView.getSelectedProvinceCode());
                dataManager.putData("city_code", CSOAddressView.getSelectedCityCode());
                dataManager.putData("district_code", CSOAddressView.getSelectedDistrictCode());

                CSOSubmitActivity.launch(this);
                finish();
                overridePendingTransition(R.anim.activity_cso_forward_enter_anim, R.anim.activity_cso_forward_exit_anim);
                break;
        }
    }
}
