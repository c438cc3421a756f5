/*
 * Gson builds a designer's page from two keys: product_designer fills the profile header and
 * products fills the list below it. Either part stays null when its key is absent, so each must be
 * checked on its own. Field names equal the JSON keys, which is why they keep their underscores.
 */
package com.torlebex.jiangwoo.base.model;

import java.util.List;

/**
 * A designer's (seller's) page: the profile ("product_designer") and the designer's products.
 */
public class DesignerHomeJsonBean {

    /**
     * The profile header; null if the answer has no "product_designer" key.
     */
    private ProductDesignerBean product_designer;
    /**
     * The designer's products in the order received; null, not empty, when the key is missing.
     */
    private List<ProductsBean> products;

    public ProductDesignerBean getProduct_designer() {
        return product_designer;
    }

    public void setProduct_designer(ProductDesignerBean product_designer) {
        this.product_designer = product_designer;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * The header data: picture, name, location and the brand text. Each field is null when its key
     * is absent.
     */
    public static class ProductDesignerBean {

        private String thumb;
        private String display_name;
        private String location;
        /**
         * Rich text (HTML) about the brand.
         */
        private String brand_detail;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getBrand_detail() {
            return brand_detail;
        }

        public void setBrand_detail(String brand_detail) {
            this.brand_detail = brand_detail;
        }
    }

    /**
     * A product in list form: id, title, thumbnail, price text and two counters. Unlike
     * ProductDetails.ProductBean, it carries no specs or media, so the full detail has to be
     * loaded separately.
     */
    public static class ProductsBean {

        private int id;
        private String title;
        private String thumb;
        /**
         * Text, shown as it is.
         */
        private String price;
        /**
         * Whole-number counters that are 0 when the key is missing.
         */
        private int favs_count;
        private int view_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getFavs_count() {
            return favs_count;
        }

        public void setFavs_count(int favs_count) {
            this.favs_count = favs_count;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }
    }
}
