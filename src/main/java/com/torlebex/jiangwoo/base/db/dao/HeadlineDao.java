/*
 * Maps HeadlineEntity objects to rows of the HeadlineEntity table for greenDAO's AbstractDao.
 * DaoMaster calls createTable and dropTable. The base class then calls bindValues to write a row,
 * and readKey and the two readEntity methods to turn cursor rows back into objects keyed by the
 * Long id. Every field is a wrapper type or a String, so every column may hold NULL and every read
 * checks isNull first. The Property ordinals, the column order in createTable, the bind indexes
 * and the cursor offsets must stay in step.
 */
package com.torlebex.jiangwoo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HeadlineEntity". The headline id is the row key, so insertOrReplace overwrites a
 * headline that is already stored.
 */
public class HeadlineDao extends AbstractDao<HeadlineEntity, Long> {

    public static final String TABLENAME = "HeadlineEntity";

    /**
     * Properties of entity HeadlineEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset that readKey uses, and ordinal plus one is the bind index
         * in bindValues. The true flag marks it as the primary key in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * Integer rather than int, so a banner with no target keeps NULL in its column. Ordinal 4
         * means cursor offset 4 and bind index 5.
         */
        public final static Property Target_id = new Property(4, Integer.class, "target_id", false, "TARGET_ID");
        public final static Property Target_type = new Property(5, String.class, "target_type", false, "TARGET_TYPE");
    }


    public HeadlineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing on an existing table. When it is false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HeadlineEntity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"THUMB\" TEXT," + // 2: thumb
                "\"URL\" TEXT," + // 3: url
                "\"TARGET_ID\" INTEGER," + // 4: target_id
                "\"TARGET_TYPE\" TEXT);"); // 5: target_type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HeadlineEntity\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HeadlineEntity entity) {
        // A null field leaves its parameter unbound, which stores NULL.
        stmt.clearBindings();

        // A null id leaves _id unbound. Because _id is INTEGER PRIMARY KEY, SQLite then picks the
        // row id itself, normally one above the largest present, such as 8 when the largest is 7.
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

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        Integer target_id = entity.getTarget_id();
        if (target_id != null) {
            stmt.bindLong(5, target_id);
        }

        String target_type = entity.getTarget_type();
        if (target_type != null) {
            stmt.bindString(6, target_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start in the cursor, so a row read with
        // offset 3 takes its key from column 3 and its title from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HeadlineEntity readEntity(Cursor cursor, int offset) {
        HeadlineEntity entity = new HeadlineEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // target_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // target_type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeadlineEntity entity, int offset) {
        // Refreshes an object in place and sets every field, so a NULL column overwrites whatever
        // value the object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTarget_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTarget_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HeadlineEntity entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so an entity inserted with a
        // null id holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HeadlineEntity entity) {
        // A null entity has no key and gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
