/*
 * Holds two text labels, days and freeShipping, read from JSON by Gson.
 */
package com.torlebex.jiangwoo.base.model.orderdetails;

import com.google.gson.annotations.SerializedName;

public class Labels {

    private String days;
    /**
     * The key contains a hyphen, which no Java identifier can, so the annotation maps it onto
     * freeShipping.
     */
    @SerializedName("free-shipping")
    private String freeShipping;

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * 
     * @return
     * The days
     */
    public String getDays() {
        return days;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    /**
     * 
     * @return
     * The freeShipping
     */
    public String getFreeShipping() {
        return freeShipping;
    }

}
