package com.evtavik.btvmobile.data;

import com.evtavik.btvmobile.server.announce.NoticeDetailResponse;

import java.io.Serializable;

/**
 * One row of the notice list; select marks the row whose content is open, read hides its new icon.
 */
public class Notice implements Serializable {

    public String noticeNo;
    public String noticeTitle;
    public String noticeDate;
    public String noticeContent;

    private boolean select = false;
    private boolean read = false;

    public Notice(NoticeDetailResponse info) {
        noticeNo = info.noticeNo;
        noticeTitle = info.noticeTitle;
        noticeDate = info.noticeDate;
        noticeContent = info.noticeContent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isRead() {
        return read;
    }

    public void read(boolean read) {
        this.read = read;
    }

}
