// Stand-in for the Alibaba trade SDK's purchase result (com.alibaba.sdk.android.trade.model.TradeResult).
// The stand-in item page sells nothing, so none is ever made.
package com.alibaba.sdk.android.trade.model;

public class TradeResult {
}
