/*
 * Maps ShoppingCartProductEntity objects to the cart table for greenDAO's AbstractDao. Unlike the
 * other DAOs, the key itemId is a primitive long in column ITEM_ID, declared INTEGER PRIMARY KEY
 * NOT NULL. It is always bound from the entity, so SQLite never assigns it on its own. Price and
 * totalMoney are Java floats kept in REAL columns. productId, price, stock, buyNum and totalMoney
 * are NOT NULL, and only name, title, thumb, status and designBrand may be NULL. bindValues writes
 * a row, readKey and both readEntity methods read it back, and updateKeyAfterInsert copies the row
 * id into itemId.
 */
package com.torlebex.jiangwoo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ShoppingCartProductEntity". The product item id is the row key, so saving the cart
 * again overwrites each item's row with its current count and total.
 */
public class ShoppingCartProductDao extends AbstractDao<ShoppingCartProductEntity, Long> {

    public static final String TABLENAME = "ShoppingCartProductEntity";

    /**
     * Properties of entity ShoppingCartProductEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is ITEM_ID, not _id as in the other tables. long.class makes it a
         * primitive, so it can never be null.
         */
        public final static Property ItemId = new Property(0, long.class, "itemId", true, "ITEM_ID");
        public final static Property ProductId = new Property(1, long.class, "productId", false, "PRODUCT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * A Java float stored in a REAL column, which holds a double. bindValues and readEntity
         * convert between the two.
         */
        public final static Property Price = new Property(4, float.class, "price", false, "PRICE");
        public final static Property Thumb = new Property(5, String.class, "thumb", false, "THUMB");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Stock = new Property(7, int.class, "stock", false, "STOCK");
        public final static Property BuyNum = new Property(8, int.class, "buyNum", false, "BUY_NUM");
        /**
         * The total is a stored column of its own and is not derived from Price and BuyNum
         * anywhere in this class.
         */
        public final static Property TotalMoney = new Property(9, float.class, "totalMoney", false, "TOTAL_MONEY");
        public final static Property DesignBrand = new Property(10, String.class, "designBrand", false, "DESIGN_BRAND");
    }


    public ShoppingCartProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is both the primary key and NOT NULL, so every row must carry an item id from
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ShoppingCartProductEntity\" (" + //
                "\"ITEM_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: itemId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productId
                "\"NAME\" TEXT," + // 2: name
                "\"TITLE\" TEXT," + // 3: title
                "\"PRICE\" REAL NOT NULL ," + // 4: price
                "\"THUMB\" TEXT," + // 5: thumb
                "\"STATUS\" TEXT," + // 6: status
                "\"STOCK\" INTEGER NOT NULL ," + // 7: stock
                "\"BUY_NUM\" INTEGER NOT NULL ," + // 8: buyNum
                "\"TOTAL_MONEY\" REAL NOT NULL ," + // 9: totalMoney
                "\"DESIGN_BRAND\" TEXT);"); // 10: designBrand
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ShoppingCartProductEntity\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShoppingCartProductEntity entity) {
        stmt.clearBindings();
        // itemId is always bound, so the row takes exactly the entity's item id. Two entities both
        // left at 0 would share one row under insertOrReplace, and the second would overwrite the
        // first.
        stmt.bindLong(1, entity.getItemId());
        stmt.bindLong(2, entity.getProductId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // bindDouble widens the float exactly. For example, 19.9f is stored as 19.899999618530273,
        // and getFloat in readEntity narrows it back to 19.9f, so the price does not drift across
        // a save and load.
        stmt.bindDouble(5, entity.getPrice());

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(6, thumb);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        // Stock and buyNum are primitive ints bound without a null check, matching their NOT NULL
        // columns.
        stmt.bindLong(8, entity.getStock());
        stmt.bindLong(9, entity.getBuyNum());
        // The total is saved exactly as the entity holds it. Nothing here recomputes it from price
        // and buyNum, so a stale total is stored unchanged.
        stmt.bindDouble(10, entity.getTotalMoney());

        String designBrand = entity.getDesignBrand();
        if (designBrand != null) {
            stmt.bindString(11, designBrand);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because ITEM_ID is NOT NULL, so every row has a key.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ShoppingCartProductEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Only the five text columns are checked
        // for NULL; the rest are NOT NULL and are read directly.
        ShoppingCartProductEntity entity = new ShoppingCartProductEntity( //
            cursor.getLong(offset + 0), // itemId
            cursor.getLong(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getFloat(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.getInt(offset + 7), // stock
            cursor.getInt(offset + 8), // buyNum
            cursor.getFloat(offset + 9), // totalMoney
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // designBrand
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoppingCartProductEntity entity, int offset) {
        // Refreshes an existing cart item in place and overwrites every field, including the count
        // and total.
        entity.setItemId(cursor.getLong(offset + 0));
        entity.setProductId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.getFloat(offset + 4));
        entity.setThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStock(cursor.getInt(offset + 7));
        entity.setBuyNum(cursor.getInt(offset + 8));
        entity.setTotalMoney(cursor.getFloat(offset + 9));
        entity.setDesignBrand(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShoppingCartProductEntity entity, long rowId) {
        // ITEM_ID is the table's row id alias, so this normally writes back the same value that
        // bindValues bound.
        entity.setItemId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ShoppingCartProductEntity entity) {
        // A null entity yields null. Otherwise the primitive itemId is boxed into a Long.
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class change the entity, which is how updateKeyAfterInsert sets itemId
        // after an insert.
        return true;
    }

}
