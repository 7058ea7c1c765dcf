/*
 * Turns class and field names into upper-case SQL names and decides which fields become columns.
 * getColumnFields walks from the record class up through its superclasses, stopping before
 * SugarRecord or Object. It keeps each instance field whose type columnType maps to a SQL type.
 */
package com.orm.util;

import com.orm.SugarRecord;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Table and column names (camelCase to UPPER_SNAKE) and the fields a record stores.
 */
public class NamingHelper {

    public static String toSQLName(Class<?> type) {
        return toSQLName(type.getSimpleName());
    }

    public static String toSQLName(Field field) {
        return toSQLName(field.getName());
    }

    public static String toSQLName(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // An underscore goes only where an upper-case letter follows a non-upper-case one:
            // "userName" gives "USER_NAME", but "URLPath" gives "URLPATH".
            if (i > 0 && Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1))) {
                sb.append('_');
            }
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    public static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        // Subclass fields come first; SugarRecord's own fields are never columns.
        for (Class<?> c = type; c != null && c != SugarRecord.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field) == null) {
                    continue;
                }
                // Made accessible so private fields can be read and written through reflection.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String columnType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        // Any other type, such as char, Date or an enum, gives null and so is not a column.
        return null;
    }
}
