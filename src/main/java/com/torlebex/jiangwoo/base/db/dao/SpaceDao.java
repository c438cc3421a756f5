/*
 * Maps SpaceEntity objects to the five-column SpaceEntity table for greenDAO's AbstractDao. The
 * key id, along with name and thumb, may be NULL. favs_count and position are primitive ints in
 * NOT NULL columns, so they are always bound and are read without a null check. DaoMaster creates
 * and drops the table, and the base class calls bindValues to write a row and readKey and
 * readEntity to load one. The Property ordinals, column order, bind indexes and cursor offsets
 * must stay in step.
 */
package com.torlebex.jiangwoo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SpaceEntity". The space id is the row key; the list is read back ordered by
 * Position.
 */
public class SpaceDao extends AbstractDao<SpaceEntity, Long> {

    public static final String TABLENAME = "SpaceEntity";

    /**
     * Properties of entity SpaceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Favs_count = new Property(3, int.class, "favs_count", false, "FAVS_COUNT");
        /**
         * Position is stored from the entity as given. Nothing here assigns or renumbers it, so
         * the stored order is whatever the caller set before insert.
         */
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
    }


    public SpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SpaceEntity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"THUMB\" TEXT," + // 2: thumb
                "\"FAVS_COUNT\" INTEGER NOT NULL ," + // 3: favs_count
                "\"POSITION\" INTEGER NOT NULL );"); // 4: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SpaceEntity\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SpaceEntity entity) {
        // The statement is reused, so clearing stops a null name or thumb from keeping the
        // previous row's value.
        stmt.clearBindings();

        // A null id leaves _id unbound, and SQLite assigns a row id because _id is INTEGER PRIMARY
        // KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        // Primitive ints are bound unconditionally. A space with no count or position stores 0 in
        // these NOT NULL columns.
        stmt.bindLong(4, entity.getFavs_count());
        stmt.bindLong(5, entity.getPosition());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 2, the key comes
        // from column 2 and position from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SpaceEntity readEntity(Cursor cursor, int offset) {
        // The two int columns skip isNull because createTable declares them NOT NULL.
        SpaceEntity entity = new SpaceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.getInt(offset + 3), // favs_count
            cursor.getInt(offset + 4) // position
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpaceEntity entity, int offset) {
        // Refreshes an existing object in place and overwrites all five fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFavs_count(cursor.getInt(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SpaceEntity entity, long rowId) {
        // Writes the assigned row id back into the entity, so a space inserted with a null id
        // holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SpaceEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class change the entity, which is how updateKeyAfterInsert sets the id.
        return true;
    }

}
