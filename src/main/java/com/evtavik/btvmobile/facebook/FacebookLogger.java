package com.evtavik.btvmobile.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * Facebook 에 어떤 컨텐츠를 얼마나 보았는지 로그를 남기는 플러그인
 */
public class FacebookLogger {
    /**
     * 전역 기능에서 사용하기 때문에 Instance 는 싱글톤이 된다.
     */
    public static FacebookLogger mInstance;
    /**
     * Set only by the private constructor, so it stays null until getInstance(Context) has run
     * once.
     */
    private static AppEventsLogger logger;

    /**
     * 생성하면서 Facebook 로거를 초기화 시킨다.
     *
     * @param context : Context (current activity)
     */
    private FacebookLogger(Context context) {
        // Only the Context of the first getInstance(Context) call is used; contexts passed on
        // later calls are ignored.
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * 초기화 된 정보로만 리턴한다.
     *
     * @return : FactoryInstance
     */
    public static FacebookLogger getInstance() {
        // Returns null until getInstance(Context) has been called at least once.
        return mInstance;
    }

    /**
     * 최초 한번은 초기화 시켜주어야 한다.
     *
     * @param context : Context (current activity)
     * @return : FactoryInstance
     */
    public static FacebookLogger getInstance(Context context) {

        // The second null check inside the lock keeps two threads that both saw null from each
        // building a logger.
        if (mInstance == null) {
            synchronized (FacebookLogger.class) {
                if (mInstance == null) {
                    mInstance = new FacebookLogger(context);
                }
            }
        }

        return mInstance;
    }

    /**
     * 실시간 방송을 시청한 시간을 Facebook 에 보고해 준다.
     *
     * @param id      : item's id
     * @param seconds : item's playing time
     */
    public void sendViewedContentLogLive(String id, int seconds) {
        logViewedContent("Live", id, seconds);
    }

    /**
     * 영화를 시청한 시간을 Facebook 에 보고해 준다.
     *
     * @param id      : item's id
     * @param seconds : item's playing time
     */
    public void sendViewedContentMovie(String id, int seconds) {
        logViewedContent("Movie", id, seconds);
    }

    /**
     * 클립을 시청한 시간을 Facebook 에 보고해 준다.
     *
     * @param id      : item's id
     * @param seconds : item's playing time
     */
    public void sendViewedContentClip(String id, int seconds) {
        logViewedContent("Clip", id, seconds);
    }

    /**
     * TV 컨텐츠를 시청한 시간을 Facebook 에 보고해 준다.
     *
     * @param id      : item's id
     * @param seconds : item's playing time
     */
    public void sendViewedContentTv(String id, int seconds) {
        logViewedContent("Tv", id, seconds);
    }

    /**
     * 실제 보고 핸들러
     *
     * @param contentType : 타입
     * @param id          : item's id
     * @param seconds     : item's playing time
     */
    private void logViewedContent(String contentType, String id, int seconds) {
        // Every content type below is reported through this one method, under the single event
        // name "fb_mobile_content_view".
        LogWriter.debug("FacebookLogger", "sendLogViewedContent() " + contentType + ", " + id + ", " + seconds);
        Bundle parameters = new Bundle();

        parameters.putString("fb_content_type", contentType);
        parameters.putString("fb_content_id", id);
        parameters.putString("fb_currency", "KRW");

        // Guards calls made before any instance was created, when the static logger is still null.
        if (logger != null) {
            // The viewing time in seconds is sent as the event's value to sum, with KRW given as
            // the currency.
            logger.logEvent("fb_mobile_content_view", seconds, parameters);
        }
    }
}
