/*
 * Upgrades the schema while keeping the rows of the given DAO tables. First each existing table is
 * copied into a temporary table. Then the callback drops and recreates all tables, and finally the
 * copies are poured back into the new tables and dropped. The temp table name, TEMP_ plus the
 * table name, is derived the same way in both phases, so the two passes must agree on it. A table
 * that did not exist before the upgrade gets no copy and simply starts empty.
 */
package com.welraria.yanqing.storage;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps the rows of the given tables: each table is copied into a temporary
 * table, all tables are dropped and created again through the callback, and the columns the old
 * and the new table have in common are copied back.
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    /**
     * For example, table USER is copied to TEMP_USER. restoreData rebuilds this same name to find
     * the copy.
     */
    private static final String TEMP_PREFIX = "TEMP_";

    public interface MigrationCallback {
        /**
         * migrate passes ifNotExists as false and ifExists as true.
         */
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * The order matters. The copies must exist before the drop, and the tables must be recreated
     * before restoreData inserts into them.
     */
    public static void migrate(Database db, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(db, daoClasses);
        // Passing ifExists as true lets the drop succeed even for tables that are not present.
        callback.onDropAllTables(db, true);
        // A plain CREATE is passed here, because the drop just before has removed the tables.
        callback.onCreateAllTables(db, false);
        restoreData(db, daoClasses);
    }

    private static void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            // A table that is new in this upgrade has nothing to keep, so no copy is made and
            // restoreData later skips it.
            if (!isTableExists(db, false, tableName)) {
                Log.i(TAG, "table " + tableName + " not found, nothing to keep");
                continue;
            }
            String tempTableName = TEMP_PREFIX + tableName;
            // Removes a copy left over in this connection, so the CREATE ... AS below cannot fail
            // on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
            // CREATE TEMPORARY TABLE ... AS SELECT copies rows and column names but not
            // constraints. The copy lives in the temp schema, which is why restoreData looks in
            // sqlite_temp_master.
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        }
    }

    private static void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = TEMP_PREFIX + tableName;
            // No copy means the table did not exist before the upgrade, so there is nothing to
            // restore.
            if (!isTableExists(db, true, tempTableName)) {
                continue;
            }
            List<String> oldColumns = new ArrayList<>();
            for (String[] column : getColumns(db, tempTableName)) {
                oldColumns.add(column[0]);
            }
            // Common columns are copied; a NOT NULL column the old table lacks gets 0 or ''.
            List<String> insertColumns = new ArrayList<>();
            List<String> selectColumns = new ArrayList<>();
            // Walks the new table's columns. A column that appears only in the old table is never
            // listed, so its data is dropped.
            for (String[] column : getColumns(db, tableName)) {
                String quoted = "\"" + column[0] + "\"";
                if (oldColumns.contains(column[0])) {
                    insertColumns.add(quoted);
                    selectColumns.add(quoted);
                } else if ("1".equals(column[2])) {
                    insertColumns.add(quoted);
                    // Any declared type other than exactly TEXT gets 0. For example, a new NOT
                    // NULL INTEGER or REAL column gets 0, and a new NOT NULL TEXT column gets ''.
                    // A new nullable column is left out and takes its default.
                    selectColumns.add("TEXT".equalsIgnoreCase(column[1]) ? "''" : "0");
                }
            }
            // With no shared and no required columns, the lists stay empty and the statement would
            // be malformed, so it is skipped.
            if (insertColumns.size() > 0) {
                db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", insertColumns) + ") SELECT "
                        + TextUtils.join(",", selectColumns) + " FROM \"" + tempTableName + "\"");
            }
            // The copy is dropped even when nothing was inserted.
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

    private static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        String sql = "SELECT COUNT(*) FROM " + (isTemp ? "sqlite_temp_master" : "sqlite_master")
                + " WHERE type = ? AND name = ?";
        Cursor cursor = null;
        try {
            // The query binds type and name as parameters. COUNT(*) returns one row, so a value
            // above 0 means the table exists.
            cursor = db.rawQuery(sql, new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Name, type and notnull flag ("1" or "0") of each column.
     */
    private static List<String[]> getColumns(Database db, String tableName) {
        List<String[]> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            while (cursor.moveToNext()) {
                // The notnull column is read as an int and stored as the string "1" or "0", which
                // restoreData compares against "1".
                columns.add(new String[]{cursor.getString(nameIndex), cursor.getString(typeIndex),
                        String.valueOf(cursor.getInt(notNullIndex))});
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }
}
