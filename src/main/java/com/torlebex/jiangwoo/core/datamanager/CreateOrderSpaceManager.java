package com.torlebex.jiangwoo.core.datamanager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Draft of the three-step space order (CreateSpaceOrderFirst/Second/Third). The map holds the
 * fields sent under "space_project"; the region text and the design type name are kept apart,
 * only to refill the screens.
 */
public class CreateOrderSpaceManager extends DataManager {
    private static CreateOrderSpaceManager instance;

    private Map<String, Object> map = new LinkedHashMap<>();
    private String address = "";
    private String designType = "";

    private CreateOrderSpaceManager() {
    }

    public static CreateOrderSpaceManager getInstance() {
        if (instance == null) {
            synchronized (CreateOrderSpaceManager.class) {
                if (instance == null) {
                    instance = new CreateOrderSpaceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void put(String key, Object value) {
        map.put(key, value);
    }

    /**
     * The stored value as text, or "" when the key has none.
     */
    public String getV(String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    /**
     * Drops the whole draft, so the next order starts empty.
     */
    @Override
    public void clear() {
        map.clear();
        address = "";
        designType = "";
    }
}
