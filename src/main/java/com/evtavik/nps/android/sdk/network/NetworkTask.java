/*
 * Sends a JSON body by HTTP POST with caller-supplied headers, retries on connection and socket
 * failures, and hands the response text and headers to a RequestParser to build the result. Before
 * sending, it writes the stored session id into a nested "body" object. When the parsed result is
 * a ResponseHeader with code 1022 or 1027, it makes a side request, updates the body and calls
 * itself again on the same instance, limited by a counter that the recursive calls share.
 * CallbackRunnable turns the exceptions it throws into error codes.
 */
package com.evtavik.nps.android.sdk.network;

import android.text.TextUtils;

import com.evtavik.nps.android.sdk.NpsManager;
import com.evtavik.nps.android.sdk.model.HelloRequest;
import com.evtavik.nps.android.sdk.model.MessageRequest;
import com.evtavik.nps.android.sdk.model.ResponseHeader;
import com.evtavik.nps.android.sdk.util.CryptoHelper;
import com.evtavik.nps.android.sdk.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class NetworkTask<T> implements Callable<T> {

    private String url;
    private JSONObject body;
    private Map<String,String> headers;
    private RequestParser<T> parser;
    private int recurCount;

    public NetworkTask(String url, JSONObject body, Map<String, String> headers, RequestParser<T> parser) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.parser = parser;
    }

    @Override
    public T call() throws Exception {
        // recurCount is shared by the recursive re-sends and never reset: the first call makes it
        // 1, a re-send makes it 2, and any third entry throws at once.
        recurCount++;
        if (recurCount > 2)
            throw new IOException("NPS-NetworkTask mRecurCount is over 2...");

        int readTimeOut = 5000;
        int connTimeOut = 5000;

        // /reqAuth requests wait up to 180000 ms (three minutes) both to connect and to read; all
        // other URLs wait 5000 ms.
        if (url != null && url.contains("/reqAuth")) {
            readTimeOut = 180000;
            connTimeOut = 180000;
        }

        // The session id is injected only when the payload wraps a nested "body" object; a stored
        // empty string is replaced by "{}", the same value used when nothing is stored.
        if (body.has("body")) {
            String sessionId = NpsManager.instance().getPreferenceManager().getString("pref_sessionID", "{}");
            if ("".equalsIgnoreCase(sessionId))
                sessionId = "{}";

            JSONObject jsonBody = body.optJSONObject("body");
            jsonBody.put("sessionid", sessionId);
        }

        // Attempts per call are 1 for /reqSendMessage and 3 otherwise; only connection and socket
        // exceptions reach the next iteration, and every other exception leaves call().
        for (int i=0; i<getRetryCount(url); i++) {
            Logger.d("NPS-NetworkTask", url + " POST()... " + body.toString());
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            T result = null;
            try {
                URL source = new URL(url);
                urlConnection = (HttpURLConnection) source.openConnection();

                urlConnection.setRequestMethod("POST");
                urlConnection.setReadTimeout(readTimeOut);
                urlConnection.setConnectTimeout(connTimeOut);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> field = iterator.next();
                    urlConnection.addRequestProperty(field.getKey(), field.getValue());
                }

                // The body is written once, as UTF-8 JSON, on each attempt.
                OutputStream osTithumb = urlConnection.getOutputStream();
                osTithumb.write(body.toString().getBytes("UTF-8"));
                osTithumb.flush();
                osTithumb.close();

                // Codes other than 200 and 201 are only logged, and are copied into the parser if
                // it is itself a ResponseHeader; reading continues. For codes of 400 and above,
                // HttpURLConnection.getInputStream throws, and that IOException leaves call()
                // without a retry.
                switch (urlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_CREATED:
                        break;
                    default:
                        Logger.e("NPS-NetworkTask", url + " onError(code=" + urlConnection.getResponseCode() + ")");
                        if (parser instanceof ResponseHeader) {
                            ((ResponseHeader)parser).setResult(urlConnection.getResponseCode());
                            ((ResponseHeader)parser).setReason(urlConnection.getResponseMessage());
                        }
                }

                inputStream = urlConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Lines are joined with no separator, so line breaks in the response text are
                // dropped before parsing.
                String line, whole_json = "";
                while ((line = bufferedReader.readLine()) != null)
                    whole_json += line;

                Logger.d("NPS-NetworkTask", url + " POST SUCCESS(" + whole_json + ")");

                result = parser.parse(whole_json, urlConnection.getHeaderFields());

                if (result instanceof ResponseHeader) {
                    int responseCode = ((ResponseHeader)result).getResult();
                    switch (responseCode) {
                        // Repeats the hello exchange and points the helper at the returned IP and
                        // port. The new pairing id replaces the old one only if the body already
                        // has that key. It then reseeds the crypto helper from the hash of the
                        // session id and sends again.
                        case 1022:
                            // hello api
                            HelloRequest helloRequest = NpsManager.instance().getAPIHelper().requestHelloSyncTask();
                            NpsManager.instance().getAPIHelper().setNPSIP(helloRequest.ip, helloRequest.port);

                            if (!TextUtils.isEmpty(helloRequest.pairingID) && body.has("body")) {
                                JSONObject jsonBody = body.optJSONObject("body");
                                if (jsonBody.has("pairingid"))
                                    jsonBody.put("pairingid", helloRequest.pairingID);
                            }

                            CryptoHelper.instance().setRandomSeed(helloRequest.sessionID.hashCode());

                            // The re-send runs the whole call(), including its own retry loop; a
                            // ConnectTimeoutException from it is caught below, so this loop keeps
                            // retrying.
                            result = call();
                            break;
                        // Fetches host device info, re-encrypts the body in place, waits 3 s, then
                        // sends again.
                        case 1027:
                            NpsManager.instance().getAPIHelper().reqHostDeviceInfoSyncTask();

                            MessageRequest.updateEncryption(body);

                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            result = call();
                            break;
                        default:
                    }
                }

                return result;
            } catch (ConnectException | ConnectTimeoutException ex) {
                // connection failures are retried below
            } catch (SocketException | SocketTimeoutException ex) {
                // socket failures are retried below
            } finally {
                // This cleanup runs on every path, including the return above; errors while
                // closing are ignored.
                try {
                    if(inputStream != null)
                        inputStream.close();
                    if (bufferedReader != null)
                        bufferedReader.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                } catch (Exception e) {}
            }

            // i counts from 0, so the log shows 0, 1, 2 out of 3 for most URLs.
            Logger.e("NPS-NetworkTask", "Retrying... networkTask(" + i + " out of " + getRetryCount(url) + ")");

            // When the device is offline, the loop waits 500 ms before the next attempt; when
            // online, it retries immediately.
            if (!NpsManager.instance().getNetUtils().isNetworkAvailable()) {
                Logger.v("NPS-NetworkTask", "network is offline : " + url);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.v("NPS-NetworkTask", "network is online : " + url);
            }
        }
        // Thrown once every attempt has failed; because it is an IOException, CallbackRunnable
        // reports it as code 5001.
        throw new ConnectTimeoutException("NPS-NetworkTask Retry is failed...");
    }

    private static int getRetryCount(String url) {
        if(url.contains("/reqSendMessage"))
            return 1;
        else
            return 3;
    }
}
