/*
 * Connects the user table's DAO to a database and hands out sessions on it. getDaoSession opens
 * the named database through UserDataDbHelper and returns a fresh session. getSignedInUser uses
 * such a session to find the row whose STATES is 1. Each session gets its own copy of the DAO
 * config and no identity scope, so it reads fresh entities from the table.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.secondmoveliveproject.SqlitUtils.UserDataDbHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The app's DaoMaster: opens sessions on the local database.
 */
public class DaoManager extends AbstractDaoMaster {
    /**
     * UserDataDbHelper passes this to the open helper as the schema version, and this class passes
     * it to the master.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoManager(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoManager(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO, so daoConfigMap holds the config that newSession clones.
        registerDaoClass(UserDataBeanDao.class);
    }

    /** A session on the database of that name, for the signed-in user's row. */
    public static DaoSession getDaoSession(Context context, String dbName) {
        // Each call builds a new helper and master and opens the database for writing. Callers
        // that query often open it each time.
        return new DaoManager(new UserDataDbHelper(context, dbName).getWritableDatabase()).newSession();
    }

    /** The row with States == 1, or null when signed out. */
    public static UserDataBean getSignedInUser(Context context) {
        // Opens the database named "USER_DATA_BEAN", the same as the table name, and filters on
        // the STATES column.
        List<UserDataBean> rows = QueryBuilder.internalCreate(getDaoSession(context, "USER_DATA_BEAN").userDataBeanDao)
                .where(UserDataBeanDao.Properties.States.eq(1)).build().list();
        // With several signed-in rows, the first one returned is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public DaoSession newSession() {
        // IdentityScopeType.None: no entity cache, so every query builds new objects from the
        // rows.
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The clone gives each session its own config, and DaoSession sets the identity scope on
        // that copy.
        return new DaoSession(db, type, daoConfigMap.get(UserDataBeanDao.class).clone());
    }
}
