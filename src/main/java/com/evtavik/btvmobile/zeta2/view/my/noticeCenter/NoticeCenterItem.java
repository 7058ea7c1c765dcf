/*
 * Holds one notice center row, filled from a feed entry of the notice response. It can also be
 * left empty and switched to VIEW_TYPE_DUMMY to act as the list's closing row. The view type set
 * here tells the adapter which row layout to inflate, and itemBackgroundColor is observable so the
 * bound layout receives the color.
 */
package com.evtavik.btvmobile.zeta2.view.my.noticeCenter;

import android.databinding.ObservableInt;
import android.graphics.Color;

import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_101;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 알림센터 아이템의 데이터 클래스
 */
public class NoticeCenterItem extends CardDto {
    /**
     * View types read by the adapter: VIEW_TYPE_NOTICE_CENTER_ITEM gets the notice row layout, and
     * VIEW_TYPE_DUMMY, like any other value, gets the bottom row layout.
     */
    public static final int VIEW_TYPE_DUMMY = 0x00;
    public static final int VIEW_TYPE_NOTICE_CENTER_ITEM = 0x01;

    public String feed_type;
    public String feed_no;
    public String link_type;
    public String link_target;
    public String message;
    public String feedTime;
    /**
     * True only when the feed status is "NEW" in any letter case.
     */
    public boolean isNew;
    public ObservableInt itemBackgroundColor = new ObservableInt();

    /**
     * The presenter uses this constructor for the closing row; it starts with the notice type, so
     * the caller must switch it to VIEW_TYPE_DUMMY.
     */
    NoticeCenterItem() {
        setViewType(VIEW_TYPE_NOTICE_CENTER_ITEM);
    }

    NoticeCenterItem(ResponseNSFEED_101.FEED item) {
        setViewType(VIEW_TYPE_NOTICE_CENTER_ITEM);

        // A null feed entry still yields a notice-type row, with all text fields null, isNew false
        // and a background color of 0.
        if (item == null) {
            return;
        }

        feed_type = item.feed_type;
        feed_no = item.feed_no;
        link_type = item.link_type;
        link_target = item.link_target;
        // Status is compared without case, so "new" also marks the row unread and gives it the
        // tinted background; every other status, null included, gives white.
        if ("NEW".equalsIgnoreCase(item.status)) {
            isNew = true;
            itemBackgroundColor.set(Color.parseColor("#fffdee"));
        } else {
            isNew = false;
            itemBackgroundColor.set(Color.parseColor("#ffffff"));
        }
        // The displayed message comes from link_text, and feedTime is the server's created_time
        // string as given.
        message = item.link_text;
        feedTime = item.created_time;

        toString();
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one "name : value" line per field; link_target and the
        // background color are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("----- NoticeCenterItem Start -----").append("\n");
        sb.append("feed_type : ").append(feed_type).append("\n");
        sb.append("feed_no : ").append(feed_no).append("\n");
        sb.append("message : ").append(message).append("\n");
        sb.append("link_type : ").append(link_type).append("\n");
        sb.append("isNew : ").append(isNew).append("\n");
        sb.append("feedTime : ").append(feedTime).append("\n");
        sb.append("----- NoticeCenterItem End -----").append("\n");

        return sb.toString();
    }
}
