/*
 * Holds the one greenDAO master and session for the database file yanqing.db. getDaoSession opens
 * the database on first use through DaoOpenHelper and caches both objects, so the record and user
 * managers share one session.
 */
package com.welraria.yanqing.storage;

import android.content.Context;

import com.welraria.yanqing.entity.DaoMaster;
import com.welraria.yanqing.entity.DaoSession;

public class DatabaseManager {
    public static DatabaseManager instance;

    static {
        instance = new DatabaseManager();
    }

    private DatabaseManager() {

    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private final String dbName = "yanqing.db";

    public DaoMaster createDaoMaster(Context context) {
        DaoOpenHelper daoOpenHelper = new DaoOpenHelper(context, dbName, null);
        daoMaster = new DaoMaster(daoOpenHelper.getWritableDatabase());
        return daoMaster;
    }

    public DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                // Only the first call's context opens the database; the contexts of later calls
                // are ignored.
                createDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
