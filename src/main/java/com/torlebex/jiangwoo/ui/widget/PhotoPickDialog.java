package com.torlebex.jiangwoo.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Small two-button dialogs. show and showConfirm ask a yes/no question (确定 / 取消);
 * showPhotoPicker offers the album (confirm) or the camera (cancel). The listener hears which
 * button was pressed; closing the dialog with back calls neither method.
 */
public class PhotoPickDialog {

    public interface OnDialogButtonClickedListener {
        void onConfirmClicked();

        void onCancelClicked();
    }

    public void show(Activity activity, String message, OnDialogButtonClickedListener listener) {
        showDialog(activity, null, message, "确定", "取消", listener);
    }

    public void showConfirm(Activity activity, String message, OnDialogButtonClickedListener listener) {
        showDialog(activity, null, message, "确定", "取消", listener);
    }

    public void showPhotoPicker(Activity activity, String title, String message,
                                OnDialogButtonClickedListener listener) {
        showDialog(activity, title, message, "从相册选择", "拍照", listener);
    }

    private void showDialog(Activity activity, String title, String message, String confirmText,
                            String cancelText, OnDialogButtonClickedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The buttons get their real click listeners after show(), when they exist.
        builder.setPositiveButton(confirmText, null);
        builder.setNegativeButton(cancelText, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new DialogConfirmListener(this, listener, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                new DialogCancelListener(this, listener, dialog));
    }
}
