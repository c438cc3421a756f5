/*
 * Maps CategoryEntity objects to the three-column CategoryEntity table through greenDAO's
 * AbstractDao. Properties fixes each column's ordinal and name. createTable and dropTable issue
 * the DDL, bindValues writes an entity into a statement, and the two readEntity methods rebuild
 * one from a cursor row. The table has no primary key, so the key type is Void and every key
 * method returns null.
 */
package com.torlebex.jiangwoo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CategoryDao extends AbstractDao<CategoryEntity, Void> {

    public static final String TABLENAME = "CategoryEntity";

    /**
     * Properties of entity CategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets used
         * by readEntity.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Image_black = new Property(2, String.class, "image_black", false, "IMAGE_BLACK");
    }


    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CategoryEntity"
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CategoryEntity\" (" + //
                "\"TITLE\" TEXT NOT NULL ," + // 0: title
                "\"IMAGE\" TEXT NOT NULL ," + // 1: image
                "\"IMAGE_BLACK\" TEXT NOT NULL );"); // 2: image_black
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CategoryEntity\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        // Bind indexes are 1-based, so title, image and image_black go to 1, 2 and 3; bindString
        // rejects null, which matches the NOT NULL columns.
        stmt.clearBindings();
        stmt.bindString(1, entity.getTitle());
        stmt.bindString(2, entity.getImage());
        stmt.bindString(3, entity.getImage_black());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 3, title, image and image_black come
        // from cursor columns 3, 4 and 5.
        CategoryEntity entity = new CategoryEntity( //
            cursor.getString(offset + 0), // title
            cursor.getString(offset + 1), // image
            cursor.getString(offset + 2) // image_black
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        entity.setTitle(cursor.getString(offset + 0));
        entity.setImage(cursor.getString(offset + 1));
        entity.setImage_black(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        // No key column exists, so nothing is taken back from the row id.
        return null;
    }

    @Override
    public Void getKey(CategoryEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
