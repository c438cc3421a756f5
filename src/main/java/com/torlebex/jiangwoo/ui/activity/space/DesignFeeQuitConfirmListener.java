package com.torlebex.jiangwoo.ui.activity.space;

/** Answer to "确定放弃编辑吗" on CSOSelectSpaceDesignFeeActivity (see FormQuitListener). */
class DesignFeeQuitConfirmListener extends FormQuitListener {

    DesignFeeQuitConfirmListener(CSOSelectSpaceDesignFeeActivity activity) {
        super(activity);
    }
}
