/*
 * Condition.prop names the column, then one operator method sets operator and value on that same
 * object and returns it, so a later operator call overwrites an earlier one.
 */
package com.orm.query;

/**
 * One test on a column for Select.where; the value goes to the query as a parameter.
 */
public class Condition {

    final String property;
    String operator;
    Object value;

    private Condition(String property) {
        this.property = property;
    }

    public static Condition prop(String property) {
        return new Condition(property);
    }

    public Condition eq(Object value) {
        return set(value == null ? "IS NULL" : "=", value);
    }

    public Condition notEq(Object value) {
        return set(value == null ? "IS NOT NULL" : "!=", value);
    }

    public Condition gt(Object value) {
        return set(">", value);
    }

    public Condition lt(Object value) {
        return set("<", value);
    }

    public Condition isNotNull() {
        return set("IS NOT NULL", null);
    }

    private Condition set(String operator, Object value) {
        this.operator = operator;
        // Booleans become 1 or 0 to match INTEGER columns, so eq(true) yields "= ?" with argument
        // "1".
        this.value = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
        return this;
    }
}
