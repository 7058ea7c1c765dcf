/*
 * Pairs an int view type with an optional DownloadItem; the one-argument constructor leaves the
 * item null for rows that carry only a type.
 */
package com.evtavik.btvmobile.ui.download;

import com.evtavik.btvmobile.downloader.DownloadItem;

public class DownloadListItem {
    public int viewType;
    public DownloadItem item;


    public DownloadListItem(int viewType) {
        this.viewType = viewType;
    }

    public DownloadListItem(int viewType, DownloadItem item) {
        this.viewType = viewType;
        this.item = item;
    }
}
