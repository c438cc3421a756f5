package com.torlebex.jiangwoo.base.model.orderdetails;

/**
 * One order with its items, products and delivery address ("order").
 */
public class OrderDetailsJsonBean {

    private Order order;

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * 
     * @return
     * The order
     */
    public Order getOrder() {
        return order;
    }

}
