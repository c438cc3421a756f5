/*
 * Caches product details in memory, keyed by the id of each entry's product, in a lazily created
 * singleton. addProductDetails fills the map and getProductDetails reads from it. clear empties
 * the map and drops the instance, so the next getInstance builds a fresh, empty manager.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.model.ProductDetails;

import java.util.HashMap;

public class ProductDetailsManager extends DataManager{
    private static ProductDetailsManager instance = null;

    private HashMap<Integer, ProductDetails> productDetailsHashMap = new HashMap<>();

    private ProductDetailsManager() {
    }

    public static ProductDetailsManager getInstance(){
        if (instance==null){
            synchronized (ProductDetailsManager.class){
                if (instance==null){
                    instance = new ProductDetailsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live map, so changes made through it change the cache directly.
     */
    public HashMap<Integer, ProductDetails> getProductDetailsHashMap() {
        return productDetailsHashMap;
    }

    public void addProductDetails(ProductDetails productDetails){
        int id = productDetails.getProduct().getId();
        // The latest details stored for an id replace the earlier ones.
        productDetailsHashMap.put(id,productDetails);
    }
    /**
     * Yields null for an id that was never added.
     */
    public ProductDetails getProductDetails(int id){
        return productDetailsHashMap.containsKey(id) ? productDetailsHashMap.get(id) : null;
    }

    @Override
    public void clear() {
        productDetailsHashMap.clear();
        instance = null;
    }
}
