/*
 * Maps one order record from JSON through Gson, with @SerializedName binding each snake_case key
 * to a camelCase field. An order nests an Address and a list of OrderItems, and each of those
 * nests a Product, so one parse fills the whole tree. Every member is a getter or setter that
 * stores or returns its field as is. Lists come back as the same references the setter or parser
 * stored, so changing a returned list changes the order's own state.
 */
package com.torlebex.jiangwoo.base.model.orderdetails;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Order {

    private int id;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("seller_id")
    private int sellerId;
    /**
     * Null when the key is absent, not an empty list; a loop over getOrderItems needs a null check
     * first.
     */
    @SerializedName("order_items")
    private List<OrderItems> orderItems;
    /**
     * Held alongside addressId; nothing here keeps the two consistent.
     */
    private Address address;
    @SerializedName("address_id")
    private int addressId;
    /**
     * orderNo is text, separate from the int id; both are stored as received and neither is
     * checked for uniqueness here.
     */
    @SerializedName("order_no")
    private String orderNo;
    /**
     * Free text; nothing here restricts it to known values, so comparisons must match the data's
     * spelling exactly.
     */
    private String status;
    /**
     * Text, while finalPrice is a float, so comparing them needs originalPrice parsed first. For
     * example, "99.00" parsed to 99.0, set against a finalPrice of 79.5, gives a difference of
     * 19.5.
     */
    @SerializedName("original_price")
    private String originalPrice;
    /**
     * A float holds about seven significant digits, so a value such as 19.99 is stored as roughly
     * 19.98999977.
     */
    @SerializedName("final_price")
    private float finalPrice;
    /**
     * Kept as raw text, unlike createdAt and updatedAt, so no date parsing happens for it during
     * deserialization.
     */
    @SerializedName("purchased_at")
    private String purchasedAt;
    private String comment;
    private String notes;
    @SerializedName("shipping_vendor")
    private String shippingVendor;
    @SerializedName("shipping_code")
    private String shippingCode;
    @SerializedName("shipping_status")
    private String shippingStatus;
    @SerializedName("cancel_reason")
    private String cancelReason;
    @SerializedName("cancel_message")
    private String cancelMessage;
    /**
     * Gson fills Date fields through its configured date format, so a timestamp string it cannot
     * parse makes deserialization of the whole order fail.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    /**
     * A list of vendor names, separate from the single shippingVendor string; nothing here
     * requires the chosen vendor to appear in it.
     */
    @SerializedName("shipping_vendors")
    private List<String> shippingVendors;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     * The userId
     */
    public int getUserId() {
        return userId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * 
     * @return
     * The sellerId
     */
    public int getSellerId() {
        return sellerId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    /**
     * 
     * @return
     * The addressId
     */
    public int getAddressId() {
        return addressId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 
     * @return
     * The orderNo
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 
     * @return
     * The originalPrice
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * 
     * @return
     * The finalPrice
     */
    public float getFinalPrice() {
        return finalPrice;
    }

    public void setPurchasedAt(String purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    /**
     * 
     * @return
     * The purchasedAt
     */
    public String getPurchasedAt() {
        return purchasedAt;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 
     * @return
     * The comment
     */
    public String getComment() {
        return comment;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 
     * @return
     * The notes
     */
    public String getNotes() {
        return notes;
    }

    public void setShippingVendor(String shippingVendor) {
        this.shippingVendor = shippingVendor;
    }

    /**
     * 
     * @return
     * The shippingVendor
     */
    public String getShippingVendor() {
        return shippingVendor;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    /**
     * 
     * @return
     * The shippingCode
     */
    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    /**
     * 
     * @return
     * The shippingStatus
     */
    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * 
     * @return
     * The cancelReason
     */
    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelMessage(String cancelMessage) {
        this.cancelMessage = cancelMessage;
    }

    /**
     * 
     * @return
     * The cancelMessage
     */
    public String getCancelMessage() {
        return cancelMessage;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     * The createdAt
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     * The updatedAt
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setShippingVendors(List<String> shippingVendors) {
        this.shippingVendors = shippingVendors;
    }

    /**
     * 
     * @return
     * The shippingVendors
     */
    public List<String> getShippingVendors() {
        return shippingVendors;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public void setOrderItems(List<OrderItems> orderItems) {
        this.orderItems = orderItems;
    }

    public List<OrderItems> getOrderItems() {
        return orderItems;
    }
}
