/*
 * Sends one measured app load time to a remote endpoint as a fire-and-forget GET request.
 * sendAppTime rebuilds the shared RetrofitGenerator's client and creates the service. It then
 * stores the device, OS and service details as request headers on the generator and enqueues the
 * call; the result is only logged.
 */
package com.evtavik.oksusutracer.speedtest.network;

import android.content.Context;
import android.util.Log;

import com.evtavik.oksusutracer.TracerImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class LoadTimeReporter {
    private static Headers.Builder headersBuilder;
    /**
     * These hold the formatted header lines from the latest sendAppTime call.
     */
    public static String mDeviceInfo;
    public static String mOsInfo;
    public static String mServiceInfo;

    public interface LoadTimeService {
        @GET
        Call<ResponseBody> contributors(@Url String url);
    }

    public static void sendAppTime(Context context, String time, String device_info, String service_info, String os_info) {
        RetrofitGenerator factory = RetrofitGenerator.getInstance(context);

        // createService must run before getRetrofit below, because it builds the Retrofit instance
        // that getRetrofit uses.
        factory.createService() ;

        LoadTimeService service = RetrofitGenerator.getmInstance().getRetrofit(LoadTimeService.class) ;
        String p;

        // A current server of 0 is reported as profile "prod" and any other value as "dev".
        p = TracerImpl.getInstance(context).getCurrentServer() == 0? "prod":"dev";
        mDeviceInfo = "x-device-info : " + device_info;
        mOsInfo = "x-os-info : " + os_info;
        mServiceInfo = "x-service-info : " + service_info;

        // Headers.Builder.add(String) splits each line at its first colon into a header name and a
        // value.
        headersBuilder = new Headers.Builder()
                .add(mDeviceInfo)
                .add(mOsInfo)
                .add(mServiceInfo);



        // The generator's interceptor reads these headers when the request actually runs, so
        // setting them after the client is built still applies to this call.
        factory.setHeader(headersBuilder.build());
        Call<ResponseBody> call = service.contributors("http://console.example/api/app/loadtime?response_format=json&IF=IF-APPINFO-101&ver=2.0&time="+encodeQueryValue(time)+"&profile="+p) ;
        // enqueue runs the request off the calling thread, and both callbacks only log the
        // outcome.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse (Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d("RequestLoadTime", "server contacted and has file") ;
                } else {
                    Log.d("RequestLoadTime", "server contact failed") ;
                }
            }

            @Override
            public void onFailure (Call<ResponseBody> call, Throwable throwable) {
                Log.e("RequestLoadTime", "error") ;
            }
        });
    }

    private static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns a null time into "null", and spaces become "+", so "1.5 s"
            // gives "1.5+s". UTF-8 is always supported, so the catch only wraps a case the
            // platform does not produce.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
