/*
 * Maps each record subclass to a table and keeps its id in step with the row. save reads each
 * column field by reflection into ContentValues and inserts them with CONFLICT_REPLACE, then
 * writes the returned row id back into id and into the context's entity map. delete removes the
 * row by ID and drops the record from that map. getEntitiesFromCursor creates instances through
 * the no-argument constructor and fills each one in load, one cursor row per instance. Each
 * database call first goes through getSugarDataBase, so the table exists before it is used. The
 * supported field types are String, int, long, short, boolean, float, double, their boxed forms
 * and byte[]. Fields of any other type are skipped on both save and load.
 */
package com.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orm.util.NamingHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the table named after the subclass; its fields are the columns. The boolean of save,
 * delete and Select.from picks the database: true the local one (SugarContext), false the SD one
 * (SugarSDContext).
 */
public class SugarRecord {

    /**
     * Null until the record is saved or loaded. delete relies on this to tell an unsaved record.
     */
    private Long id = null;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Inserts the row, or replaces the one with the same id, and returns the row id (-1 on
     * failure).
     */
    public long save(boolean internal) {
        // internal picks the database: true for SugarContext, false for SugarSDContext.
        SugarBaseContext context = SugarBaseContext.getSugarContext(internal);
        SQLiteDatabase db = getSugarDataBase(getClass(), internal);
        ContentValues values = new ContentValues();
        // Without an id, SQLite assigns the next autoincrement value. With an id, CONFLICT_REPLACE
        // swaps out the row that already has it.
        if (id != null) {
            values.put("ID", id);
        }
        try {
            for (Field field : NamingHelper.getColumnFields(getClass())) {
                putValue(values, NamingHelper.toSQLName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            // Reflection access failures are rethrown unchecked, so save declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
        long rowId = db.insertWithOnConflict(NamingHelper.toSQLName(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // On -1, id and the entity map stay as they were.
        if (rowId != -1) {
            id = rowId;
            context.getEntitiesMap().put(this, rowId);
        }
        return rowId;
    }

    public boolean delete(boolean internal) {
        // A record that was never saved returns false without touching the database.
        if (id == null) {
            return false;
        }
        SugarBaseContext context = SugarBaseContext.getSugarContext(internal);
        SQLiteDatabase db = getSugarDataBase(getClass(), internal);
        int deleted = db.delete(NamingHelper.toSQLName(getClass()), "ID = ?", new String[]{String.valueOf(id)});
        // The record leaves the map even when no row matched.
        context.getEntitiesMap().remove(this);
        // ID is the primary key, so at most one row can match. The result is true only when that
        // row existed.
        return deleted == 1;
    }

    /**
     * The database picked by internal, with the table of the given record class in place.
     */
    public static SQLiteDatabase getSugarDataBase(Class<?> type, boolean internal) {
        // SugarDb.getDB(type) creates the table or adds its missing columns before returning the
        // handle.
        return SugarBaseContext.getSugarContext(internal).getSugarDb().getDB(type);
    }

    public static <T> List<T> getEntitiesFromCursor(Cursor cursor, Class<T> type) {
        List<T> result = new ArrayList<T>();
        List<Field> fields = NamingHelper.getColumnFields(type);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor. Instantiation failures surface as
                // IllegalStateException.
                T record = type.newInstance();
                // Rows are read from the cursor's current position onward, and the cursor is not
                // closed here; closing it is left to the caller.
                load(record, cursor, fields);
                result.add(record);
            }
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void load(Object record, Cursor cursor, List<Field> fields) throws IllegalAccessException {
        ((SugarRecord) record).id = cursor.getLong(cursor.getColumnIndex("ID"));
        for (Field field : fields) {
            int index = cursor.getColumnIndex(NamingHelper.toSQLName(field));
            // A missing column or SQL NULL sets reference fields to null and leaves primitive
            // fields at the value the constructor gave them.
            if (index < 0 || cursor.isNull(index)) {
                if (!field.getType().isPrimitive()) {
                    field.set(record, null);
                }
                continue;
            }
            Class<?> t = field.getType();
            if (t == String.class) {
                field.set(record, cursor.getString(index));
            } else if (t == int.class || t == Integer.class) {
                field.set(record, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(record, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(record, cursor.getShort(index));
            } else if (t == boolean.class || t == Boolean.class) {
                // Booleans are stored as integers, so any non-zero value reads as true. For
                // example, 2 gives true and 0 gives false.
                field.set(record, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(record, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(record, cursor.getDouble(index));
            } else if (t == byte[].class) {
                field.set(record, cursor.getBlob(index));
            }
        }
    }

    /**
     * A value of an unsupported type adds nothing, so that column is left out of the insert.
     */
    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Short) {
            values.put(column, (Short) value);
        } else if (value instanceof Boolean) {
            // SQLite stores a Boolean as 1 or 0, which load reads back with getInt.
            values.put(column, (Boolean) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        }
    }
}
