package com.torlebex.jiangwoo.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's address list ("addresses"). add_address answers with one bare AddressesBean instead.
 */
public class Address {

    private List<AddressesBean> addresses;

    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressesBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * Serializable because the edit screen receives it as an Intent extra.
     */
    public static class AddressesBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String country;
        private String province;
        /**
         * The city and district, separated by a space, e.g. "杭州市 西湖区".
         */
        private String city;
        private String street;
        /**
         * "default" is a Java keyword, so the field carries another name.
         */
        @SerializedName("default")
        private boolean defaultX;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }
    }
}
