package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CSOSpaceSizeJsonBean.SpaceSizesBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager;
import com.torlebex.jiangwoo.ui.activity.space.CSOSelectSpaceDesignFeeActivity;

/**
 * A size button of the space order flow (step two): stores the chosen size's id in the order form
 * as space_size_id and moves on to the design fee step, finishing this one like the other steps.
 */
public class CSOSpaceSizeClickListener implements View.OnClickListener {

    private CSOSpaceSizeAdapter adapter;
    private int position;

    public CSOSpaceSizeClickListener(CSOSpaceSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SpaceSizesBean item = (SpaceSizesBean) adapter.getItem(position);
        DataManager.getInstance().putData("space_size_id", item.getId());

        Activity activity = (Activity) adapter.context;
        CSOSelectSpaceDesignFeeActivity.start(activity);
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_cso_forward_enter_anim, R.anim.activity_cso_forward_exit_anim);
    }
}
