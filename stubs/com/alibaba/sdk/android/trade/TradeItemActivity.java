// Stand-in for the Alibaba trade SDK's item page: a plain screen showing the item id. Leaving it
// with back cancels the trade, which the trade callback hears as a failure.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public class TradeItemActivity extends Activity {
    static final String EXTRA_ITEM_ID = "item_id";
    static final int CODE_USER_CANCEL = -1;

    /** The callback of the page being shown, handed over by TradeService.show. */
    static TradeProcessCallback pendingCallback;

    private TradeProcessCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pendingCallback;
        pendingCallback = null;

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(this);
        titleView.setText("商品详情");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView itemView = new TextView(this);
        itemView.setText("商品编号：" + getIntent().getStringExtra(EXTRA_ITEM_ID));
        itemView.setPadding(0, padding, 0, 0);
        root.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        TradeProcessCallback cancelled = callback;
        callback = null;
        finish();
        if (cancelled != null) {
            cancelled.onFailure(CODE_USER_CANCEL, "用户取消");
        }
    }
}
