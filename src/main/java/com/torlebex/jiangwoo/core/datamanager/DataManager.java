package com.torlebex.jiangwoo.core.datamanager;

import android.content.Context;

import com.torlebex.jiangwoo.base.model.CSOSpaceDesignFeesJsonBean;
import com.torlebex.jiangwoo.base.model.CSOSpaceSizeJsonBean;
import com.torlebex.jiangwoo.base.model.CSOSpaceTypeJsonBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the managers. It holds the application context they all read, set once by the
 * Application through setApplicationContext. Each manager overrides clear() to drop its own data.
 * <p>
 * Its own shared instance (getInstance) is the form of the space-order steps (CSO screens):
 * params collects the order fields that are sent under "space_project", and the three lists cache
 * the space types, sizes and design fees fetched by the first step. A list stays null until it
 * has been fetched.
 */
public class DataManager {
    protected static Context applicationContext;

    private static DataManager instance;

    /**
     * Order fields in the order they were first put.
     */
    public Map<String, Object> params = new LinkedHashMap<>();

    public List<CSOSpaceTypeJsonBean.SpaceTypesBean> spaceTypes;
    public List<CSOSpaceSizeJsonBean.SpaceSizesBean> spaceSizes;
    public List<CSOSpaceDesignFeesJsonBean.SpaceDesignFeesBean> spaceDesignFees;

    protected DataManager() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores a form value; a later put of the same key replaces it.
     */
    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Same store as put, used for the values picked on the selection steps (codes and ids).
     */
    public void putData(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Empties the form so the next order starts blank. The fetched lists are kept.
     */
    public void clear() {
        params.clear();
    }
}
