/*
 * Groups two nested label objects, days and freeShipping, each null until set.
 */
package com.torlebex.jiangwoo.base.model.orderdetails;

public class ImageLabels {

    private Days days;
    private FreeShipping freeShipping;

    public void setDays(Days days) {
        this.days = days;
    }

    /**
     * 
     * @return
     * The days
     */
    public Days getDays() {
        return days;
    }

    public void setFreeShipping(FreeShipping freeShipping) {
        this.freeShipping = freeShipping;
    }

    /**
     * 
     * @return
     * The freeShipping
     */
    public FreeShipping getFreeShipping() {
        return freeShipping;
    }

}
