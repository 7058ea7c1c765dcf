/*
 * Models one scheduled program of a live channel as public fields, with its start and end kept as
 * yyyyMMddHHmmss strings. getStartTime and getEndTime turn those strings into longs through
 * LiveUtils.getTime. isProgramTime parses a given time and compares it against those longs to tell
 * whether it falls within the program. isBaseballProgram classifies the program from its sub-genre
 * code, and isVrProgram from its title.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import android.text.TextUtils;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 라이브 프로그램 정보
 */
public class LiveProgram implements Serializable{
    /**
     * Tag passed to every LogWriter.debug call in this class.
     */
    private static final String TAG = "LiveProgram";
    private static final long serialVersionUID = -2021917256123025416L;
    /**
     * 프로그램 시작시간 (yyyyMMddHHmmss)
     */
    public String startTime;
    /**
     * 프로그램 종료시간 (yyyyMMddHHmmss)
     */
    public String endTime;
    /**
     * 프로그램ID
     */
    public String programId;
    /**
     * 서비스ID
     */
    public String serviceId;
    /**
     * 주 장르 코드
     */
    public String mainGenreCd;
    public String contPocCd;
    /**
     * 장르명
     */
    public String mainGenreName;
    /**
     * 세부장르코드
     */
    public String subGenreCd;
    /**
     * 세부장르명
     */
    public String subGenreName;
    /**
     * 프로그램 명
     */
    public String programName;
    /**
     * 재방 여부
     */
    public String pgmRebroadYn;
    /**
     * 시리즈 아이디
     */
    public String id_series;
    /**
     * 콘텐츠 아이디
     */
    public String id_content;
    /**
     * 라이브 여부
     */
    public String is_live;
    /**
     * 시청등급
     */
    public String ratingCd;
    public String blkRebroadYn;
    /**
     * 줄거리 정보
     */
    public String synopsis;
    /**
     * 출연자 정보
     */
    public String actorName;
    /**
     * 감독 정보
     */
    public String directorName;
    public String liking_id;
    public String shortUrl;
    public String fgVal;
    /**
     * 실시간 멀티뷰 여부
     */
    public String multvwYn;
    /**
     * 실시간 멀티뷰 타입
     */
    public String multvwType;
    public String extr_contentUrl;
    public String extr_posterUrl;
    public String extr_custom_posterUrl;
    public String extr_typCd;
    public String extr_programId;
    public String masterId;
    public String extr_contentUrlSD;
    public String extr_contentUrlFHD;
    public String extr_contentUrlAUTO;
    public String hotspotYn;
    public String hotspotUrl;
    public String externalNVODStreamingUrl;
    public String broadcast_id;
    // 야구 중계 여부
    public boolean isLiveBaseballGame;
    // 현재 시간 기준으로 지난 프로그램 여부
    public boolean isPassedProgram;

    /**
     * Exact match on the sub-genre code. The constant sits on the left, so a null subGenreCd gives
     * false instead of throwing.
     */
    public boolean isBaseballProgram() {
        if ("E005".equals(subGenreCd)) {
            return true;
        }
        return false;
    }

    /**
     * The string is converted on every call and not cached, so a change to startTime takes effect
     * at once.
     */
    public long getStartTime() {
        return LiveUtils.getTime(startTime);
    }

    public long getEndTime() {
        return LiveUtils.getTime(endTime);
    }

    /**
     * 입력값 time이 프로그램 시작/종료 시간 사이인지 여부를 반환
     *
     * @param time 확인할 시간 (yyyyMMddHHmmss)
     * @return true/false
     */
    public boolean isProgramTime(String time) {
        LogWriter.debug(TAG, "isProgramTime() input : " + time);
        boolean isProgramTime = false;
        // Null or empty input skips parsing and returns false. An unparsable string prints a stack
        // trace and also returns false.
        if (!TextUtils.isEmpty(time)) {
            // A new formatter is built on each call because SimpleDateFormat holds mutable state
            // and is not thread-safe. It parses in the default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                long checkTime = formatter.parse(time).getTime();
                // Half-open range: a time equal to the start counts as inside, one equal to the
                // end does not. As a result, two programs sharing a boundary time never both
                // match. This assumes LiveUtils.getTime gives epoch milliseconds, like
                // Date.getTime.
                isProgramTime = (checkTime >= getStartTime() && checkTime < getEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        LogWriter.debug(TAG, "isProgramTime() output : " + isProgramTime);
        return isProgramTime;
    }

    // VR 관련
    public boolean isVrProgram() {
        boolean isVrProgram = false;
        // Case-sensitive search for the literal "[360VR]" anywhere in the title. A null or empty
        // name gives false.
        if (!TextUtils.isEmpty(programName) && programName.contains("[360VR]")) {
            isVrProgram = true;
        }
        LogWriter.debug(TAG, "isVrProgram() " + isVrProgram);
        return isVrProgram;
    }
}
