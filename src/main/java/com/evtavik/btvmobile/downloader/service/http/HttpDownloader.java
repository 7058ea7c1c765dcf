package com.evtavik.btvmobile.downloader.service.http;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * HTTP 컨텐츠 다운로드를 수행하는 클래스. 다운로드가 완료/실패/진행중일 때 콜백을 수행한다.
 * 모든 콜백은 다운로드를 수행하는 스레드(downloadThread)에서 실행된다. (즉, 메인 스레드가 아니다.)
 * 이때문에 콜백 수행시 UI에 bind되는 등의 작업에는 신경써야 한다. (UI 이벤트를 위해서는 UI 스레드에서의 핸들러 등을 활용한다.)
 */
public class HttpDownloader {

    public final static String ENCODE_UTF_8 = "UTF-8";
    public final static String ENCODE_EUC_KR = "EUC-KR";
    public static final int DEFAULT_CONNECT_TIMEOUT = 5000;    // 연결 타임아웃 5초
    public static final int DEFAULT_READ_TIMEOUT = 10000;    // 수신 타임아웃 10초
    public static final int DEFAULT_PREFETCH_CACHE = 1024;        // default prefetch cache 1K
    /**
     * 8 * 1024 = 8192 bytes; this is also the default bufferSize.
     */
    public static final int MAX_PREFETCH_CACHE = 1024 * 8;    // download prefetch cache 8K

    public static final String REQ_METHOD_GET = "GET";
    public static final String REQ_METHOD_POST = "POST";

    public static final int STATE_IDLE = 0;                    // 다운로드 아이들 상태
    public static final int STATE_DOWNLOADING = 1;                // 다운로드가 진행중

    /**
     * Error codes are negative so they cannot be confused with a progress percent or length.
     */
    public static final int ERROR_UNKNOWN = -10000;                // 알수없는 에러
    public static final int ERROR_MALFORMED_URL = -10001;        // url 형식 에러
    public static final int ERROR_SOCKET = -10002;                // 소켓 에러
    public static final int ERROR_SOCKET_TIMEOUT = -10003;        // 소켓 TIMEOUT 에러
    public static final int ERROR_CONNECTION = -10004;            // 연결 에러
    public static final int ERROR_CONNECTION_TIMEOUT = -10005;    // 연결 TIMEOUT 에러
    public static final int ERROR_CONNECT_EXCEPTION = -10006;    // 연결 익셉션 에러
    public static final int ERROR_IO_EXCEPTION = -10007;        // I/O 에러
    public static final int ERROR_FILE_NOT_FOUND = -10008;        // 파일이 없음 에러
    public static final int ERROR_STORAGE_LACK = -10009;        // 저장공간 부족 에러
    public static final int ERROR_LOCAL_FILE_NOT_FOUND = -10010;   // 로컬 파일이 없음

    public static final int ERROR_UNKNOWN_CONTENT_TYPE = -11003;    // 알수없는 컨텐트 타입


    private HttpDownloadObserver observer;        // 다운로드 상태 콜백 리스너

    private int connectionTimeout = DEFAULT_CONNECT_TIMEOUT;    // 연결 타임아웃(msec)
    private int readTimeout = DEFAULT_READ_TIMEOUT;        // 수신 타임아웃(msec)
    private int bufferSize = MAX_PREFETCH_CACHE;        // 데이터 수신용 버퍼 사이즈


    /**
     * Kept here so every new request starts with the last state set.
     */
    private int mediaPlayerState;

    private HttpWorkerThread downloadThread;        // 다운로드를 수행하는 스레드

    /**
     * 다운로드 상태 콜백 리스너 인터페이스
     */
    public interface HttpDownloadObserver {
        void onCanceled(String tag, String url, long offset, long totalLength, Object userData);

        void onStart(String tag, String url, long totalLength, Object userData);

        void onProgress(String tag, String url, long offset, long length, int percent, Object userData);

        void onPaused(String tag, String url, long offset, long length, Object userData);

        void onComplete(String tag, String url, Object userData);

        void onError(String tag, String url, int errCode, String errMsg, Object userData);

        void onErrorJson(String tag, String url, String body, Object userData);
    }

    /**
     * HTTP 다운로드 상태 콜백 리스너를 등록하는 메소드
     */
    public void setHttpDownloadObserver(HttpDownloadObserver observer) {
        this.observer = observer;
    }


    /**
     * Connect timeout(msec)을 설정하는 메소드
     *
     * @param timeout
     */
    public void setConnectionTimeout(int timeout) {
        this.connectionTimeout = timeout;
    }

    /**
     * Read timeout (msec)을 설정합니다.
     *
     * @param timeout: 리드 타임아웃
     */
    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    /**
     * 캐시 사이즈를 설정합니다.
     *
     * @param size: 버퍼 사이즈
     */
    public void setBufferSize(int size) {
        this.bufferSize = size;
    }

    /**
     * 설정된 state 를 다운로드 전달시 넘겨줄 수 있도록한다.
     * http 로 넘기지 않고 홀딩하고 있다가 넘겨준다.
     * 다운받는 요청에 state 를 넘겨야 하기 때문이다.
     *
     * @param state
     */
    public void setMediaPlayerState(int state) {
        // Updates both the stored value for later requests and the request already running, so the
        // worker sees the change.
        mediaPlayerState = state;
        if (downloadThread != null) {
            DownloadRequest request = downloadThread.getRequest();
            if (request != null) {
                request.playerState = state;
            }

        }
    }

