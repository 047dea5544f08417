/*
 * Opens the app's greenDAO database and replaces the development helper's upgrade step with a
 * migration. On a schema version change, onUpgrade hands MigrationHelper the UserBeanDao class and
 * a callback. Through that callback the helper creates and drops all tables with DaoMaster.
 */
package com.welraria.yanqing.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welraria.yanqing.entity.DaoMaster;
import com.welraria.yanqing.entity.UserBeanDao;

import org.greenrobot.greendao.database.Database;

public class DaoOpenHelper extends DaoMaster.DevOpenHelper {
    /**
     * @param context 上下文
     * @param name    数据库文件名
     * @param factory 工厂
     */
    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserBeanDao.class);
    }
}
