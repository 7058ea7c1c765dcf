/*
 * Performs a blocking POST of params as JSON and returns the outcome as an HttpSyncResponse.
 * setUrl and putParams configure the instance; execute2 starts a RequestTask on the main thread,
 * posting it there when called from another thread, then waits on lock. The task sends the
 * request, using CertPinningTrustManager for HTTPS. It sets response to "OK" with the body, "FAIL"
 * or "SSL_VERIFY_FAIL", notifies lock, and clears url, params, lock and connection. Since url is
 * then null, a later execute2 on the same instance returns "FAIL" at once.
 */
package tid.sktelecom.ssolib.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import tid.sktelecom.ssolib.model.HttpSyncResponse;
import tid.sktelecom.ssolib.core.CertPinningTrustManager;
import tid.sktelecom.ssolib.util.JsonUtil;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class SyncHttpRequester {
    private Context context = null;
    /**
     * Written by the task and released by its cleanup; inside the HTTPS branch, a local variable
     * of the same name shadows this field.
     */
    private URLConnection connection = null;

    private String url = null;
    private HashMap<String, Object> params = null;

    /**
     * The monitor that execute2 waits on and the task notifies in its finally block; cleanup sets
     * it to null afterwards.
     */
    private Object lock = new Object();

    /**
     * Replaced by each execute2 call with a result code of "FAIL", which the task then overwrites.
     */
    private HttpSyncResponse response = null;


    public SyncHttpRequester(Context context) {
        this.context = context;
    }

    private String buildParams() {
        return JsonUtil.toJson(params);
    }

    private String userAgent() {
        String ua = "";
        SsoLog.debug("user-agent=" + ua);
        return ua;
    }

    /**
     * A raw AsyncTask whose doInBackground receives {url, body} as built by execute2.
     */
    private class RequestTask extends AsyncTask {

        /**
         * Nulls the outer fields after the notify, leaving response in place for execute2 to
         * return.
         */
        private synchronized void cleanup() {
            try {
                if (connection != null) {
                    if (connection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) connection).disconnect();
                    } else {
                        ((HttpURLConnection) connection).disconnect();
                    }
                    connection = null;
                }

                if (params != null) {
                    params.clear();
                    params = null;
                }

                if (url != null) {
                    url = null;
                }

                if (lock != null) {
                    lock = null;
                }
            } catch (Exception e) {
                SsoLog.debug("disconnect exception=" + e.toString());
            }
        }

        protected String requestInBackground(String... params) {
            // execute2 always passes exactly two values: the URL and the JSON body.
            if (params.length != 2) {
                return null;
            }

            String requestUrl = params[0];
            String body = params[1];

            String serverResponse = "";
            try {
                URL url = new URL(requestUrl);

                url.openConnection().setConnectTimeout(SsoConfig.timeoutMillis);
                url.openConnection().setRequestProperty("Accept", "application/json");
                url.openConnection().setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                url.openConnection().setRequestProperty("User-Agent", userAgent());
                url.openConnection().setUseCaches(false);

                if (requestUrl.startsWith("https://")) {
                    TrustManager[] trustAllCerts = new TrustManager[]{new CertPinningTrustManager()};

                    SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(null, trustAllCerts, null);

                    //Initiate connection
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                    connection.setSSLSocketFactory(sc.getSocketFactory());
                    connection.setRequestMethod("POST");
                    // Stores the local connection in the outer field, which the shared code below
                    // uses.
                    SyncHttpRequester.this.connection = connection;
                } else {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    SyncHttpRequester.this.connection = conn;
                }

                if (connection == null) {
                    response.setResultCode("FAIL");
                    return "";
                }

                connection.setRequestProperty("Connection", "Close");
                connection.setConnectTimeout(SsoConfig.timeoutMillis);
                if (body != null) {
                    SsoLog.debug(body);
                    connection.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
                    connection.setDoOutput(true);
                    // Send parameters to server
                    OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                } else {
                    SsoLog.debug("read prepare...setDoInput");
                    connection.setDoInput(true);;
                }

                // Get server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line = null;
                // Lines are joined without separators; a non-2xx status makes getInputStream
                // throw, which ends as "FAIL".
                while ((line = reader.readLine()) != null) {
                    serverResponse += line;
                }
                reader.close();

                SsoLog.info("requestChatMessage strUrl=" + requestUrl + ", serverResponse=" + serverResponse);

                serverResponse = serverResponse.trim();
                SsoLog.debug("API Result = " + serverResponse);
                // Success requires the trimmed body to look like a JSON object: {"a":1} gives "OK"
                // with that result, while [1] gives "FAIL" and sets no result.
                if (serverResponse.startsWith("{") && serverResponse.endsWith("}")) {
                    response.setResultCode("OK");
                    response.setResult(serverResponse);
                } else {
                    response.setResultCode("FAIL");
                }

            } catch (Exception e) {
                SsoLog.warn(e.toString());
                // Only a cause of exactly the class CertificateException maps to
                // "SSL_VERIFY_FAIL".
                if (e.getCause() != null && e.getCause().getClass().equals(CertificateException.class)) {
                    SsoLog.error("server ssl check fail");
                    response.setResultCode("SSL_VERIFY_FAIL");
                } else {
                    response.setResultCode("FAIL");
                }

            } finally {
                // Notifying in finally wakes execute2 on success and on failure alike, after
                // response has been filled in.
                synchronized (lock) {
                    lock.notifyAll();
                }

                cleanup();
            }

            // The returned string is not what execute2 reports; the caller reads response instead.
            return serverResponse;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestInBackground((String[]) params);
        }

    }

    /**
     * Creates the map on first use and merges in the top-level entries of the JSON object, with
     * later keys overwriting earlier ones.
     */
    public void putParams(String json) {
        Map<String, Object> map = JsonUtil.fromJson(json, Map.class);
        Set<String> keys = map.keySet();
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        for (String key : keys) {
            params.put(key, map.get(key));
        }
    }

    public void setUrl(String url) {
        // A value not starting with "http" is appended to SsoConfig.getHostUrl(), so "/api/x"
        // becomes that host plus "/api/x".
        if (!url.startsWith("http")) {
            url = SsoConfig.getHostUrl() + url;
        }
        this.url = url;
    }

    /**
     * Blocks the calling thread until the task notifies lock; with no url set, it returns "FAIL"
     * without sending anything.
     */
    public HttpSyncResponse execute2() {
        this.response = new HttpSyncResponse();
        response.setResultCode("FAIL");
        if (url == null) {
            return response;
        }

        // On the main thread the task is started directly; from any other thread, its creation and
        // execute call are posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            final RequestTask task = new RequestTask();
            task.execute(new String[]{url, buildParams()});

        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    RequestTask task = new RequestTask();
                    task.execute(new String[]{url, buildParams()});
                }
            });
        }

        try {
            synchronized (lock) {
                lock.wait();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and returns response as it stands, which may still
            // be "FAIL".
            SsoLog.warn(e.toString());
        }

        return response;
    }
}
