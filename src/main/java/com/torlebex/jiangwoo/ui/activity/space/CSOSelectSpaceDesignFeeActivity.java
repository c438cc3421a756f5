/*
 * Shows the design-fee options of step three in a grid. The list comes from
 * DataManager.spaceDesignFees when a cached copy exists. Otherwise a request tagged with
 * requestTag is sent, and the grid is filled when a matching ResultEvent arrives over EventBus.
 * Back reopens CSOSelectSpaceSizeActivity and finishes this screen, while the right button opens a
 * quit confirmation.
 */
package com.torlebex.jiangwoo.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CSOSpaceDesignFeesJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.CSOSpaceDesignFeeAdapter;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CSOSelectSpaceDesignFeeActivity extends BaseActivity {
    /**
     * Must stay a final field with a literal value. That makes it a compile-time constant, which
     * the case label in onEventMainThread requires.
     */
    private final String requestTag = "CSOSelectSpaceDesignFeeActivity_TAG_GET_SPACE_DESIGN_FEE";

    /**
     * Options bound to the grid, taken from the cache or the request result; null until one of
     * them supplies it.
     */
    private List<CSOSpaceDesignFeesJsonBean.SpaceDesignFeesBean> fees;
    DataManager dataManager;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.btnRight)
    Button btnRight;
    @Bind(R.id.gridView)
    GridView gridView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CSOSelectSpaceDesignFeeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cso_select_space_design_fee);
        ButterKnife.bind(this);
        // Registration happens before any request is sent, so the reply cannot be posted before
        // this subscriber is listening.
        EventBus.getDefault().register(this);

        dataManager = DataManager.getInstance();
        // Only null counts as missing; an empty cached list is used as is and gives an empty grid.
        if (dataManager.spaceDesignFees == null) {
            GetDataManager.getInstance().requestSpaceDesignFees(requestTag);
        } else {
            fees = dataManager.spaceDesignFees;

            CSOSpaceDesignFeeAdapter adapter = new CSOSpaceDesignFeeAdapter(this, fees);
            gridView.setAdapter(adapter);
        }

        ivLeft.setBackgroundResource(R.drawable.cso_bt_back);
        ivLeft.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.cso_bt_delete);
        btnRight.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case requestTag:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // On success, event.getObject() must be a CSOSpaceDesignFeesJsonBean. The list
                    // is kept only in this activity and is not written back to DataManager.
                    fees = ((CSOSpaceDesignFeesJsonBean) event.getObject()).getSpace_design_fees();

                    CSOSpaceDesignFeeAdapter adapter = new CSOSpaceDesignFeeAdapter(this, fees);
                    gridView.setAdapter(adapter);
                } else {
                    // On failure, event.getObject() carries the message to show and must not be
                    // null.
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "空间约设计第三步——选择空间设计费用";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Skips super so that back reopens the size step instead of leaving the flow.
     */
    @Override
    public void onBackPressed() {
        CSOSelectSpaceSizeActivity.start(this);
        finish();
        overridePendingTransition(R.anim.activity_cso_enter_anim, R.anim.activity_cso_exit_anim);
    }

    @OnClick({R.id.iv_left, R.id.btnRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                CSOSelectSpaceSizeActivity.start(this);
                finish();
                overridePendingTransition(R.anim.activity_cso_enter_anim, R.anim.activity_cso_exit_anim);
                break;
            case R.id.btnRight:
                PhotoPickDialog quitDialog = new PhotoPickDialog();
                quitDialog.show(this, "确定放弃编辑吗", new DesignFeeQuitConfirmListener(this));
                break;
        }
    }
}
