/*
 * Stores and queries DownloadItem records through Sugar ORM, split between a local database and a
 * second one on external storage. Item operations pick the database from the item's file path via
 * isExternalDb, while queries take an isNotExternal flag, and the boolean passed to save, delete
 * and Select.from means "use the local database" in both cases. Any external-database call is
 * refused up front when external storage is unavailable or DownloadManager.isExternalExist is
 * false. A SQLiteDiskIOException makes a method re-initialise the Sugar contexts through
 * initDatabases, and a generic exception calls DownloadManager.stopDownload. Failures come back as
 * -1, false or null rather than as exceptions.
 */
package com.evtavik.btvmobile.downloader.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.orm.SugarContext;
import com.orm.SugarSDContext;
import com.orm.query.Condition;
import com.orm.query.Select;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.Calendar;
import java.util.List;

public class DownloadDbManager {
    /**
     * Returns the value of item.save, or -1 when the item belongs to an unavailable external
     * database, the item is null, or saving failed. On a disk I/O error it re-initialises the
     * contexts and retries the save once. If that retry also fails, the download is stopped only
     * for an external item.
     */
    public static long insertOrUpdate(final DownloadItem item) {
        // These guards run before the try block, so they neither log nor stop downloads.
        // isExternalDb(null) is false, so a null item gets past them and ends with -1.
        if (isExternalDb(item) && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return -1;
        }

        if (isExternalDb(item) && !DownloadManager.isExternalExist) {
            return -1;
        }
        long ret = -1;
        try {
            if (item != null) {
                ret = item.save(!isExternalDb(item));
            }
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            try {
                // The retry runs only after both contexts have been initialised again, so the
                // second save goes through the freshly initialised contexts.
                initDatabases();
                if (item != null) {
                    ret = item.save(!isExternalDb(item));
                }
            } catch (Exception ee) {
                if (isExternalDb(item)) {
                    DownloadManager.getInstance().stopDownload();
                }
            }
        } catch (SQLiteFullException sfe) {
            sfe.printStackTrace();
            // A full disk stops the download for any item, local or external, because saving
            // progress can no longer succeed.
            DownloadManager.getInstance().stopDownload();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return ret;
    }

    /**
     * Mirrors insertOrUpdate for a single item and returns item.delete's result, or false when the
     * guards or a failure prevent it.
     */
    public static boolean delete(final DownloadItem item) {
        if (isExternalDb(item) && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return false;
        }

        if (isExternalDb(item) && !DownloadManager.isExternalExist) {
            return false;
        }
        boolean ret = false;
        try {
            if (item != null) {
                ret = item.delete(!isExternalDb(item));
            }
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            initDatabases();
            // This retry has no inner catch, so if the second delete throws, the exception leaves
            // the method and reaches the caller.
            ret = item.delete(!isExternalDb(item));
        } catch (SQLiteFullException sfe) {
            sfe.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return ret;
    }

    /**
     * Deletes each item from its own database and silently skips external items whose storage is
     * unavailable. Because the try block wraps the whole loop, one exception ends it and the
     * remaining items are not deleted. After a disk I/O error the contexts are re-initialised, but
     * nothing is retried.
     */
    public static void delete(final List<DownloadItem> items) {
        if (items == null) {
            return;
        }
        try {
            for (DownloadItem item : items) {
                if (isExternalDb(item) && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
                    continue;
                }

                if (isExternalDb(item) && !DownloadManager.isExternalExist) {
                    continue;
                }
                item.delete(!isExternalDb(item));
            }
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            initDatabases();
        } catch (SQLiteFullException sfe) {
            sfe.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
    }

    /**
     * Looks up the first row matching both user_number and content_id. It returns null when either
     * argument is empty, when the external database is unavailable, when no row matches, or after
     * any exception.
     */
    public static DownloadItem find(final String userNumber, final String contentId, final boolean isNotExternal) {
        if (!TextUtils.isEmpty(userNumber) && !TextUtils.isEmpty(contentId)) {
            if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
                return null;
            }
            if (!isNotExternal && !DownloadManager.isExternalExist) {
                return null;
            }
            try {
                return Select.from(DownloadItem.class, isNotExternal).where(
                        Condition.prop("user_number").eq(userNumber),
                        Condition.prop("content_id").eq(contentId)
                ).first();
            } catch (SQLiteDiskIOException e) {
                initDatabases();
            } catch (Exception e) {
                e.printStackTrace();
                DownloadManager.getInstance().stopDownload();
            }
        }
        return null;
    }

    /**
     * Returns every row of the chosen database, or null when it is unavailable or the query fails.
     */
    public static List<DownloadItem> findList(final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        try {
            return Select.from(DownloadItem.class, isNotExternal).list();
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return null;
    }

    /**
     * Looks up an item by exact file_name. The exact-match query runs only when at least one row
     * has a non-null file_name; otherwise, or when nothing matches, the result is null.
     */
    public static DownloadItem find(final String fileName, final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        try {

            if (Select.from(DownloadItem.class, isNotExternal).where(
                    Condition.prop("file_name").isNotNull()).count() > 0) {
                return Select.from(DownloadItem.class, isNotExternal).where(
                        Condition.prop("file_name").eq(fileName)).first();
            }
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return null;
    }

    /**
     * Returns all rows for one user. An empty userNumber returns null before any database check.
     */
    public static List<DownloadItem> findList(final String userNumber, final boolean isNotExternal) {
        if (TextUtils.isEmpty(userNumber)) {
            return null;
        }
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        try {
            return Select.from(DownloadItem.class, isNotExternal).where(
                    Condition.prop("user_number").eq(userNumber)
            ).list();
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return null;
    }

    /**
     * Returns the user's rows whose expire_date is later than now. From these it drops rows whose
     * expiry is Long.MAX_VALUE but whose non-zero downloadable date has already passed. For
     * example, with now = 1000 and expiry MAX_VALUE, a downloadable date of 900 is removed, while
     * 0 or 1100 is kept. This is the complement of findExpiredList's extra rule.
     */
    public static List<DownloadItem> findAvailableList(final String userNumber, final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        List<DownloadItem> results = null;
        try {
            final long currentTimeMsec = Calendar.getInstance().getTime().getTime();
            results = Select.from(DownloadItem.class, isNotExternal).where(
                    Condition.prop("user_number").eq(userNumber),
                    Condition.prop("expire_date").gt(currentTimeMsec)
            ).list();

            if (results != null) {
                // The loop runs from the end so that remove(i) only shifts elements that have
                // already been visited.
                for (int i = results.size() - 1; i >= 0; i--) {
                    final DownloadItem item = results.get(i);
                    if (item.getExpireDateMsec() == Long.MAX_VALUE && item.getDownloadableDateMsec() != 0) {
                        if (item.getDownloadableDateMsec() < currentTimeMsec) {
                            results.remove(i);
                            continue;
                        }
                    }
                }
            }
            // When results is null this call throws a NullPointerException, which the generic
            // catch turns into stopDownload with a null return.
            LogWriter.debug("DownloadDBManager", "results.size() : " + results.size());
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return results;
    }

    /**
     * Returns the user's rows whose expire_date is already past, plus rows with expiry
     * Long.MAX_VALUE whose non-zero downloadable date has passed. The result is the list
     * findAvailableList excludes.
     */
    public static List<DownloadItem> findExpiredList(final String userNumber, final boolean isNotExternal) {
        LogWriter.debug("DownloadDBManager", ">> findExpiredList()");
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        List<DownloadItem> results = null;
        try {
            final long currentTimeMsec = Calendar.getInstance().getTime().getTime();

            results = Select.from(DownloadItem.class, isNotExternal).where(
                    Condition.prop("user_number").eq(userNumber),
                    Condition.prop("expire_date").lt(currentTimeMsec)
            ).list();


            // 다운로드 가능기한과 관련된 별도의 처리.
            final List<DownloadItem> drmNotYetItems = Select.from(DownloadItem.class, isNotExternal).where(
                    Condition.prop("user_number").eq(userNumber),
                    Condition.prop("expire_date").eq(Long.MAX_VALUE)
            ).list();
            // Rows with expiry MAX_VALUE and downloadable date 0 never count as expired. The added
            // items are appended to the same list the first query returned.
            if (drmNotYetItems != null) {
                for (DownloadItem item : drmNotYetItems) {
                    if (item.getDownloadableDateMsec() != 0 && item.getDownloadableDateMsec() < currentTimeMsec) {
                        results.add(item);
                    }
                }
            }

            LogWriter.debug("DownloadDBManager", "results.size : " + results.size());
            if (results.size() > 0) {
                LogWriter.debug("DownloadDBManager", "results : " + results.get(0).getContentName());
            }

        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return results;
    }

    /**
     * Same rule as the per-user overload but across every user in the chosen database, logging
     * each row added by the downloadable-date check.
     */
    public static List<DownloadItem> findExpiredList(final boolean isNotExternal) {
        LogWriter.debug("DownloadDBManager", ">> findExpiredList()");
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        List<DownloadItem> results = null;
        try {
            final long currentTimeMsec = Calendar.getInstance().getTime().getTime();

            // No user condition here, so rows of all users whose expire_date is earlier than now
            // are collected first.
            results = Select.from(DownloadItem.class, isNotExternal).where(
            		Condition.prop("expire_date").lt(currentTimeMsec)
            ).list();

            // 다운로드 가능기한과 관련된 별도의 처리.
            final List<DownloadItem> drmNotYetItems = Select.from(DownloadItem.class, isNotExternal).where(
            		Condition.prop("expire_date").eq(Long.MAX_VALUE)
            ).list();
            if (drmNotYetItems != null) {
                for (DownloadItem item : drmNotYetItems) {
                    if (item.getDownloadableDateMsec() != 0 && item.getDownloadableDateMsec() < currentTimeMsec) {
                    	results.add(item);
                    	LogWriter.debug("DownloadDBManager", "drmNotYet : " + item.getContentName());
                    }
                }
            }

            LogWriter.debug("DownloadDBManager", "results.size : " + results.size());
            if (results.size() > 0) {
                LogWriter.debug("DownloadDBManager", "results : " + results.get(0).getContentName());
            }

        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return results;
    }

    /**
     * Returns rows whose user_number differs from the given one.
     */
    public static List<DownloadItem> findOtherUsersList(final String userNumber, final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        try {
            return Select.from(DownloadItem.class, isNotExternal).where(
                    Condition.prop("user_number").notEq(userNumber)
            ).list();
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return null;
    }

    /**
     * Sets state to changeState on every row currently in currentState and saves each row back to
     * the same database.
     */
    public static void convertStateAllItem(final int currentState, final int changeState, final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return;
        }
        try {
            List<DownloadItem> items = Select.from(DownloadItem.class, isNotExternal).where(
            		Condition.prop("state").eq(currentState)
            ).list();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setState(changeState);
                    items.get(i).save(isNotExternal);
                }
            }

            // The query runs a second time and updates whatever rows still have currentState after
            // the first pass. If changeState equals currentState, both passes re-save the same
            // rows.
            List<DownloadItem> items2 = Select.from(DownloadItem.class, isNotExternal).where(
            		Condition.prop("state").eq(currentState)
            ).list();
            if (items2 != null && items2.size() > 0) {
                for (int i = 0; i < items2.size(); i++) {
                    items2.get(i).setState(changeState);
                    items2.get(i).save(isNotExternal);
                }
            }
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
    }

    /**
     * Picks the oldest item by created_time among this user's rows that have state below 1,
     * error_code other than -20005, and a download_expire_date still in the future. A row in state
     * 1 or higher never qualifies.
     */
    public static DownloadItem findTheMostDownloadPriorityItem(final String userNumber, final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        try {
            long now = Calendar.getInstance().getTimeInMillis();
            return Select.from(DownloadItem.class, isNotExternal).where(
            		Condition.prop("state").lt(1),
            		Condition.prop("user_number").eq(userNumber),
            		Condition.prop("error_code").notEq(-20005),
            		Condition.prop("download_expire_date").gt(now)
            ).orderBy("created_time asc").first();
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return null;
    }

    /**
     * Chooses one item to resume, trying three queries in order and keeping the first hit. Each
     * query takes the most recently modified match with a download_expire_date still in the
     * future.
     */
    public static DownloadItem findRecoveryItem(final String userNumber, final boolean isNotExternal) {
        if (!isNotExternal && !StorageUtil.isExternalTypeStorageAvailable(Btvmobile.getInstance().getBaseContext())) {
            return null;
        }
        if (!isNotExternal && !DownloadManager.isExternalExist) {
            return null;
        }
        DownloadItem returnItem = null;
        try {
            long now = Calendar.getInstance().getTimeInMillis();
            if (returnItem == null) {
                // The first choice is a row in state -1, with no error-code condition.
                returnItem = Select.from(DownloadItem.class, isNotExternal).where(
                        Condition.prop("state").eq(-1),
                        Condition.prop("user_number").eq(userNumber),
                        Condition.prop("download_expire_date").gt(now)
                ).orderBy("modified_time desc").first();
            }

            if (returnItem == null) {
                // The second choice is state -2 with an error_code strictly between -10008 and
                // -10001, that is -10007 through -10002.
                returnItem = Select.from(DownloadItem.class, isNotExternal).where(
                        Condition.prop("state").eq(-2),
                        Condition.prop("user_number").eq(userNumber),
                        Condition.prop("download_expire_date").gt(now),
                        Condition.prop("error_code").gt(-10008),
                        Condition.prop("error_code").lt(-10001)
                ).orderBy("modified_time desc").first();
            }

            if (returnItem == null) {
                // The last choice is state 1 with the same error_code range.
                returnItem = Select.from(DownloadItem.class, isNotExternal).where(
                        Condition.prop("state").eq(1),
                        Condition.prop("user_number").eq(userNumber),
                        Condition.prop("download_expire_date").gt(now),
                        Condition.prop("error_code").gt(-10008),
                        Condition.prop("error_code").lt(-10001)
                ).orderBy("modified_time desc").first();
            }

            LogWriter.debug("DownloadDBManager", "findRecoveryItem()");
            LogWriter.debug("DownloadDBManager", returnItem != null ? returnItem.toString() : "there is no recovery item");
        } catch (SQLiteDiskIOException e) {
            initDatabases();
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager.getInstance().stopDownload();
        }
        return returnItem;
    }

    /**
     * Re-initialises the local Sugar context at StorageUtil's local path. The external context is
     * rebuilt only when DownloadManager reports a non-null external path and isExternalExist is
     * set, and it is then initialised at StorageUtil's external path.
     */
    private static void initDatabases() {
    	Context context = Btvmobile.getInstance().getApplicationContext();
        SugarContext.init(context, StorageUtil.getLocalDbPath(context));
        if (DownloadManager.getExternalDbPath(Btvmobile.getInstance().getApplicationContext()) != null && DownloadManager.isExternalExist) {
            SugarSDContext.init(context,
            		StorageUtil.getExternalDbPath(context));
        }
    }

    /**
     * An item is external only if its file path contains the app's
     * "/Android/data/<package>/files/" directory followed by the fixed hidden subfolder. A null
     * item, or a null or empty path, counts as local.
     */
    public static boolean isExternalDb(DownloadItem item) {
        if (item == null ||
                item.getFilePath() == null ||
                item.getFilePath().length() <= 0) {
            return false;
        }

        return item.getFilePath().indexOf(
                "/Android/data/" + Btvmobile
                        .getInstance()
                        .getBaseContext()
                        .getPackageName() + "/files/" + ".oksusu/") >= 0;
    }
}
