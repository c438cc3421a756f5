// Stand-in for the Alibaba trade SDK's item page request (com.alibaba.sdk.android.trade.page.ItemDetailPage).
// The stand-in page needs only the item id; extra page parameters are not used.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage {
    private final String itemId;

    public ItemDetailPage(String itemId, Map<String, String> params) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
