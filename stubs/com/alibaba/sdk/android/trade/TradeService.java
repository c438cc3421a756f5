// Stand-in for the Alibaba trade SDK's trade service (com.alibaba.sdk.android.trade.TradeService):
// opens an item page (TradeItemActivity) and reports the outcome to the callback.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;

import java.util.Map;

public class TradeService {

    public TradeService() {
    }

    public void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity, Map<String, String> exParams,
                     TradeProcessCallback callback) {
        TradeItemActivity.pendingCallback = callback;
        Intent intent = new Intent(activity, TradeItemActivity.class);
        intent.putExtra(TradeItemActivity.EXTRA_ITEM_ID, page.getItemId());
        activity.startActivity(intent);
    }
}
