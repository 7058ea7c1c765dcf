/*
 * Sends a JSON body as an HTTP POST and passes the reply text and headers to a RequestParser. It
 * does this inside the call method of a Callable. call makes up to three attempts: connection and
 * socket errors end an attempt and lead to a retry, while any other IOException is thrown to the
 * caller at once. When the parsed result is a HelloRequest, its ip and port are pushed into the
 * SDK's API helper before the result is returned.
 */
package com.evtavik.nps.android.sdk.network;

import com.evtavik.nps.android.sdk.NpsManager;
import com.evtavik.nps.android.sdk.model.HelloRequest;
import com.evtavik.nps.android.sdk.model.ResponseHeader;
import com.evtavik.nps.android.sdk.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * T is whatever the supplied RequestParser produces, and call returns that value.
 */
public class HttpPostTask<T> implements Callable<T> {
    private static final String TAG = "NPS-" + HttpPostTask.class.getSimpleName();
    private String url;
    private JSONObject body;
    private Map<String, String> headers;
    private RequestParser<T> callback;


    /**
     * 생성자
     *
     * @param url      Http POST 요청 메시지를 전송할 url
     * @param body     POST Json Contents
     * @param headers  Http POST 요청 메시지 전송 시, 추가하고자 하는 헤더
     * @param callback POST 요청의 응답 메시지 처리 콜백
     */
    public HttpPostTask(String url, JSONObject body, Map<String, String> headers, RequestParser<T> callback) {
        // Nothing is checked here, so a null body or headers only fails later, as a
        // NullPointerException inside call.
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public T call() throws Exception {
        // The body is logged once, before the first attempt, and only when Logger output is
        // enabled.
        Logger.d(TAG, url + " POST()... " + body.toString());

        // retry counts failed attempts, so the loop runs with 0, 1 and 2, which is three attempts
        // in all.
        int retry = 0;
        while (retry < 3) {
            // These are declared inside the loop so that the finally block below closes only this
            // attempt's stream, reader and connection.
            InputStream is = null;
            BufferedReader rd = null;
            HttpURLConnection conn = null;
            // The inner try catches only connection and socket errors, which fall through to the
            // retry step; all other exceptions reach the outer catches, which rethrow them, so
            // they are never retried.
            try {
                try {
                    // 주입받은 url로 connection 생성
                    URL obj = new URL(url);
                    conn = (HttpURLConnection) obj.openConnection();

                    conn.setRequestMethod("POST");  // POST

                    // Conneection timeout set
                    conn.setReadTimeout(5 * 1000);      // timeout to use input stream
                    // Both limits are 5 s, so an unresponsive server ends an attempt after about 5
                    // s of connecting or 5 s of waiting on a read; a read timeout is a
                    // SocketTimeoutException and is retried.
                    conn.setConnectTimeout(5 * 1000);   // for connection

                    // Allow Inputs & Outputs
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // conn에 header추가
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // addRequestProperty adds a value rather than replacing one already set
                        // under the same name.
                        conn.addRequestProperty(header.getKey(), header.getValue());
                    }

                    // The body is written as UTF-8 before getResponseCode is called, because
                    // reading the code is what completes the request.
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.flush();
                    out.close();

                    String line, result;
                    // Codes 200 and 201 go straight to reading; any other code is logged and, when
                    // the parser is a ResponseHeader, stored on it with the reason phrase, and
                    // reading is still attempted.
                    switch (conn.getResponseCode()) {
                        case HttpURLConnection.HTTP_OK:
                        case HttpURLConnection.HTTP_CREATED:
                            break;
                        default:
                            Logger.e(TAG, url + " onError(code=" + conn.getResponseCode() + ")");
                            if (callback instanceof ResponseHeader) {
                                ((ResponseHeader) callback).setResult(conn.getResponseCode());
                                ((ResponseHeader) callback).setReason(conn.getResponseMessage());
                            }
                            break;
                    }

                    // read stream
                    is = conn.getInputStream();
                    rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    StringBuilder response = new StringBuilder();
                    // readLine drops line breaks, so a multi-line reply reaches the parser joined
                    // with no separators.
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                    }

                    result = response.toString();
                    Logger.d(TAG, url + " POST SUCCESS(" + result + ")");

                    // Callback to parse the result
                    T data = callback.parse(result, conn.getHeaderFields());
                    if (data instanceof HelloRequest) {
                        HelloRequest obj2 = (HelloRequest) data;
                        NpsManager.instance().getAPIHelper().setNPSIP(obj2.ip, obj2.port);
                    }
                    return data;
                } catch (ConnectException | ConnectTimeoutException e) {
                    // ConnectException 이슈 때문에 반복 접속 시도.
                } catch (SocketException | SocketTimeoutException e) {
                    // 소켓 오류 시에도 반복 접속 시도.
                }
            } catch (MalformedURLException e) {
                // A malformed url would fail the same way on every attempt, so it is rethrown at
                // once.
                throw e;

            } catch (IOException e) {
                throw e;
            } finally {
                // This also runs after the return and after a rethrow; close errors are swallowed
                // so they cannot replace the result or the pending exception.
                try {
                    if (is != null)
                        is.close();
                    if (rd != null)
                        rd.close();
                    if (conn != null)
                        conn.disconnect();
                } catch (Exception e) {
                }
            }

            Logger.e(TAG, "Retrying... networkTask(" + retry + " out of3)");
            // When online the next attempt starts at once; when offline each failed attempt waits
            // 500 ms, so three offline failures spend about 1.5 s sleeping.
            if (NpsManager.instance().getNetUtils().isNetworkAvailable()) {
                Logger.v(TAG, "network online mode : " + url);
            } else {
                Logger.v(TAG, "network offline mode : " + url);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            retry++;
        }

        // Reached after three failed attempts, whichever connection or socket error caused them.
        throw new ConnectTimeoutException(TAG + " 3 Retry is failed...");
    }
}
