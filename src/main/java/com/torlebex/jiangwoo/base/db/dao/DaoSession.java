/*
 * Creates and holds one DAO for each of the five entity types over a single SQLiteDatabase. The
 * constructor clones each DAO's config from the supplied map and sets the clone's identity scope
 * to the requested type. It then builds the DAO bound to this session and registers it under its
 * entity class, so the base session can route entity operations to it. clear empties every
 * identity scope, and the getters return the same DAO instances for the whole life of the session.
 */
package com.torlebex.jiangwoo.base.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the configs; their identity scopes are what clear() empties.
     */
    private final DaoConfig productDaoConfig;
    private final DaoConfig headlineDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig spaceDaoConfig;
    private final DaoConfig shoppingCartProductDaoConfig;

    private final ProductDao productDao;
    private final HeadlineDao headlineDao;
    private final CategoryDao categoryDao;
    private final SpaceDao spaceDao;
    private final ShoppingCartProductDao shoppingCartProductDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the five DAO classes, otherwise get returns null
        // and clone throws a NullPointerException. The scope is initialised on the clone, not on
        // the map's entry.
        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        headlineDaoConfig = daoConfigMap.get(HeadlineDao.class).clone();
        headlineDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        spaceDaoConfig = daoConfigMap.get(SpaceDao.class).clone();
        spaceDaoConfig.initIdentityScope(type);

        shoppingCartProductDaoConfig = daoConfigMap.get(ShoppingCartProductDao.class).clone();
        shoppingCartProductDaoConfig.initIdentityScope(type);

        productDao = new ProductDao(productDaoConfig, this);
        headlineDao = new HeadlineDao(headlineDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        spaceDao = new SpaceDao(spaceDaoConfig, this);
        shoppingCartProductDao = new ShoppingCartProductDao(shoppingCartProductDaoConfig, this);

        // Registration maps each entity class to its DAO, which AbstractDaoSession uses for its
        // generic insert, load and delete calls.
        registerDao(ProductEntity.class, productDao);
        registerDao(HeadlineEntity.class, headlineDao);
        registerDao(CategoryEntity.class, categoryDao);
        registerDao(SpaceEntity.class, spaceDao);
        registerDao(ShoppingCartProductEntity.class, shoppingCartProductDao);
    }
    
    public void clear() {
        // Only cached entity instances are dropped; no rows are deleted from the database.
        productDaoConfig.getIdentityScope().clear();
        headlineDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        spaceDaoConfig.getIdentityScope().clear();
        shoppingCartProductDaoConfig.getIdentityScope().clear();
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public HeadlineDao getHeadlineDao() {
        return headlineDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public SpaceDao getSpaceDao() {
        return spaceDao;
    }

    public ShoppingCartProductDao getShoppingCartProductDao() {
        return shoppingCartProductDao;
    }

}
