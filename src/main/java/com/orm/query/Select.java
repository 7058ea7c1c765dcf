/*
 * Select collects Conditions and an ORDER BY text. Each of list, first and count rebuilds the
 * WHERE text and its argument array from them, then queries the type's table, named by
 * NamingHelper.toSQLName, in the database that SugarRecord.getSugarDataBase returns. Rows become
 * records through SugarRecord.getEntitiesFromCursor, and every cursor is closed in a finally
 * block, even when mapping throws.
 */
package com.orm.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orm.SugarRecord;
import com.orm.util.NamingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on the table of one record class. Conditions are joined with AND.
 */
public class Select<T> {

    private final Class<T> type;
    private final boolean internal;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private String orderBy;

    private Select(Class<T> type, boolean internal) {
        this.type = type;
        this.internal = internal;
    }

    public static <T> Select<T> from(Class<T> type, boolean internal) {
        return new Select<T>(type, internal);
    }

    public Select<T> where(Condition... conditions) {
        for (Condition condition : conditions) {
            this.conditions.add(condition);
        }
        return this;
    }

    public Select<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public List<T> list() {
        return query(null);
    }

    public T first() {
        // Limit "1" fetches at most one row; no match gives null.
        List<T> list = query("1");
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        List<String> args = new ArrayList<String>();
        String where = whereClause(args);
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + NamingHelper.toSQLName(type)
                + (where == null ? "" : " WHERE " + where), args.toArray(new String[args.size()]));
        try {
            // An empty cursor counts as 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> query(String limit) {
        List<String> args = new ArrayList<String>();
        String where = whereClause(args);
        Cursor cursor = db().query(NamingHelper.toSQLName(type), null, where,
                args.toArray(new String[args.size()]), null, null, orderBy, limit);
        try {
            return SugarRecord.getEntitiesFromCursor(cursor, type);
        } finally {
            cursor.close();
        }
    }

    private SQLiteDatabase db() {
        return SugarRecord.getSugarDataBase(type, internal);
    }

    private String whereClause(List<String> args) {
        // Null leaves the query without a WHERE, and count then appends nothing.
        if (conditions.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Condition condition : conditions) {
            if (sb.length() > 0) {
                sb.append(" AND ");
            }
            // The two conditions prop("AGE").gt(3) and prop("NAME").eq(null) give "AGE > ? AND
            // NAME IS NULL" with args ["3"].
            sb.append(condition.property).append(' ').append(condition.operator);
            // A null value adds neither a placeholder nor an argument, which keeps args aligned
            // with the question marks.
            if (condition.value != null) {
                sb.append(" ?");
                args.add(String.valueOf(condition.value));
            }
        }
        return sb.toString();
    }
}
