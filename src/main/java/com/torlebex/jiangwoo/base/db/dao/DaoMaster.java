package com.torlebex.jiangwoo.base.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the app's local database: registers the five DAOs and creates their sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ProductDao.createTable(db, ifNotExists);
        HeadlineDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        SpaceDao.createTable(db, ifNotExists);
        ShoppingCartProductDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ProductDao.dropTable(db, ifExists);
        HeadlineDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        SpaceDao.dropTable(db, ifExists);
        ShoppingCartProductDao.dropTable(db, ifExists);
    }

    /**
     * Creates all tables on first open. A schema version change drops every table and creates
     * them again, so cached lists and the saved cart are lost on upgrade.
     */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProductDao.class);
        registerDaoClass(HeadlineDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(SpaceDao.class);
        registerDaoClass(ShoppingCartProductDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
