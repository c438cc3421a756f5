package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CSOSpaceDesignFeesJsonBean.SpaceDesignFeesBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.ui.activity.space.CSOSelectAddressActivity;

/**
 * A design fee button of the space order flow (step three): stores the chosen fee range's id in
 * the order form as space_design_fee_id and moves on to the address step, finishing this one like
 * the other steps.
 */
public class CSOSpaceDesignFeeClickListener implements View.OnClickListener {

    private CSOSpaceDesignFeeAdapter adapter;
    private int position;

    public CSOSpaceDesignFeeClickListener(CSOSpaceDesignFeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SpaceDesignFeesBean item = (SpaceDesignFeesBean) adapter.getItem(position);
        DataManager.getInstance().putData("space_design_fee_id", item.getId());

        Activity activity = (Activity) adapter.context;
        CSOSelectAddressActivity.start(activity);
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_cso_forward_enter_anim, R.anim.activity_cso_forward_exit_anim);
    }
}
