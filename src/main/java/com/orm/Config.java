/*
 * Declares compile-time constants: a domain package name, a database file name, a version number
 * and a query-log flag.
 */
package com.orm;

public class Config {

    public static final String DOMAIN_PACKAGE_NAME = "com.evtavik.btvmobile";
    public static final String DB_FILENAME = "download.db";
    public static final int VERSION = 6;
    public static final boolean QUERY_LOG = false;

}
