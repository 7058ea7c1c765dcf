/*
 * Keeps the server's notice list and its version, which setNotice replaces as a whole, and finds,
 * deselects or replaces notices within that list.
 */
package com.evtavik.btvmobile.data;

import com.evtavik.btvmobile.server.announce.NoticeListResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The notice list with the version the server gave it; cached by NoticeActivity under NOTICE_INFO.
 */
public class NoticeInfo implements Serializable {

    private String version;
    private ArrayList<Notice> list = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public ArrayList<Notice> getList() {
        return list;
    }

    public void setNotice(NoticeListResponse info) {
        version = info.noticeVersion;
        // A null noticeList becomes an empty list, so the loops in hasItem and refreshSelection
        // never see null.
        list = info.noticeList != null ? info.noticeList : new ArrayList<Notice>();
    }

    /**
     * Returns the first notice whose number equals noticeNo, or null. A null noticeNo matches
     * nothing, because notices with null numbers are skipped and equals(null) is false.
     */
    public Notice hasItem(String noticeNo) {
        for (Notice notice : list) {
            if (notice.noticeNo != null && notice.noticeNo.equals(noticeNo)) {
                return notice;
            }
        }
        return null;
    }

    public boolean isNotiHasItem(String noticeNo) {
        return hasItem(noticeNo) != null;
    }

    public void refreshSelection() {
        for (Notice notice : list) {
            notice.setSelect(false);
        }
    }

    public void set(int position, Notice notice) {
        list.set(position, notice);
    }

}
