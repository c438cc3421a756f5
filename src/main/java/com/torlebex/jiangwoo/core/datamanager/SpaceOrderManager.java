/*
 * Caches space orders in memory as lists keyed by an integer state, in a lazily created singleton.
 * clear empties the map and drops the instance.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpaceOrderManager extends DataManager {

    private static SpaceOrderManager instance = null;

    public static final int INITIALIZED = 0;
    public static final int FINALIZED = 1;

    public static SpaceOrderManager getInstance() {
        if (instance == null) {
            synchronized (SpaceOrderManager.class) {
                if (instance == null) {
                    instance = new SpaceOrderManager();
                }
            }
        }
        return instance;
    }

    private SpaceOrderManager() {

    }

    private HashMap<Integer, List<SpaceOrdersJsonBean.SpaceOrdersBean>> map = new HashMap<>();

    /**
     * For an unknown state, returns a new empty list that is not put in the map, so adding to it
     * stores nothing. For a known state, returns the stored list itself.
     */
    public List<SpaceOrdersJsonBean.SpaceOrdersBean> getSpaceOrdersByState(Integer state) {
        List<SpaceOrdersJsonBean.SpaceOrdersBean> list = null;
        if (map.containsKey(state)) {
            list = map.get(state);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The first list for a state is stored as the caller's own object. A later list is appended
     * only if no stored list equals it and at least one of its elements is missing; when that
     * holds, all of its elements are appended.
     */
    public void putSpaceOrders(Integer state, List<SpaceOrdersJsonBean.SpaceOrdersBean> spaceOrdersBeanList) {
        if (map.containsKey(state)) {
            if (!map.containsValue(spaceOrdersBeanList)) {
                if (!map.get(state).containsAll(spaceOrdersBeanList)) {
                    map.get(state).addAll(spaceOrdersBeanList);
                }
            }
        } else {
            map.put(state,spaceOrdersBeanList);
        }
    }

    @Override
    public void clear() {
        map.clear();
        instance = null;
    }
}
