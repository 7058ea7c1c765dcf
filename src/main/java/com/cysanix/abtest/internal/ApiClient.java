/*
 * Talks to the A/B service over HTTP and runs background work with retries. The post and get
 * helpers return the response body only for status 200, and null for any other status or
 * exception; the host and the appKey header both follow the debug flag. Tasks subclass
 * RetryableTask, whose executeLogic returns null on success. Each attempt runs on one shared
 * single-thread executor, and a failure re-submits a new runnable after a backoff sleep until the
 * retry count reaches zero, after which the callback hears the outcome. track posts events and
 * getScheme fetches a project's scheme as JSON.
 */
package com.cysanix.abtest.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.cysanix.abtest.ABTest;

public class ApiClient {
    /**
     * One thread serves every task, so uploads and retry sleeps run strictly one after another,
     * and a sleeping retry delays any task queued behind it.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static String getServiceUrlHome() {
        return ABTest.DEBUG_MODE ? "https://stg-apis.abtest.example/plab/v1/%s" : "https://apis.abtest.example/plab/v1/%s";
    }

    private static String getAppKey() {
        return ABTest.DEBUG_MODE ? "YOUR_DEBUG_APP_KEY" : "YOUR_RELEASE_APP_KEY";
    }

    /**
     * Returns the body of a 200 reply, or null on any other status or any exception, which callers
     * treat as failure.
     */
    private static String post(String path, String param) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(20000);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            String appKey = getAppKey();
            if (!TextUtils.isEmpty(appKey))
                connection.setRequestProperty("appKey", appKey);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // String concatenation keeps a null param from throwing here: it becomes the text
            // null.
            param += "";
            byte[] postData = param.getBytes("utf-8");
            // The length is taken from the encoded bytes, not the character count, so non-ASCII
            // text is sized correctly.
            connection.setRequestProperty("Content-Length", String.valueOf(postData.length));

            OutputStream os = connection.getOutputStream();
            os.write(postData);
            os.flush();
            final int statusCode = connection.getResponseCode();

            if (statusCode == 200) {
                InputStream responseStream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                String line = null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"));
                // readLine strips terminators, so each line gets a newline back, and a non-empty
                // result ends with one.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append('\n');
                }
                reader.close();
                String responseData = buffer.toString();
                return responseData;
            }
        } catch (Exception e) {
            ABTestStorage.trace(e);
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    ABTestStorage.trace(e);
                }
            }
        }
        return null;
    }

    /**
     * Same contract as post, but with 3 second timeouts and no body; only status 200 yields a
     * body.
     */
    private static String get(String path) {

        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            String appKey = getAppKey();
            if (!TextUtils.isEmpty(appKey))
                connection.setRequestProperty("appKey", appKey);

            final int statusCode = connection.getResponseCode();

            if (statusCode == 200) {
                InputStream responseStream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                String line = null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"));
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append('\n');
                }
                reader.close();
                String responseData = buffer.toString();
                return responseData;
            }
        } catch (Exception e) {
            ABTestStorage.trace(e);
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    ABTestStorage.trace(e);
                }
            }
        }
        return null;
    }

    /**
     * Three retries means up to four attempts in total.
     */
    static void submitTask(RetryableTask task) {
        submitWithRetry(task, 3);
    }

    static void submitWithRetry(RetryableTask task, int retry) {
        executor.submit(task.schedule(retry));
    }

    interface ApiCallback {
        void onSuccess();

        void onFailure();
    }

    static abstract class RetryableTask {
        Context context;
        ApiCallback callback;

        RetryableTask(Context context) {
            this(context, null);
        }

        RetryableTask(Context context, ApiCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        Runnable schedule(int retry) {
            return scheduleWithRetry(retry, 0);
        }

        /**
         * Builds the runnable for attempt number count with retry attempts still left; each
         * failure creates a fresh runnable rather than looping.
         */
        Runnable scheduleWithRetry(int retry, int count) {
            return new RetryRunnable(retry, count) {
                @Override
                public void run() {
                    // a non-null result means failure; retry with exponential backoff
                    String result = executeLogic(context);
                    if (result != null) {
                        if (getRetry() > 0) {
                            try {
                                // The wait is 2^count seconds plus 0 to 4 random seconds, so with
                                // three retries the waits are 1 to 5, 2 to 6 and 4 to 8 seconds;
                                // the sleep holds the executor thread.
                                Thread.sleep((((int) Math.pow(2, getCount())) + new Random().nextInt(5)) * 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            executor.submit(scheduleWithRetry(getRetry() - 1, getCount() + 1));
                        } else {
                            // Only the last failed attempt reports failure; earlier failures stay
                            // silent.
                            if (callback != null)
                                callback.onFailure();
                        }
                    } else {
                        if (callback != null)
                            callback.onSuccess();
                    }
                }
            };
        }

        /**
         * Returns null on success and any non-null text on failure, which triggers a retry.
         */
        public abstract String executeLogic(Context context);

    }

    /**
     * Carries the retries still left and the zero-based attempt index that sets the backoff.
     */
    static abstract class RetryRunnable implements Runnable {
        private int retries;
        private int attempt;

        RetryRunnable(int retries, int attempt) {
            this.retries = retries;
            this.attempt = attempt;
        }

        public int getRetry() {
            return retries;
        }

        public int getCount() {
            return attempt;
        }
    }

    /**
     * True exactly when post got a 200 reply; the body itself is only logged.
     */
    static boolean track(String jsonString) {
        String result = post(String.format(getServiceUrlHome(), "track"), jsonString);
        Log.e("ABTEST" , "result: " + result);
        if (result != null)
            return true;
        return false;
    }

    /**
     * Reads the project key from manifest metadata and fetches its scheme.
     */
    public static JSONObject getScheme(Context context) {
        String key = ABTestStorage.getManifestMeta(context, "abtest_project_keyname");
        return getScheme(key);
    }

    public static JSONObject getScheme(String key) {
        try {
            String result = get(String.format(getServiceUrlHome(), String.format("project/%s",key)));
            // Parse failures and any other exception are traced and yield null.
            JSONObject jo = new JSONObject(result);
            return jo;
        } catch (Exception e) {
            ABTestStorage.trace(e);
        }
        return null;
    }
}
