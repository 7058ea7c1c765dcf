/*
 * Per-download record that HttpDownloader fills from its settings and arguments, then passes to
 * the worker thread.
 */
package com.evtavik.btvmobile.downloader.service.http;

import java.util.Hashtable;

class DownloadRequest {
    String tag;

    String url;
    String method;

    String body;
    Hashtable<String, String> headers;

    int connectTimeout;
    int readTimeout;

    HttpDownloader.HttpDownloadObserver observer;
    String savePath;
    long offset;
    long length;
    int bufferSize;

    Object userData;

    int playerState;

    /**
     * GET is the default; HttpDownloader switches to POST for a non-empty body.
     */
    public DownloadRequest() {
        method = HttpDownloader.REQ_METHOD_GET;
    }
}
