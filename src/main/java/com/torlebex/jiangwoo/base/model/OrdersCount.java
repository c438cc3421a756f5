/*
 * Carries seven order counters, each named by an order state, each a plain int with a getter and
 * setter and no logic between them. Nothing here sums or checks the counters, so any total must be
 * computed by the caller. A count absent from the source reads as 0, which cannot be told apart
 * from a real zero.
 */
package com.torlebex.jiangwoo.base.model;

public class OrdersCount {

    private int initialized_orders_count;
    private int paid_orders_count;
    private int cancelled_orders_count;
    private int timeout_orders_count;
    private int delivered_orders_count;
    private int finalized_orders_count;
    private int refunded_orders_count;

    public int getInitialized_orders_count() {
        return initialized_orders_count;
    }

    public void setInitialized_orders_count(int initialized_orders_count) {
        this.initialized_orders_count = initialized_orders_count;
    }

    public int getPaid_orders_count() {
        return paid_orders_count;
    }

    public void setPaid_orders_count(int paid_orders_count) {
        this.paid_orders_count = paid_orders_count;
    }

    public int getCancelled_orders_count() {
        return cancelled_orders_count;
    }

    public void setCancelled_orders_count(int cancelled_orders_count) {
        this.cancelled_orders_count = cancelled_orders_count;
    }

    public int getTimeout_orders_count() {
        return timeout_orders_count;
    }

    public void setTimeout_orders_count(int timeout_orders_count) {
        this.timeout_orders_count = timeout_orders_count;
    }

    public int getDelivered_orders_count() {
        return delivered_orders_count;
    }

    public void setDelivered_orders_count(int delivered_orders_count) {
        this.delivered_orders_count = delivered_orders_count;
    }

    public int getFinalized_orders_count() {
        return finalized_orders_count;
    }

    public void setFinalized_orders_count(int finalized_orders_count) {
        this.finalized_orders_count = finalized_orders_count;
    }

    public int getRefunded_orders_count() {
        return refunded_orders_count;
    }

    public void setRefunded_orders_count(int refunded_orders_count) {
        this.refunded_orders_count = refunded_orders_count;
    }
}
