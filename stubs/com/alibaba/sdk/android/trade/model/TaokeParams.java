// Stand-in for the Alibaba trade SDK's affiliate parameters (com.alibaba.sdk.android.trade.model.TaokeParams).
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
    public String pid;
}
