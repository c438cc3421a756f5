/*
 * Builds and shows three AlertDialogs straight from the builder, so callers get no handle to them
 * and nothing is kept between calls. Each button click is routed to the caller's DialogListener as
 * onClickOne or onClickTwo. The caller tells the buttons apart only by which callback fires, not
 * by the string it receives.
 */
package com.torlebex.jiangwoo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button dialogs. Each button closes the dialog and reports to the DialogListener, with the
 * dialog's message as the argument.
 */
public class DialogUtil {

    /**
     * New version available. Button one ("以后再说", or "退出" for a mandatory update) and button
     * two ("立即更新"). A mandatory update cannot be dismissed any other way.
     */
    public static void versionUpdateInfo(Activity activity, final String updateDesc, boolean mustUpdate, final DialogListener listener) {
        // With mustUpdate the negative button reads "退出" but still calls onClickOne, so the
        // listener itself must decide between quitting and postponing.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(updateDesc)
                .setCancelable(!mustUpdate)
                .setNegativeButton(mustUpdate ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // updateDesc comes back unchanged, so a null description reaches the
                        // listener as null.
                        listener.onClickOne(updateDesc);
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onClickTwo(updateDesc);
                    }
                })
                .show();
    }

    /**
     * Way to pay: button one is WeChat Pay, button two Alipay.
     */
    public static void selectTheWayToPay(Activity activity, final DialogListener listener) {
        final String message = "请选择支付方式";
        // Here the positive button is button one, while in versionUpdateInfo the negative one is:
        // the callback number follows the choice, not the button slot.
        new AlertDialog.Builder(activity)
                .setTitle("支付方式")
                .setMessage(message)
                .setPositiveButton("微信支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // message is final so the anonymous listeners can capture it; the same
                        // text that is shown is passed back.
                        listener.onClickOne(message);
                    }
                })
                .setNegativeButton("支付宝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onClickTwo(message);
                    }
                })
                .show();
    }

    /**
     * Confirm receipt: button one confirms, button two cancels.
     */
    public static void showConfirmTheGoodsDialog(Context context, final DialogListener listener) {
        final String message = "确认已经收到商品了吗？";
        new AlertDialog.Builder(context)
                .setTitle("确认收货")
                .setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onClickOne(message);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Back key or an outside touch still closes this cancelable dialog, but
                        // then neither callback runs, because no cancel listener is set.
                        dialog.dismiss();
                        listener.onClickTwo(message);
                    }
                })
                .show();
    }

    /**
     * The listener must be non-null; a null one fails only when a button is clicked, after
     * dismiss() has already run.
     */
    public interface DialogListener {
        void onClickOne(String dialogContent);

        void onClickTwo(String dialogContent);
    }
}
