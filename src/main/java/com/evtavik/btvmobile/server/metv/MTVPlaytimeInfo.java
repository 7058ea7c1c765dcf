/*
 * Stores a playback end time for a content ID and a user number as a Sugar ORM record. find
 * returns the first row that matches the given content ID and the current user number from
 * Btvmobile. It returns null when the ID is null or empty, when no row matches, or when the query
 * throws.
 */
package com.evtavik.btvmobile.server.metv;

import android.database.sqlite.SQLiteDiskIOException;
import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.orm.SugarRecord;
import com.orm.query.Condition;
import com.orm.query.Select;

public class MTVPlaytimeInfo extends SugarRecord {

    public String result = null;
    public String contentId = null;
    public int endTime = 0;
    public String muserNum = null;

    public MTVPlaytimeInfo() {
        result = null;
        contentId = null;
        endTime = 0;
        muserNum = null;
    }

    public static MTVPlaytimeInfo find(String contentId) {
        MTVPlaytimeInfo playtimeInfo = null;
        if( !TextUtils.isEmpty(contentId) ) {

            String userNum = Btvmobile.getESSUserNumber();

            try {
                // Sugar maps the fields contentId and muserNum to the snake_case columns
                // content_id and muser_num, so renaming either field also changes the column these
                // conditions must name.
                playtimeInfo = Select.from(MTVPlaytimeInfo.class, true)
                        .where(Condition.prop("content_id").eq(contentId), Condition.prop("muser_num").eq(userNum))
                        .first();
            } catch (SQLiteDiskIOException ioExcep) {
                ioExcep.printStackTrace();
                playtimeInfo = null;
            } catch (Exception e) {
                e.printStackTrace();
                playtimeInfo = null;
            }
        }
        return playtimeInfo;
    }
}
