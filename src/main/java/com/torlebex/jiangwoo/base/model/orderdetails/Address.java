package com.torlebex.jiangwoo.base.model.orderdetails;

/**
 * The delivery address copied into an order when it was placed.
 */
public class Address {

    private String name;
    private String phone;
    private String country;
    private String province;
    private String city;
    private String street;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 
     * @return
     * The phone
     */
    public String getPhone() {
        return phone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     * The country
     */
    public String getCountry() {
        return country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * 
     * @return
     * The province
     */
    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return
     * The city
     */
    public String getCity() {
        return city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * 
     * @return
     * The street
     */
    public String getStreet() {
        return street;
    }

}
