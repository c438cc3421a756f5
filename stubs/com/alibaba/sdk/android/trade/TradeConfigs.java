// Stand-in for the Alibaba trade SDK's settings (com.alibaba.sdk.android.trade.TradeConfigs).
package com.alibaba.sdk.android.trade;

public class TradeConfigs {
    /** The affiliate (Taoke) id used when a page is opened without its own. */
    public static String defaultTaokePid;
}
