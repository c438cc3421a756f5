package com.torlebex.jiangwoo.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.ui.activity.space.CSOSubmitActivity;
import com.torlebex.jiangwoo.ui.activity.space.VerifyCodeDialogListener;

/**
 * Confirm button of the SMS-code dialog on the order form. An empty code only shows a toast;
 * otherwise the keyboard is hidden and the trimmed code goes to the dialog listener.
 */
public class VerifyClickListener implements View.OnClickListener {
    private EditText etCode;
    private CSOSubmitActivity activity;
    private VerifyCodeDialogListener dialogListener;

    public VerifyClickListener(EditText etCode, CSOSubmitActivity activity, VerifyCodeDialogListener dialogListener) {
        this.etCode = etCode;
        this.activity = activity;
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            T.show(activity.getString(R.string.please_input_verification_code));
        } else {
            DeviceUtils.hideKeyboard(activity, etCode);
            dialogListener.onConfirm(code);
        }
    }
}
