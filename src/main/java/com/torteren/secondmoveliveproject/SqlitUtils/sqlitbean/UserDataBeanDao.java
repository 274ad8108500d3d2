/*
 * Maps UserDataBean to a three-column table: the auto-increment key, STATES, and DATA, which holds
 * the entity serialized by Gson. Writes bind the key when present, the states value and the JSON.
 * Reads parse the JSON first, then overwrite id and states from their columns. The Property
 * ordinals 0, 1 and 2 match the cursor offsets +0, +1 and +2 and the bind indexes 1, 2 and 3.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the table USER_DATA_BEAN: the key, the STATES column the queries filter on, and the
 * rest of the row as JSON.
 */
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {
    public static final String TABLENAME = "USER_DATA_BEAN";

    public static class Properties {
        /**
         * Key property, column "_id"; ordinal 0 is the cursor's offset + 0.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only column queries filter on; DaoManager.getSignedInUser looks for 1.
         */
        public static final Property States = new Property(1, int.class, "states", false, "STATES");
        /**
         * Not a field of UserDataBean: bindValues and readEntity fill it from the whole entity in
         * JSON.
         */
        public static final Property Data = new Property(2, String.class, "data", false, "DATA");
    }

    private static final Gson gson = new Gson();

    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT lets SQLite assign _id when the key is left unbound; STATES cannot be
        // null.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_DATA_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"STATES\" INTEGER NOT NULL,\"DATA\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // Clears the bindings left on a reused statement, so a null id leaves _id unbound instead
        // of keeping the previous row's key.
        stmt.clearBindings();
        // A new entity has no id, so _id stays unbound and SQLite assigns the next one.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        stmt.bindLong(2, entity.states);
        // The JSON contains every field, including id and states as they are now; on a first
        // insert its id is still null, which readEntity overrides from the column.
        stmt.bindString(3, gson.toJson(entity));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        // Wraps the raw SQLite statement so both overloads bind the same way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected UserDataBean readEntity(Cursor cursor, int offset) {
        // Offset + 2 is DATA. Gson builds the entity from the stored JSON, then the columns
        // overwrite id and states.
        UserDataBean entity = gson.fromJson(cursor.getString(offset + 2), UserDataBean.class);
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // The key and STATES columns win over any id or states saved inside the JSON.
        entity.id = readKey(cursor, offset);
        entity.states = cursor.getInt(offset + 1);
    }

    @Override
    protected Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // Writes the new row id back, so a later update finds the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(UserDataBean entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean hasKey(UserDataBean entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets update() rewrite existing rows, for example when states changes.
        return true;
    }
}
