/*
 * Gson builds one page of coupons from the "coupons" key. The fields of each CouponsBean work
 * together: a coupon fits an order whose total reaches min_order_total_native, is not used and is
 * not past expires_at, and then takes savings_amount_native off. For example, savings 20 with a
 * minimum of 199 turns a total of 250 into 230, while a total of 150 does not qualify.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.Date;
import java.util.List;

/**
 * One page of the user's coupons ("coupons").
 */
public class CouponsJsonBean {

    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public static class CouponsBean {

        /**
         * The coupon's id, 0 if the key is missing.
         */
        private int id;
        /**
         * The amount taken off the order total.
         */
        private float savings_amount_native;
        /**
         * The smallest order total the coupon can be used on.
         */
        private float min_order_total_native;
        /**
         * The expiry time; checked by DateUtil.isOverTime.
         */
        private Date expires_at;
        /**
         * False when the key is missing, Gson's default for a boolean field, so a coupon without
         * the key counts as unused.
         */
        private boolean used;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getSavings_amount_native() {
            return savings_amount_native;
        }

        public void setSavings_amount_native(float savings_amount_native) {
            this.savings_amount_native = savings_amount_native;
        }

        public float getMin_order_total_native() {
            return min_order_total_native;
        }

        public void setMin_order_total_native(float min_order_total_native) {
            this.min_order_total_native = min_order_total_native;
        }

        public Date getExpires_at() {
            return expires_at;
        }

        public void setExpires_at(Date expires_at) {
            this.expires_at = expires_at;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }
    }
}
