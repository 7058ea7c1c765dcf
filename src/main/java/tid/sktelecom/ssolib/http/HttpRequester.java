/*
 * Runs one HTTP request per instance on its own worker thread with a Looper and relays the outcome
 * to a ResponseHandler. request() resolves the URL, may show a LoadingView, then starts the
 * thread, which builds mHandler and posts message 1001 to it. Handling 1001 calls sendRequest.
 * That method encodes the params gathered by putParams, connects over HTTP or HTTPS with
 * CertPinningTrustManager, reads the body and posts 2001 (success), 2002 (failure) or 2003
 * (certificate error) back to mHandler. Each result is forwarded to the caller's handler before
 * quitLooper ends the loop, and cleanup disconnects, releases params and dismisses the loading
 * view.
 */
package tid.sktelecom.ssolib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

import tid.sktelecom.ssolib.core.CertPinningTrustManager;
import tid.sktelecom.ssolib.util.JsonUtil;
import tid.sktelecom.ssolib.util.LoadingView;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class HttpRequester {
    /**
     * Shared by all instances and used only to tag log lines; because it starts at 10000, the
     * first nextSeq() call returns 10001.
     */
    private static int seqCounter = 10000;

    /**
     * GET, POST and PUT send the flattened key=value string as the request body. DELETE appends
     * that string to the URL and sends no body. JSON posts params serialized by JsonUtil.
     */
    public enum RequestType {
        SEND_TYPE_GET,
        SEND_TYPE_POST,
        SEND_TYPE_PUT,
        SEND_TYPE_DELETE,
        SEND_TYPE_JSON
    };

    private Context context = null;
    private URLConnection mUrlConnection = null;
    /**
     * Set from request() until quitLooper; while it is set, another request() call only logs.
     */
    private Thread thread = null;
    private Looper looper = null;
    /**
     * Built on the worker thread after Looper.prepare, so sendRequest and result forwarding both
     * run on that thread.
     */
    private Handler mHandler = null;

    /**
     * Holds String or nested Map values from putParams; cleanup nulls it, so parameters must be
     * added before request().
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();

    /**
     * Read only when mHandler handles a message; it never interrupts a connection that is already
     * open.
     */
    private boolean stopRequested = false;
    private LoadingView loadingPopup = null;
    private boolean showLoadingPopup = false;

    private int requestSeq = 0;

    public HttpRequester(Context context) {
        this.context = context;
    }

    /**
     * Joins entries as key=value with '&', taking values as given, and a Map value adds its own
     * entries in place of its key. For example, {a:"1", m:{b:"2"}} gives "a=1&b=2" in HashMap
     * order. Any other value type throws ClassCastException, which is reported as 2002.
     */
    private String buildQuery(RequestType type) {
        Set<String> keys = params.keySet();
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (params.get(key) instanceof String) {
                sb.append(key + "=" + params.get(key) + "&");
            } else {
                Map<String, String> _params = (Map<String, String>) params.get(key);
                Set<String> _keys = _params.keySet();
                for (String _key : _keys) {
                    sb.append(_key + "=" + _params.get(_key) + "&");
                }
            }
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Maps the type to a method and payload, connects, writes any body, reads the reply and posts
     * one result message to mHandler. Exceptions become 2002 or 2003, and cleanup always runs
     * last.
     */
    private void sendRequest(String requestUrl, RequestType type) {
        String serverResponse = "";

        try {
            String method = "GET";
            String query = null;
            switch (type) {
                case SEND_TYPE_DELETE:
                    method = "DELETE";
                    StringBuilder paramString = new StringBuilder();
                    paramString.append(requestUrl).append("?").append(buildQuery(type));
                    requestUrl = paramString.toString();
                    break;
                case SEND_TYPE_GET:
                    method = "GET";
                    query = buildQuery(type);
                    break;
                case SEND_TYPE_POST:
                    method = "POST";
                    query = buildQuery(type);
                    break;
                case SEND_TYPE_JSON:
                    method = "POST";
                    // Unlike buildQuery, the JSON body keeps nested maps nested.
                    query = jsonBody();
                    break;
                case SEND_TYPE_PUT:
                    method = "PUT";
                    query = buildQuery(type);
                    break;
            }

            URL url = new URL(requestUrl);

            url.openConnection().setConnectTimeout(SsoConfig.timeoutMillis);
            url.openConnection().setReadTimeout(SsoConfig.timeoutMillis);
            url.openConnection().setRequestProperty("Accept", "application/json");
            url.openConnection().setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            url.openConnection().setRequestProperty("User-Agent", userAgent());
            url.openConnection().setUseCaches(false);

            // Only for development/debug build targets: flags requests to development servers
            if ("production".equalsIgnoreCase("development") ||
                    "production".equalsIgnoreCase("debug")) {
                SsoLog.debug("_SSO_SSL_, 서버 URL="+requestUrl);
                for (int i=0; i>=0 && i<SsoConfig.authCodesDefault.length; i++) {
                    String authCode = SsoConfig.authCodesDefault[i];
                    if (authCode == null) {
                        break;
                    }
                    if (requestUrl.startsWith(authCode)) {
                        SsoConfig.debugEnabled = true;
                        SsoLog.debug("_SSO_SSL_, 개발기 서버");
                        break;
                    } else {
                        SsoConfig.debugEnabled = false;
                    }
                }
            }

            // The TLS context's only trust manager is CertPinningTrustManager, so it decides
            // whether the server certificate is accepted; a rejection arrives as an exception in
            // the catch block.
            if (url.getProtocol().equalsIgnoreCase("https")) {
                TrustManager[] trustAllCerts = new TrustManager[]{new CertPinningTrustManager()};

                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustAllCerts, null);

                //Initiate connection
                mUrlConnection = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) mUrlConnection).setSSLSocketFactory(sc.getSocketFactory());
                ((HttpsURLConnection) mUrlConnection).setRequestMethod(method);
            } else {
                mUrlConnection = (HttpURLConnection) url.openConnection();
                ((HttpURLConnection) mUrlConnection).setRequestMethod(method);
            }

            Message message = null;
            if( mUrlConnection != null) {
                mUrlConnection.setRequestProperty("Connection", "Close");
                mUrlConnection.setConnectTimeout(SsoConfig.timeoutMillis);
                mUrlConnection.setReadTimeout(SsoConfig.timeoutMillis);
                // For every type except DELETE, the body is written and the stream closed before
                // getInputStream, which then waits for the reply.
                if (query != null) {
                    SsoLog.debug(query);
                    mUrlConnection.setRequestProperty("Content-Length", String.valueOf(query.getBytes().length));
                    mUrlConnection.setDoOutput(true);
                    // Send parameters to server
                    OutputStream os = new BufferedOutputStream(mUrlConnection.getOutputStream(), 8192);
                    os.write(query.getBytes("UTF-8"));
                    os.close();
                } else {
                    SsoLog.debug("read prepare...setDoInput");
                    mUrlConnection.setDoInput(true);;
                }

                // Get server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(mUrlConnection.getInputStream(), "utf-8"), 8192);
                String line = null;
                // Line terminators are dropped, so a body split over several lines is joined with
                // no separator. A non-2xx status makes getInputStream throw, which gives 2002.
                while ((line = reader.readLine()) != null) {
                    serverResponse += line;
                }
                reader.close();

                SsoLog.info("requestChatMessage strUrl=" + requestUrl + ", result=" + serverResponse);

                // Only JSON requests are checked: the trimmed body must start with '{' and end
                // with '}', so "[1]" yields 2002 with that text. Other types pass the raw body on
                // as 2001.
                if (RequestType.SEND_TYPE_JSON == type) {
                    String response = serverResponse.trim();
                    SsoLog.debug("API Result = " +response);
                    if (response.startsWith("{") && response.endsWith("}")) {
                        message = mHandler.obtainMessage(2001, response);
                    } else {
                        message = mHandler.obtainMessage(2002, response);
                    }
                } else {
                    message = mHandler.obtainMessage(2001, serverResponse);
                }
            } else {
                message = mHandler.obtainMessage(2002, "비정상적인 접속입니다.");
            }
            mHandler.sendMessage(message);
        } catch (Exception e) {
            SsoLog.warn("conn_seq["+requestSeq+"] execute exception="+e.toString());
            Message message = null;
            // Only a cause of exactly the class CertificateException maps to 2003; subclasses and
            // deeper causes give 2002.
            if (e.getCause() != null && e.getCause().getClass().equals(CertificateException.class)) {
                message = mHandler.obtainMessage(2003, "SSL 인증서 확인 오류");
            } else {
                message = mHandler.obtainMessage(2002, "네트워크 통신이 실패 하였습니다.");
            }
            mHandler.sendMessage(message);
        } finally {
            // Runs while the result message is still queued, and again in quitLooper when that
            // message is handled; the null checks make the second pass do nothing.
            cleanup();
        }
    }

    private synchronized int nextSeq() {
        return ++seqCounter;
    }

    private String jsonBody() {
        return JsonUtil.toJson(params);
    }

    private String userAgent() {
        String ua = "";
        SsoLog.debug("user-agent=" + ua);
        return ua;
    }

    /**
     * The disconnect and the dismissal sit in separate try blocks, so a failing disconnect still
     * lets the loading view close.
     */
    private synchronized void cleanup() {
        try {
            if (mUrlConnection != null) {
                if (mUrlConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) mUrlConnection).disconnect();
                } else {
                    ((HttpURLConnection) mUrlConnection).disconnect();
                }
                mUrlConnection = null;
            }

            if (params != null) {
                params.clear();
                params = null;
            }
        } catch (Exception e) {
            SsoLog.debug("disconnect exception="+e.toString());
        }

        try {
            if (loadingPopup != null) {
                SsoLog.debug("disconnect stop loadingPopup...");
                loadingPopup.dismiss();
                loadingPopup = null;
            }
        } catch (Exception e) {
            SsoLog.debug("disconnect stop loadingPopup exception="+e.toString());
        }
    }

    /**
     * Quitting makes Looper.loop() return in run(), which ends the worker; clearing thread lifts
     * the guard in request().
     */
    private void quitLooper() {
        cleanup();
        if (looper != null) {
            looper.quit();
            looper = null;
            thread = null;
        }
    }

    /**
     * Only sets a flag, which is seen at the next handled message. If that is before 1001, nothing
     * is sent. If the send is already under way, the request completes but its result is dropped
     * without calling the ResponseHandler.
     */
    public void stop() {
        stopRequested = true;
    }

    /**
     * Parses a JSON object with JsonUtil and merges its top-level entries into params; a repeated
     * key takes the later value.
     */
    public void putParams(String json) {
        Map<String, Object> map = JsonUtil.fromJson(json, Map.class);
        Set<String> keys = map.keySet();
        for (String key : keys) {
            params.put(key, map.get(key));
        }
    }

    public void request(String requestUrl, final RequestType type, final ResponseHandler responseHandler) {
        // Anything not starting with "http", which includes https, is treated as a path on
        // SsoConfig.getHostUrl(), so "/api/x" becomes that host plus "/api/x".
        if (!requestUrl.startsWith("http")) {
            requestUrl = SsoConfig.getHostUrl() + requestUrl;
        }

        if (thread == null) {
            // Shown on the calling thread and only for an Activity context; a failure is logged
            // and the request still starts.
            if (showLoadingPopup) {
                try {
                    if (context != null && context instanceof Activity) {
                        loadingPopup = new LoadingView(context);
                        if (loadingPopup != null) {
                            loadingPopup.show();
                        }
                    }
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }
            }

            final String strUrl = requestUrl;

            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Must come before new Handler() so the handler binds to this thread's looper.
                    Looper.prepare();
                    requestSeq = nextSeq();
                    looper = Looper.myLooper();
                    mHandler = new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            SsoLog.debug("conn_seq["+requestSeq+"] what="+msg.what+", mStopRequest="+stopRequested);
                            if (stopRequested) {
                                quitLooper();
                                return;
                            }

                            switch (msg.what) {
                                case 1001:
                                    sendRequest(strUrl, type);
                                    break;
                                // Results 2001 to 2003 pass their code and body unchanged to the
                                // caller's handler, which delivers them on its own thread; then
                                // the worker quits.
                                case 2001:
                                    if (responseHandler != null && responseHandler.handler != null) {
                                        Message resultMsg = responseHandler.handler.obtainMessage(msg.what, msg.obj);
                                        responseHandler.handler.sendMessage(resultMsg);
                                    }
                                    quitLooper();
                                    break;
                                case 2002:
                                    if (responseHandler != null && responseHandler.handler != null) {
                                        Message resultMsg = responseHandler.handler.obtainMessage(msg.what, msg.obj);
                                        responseHandler.handler.sendMessage(resultMsg);
                                    }
                                    quitLooper();
                                    break;
                                case 2003:
                                    if (responseHandler != null && responseHandler.handler != null) {
                                        Message resultMsg = responseHandler.handler.obtainMessage(msg.what, msg.obj);
                                        responseHandler.handler.sendMessage(resultMsg);
                                    }
                                    quitLooper();
                                    break;
                            }
                        }
                    };
                    // Posting 1001 instead of calling sendRequest directly puts the send behind
                    // the stop check; loop() then blocks until quitLooper.
                    mHandler.sendEmptyMessage(1001);
                    Looper.loop();

                }
            });
            thread.setName("SSOTick");
            thread.start();
        } else {
            SsoLog.debug("SSO does not support REUSE.");
        }
    }

    /**
     * request() reads this when it starts, so set it beforehand.
     */
    public void setShowLoadingPopup(boolean showLoadingPopup) {
        this.showLoadingPopup = showLoadingPopup;
    }

}
