/*
 * Process-wide holder of one Retrofit instance for download services. getInstance(Context) creates
 * the singleton under double-checked locking, then createService() must build the Retrofit before
 * getRetrofit() is called; until then the static retrofit is null and getRetrofit() throws a
 * NullPointerException. Every field except context is static, so all callers share the same
 * Retrofit, client and headers.
 */
package com.evtavik.btvmobile.downloader.service.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.net.CookieStore;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class DownloadRetrofitGenerator {
    private Context context = null;
    private static Retrofit retrofit;
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    private static OkHttpClient.Builder clientBuilder = null;
    private static OkHttpClient client = null;
    private static Headers headers = null;
    private static DownloadRetrofitGenerator instance = null;
    private static CookieStore cookieStore = null;

    private DownloadRetrofitGenerator(Context context) {
        this.context = context;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static DownloadRetrofitGenerator getInstance() {
        return instance;
    }

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored.
     */
    public static DownloadRetrofitGenerator getInstance(Context context) {

        if (instance == null) {
            synchronized (DownloadRetrofitGenerator.class) {
                if (instance == null) {
                    instance = new DownloadRetrofitGenerator(context);
                }
            }
        }
        return instance;
    }


    @SuppressLint("LongLogTag")
    public void createService() {
        Log.i("DownloadRetrofitGenerator", "createService() s");

        // Each call replaces the shared Retrofit. Moshi converts bodies, and relative paths
        // resolve against this base URL, while an absolute @Url value such as the one
        // DownloadService takes is used as given.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://download.example:8080/")
                .addConverterFactory(MoshiConverterFactory.create())
                .build();

        Log.i("DownloadRetrofitGenerator", "createService() e");
    }

    public <S> S getRetrofit(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }


    /**
     * Writes the static field, so the value is shared by every instance.
     */
    public void setHeader(Headers headers) {
        this.headers = headers;
    }
}
