/*
 * Builds two Retrofit clients, one whose TLS trusts a bundled "seg" certificate and one for other
 * calls, and creates service proxies from them. getInstance(Context) creates the singleton, and
 * createService() must run before getRetrofit, since both Retrofit fields stay null until then.
 * Both clients read the static headers through an interceptor on every request, so setHeader takes
 * effect on later calls without rebuilding. Both share one base URL, the configured NSSEG HTTP
 * server URL with "/" appended.
 */
package com.evtavik.btvmobile.zeta.model.network.service;

import android.content.Context;
import android.util.Log;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.oksusutracer.TracerImpl;

import java.io.IOException;
import java.net.CookieStore;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 *  Retrofit2 Service 생성기. NS or Seg 별로 생성을 합니다.
 */
public class ServiceGenerator {
    /**
     * Chosen by getRetrofit when the target URL starts with the configured NSSEG HTTPS server URL.
     */
    private static Retrofit segRetrofit;
    private static Retrofit retrofit;
    /**
     * One static instance is added to both clients whenever the tracer reports logging as enabled.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    /**
     * Read at request time rather than at build time, so a later setHeader changes the headers of
     * both clients' subsequent requests.
     */
    private static Headers headers = null;
    private static ServiceGenerator instance = null;

    private static CookieStore cookieStore = null;

    /**
     * Used for the tracer's logging check and for opening the bundled certificate resource.
     */
    private Context context = null;

    private ServiceGenerator(Context cxt) {
        this.context = cxt;
    }

    /**
     * Returns null until getInstance(Context) has run.
     */
    public static ServiceGenerator getInstance() {
        return instance;
    }

    /**
     * ServiceGenerator 인스턴스 반환.
     *
     * @param cxt Context.
     *
     * @return ServiceGenerator 인스턴스
     */
    public static ServiceGenerator getInstance(Context cxt) {
        // Once an instance exists, the Context passed on later calls is ignored.
        if (instance == null) {
            synchronized (ServiceGenerator.class) {
                if (instance == null) {
                    instance = new ServiceGenerator(cxt);
                }
            }
        }

        return instance;
    }

    /**
     * ServiceGenerator 생성. Seg 와 NS 2가지 모두 생성합니다.
     */
    public void createService() {
        Log.i("ServiceGenerator", "createService() s");
        // Each call builds fresh clients and replaces both static Retrofit fields.
        segRetrofit = createRetrofit2(true);
        retrofit = createRetrofit2(false);
        Log.i("ServiceGenerator", "createService() e");
    }

    /**
     * Retrofit 생성.
     *
     * @param isSeg Seg와 NS 2가지 구분.
     *
     * @return Retrofit 생성본
     */
    private Retrofit createRetrofit2(boolean isSeg) {
        Log.i("ServiceGenerator", "createRetrofit() isSeg : " + isSeg);

        // A new builder per call keeps the two clients' SSL setup separate; only the static
        // logging interceptor object is shared.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        /**
         * OkHttp 로깅 단계 결정.
         */
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        /**
         * OkHttp 요청 헤더 설정.
         */
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept (Chain chain) throws IOException
            {
                // Request.Builder.headers() replaces the whole header set, so any headers the
                // original request carried are swapped for the shared set.
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .headers(headers);

                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        });


        /**
         * 개별 모듈로 개발된 OkSusuTracer 로깅 case를 처리.
         */
        if (TracerImpl.getInstance(context).getIsLogable()) {
            // Added after the header interceptor, so the log shows the headers after they have
            // been replaced.
            httpClient.addInterceptor(loggingInterceptor);
        }

        // If setting up SSL throws, the stack trace is printed and the client is still built with
        // whatever settings were applied before the failure.
        try {
            httpClient.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            // isSeg selects the client built on the bundled certificate; createService passes true
            // for segRetrofit and false for retrofit.
            if(isSeg){
                // 번들된 seg 인증서로 SSL 유효성 검증을 합니다.
                httpClient.sslSocketFactory(createSegSslContext(context).getSocketFactory());
            }else{
                // SSL 유효성 검증을 하지 않습니다.
                httpClient.sslSocketFactory(createTrustAllSocketFactory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Rewritten on every createRetrofit2 call. The "/" is appended because Retrofit rejects a
        // base URL whose path does not end in a slash.
        CONFIG_NSSEG_HTTP_SERVER_URL = new AppConfig(Btvmobile.getInstance().getApplicationContext()).get_CONFIG_NSSEG_HTTP_SERVER_URL() + "/";

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(CONFIG_NSSEG_HTTP_SERVER_URL)
                .addConverterFactory(MoshiConverterFactory.create());

        //5초 - timeout
        httpClient.connectTimeout(5000, TimeUnit.MILLISECONDS);

        OkHttpClient client = httpClient.build();

        return builder
                .client(client)
                .build();
    }

    /**
     * Retrofit Service generation.
     * @param serviceClass
     * @param strUrl
     * @param <S>
     * @return
     */
    public <S> S getRetrofit(Class<S> serviceClass, String strUrl){
        AppConfig config = new AppConfig(Btvmobile.getInstance());
        String url = config.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        // The prefix test uses the HTTPS URL, while both clients are built on the HTTP URL. A null
        // strUrl, a null config value, or any other prefix falls through to the general client.
        if(strUrl != null && url != null && strUrl.startsWith(url)){
            return segRetrofit.create(serviceClass);
        }else{
            return retrofit.create(serviceClass);
        }
    }

    /**
     * OkHttp Header set method
     * @param header
     */
    public void setHeader(Headers header) {

        // Stored statically, so one call affects both clients.
        headers = header;
    }

    /**
     * SSL 유효성을 검증하지 않는 SSLSocketFactory 생성.
     * @return
     */
    private static SSLSocketFactory createTrustAllSocketFactory(){
        TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    }
                }
        };

        SSLContext sslContext = null;

        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            return sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable t) {
            // Error 도 무시하고 null 을 반환합니다.
        }
        return null;
    }

    /**
     * 번들된 seg 인증서만 신뢰하는 SSLContext 생성.
     */
    private SSLContext createSegSslContext(Context context) throws CertificateException, IOException, KeyStoreException,
            NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // The raw "seg" resource is parsed as a single X.509 certificate.
        Certificate ca = cf.generateCertificate(context.getResources().openRawResource(R.raw.seg));
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // load(null) initialises an empty keystore; without it, setCertificateEntry throws
        // KeyStoreException.
        keyStore.load(null);
        keyStore.setCertificateEntry("seg", ca);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trust managers built from a keystore holding only this certificate accept only chains
        // that lead to it.
        tmf.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so the client presents no certificate; a null SecureRandom
        // uses the default source.
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext;
    }

    /**
     * A public instance field, written by createRetrofit2 and read there as the base URL.
     */
    public String CONFIG_NSSEG_HTTP_SERVER_URL = null;
}
