/*
 * Holds orders between screens: a list of cart entities for the IsPaying flow, a list of order
 * beans to pay again, and one selected order item. addOrder always empties the list for its type
 * before filling it, so each call replaces the contents rather than appending to them. The type
 * switches act only on IsPaying. PAYING_AGAIN and PAY_AGAIN leave the cart list untouched, and
 * getOrders returns null for them.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;

import java.util.ArrayList;
import java.util.List;

public class OrdersManager extends DataManager {
    /**
     * The type selects which stored list addOrder, getOrders and clearOrders act on.
     */
    public enum OrdersType {
        IsPaying, PAYING_AGAIN, PAY_AGAIN,
    }

    private static OrdersManager instance;
    private List<ShoppingCartProductEntity> isPayingOrders = new ArrayList<>();
    private List<OrderJsonBean.OrdersBean> payingAgainOrders = new ArrayList<>();
    private OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean;

    @Override
    public void clear() {
        isPayingOrders.clear();
        payingAgainOrders.clear();
        isPayingOrders = null;
        payingAgainOrders = null;
        orderItemsBean = null;
        // Once instance is dropped, the next getInstance builds a new manager with new empty
        // lists.
        instance = null;
    }

    public List<OrderJsonBean.OrdersBean> getPayingAgainOrders() {
        return payingAgainOrders;
    }

    public void setPayingAgainOrders(List<OrderJsonBean.OrdersBean> payingAgainOrders) {
        // The previous list is emptied in place, then a copy of the caller's list is kept. A later
        // clearPayingAgainOrders therefore leaves the caller's list as it is.
        List<OrderJsonBean.OrdersBean> orders =
                payingAgainOrders == null ? null : new ArrayList<>(payingAgainOrders);
        this.payingAgainOrders.clear();
        this.payingAgainOrders = orders;
    }

    public void clearPayingAgainOrders() {
        payingAgainOrders.clear();
    }

    public OrderJsonBean.OrdersBean.OrderItemsBean getOrderItemsBean() {
        return orderItemsBean;
    }

    public void setOrderItemsBean(OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean) {
        this.orderItemsBean = orderItemsBean;
    }

    private OrdersManager() {

    }

    public static OrdersManager getInstance() {
        if (instance == null) {
            synchronized (OrdersManager.class) {
                if (instance == null) {
                    instance = new OrdersManager();
                }
            }
        }
        return instance;
    }

    /**
     * For example, addOrder(a, IsPaying) followed by addOrder(b, IsPaying) leaves only [b].
     */
    public void addOrder(ShoppingCartProductEntity shoppingCartProductEntity, OrdersType ordersType) {
        //清空之前的数据
        clearOrders(ordersType);

        switch (ordersType) {
            case IsPaying:
                isPayingOrders.add(shoppingCartProductEntity);
                break;
        }
    }

    public void addOrder(List<ShoppingCartProductEntity> shoppingCartProductEntitys,
                         OrdersType ordersType) {
        //清空之前的数据
        clearOrders(ordersType);

        switch (ordersType) {
            case IsPaying:
                // The entries are copied into the held list, so later changes to the caller's list
                // do not reach it. A null list would fail in addAll.
                isPayingOrders.addAll(shoppingCartProductEntitys);
                break;
        }
    }

    public List<ShoppingCartProductEntity> getOrders(OrdersType ordersType) {
        List<ShoppingCartProductEntity> shoppingCartProductEntitys = null;
        switch (ordersType) {
            case IsPaying:
                // This returns the live list, not a copy, so changes made through it show up in
                // later calls.
                shoppingCartProductEntitys = isPayingOrders;
                break;
        }

        return shoppingCartProductEntitys;
    }

    public void clearOrders(OrdersType ordersType) {
        switch (ordersType) {
            case IsPaying:
                isPayingOrders.clear();
                break;
        }
    }
}
