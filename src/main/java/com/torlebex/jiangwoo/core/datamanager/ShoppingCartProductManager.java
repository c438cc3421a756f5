/*
 * Holds the shopping cart in memory, with one entity per product item id, and syncs it with the
 * database through DBInterface. initData merges the stored rows into the map. Both add methods
 * merge lines by item id. Removals touch only memory until clear writes the current cart back.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.core.storge.db.DBInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartProductManager extends DataManager {

    private static ShoppingCartProductManager instance = null;

    private Map<Long,ShoppingCartProductEntity> data = new HashMap<>();

    private DBInterface dbInterface = DBInterface.getInstance();

    private ShoppingCartProductManager() {

    }

    public static ShoppingCartProductManager getInstance(){
        if (instance == null){
            synchronized (ShoppingCartProductManager.class){
                if (instance == null){
                    instance = new ShoppingCartProductManager();
                }
            }
        }
        return instance;
    }

    /**
     * Goes through addShoppingCartProduct, so an item already in the map gets the stored count
     * added to its current one instead of being replaced.
     */
    public void initData(){
        List<ShoppingCartProductEntity> list = dbInterface.getShoppingCartEntityList();
        for (ShoppingCartProductEntity shoppingCartProductEntity : list) {
            addShoppingCartProduct(shoppingCartProductEntity);
        }
    }

    /**
     * Returns a new list over the current entities, in HashMap order; the entities themselves are
     * shared with the map.
     */
    public List<ShoppingCartProductEntity> getData(){
        return new ArrayList<>(data.values());
    }

    /**
     * Sums the buy counts of all lines; for example, lines of 2 and 3 give 5.
     */
    public int getTotalProductNumber(){
        int totalNum = 0;
        for (ShoppingCartProductEntity product : data.values()) {
            totalNum+=product.getBuyNum();
        }
        return totalNum;
    }

    /**
     * Gives 0 for an item that is not in the cart.
     */
    public int getProductItemNumber(long productItemId){
        ShoppingCartProductEntity shoppingCartProductEntity = data.get(productItemId);
        return shoppingCartProductEntity!=null?shoppingCartProductEntity.getBuyNum():0;
    }

    /**
     * For a known item id, the stored entity's count grows and the passed entity is dropped; for
     * example, 2 already in the cart plus 3 gives 5. For a new id, the passed entity itself is
     * stored, so later merges change that object.
     */
    public void addShoppingCartProduct(ShoppingCartProductEntity shoppingCartProductEntity){
        //判断是否已经存在该商品
        long itemId =shoppingCartProductEntity.getItemId();
        if (data.containsKey(itemId)){
            ShoppingCartProductEntity old = data.get(itemId);
            old.setBuyNumAndTotalMoney(old.getBuyNum() + shoppingCartProductEntity.getBuyNum());
        }else{
            //如果没有，则直接添加到列表中
            data.put(itemId,shoppingCartProductEntity);
        }
    }

    //由商品详情添加到购物车
    public void addShoppingCartProduct(ProductDetails.ProductBean productBean,int position,int addNum){
        long productId = productBean.getId();
        String productTitle = productBean.getTitle();

        // position picks the variant from product_items. Its price string goes through
        // Float.valueOf, which throws NumberFormatException when the string is not a number.
        ProductDetails.ProductBean.ProductItemsBean itemsBean = productBean.getProduct_items().get(position);
        long productItemId = itemsBean.getId();
        String productItemTitle = itemsBean.getTitle();
        float productItemPrice = Float.valueOf(itemsBean.getPrice());
        String productItemImg = itemsBean.getThumb();
        String productItemStatus = itemsBean.getStatus();
        int productStock = itemsBean.getStock();
        // Total for this addition only; for example, addNum 3 at price 12.5 gives 37.5.
        float totalPrice = addNum*productItemPrice;
        String brand = productBean.getBrand();

        ShoppingCartProductEntity shoppingCartProductEntity = new ShoppingCartProductEntity(productItemId,productId,productTitle,productItemTitle,productItemPrice,productItemImg,productItemStatus,productStock,addNum,totalPrice,brand);
        addShoppingCartProduct(shoppingCartProductEntity);
    }

    /**
     * Removes the line only from memory; the stored rows change when clear runs.
     */
    public void removeShoppingCartProduct(long productItemId){
        if (data.containsKey(productItemId)){
            data.remove(productItemId);
        }
    }

    @Override
    public void clear() {
        // This saves the cart rather than emptying it: the stored rows become the cart's lines,
        // and the map and the instance are kept.
        dbInterface.insertOrReplaceAllShoppingCartProductEntity(getData());
    }
}
