package com.torlebex.jiangwoo.base.db.entity;

/**
 * One row of the local shopping cart: a product item (a spec of a product) and how many of it are
 * bought. itemId, the product item id, is the row key, so one item has at most one row.
 */
public class ShoppingCartProductEntity {

    private long itemId;
    private long productId;
    /**
     * The product title.
     */
    private String name;
    /**
     * The product item (spec) title.
     */
    private String title;
    private float price;
    private String thumb;
    private String status;
    private int stock;
    private int buyNum;
    private float totalMoney;
    private String designBrand;

    public ShoppingCartProductEntity(long itemId, long productId, String name, String title, float price, String thumb, String status, int stock, int buyNum, float totalMoney, String designBrand) {
        this.itemId = itemId;
        this.productId = productId;
        this.name = name;
        this.title = title;
        this.price = price;
        this.thumb = thumb;
        this.status = status;
        this.stock = stock;
        this.buyNum = buyNum;
        this.totalMoney = totalMoney;
        this.designBrand = designBrand;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Sets the count and recomputes the total from the unit price, e.g. 3 at 12.5 gives 37.5.
     */
    public void setBuyNumAndTotalMoney(int buyNum) {
        this.buyNum = buyNum;
        this.totalMoney = buyNum * price;
    }

    public String getDesignBrand() {
        return designBrand;
    }

    public void setDesignBrand(String designBrand) {
        this.designBrand = designBrand;
    }
}
