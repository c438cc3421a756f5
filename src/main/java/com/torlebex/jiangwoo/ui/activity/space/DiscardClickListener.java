package com.torlebex.jiangwoo.ui.activity.space;

/** Answer to "确定放弃编辑吗" on CSOSubmitActivity (see FormQuitListener). */
class DiscardClickListener extends FormQuitListener {

    DiscardClickListener(CSOSubmitActivity activity) {
        super(activity);
    }
}
