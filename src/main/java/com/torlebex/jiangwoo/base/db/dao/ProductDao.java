/*
 * Maps ProductEntity objects to the ProductEntity table for greenDAO's AbstractDao. Three of the
 * seven columns, favs_count, view_count and location_for_order, are primitive ints declared NOT
 * NULL. They are always bound and are read without an isNull check, while id, title, thumb and
 * source may be NULL. DaoMaster creates and drops the table, and the base class calls bindValues
 * to write a row and readEntity to load one. The bind index is always the ordinal plus one, and
 * the cursor offset is the ordinal.
 */
package com.torlebex.jiangwoo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torlebex.jiangwoo.base.db.entity.ProductEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ProductEntity". The product id is the row key. Lists are read back by Source and
 * ordered by Location_for_order.
 */
public class ProductDao extends AbstractDao<ProductEntity, Long> {

    public static final String TABLENAME = "ProductEntity";

    /**
     * Properties of entity ProductEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Favs_count = new Property(3, int.class, "favs_count", false, "FAVS_COUNT");
        public final static Property View_count = new Property(4, int.class, "view_count", false, "VIEW_COUNT");
        /**
         * Source and Location_for_order are plain columns with no index or unique constraint, so
         * many rows can share a source and nothing here stops two rows from having the same
         * position.
         */
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property Location_for_order = new Property(6, int.class, "location_for_order", false, "LOCATION_FOR_ORDER");
    }


    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, as DaoMaster's helper passes on first open, creating a table
        // that already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ProductEntity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"THUMB\" TEXT," + // 2: thumb
                "\"FAVS_COUNT\" INTEGER NOT NULL ," + // 3: favs_count
                "\"VIEW_COUNT\" INTEGER NOT NULL ," + // 4: view_count
                "\"SOURCE\" TEXT," + // 5: source
                "\"LOCATION_FOR_ORDER\" INTEGER NOT NULL );"); // 6: location_for_order
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ProductEntity\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductEntity entity) {
        // The statement is reused across rows. Without clearing, a null title would keep the title
        // bound for the previous entity instead of storing NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        // Primitive ints cannot be null, so these are bound unconditionally. A count that was
        // never set is stored as 0, which also satisfies the NOT NULL column.
        stmt.bindLong(4, entity.getFavs_count());
        stmt.bindLong(5, entity.getView_count());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        // Bind index 7 pairs with ordinal 6. Moving a column in createTable without moving these
        // numbers would write values into the wrong column.
        stmt.bindLong(7, entity.getLocation_for_order());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column may be NULL in the schema, so the key is read as a nullable Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ProductEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order. The three int columns skip isNull because
        // createTable declares them NOT NULL.
        ProductEntity entity = new ProductEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.getInt(offset + 3), // favs_count
            cursor.getInt(offset + 4), // view_count
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.getInt(offset + 6) // location_for_order
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductEntity entity, int offset) {
        // Refreshes an existing object in place, overwriting every field, including nullable ones
        // set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFavs_count(cursor.getInt(offset + 3));
        entity.setView_count(cursor.getInt(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation_for_order(cursor.getInt(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductEntity entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a product inserted with a null id
        // holds its assigned key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ProductEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class change the entity, which is how updateKeyAfterInsert gets to set the
        // id.
        return true;
    }

}
