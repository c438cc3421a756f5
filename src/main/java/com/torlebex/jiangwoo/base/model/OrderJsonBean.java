/*
 * Gson builds one page of orders, each with its line items, from the "orders" key. Each OrdersBean
 * holds the order's number, status, price and times, and each OrderItemsBean holds one ordered
 * spec with its quantity, price, note or review, and shipping data. The order detail screens fill
 * the same beans through the setters. Any field that those screens leave unset keeps its Java
 * default, which is 0, null or false, exactly as when Gson finds no key.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.Date;
import java.util.List;

/**
 * One page of the user's orders ("orders"). The order detail screens also build these beans by
 * hand from an orderdetails.Order, for paying again or reviewing an item.
 */
public class OrderJsonBean {

    /**
     * The orders of the page; null when the key is missing.
     */
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One order. id is the number used in requests, while order_no is the text shown to the user.
     */
    public static class OrdersBean {

        /**
         * The numeric key of the order, 0 if absent.
         */
        private int id;
        private String order_no;
        /**
         * initialized, paid, delivered, finalized, ...
         */
        private String status;
        /**
         * The order's final amount as a float.
         */
        private float final_price;
        /**
         * Kept as text, unlike created_at, so Gson never parses it and its value is shown as
         * received. It can be null when the key is absent.
         */
        private String purchased_at;
        /**
         * Gson converts this value into a Date, which allows it to be compared or formatted.
         */
        private Date created_at;
        /**
         * The order's lines, one per spec bought; null if the key is missing.
         */
        private List<OrderItemsBean> order_items;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public float getFinal_price() {
            return final_price;
        }

        public void setFinal_price(float final_price) {
            this.final_price = final_price;
        }

        public String getPurchased_at() {
            return purchased_at;
        }

        public void setPurchased_at(String purchased_at) {
            this.purchased_at = purchased_at;
        }

        public Date getCreated_at() {
            return created_at;
        }

        public void setCreated_at(Date created_at) {
            this.created_at = created_at;
        }

        public List<OrderItemsBean> getOrder_items() {
            return order_items;
        }

        public void setOrder_items(List<OrderItemsBean> order_items) {
            this.order_items = order_items;
        }

        /**
         * One ordered spec. It carries its own product title and brand, so a line can be shown
         * without loading the product.
         */
        public static class OrderItemsBean {

            private int id;
            private String product_title;
            private String product_brand;
            /**
             * The id of the product item (spec) that was bought, in the same sense as
             * ProductDetails.ProductItemsBean.id.
             */
            private int product_item_id;
            private String product_item_title;
            private String product_item_thumbnail_url;
            /**
             * The number of units on this line, 0 if absent.
             */
            private int quantity;
            private float price;
            /**
             * The buyer's note on this item, or the review once the item is reviewed.
             */
            private String comment;
            /**
             * The shipping fields are null when their keys are absent, for example while the line
             * has not been shipped.
             */
            private String shipping_vendor;
            private String shipping_code;
            private String shipping_status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProduct_title() {
                return product_title;
            }

            public void setProduct_title(String product_title) {
                this.product_title = product_title;
            }

            public String getProduct_brand() {
                return product_brand;
            }

            public void setProduct_brand(String product_brand) {
                this.product_brand = product_brand;
            }

            public int getProduct_item_id() {
                return product_item_id;
            }

            public void setProduct_item_id(int product_item_id) {
                this.product_item_id = product_item_id;
            }

            public String getProduct_item_title() {
                return product_item_title;
            }

            public void setProduct_item_title(String product_item_title) {
                this.product_item_title = product_item_title;
            }

            public String getProduct_item_thumbnail_url() {
                return product_item_thumbnail_url;
            }

            public void setProduct_item_thumbnail_url(String product_item_thumbnail_url) {
                this.product_item_thumbnail_url = product_item_thumbnail_url;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getShipping_vendor() {
                return shipping_vendor;
            }

            public void setShipping_vendor(String shipping_vendor) {
                this.shipping_vendor = shipping_vendor;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public void setShipping_code(String shipping_code) {
                this.shipping_code = shipping_code;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }
        }
    }
}
