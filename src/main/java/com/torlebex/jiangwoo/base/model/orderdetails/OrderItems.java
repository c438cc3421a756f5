/*
 * Maps one line of an order from JSON through Gson, linking the order to a product item and the
 * product that item belongs to. The item repeats some product data flat (title, item title,
 * status, stock, thumbnail) while also nesting a full Product. Nothing here keeps the flat copies
 * and the nested object in step. Shipping fields repeat at item level as well, independent of the
 * ones on Order, and members only store and return fields as given.
 */
package com.torlebex.jiangwoo.base.model.orderdetails;

import com.google.gson.annotations.SerializedName;

public class OrderItems {

    private int id;
    @SerializedName("product_title")
    private String productTitle;
    /**
     * productItemId refers to an item by number only; the nested product may hold its items in
     * productItems, but no lookup between them is done here.
     */
    @SerializedName("product_item_id")
    private int productItemId;
    @SerializedName("product_item_title")
    private String productItemTitle;
    @SerializedName("product_item_status")
    private String productItemStatus;
    /**
     * Stock is an int separate from quantity; nothing here checks quantity against it, so an item
     * with quantity 5 and stock 2 is held as is.
     */
    @SerializedName("product_item_stock")
    private int productItemStock;
    @SerializedName("product_item_thumbnail_url")
    private String productItemThumbnailUrl;
    /**
     * Defaults to 0 when the key is missing, as do the other int fields.
     */
    private int quantity;
    /**
     * Price is text, so a line total needs parsing first: "12.50" parsed and multiplied by a
     * quantity of 3 gives 37.5.
     */
    private String price;
    private String comment;
    @SerializedName("shipping_vendor")
    private String shippingVendor;
    @SerializedName("shipping_code")
    private String shippingCode;
    @SerializedName("shipping_status")
    private String shippingStatus;
    /**
     * Typed Object, so Gson fills it with whatever generic JSON value arrives: a map for an
     * object, a list for an array, a String, a Double for a number under default settings, a
     * Boolean, or null. Callers must check its runtime type before casting.
     */
    @SerializedName("product_comment")
    private Object productComment;
    /**
     * Null when the key is absent; callers reaching into product fields need to check it first.
     */
    private Product product;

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

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * 
     * @return
     * The productTitle
     */
    public String getProductTitle() {
        return productTitle;
    }

    public void setProductItemId(int productItemId) {
        this.productItemId = productItemId;
    }

    /**
     * 
     * @return
     * The productItemId
     */
    public int getProductItemId() {
        return productItemId;
    }

    public void setProductItemTitle(String productItemTitle) {
        this.productItemTitle = productItemTitle;
    }

    /**
     * 
     * @return
     * The productItemTitle
     */
    public String getProductItemTitle() {
        return productItemTitle;
    }

    public void setProductItemStatus(String productItemStatus) {
        this.productItemStatus = productItemStatus;
    }

    /**
     * 
     * @return
     * The productItemStatus
     */
    public String getProductItemStatus() {
        return productItemStatus;
    }

    public void setProductItemStock(int productItemStock) {
        this.productItemStock = productItemStock;
    }

    /**
     * 
     * @return
     * The productItemStock
     */
    public int getProductItemStock() {
        return productItemStock;
    }

    public void setProductItemThumbnailUrl(String productItemThumbnailUrl) {
        this.productItemThumbnailUrl = productItemThumbnailUrl;
    }

    /**
     * 
     * @return
     * The productItemThumbnailUrl
     */
    public String getProductItemThumbnailUrl() {
        return productItemThumbnailUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * 
     * @return
     * The quantity
     */
    public int getQuantity() {
        return quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 
     * @return
     * The price
     */
    public String getPrice() {
        return price;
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

    public void setProductComment(Object productComment) {
        this.productComment = productComment;
    }

    /**
     * 
     * @return
     * The productComment
     */
    public Object getProductComment() {
        return productComment;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * 
     * @return
     * The product
     */
    public Product getProduct() {
        return product;
    }

}
