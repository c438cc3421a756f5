package com.torlebex.jiangwoo.ui.activity.space;

/** Answer to "确定放弃编辑吗" on CSOSelectAddressActivity (see FormQuitListener). */
class AddressQuitConfirmListener extends FormQuitListener {

    AddressQuitConfirmListener(CSOSelectAddressActivity activity) {
        super(activity);
    }
}
