package com.torlebex.jiangwoo.ui.activity.space;

/** Answer to "确定放弃编辑吗" on CSOSelectSpaceSizeActivity (see FormQuitListener). */
class SpaceSizeQuitConfirmListener extends FormQuitListener {

    SpaceSizeQuitConfirmListener(CSOSelectSpaceSizeActivity activity) {
        super(activity);
    }
}
