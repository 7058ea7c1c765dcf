/*
 * Loads one Glide image URL as an InputStream through an OkHttp client. loadData builds a request
 * from the GlideUrl and its headers, runs it synchronously on the calling thread, and hands
 * Glide's callback either the length-checked body stream or an error. cleanup closes the stream
 * and body that loadData kept, and cancel aborts the call, possibly from another thread. The call,
 * stream and body fields carry that state from loadData to the other two methods.
 */
package com.evtavik.btvmobile.util;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Fetches one GlideUrl over OkHttp for GlideOkHttpLoader.
 */
public class OkHttpImageFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl url;
    /**
     * volatile because cancel reads this from a different thread than the one running loadData,
     * and must see the call that loadData assigned.
     */
    private volatile Call call;
    private InputStream stream;
    private ResponseBody body;

    public OkHttpImageFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(url.toStringUrl());
        // Every header carried by the GlideUrl is copied onto the request, so per-URL headers
        // reach the server along with the address.
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(builder.build());
        try {
            // execute blocks until the response headers arrive, so both success and failure
            // callbacks run on the thread that called loadData.
            Response response = call.execute();
            // The body is kept before the status check, so cleanup also closes it when the
            // response is not successful and no stream was made.
            body = response.body();
            if (!response.isSuccessful()) {
                // A non-2xx response is reported as an HttpException carrying the status message
                // and code, and no data is delivered.
                callback.onLoadFailed(new HttpException(response.message(), response.code()));
                return;
            }
            // ContentLengthInputStream ties the stream to the declared Content-Length, which lets
            // Glide notice a body that ends early.
            stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength());
            callback.onDataReady(stream);
        } catch (IOException e) {
            // A call aborted by cancel also ends up here as an IOException, so Glide gets a
            // failure and not a partial stream.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            // The stream is closed before the body it wraps; a close error is swallowed because
            // there is nothing left to recover at this point.
            if (stream != null) stream.close();
            if (body != null) body.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void cancel() {
        // A local copy is taken so the null check and the cancel act on the same call even if
        // loadData replaces the field meanwhile.
        Call c = call;
        if (c != null) c.cancel();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network, which Glide uses when deciding how
        // to cache the result.
        return DataSource.REMOTE;
    }
}