    /**
     * 현재 다운로더의 상태를 반환합니다.
     *
     * @return: 다운로드 상태(STATE_IDLE, STATE_DOWNLOADING)
     */
    public int getState() {
        // Cancel and pause clear downloadThread, so the state reads STATE_IDLE right after either
        // call.
        if (downloadThread != null) return downloadThread.getStatus();
        else return STATE_IDLE;
    }

    /**
     * 해당 url 로 부터 컨텐츠를 다운로드합니다.
     *
     * @param tag: 콜백으로 되돌려줄 태그
     * @param url: 다운을 위한 url
     * @param savePath: 데이터를 저장할 path
     * @param offset: 다운을 시작할 offset
     * @param length: 다운로드를 요구할 전체 length
     * @param userData: 콜백으로 되돌려줄 userdata
     */
    public void download(String tag, String url, String savePath, long offset, long length, Object userData, int bufferSize) {
        // Passing a null header and body keeps the request a GET.
        download(tag, url, null, null, savePath, offset, length, userData, bufferSize);
    }

    /**
     * Http 헤더에 추가 파라미터를 설정하며 해당 url 로 부터 컨텐츠를 다운로드합니다.
     *
     * @param tag: 콜백으로 되돌려줄 태그
     * @param url: 다운을 위한 url
     * @param strBody: POST방식일때 보낼 데이터 바디
     * @param header: 요청 헤더
     * @param savePath: 데이터를 저장할 path
     * @param offset: 다운을 시작할 offset
     * @param length: 다운로드를 요구할 전체 length
     * @param userData: 콜백으로 되돌려줄 userdata
     */
    public void download(String tag, String url, Hashtable<String, String> header, String strBody, String savePath, long offset, long length, Object userData, int bufferSize) {
        LogWriter.d("HttpDownloader", ">> download()");

        // A null url returns without any observer callback, so the caller gets no error.
        if (url == null) {
            LogWriter.e("HttpDownloader", "download url is NULL! ignore this call.");
            return;
        }
        LogWriter.d("HttpDownloader", "-- request url : " + url);
        LogWriter.d("HttpDownloader", "-- request strBody : " + strBody);

        // request 데이터 생성
        DownloadRequest msg = createRequest();
        msg.tag = tag;
        msg.url = url;
        msg.savePath = savePath;
        // The bufferSize argument overrides the value createRequest copied from setBufferSize.
        msg.bufferSize = bufferSize;
        msg.offset = offset;
        msg.length = length;
        msg.playerState = mediaPlayerState;

        // Only a non-empty body switches to POST; an empty string stays GET.
        if (strBody != null && !strBody.isEmpty()) {
            msg.method = REQ_METHOD_POST;
            msg.body = strBody;
            LogWriter.d("HttpDownloader", "++ msg.method = REQ_METHOD_POST;");
            LogWriter.d("HttpDownloader", "++ msg.body = strBody;");
        }

        // msg.headers is always null after createRequest, so the caller's table is stored by
        // reference, not copied.
        if (header != null && !header.isEmpty()) {

            if (msg.headers != null) {
                Enumeration<String> keys = header.keys();
                while (keys.hasMoreElements()) {
                    String key = keys.nextElement();
                    String val = header.get(key);
                    msg.headers.put(key, val);
                }
            } else {
                msg.headers = header;
            }

        }

        msg.userData = userData;


        // 다운로드를 수행하는 스레드 생성 및 시작.
        downloadThread = new HttpWorkerThread(msg);
        downloadThread.start();
    }

    /**
     * 다운로드를 취소하는 메소드
     */
    public void cancelCurrentDownload() {
        // Does nothing when no thread is alive. Cancel sets the flag before interrupt so the woken
        // thread can see it.
        if (downloadThread != null && downloadThread.isAlive()) {
            LogWriter.d("HttpDownloader", ">> cancelCurrentDownload()");
            downloadThread.cancel();
            downloadThread.interrupt();
            // Clearing the reference makes repeated calls no-ops and getState report idle.
            downloadThread = null;
        }
    }

    /**
     * 다운로드를 일시중단하는 메소드
     */
    public void pauseCurrentDownload() {
        // Same order as cancel: set the pause flag, then interrupt, then drop the reference.
        if (downloadThread != null && downloadThread.isAlive()) {
            LogWriter.d("HttpDownloader", ">> pauseCurrentDownload()");
            downloadThread.pause();
            downloadThread.interrupt();
            downloadThread = null;
        }
    }


    /**
     * 다운로드 인터페이스와의 메시지 데이터를 생성하는 메소드
     */
    private DownloadRequest createRequest() {

        DownloadRequest msg = new DownloadRequest();

        // NOTE: 기본 연결 타임아웃.
        msg.connectTimeout = connectionTimeout;

        // NOTE: 기본 수신 타임아웃.
        msg.readTimeout = readTimeout;

        // NOTE: 콜백을 위한 리스너.
        msg.observer = observer;

        // NOTE: 기본 데이터 수신용 버퍼 사이즈.
        msg.bufferSize = bufferSize;

        return msg;
    }

}
