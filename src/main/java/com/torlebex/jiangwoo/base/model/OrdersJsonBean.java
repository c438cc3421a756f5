/*
 * Gson builds from the "orders" key the orders that a single checkout created. Only the id and the
 * number of each order are read, and the ids are then paid together in one payment.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The orders created from one checkout ("orders"); their ids are then paid together.
 */
public class OrdersJsonBean {

    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public static class OrdersBean {

        /**
         * The id that the payment request carries for this order; 0 if the key is missing.
         */
        private int id;
        private String order_no;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
