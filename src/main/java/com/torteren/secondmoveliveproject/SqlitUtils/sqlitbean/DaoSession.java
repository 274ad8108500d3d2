/*
 * Holds the DAO of the user table for one connection and registers it, so the session's generic
 * calls for UserDataBean reach it.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of one database connection.
 */
public class DaoSession extends AbstractDaoSession {
    public final UserDataBeanDao userDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, DaoConfig userDataBeanDaoConfig) {
        super(db);
        // Sets the scope on the config copy that DaoManager cloned for this session, so other
        // sessions are not affected.
        userDataBeanDaoConfig.initIdentityScope(type);
        userDataBeanDao = new UserDataBeanDao(userDataBeanDaoConfig, this);
        registerDao(UserDataBean.class, userDataBeanDao);
    }
}
