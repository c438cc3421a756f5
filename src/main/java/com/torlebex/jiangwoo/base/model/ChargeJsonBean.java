package com.torlebex.jiangwoo.base.model;

/**
 * The part of a payment charge the app reads before handing the whole charge to the payment SDK.
 */
public class ChargeJsonBean {

    /**
     * The amount to pay in cents, e.g. 12345 for ¥123.45.
     */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
