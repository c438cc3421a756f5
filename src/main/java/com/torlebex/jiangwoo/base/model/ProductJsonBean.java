package com.torlebex.jiangwoo.base.model;

import com.torlebex.jiangwoo.base.db.entity.ProductEntity;

import java.util.List;

/**
 * Binds the "products" key of a product list page. The same wrapper carries the list read back
 * from the database.
 */
public class ProductJsonBean {

    private List<ProductEntity> products;

    public List<ProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }
}
