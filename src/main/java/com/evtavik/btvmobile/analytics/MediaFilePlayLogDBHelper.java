/*
 * Wraps the Sugar ORM calls that save, delete and query MediaFilePlayLog rows so that no database
 * exception reaches the caller. On a disk I/O error, each method reinitializes SugarContext
 * through recoverDatabase2, but only insertOrUpdate retries its work afterwards. Other failures
 * are printed and the method returns -1 or null. deleteList also stops the running download when
 * it hits a failure that is not a disk I/O error.
 */
package com.evtavik.btvmobile.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import com.orm.SugarContext;
import com.orm.query.Condition;
import com.orm.query.Select;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.List;

public class MediaFilePlayLogDBHelper
{
    /**
     * Returns the row id from save, or -1 when the record is null or saving fails. A disk I/O
     * error gets exactly one retry after the database context is reinitialized; if the retry
     * throws, id stays -1.
     */
    public static long insertOrUpdate(MediaFilePlayLog mediaFilePlayLog)
    {
        LogWriter.debug("MediaFilePlayLogDBHelper", "insertOrUpdate()");

        long id = -1;
        if(mediaFilePlayLog != null)
        {
            try
            {
                id = mediaFilePlayLog.save(true);
            }
            catch (SQLiteDiskIOException e)
            {
                e.printStackTrace();
                // DB를 다시 초기화한 뒤 저장을 재시도한다.
                try
                {
                    recoverDatabase2();
                    id = mediaFilePlayLog.save(true);
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
            catch (SQLiteFullException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * A null list does nothing. Rows are deleted one at a time, so a failure partway through ends
     * the loop: items already processed are gone and the later ones stay stored.
     */
    public static void deleteList(List<MediaFilePlayLog> mediaFilePlayLogList)
    {
        LogWriter.debug("MediaFilePlayLogDBHelper", "deleteList()");

        if(mediaFilePlayLogList != null)
        {
            try
            {
                for(MediaFilePlayLog mediaFilePlayLog : mediaFilePlayLogList)
                {
                    mediaFilePlayLog.delete(true);
                }
            }
            catch (SQLiteDiskIOException e)
            {
                e.printStackTrace();
                // The loop is not resumed after recovery, so the items not yet deleted remain in
                // the database.
                recoverDatabase2();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Any failure other than disk I/O during deletion also stops the active download
                // through DownloadManager.
                DownloadManager.getInstance()
                               .stopDownload();
            }
        }
    }

    /**
     * Returns the first row whose content_id equals contentId. It returns null when no row has a
     * content id, when nothing matches, or when a query fails.
     */
    public static MediaFilePlayLog find(String contentId)
    {
        LogWriter.debug("MediaFilePlayLogDBHelper", "find()");

        MediaFilePlayLog mediaFilePlayLog = null;

        try
        {
            // Counts the rows that have any content id first, so an empty table returns null
            // before the lookup query runs.
            long count = Select.from(MediaFilePlayLog.class, true)
                               .where(Condition.prop("content_id")
                                               .isNotNull())
                               .count();
            if(count <= 0)
            {
                return null;
            }

            mediaFilePlayLog = Select.from(MediaFilePlayLog.class, true)
                                     .where(Condition.prop("content_id")
                                                     .eq(contentId))
                                     .first();
        }
        catch (SQLiteDiskIOException e)
        {
            // Disk I/O errors here are not printed; the context is reinitialized and
            // mediaFilePlayLog is still null when returned.
            recoverDatabase2();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mediaFilePlayLog;
    }

    /**
     * Returns every stored record, or null when the query throws.
     */
    public static List<MediaFilePlayLog> findList()
    {
        LogWriter.debug("MediaFilePlayLogDBHelper", "findList()");

        List<MediaFilePlayLog> mediaFilePlayLogList = null;
        try
        {
            mediaFilePlayLogList = Select.from(MediaFilePlayLog.class, true)
                                         .list();
        }
        catch (SQLiteDiskIOException e)
        {
            recoverDatabase2();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mediaFilePlayLogList;
    }


    /**
     * Points SugarContext at the local database path from StorageUtil, using the application
     * context, so the static helpers can recover without the caller passing a Context.
     */
    private static void recoverDatabase2()
    {
        LogWriter.debug("MediaFilePlayLogDBHelper", "recoverDatabase()");
        Context ctx = Btvmobile.getInstance()
                               .getApplicationContext();

        // 기존 DB를 지우지 않고 로컬 DB 경로로 SugarContext 를 다시 초기화한다.
        SugarContext.init(ctx, StorageUtil.getLocalDbPath(ctx));
    }
}
