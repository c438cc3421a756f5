/*
 * Customer-service screen with a back button and two rows: one is handed to BrowserUtil.open and
 * the other pops up a confirm/cancel dialog. Views are bound in onCreate and released in
 * onDestroy. Every tap arrives in onClick, which branches on the view id.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.widget.DialogCancelListener;
import com.torlebex.jiangwoo.ui.widget.DialogConfirmListener;
import com.torlebex.jiangwoo.ui.widget.PhotoPickDialog;
import com.torlebex.jiangwoo.utils.BrowserUtil;

public class CustomerServiceActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;

    /**
     * Any Context is accepted, and the screen starts plainly with no extras and no result
     * expected.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        tvCenter.setText(getString(R.string.title_activity_customer_service));
        ivLeft.setBackgroundResource(R.drawable.back);
    }

    @Override
    public final void initPageName() {
        pageName = "客服列表界面";
    }

    @Override
    protected void onDestroy() {
        // This screen registers nothing with EventBus, so only the view binding is released.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.ll_customer_service_call, R.id.ll_customer_service_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_customer_service_call:
                BrowserUtil.open(this, "");
                break;
            case R.id.ll_customer_service_dialog:
                // A new PhotoPickDialog, callback and Dialog are built on every tap, so nothing
                // carries over between openings.
                PhotoPickDialog photoPickDialog = new PhotoPickDialog();
                CustomerServiceDialogCallback customerServiceDialogCallback =
                        new CustomerServiceDialogCallback(this);
                final Dialog dialog = new Dialog(this, R.style.with_transparent_bg_dialog_style);
                Window window = dialog.getWindow();
                // Reuses the delete_order_dialog layout. Its confirm and cancel views are looked
                // up in the dialog's window, not in this activity's.
                window.setContentView(R.layout.delete_order_dialog);
                TextView confirm = (TextView) window.findViewById(R.id.delete_order_confirm);
                TextView cancel = (TextView) window.findViewById(R.id.delete_order_cancel);
                // Both listeners receive the same PhotoPickDialog, callback and Dialog instances.
                cancel.setOnClickListener(new DialogCancelListener(photoPickDialog,
                        customerServiceDialogCallback, dialog));
                confirm.setOnClickListener(new DialogConfirmListener(photoPickDialog,
                        customerServiceDialogCallback, dialog));
                dialog.show();
                break;
        }
    }

}
