/*
 * The database file name is built by plain concatenation, so a directory must end with a
 * separator. The schema is not set up in onCreate or onUpgrade. Instead, getDB(Class) creates each
 * record class's table on demand, adds any columns it lacks, and then remembers the class so later
 * calls return at once. Columns are only ever added, never dropped or changed in type.
 */
package com.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.orm.util.NamingHelper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The database file Config.DB_FILENAME in the given directory (the app's database directory when
 * none is given). A record's table is created, or given the columns it lacks, on first use.
 */
public class SugarDb extends SQLiteOpenHelper {

    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    public SugarDb(Context context, String dir) {
        // Null or empty dir gives the bare file name, which SQLiteOpenHelper places in the app's
        // database directory. Otherwise "/x/" + name is used as a path.
        super(context, dir == null || dir.isEmpty() ? Config.DB_FILENAME : dir + Config.DB_FILENAME, null, Config.VERSION);
    }

    public SQLiteDatabase getDB() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized guards the tables set, so two threads cannot run the schema steps for a class
     * at the same time.
     */
    synchronized SQLiteDatabase getDB(Class<?> type) {
        SQLiteDatabase db = getDB();
        if (tables.contains(type)) {
            return db;
        }
        String table = NamingHelper.toSQLName(type);
        List<Field> fields = NamingHelper.getColumnFields(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(NamingHelper.toSQLName(field)).append(' ').append(NamingHelper.columnType(field));
        }
        // IF NOT EXISTS leaves an existing table untouched, which is why the column check below is
        // needed.
        exec(db, sql.append(')').toString());

        Set<String> columns = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")).toUpperCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            String column = NamingHelper.toSQLName(field);
            if (!columns.contains(column)) {
                exec(db, "ALTER TABLE " + table + " ADD COLUMN " + column + " " + NamingHelper.columnType(field));
            }
        }
        // The class is recorded only after every statement has succeeded, so a failure leaves it
        // out and the next call repeats the steps.
        tables.add(type);
        return db;
    }

    private static void exec(SQLiteDatabase db, String sql) {
        if (Config.QUERY_LOG) {
            Log.i("Sugar", sql);
        }
        db.execSQL(sql);
    }
}
