package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * The tracking history of one parcel: the tracking number, the carrier's name and the steps.
 */
public class ShippingInfoJsonBean {

    private String code;
    private String vendor_name;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One tracking step: when it happened and what happened, both as text.
     */
    public static class DataBean {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
