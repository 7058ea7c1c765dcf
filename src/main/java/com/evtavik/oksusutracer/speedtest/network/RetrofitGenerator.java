/*
 * Holds a single shared Retrofit setup for the load-time reporter. Callers get the singleton with
 * getInstance(context) and call createService to build a fresh OkHttp client and Retrofit
 * instance. They then create service interfaces with getRetrofit and supply headers through
 * setHeader. An interceptor puts those headers on every request made through that client, and
 * every request is logged.
 */
package com.evtavik.oksusutracer.speedtest.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

class RetrofitGenerator {
    /**
     * Shared by every client that createService builds.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor() ;
    private static Retrofit               retrofit            ;
    /**
     * Static, so the value passed to setHeader is seen by the interceptor of whichever client is
     * current.
     */
    private static Headers                headers             = null ;
    private static RetrofitGenerator sharedInstance     = null ;
    private        Context           context             = null ;

    private RetrofitGenerator(Context context) {
        this.context = context ;
    }

    /**
     * Returns null until getInstance has been called at least once.
     */
    public static RetrofitGenerator getmInstance() {
        return sharedInstance ;
    }

    /**
     * Double-checked creation under the class lock; the context given at first creation is the one
     * kept.
     */
    public static RetrofitGenerator getInstance(Context context) {
        if( sharedInstance == null ) {
            synchronized (RetrofitGenerator.class) {
                if( sharedInstance == null ) {
                    sharedInstance = new RetrofitGenerator(context)   ;
                }
            }
        }

        return sharedInstance ;
    }

    @SuppressLint("LongLogTag")
    public void createService() {
        Log.i("DownloadRetrofitGenerator", "createService() Start") ;

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder() ;

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS) ;
        // The later setLevel call wins, so both headers and bodies are logged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY) ;

        // Every request carries the headers last set through setHeader()
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request() ;
                // headers(...) replaces all of the original request's headers rather than adding
                // to them.
                Request request  = original.newBuilder().headers(headers).build() ;
                return chain.proceed(request) ;
            }
        });
        // Added after the header interceptor, so the logged request shows the replaced headers.
        httpClientBuilder.addInterceptor(loggingInterceptor) ;

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("http://console.example/")
                .addConverterFactory(MoshiConverterFactory.create()) ;
        httpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS) ;

        // Each call replaces the static retrofit, so services created earlier stay bound to the
        // previous client.
        retrofit = builder.client(httpClientBuilder.build()).build() ;

        Log.i("DownloadRetrofitGenerator", "createService() End") ;
    }


    public <S> S getRetrofit(Class<S> serviceClass) {
        return retrofit.create(serviceClass) ;
    }

    public void setHeader(Headers header) {
        this.headers = header ;
    }

}
