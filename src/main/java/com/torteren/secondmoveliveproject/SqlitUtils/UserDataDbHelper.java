/*
 * Opens the greenDAO-managed database with the name it is given, at DaoManager's schema version,
 * and creates the user table when the database file is new.
 */
package com.torteren.secondmoveliveproject.SqlitUtils;

import android.content.Context;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens (and creates) the local database of the signed-in user.
 */
public class UserDataDbHelper extends DatabaseOpenHelper {
    public UserDataDbHelper(Context context, String name) {
        super(context, name, DaoManager.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        // Plain CREATE TABLE (no IF NOT EXISTS), because onCreate runs only for a new database
        // file.
        UserDataBeanDao.createTable(db, false);
    }
}
