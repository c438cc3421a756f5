package com.torlebex.jiangwoo.ui.activity.space;

/** Answer to "确定放弃编辑吗" on CSOSelectSpaceTypeActivity (see FormQuitListener). */
class SpaceTypeQuitConfirmListener extends FormQuitListener {

    SpaceTypeQuitConfirmListener(CSOSelectSpaceTypeActivity activity) {
        super(activity);
    }
}
