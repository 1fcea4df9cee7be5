/*
 * Runs three passes that must stay in this order. First, each existing table named by a DAO class
 * is copied into a connection-only temporary table. Then the callback drops and recreates the
 * whole schema. Finally, each copy's rows go back into the new table through the columns both
 * share, and the copy is dropped. Columns new in the schema get their defaults, and columns no
 * longer in it are lost.
 */
package cn.com.zallaro.shellbusiness.database;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the data: each given table is copied into a temporary table, all
 * tables are dropped and created anew, then the columns both versions share are copied back.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    public interface SchemaCallback {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, SchemaCallback callback,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads each table name and column list from its DAO class, and every config
            // is built before any table is touched.
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            // A table missing from the old schema has no data to keep, so it gets no copy and is
            // later created empty.
            if (tableExists(db, config.tablename)) {
                String tempTable = config.tablename + TEMP_SUFFIX;
                // Removes a copy left by an earlier run on this connection, so the CREATE below
                // does not fail on an existing name.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                // CREATE AS SELECT copies rows and column names but not keys or constraints.
                // TEMPORARY puts the copy in the temp schema, and its _TEMP name keeps it out of
                // the drop that follows.
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \""
                        + config.tablename + "\"");
            }
        }
        // ifExists true lets the drop pass over tables the old schema lacked. The plain create
        // that follows then succeeds, because every table has just been dropped.
        callback.dropAllTables(db, true);
        callback.createAllTables(db, false);
        for (DaoConfig config : configs) {
            String tempTable = config.tablename + TEMP_SUFFIX;
            // Tables skipped in the first pass have no copy; the lookup covers sqlite_temp_master,
            // where the copies live.
            if (!tableExists(db, tempTable)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, tempTable);
            List<String> kept = new ArrayList<>();
            // Walks the new schema's columns and keeps those the copy also has, so old A,B,C and
            // new A,C,D give "A","C", and D takes its default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    kept.add("\"" + column + "\"");
                }
            }
            // With no shared column there is nothing to copy, and an INSERT with an empty column
            // list would not be valid SQL.
            if (!kept.isEmpty()) {
                String columns = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT "
                        + columns + " FROM \"" + tempTable + "\"");
            }
            // The copy is dropped even when no rows were inserted.
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = ? "
                    + "UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE name = ?", new String[]{table, table});
            // UNION ALL yields two count rows, one per master table, and their sum is above zero
            // if either schema has the name.
            int count = 0;
            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            return count > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String table) {
        Cursor cursor = null;
        try {
            // LIMIT 0 fetches no rows, yet the cursor still reports the column names.
            // Arrays.asList gives a fixed-size list that is only read through contains.
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
