/*
 * Turns one sports grid response entry into a list row: it copies the response fields as-is and
 * derives two display strings, the game day and a start–end time range, from the compact start and
 * end timestamps. The view type picks the row layout, while 0 marks the spacer row that holds the
 * list's bottom margin.
 */
package com.evtavik.btvmobile.zeta2.view.my.sportschannels;

import android.support.annotation.Nullable;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 나의 팀 채널 데이터 항목 클래스
 *
 */
public class SportsChannelItem extends CardDto {

    /**
     * 아이템 뷰 타입
     */
    public static final int VIEW_TYPE_DUMMY = 0;
    /**
     * The adapter inflates the team channel row layout only for this value; any other type gets
     * the bottom spacer.
     */
    public static final int VIEW_TYPE_SPORTS_CHANNELS_ITEM = 1;

    /**
     * 팀 이미지
     */
    public String teamImg;

    /**
     * 프로그램 시작 시간
     */
    public String startTm;

    /**
     * 프로그램 종료 시간
     */
    public String endTm;

    /**
     * 방송 일자
     */
    public String gameDt;

    /**
     * 제목
     */
    public String title;

    /**
     * 관람 등급
     */
    public String ratingCd;

    /**
     * 채널 번호
     */
    public String serviceId;

    /**
     * 채널명
     */
    public String tramNm;

    public String win;

    public String draw;

    public String lose;

    public String rank;

    /**
     * Both stay null when the timestamps fail to parse.
     */
    public String gameDate;
    public String gameDurationTime;

    /**
     * 생성자
     */
    SportsChannelItem() {
        // 부모 클래스의 생성자 호출
        super();
    }

    /**
     * 생성자
     * @param data  응답 데이터
     */
    SportsChannelItem(@Nullable ResponseAPIPSportsGrids data) {
        // 데이터 매핑
        this.setViewType(VIEW_TYPE_SPORTS_CHANNELS_ITEM);

        // A null response still gives a channel-typed row, but every field stays null.
        if (data == null) {
            return;
        }

        this.teamImg = data.teamImg;
        this.startTm = data.startTm;
        this.endTm = data.endTm;
        this.gameDt = data.gameDt;
        this.title = data.title;
        this.ratingCd = data.ratingCd;
        this.serviceId = data.serviceId;
        this.tramNm = data.tramNm;
        this.win = data.win;
        this.draw = data.draw;
        this.lose = data.lose;
        this.rank = data.rank;

        // Timestamps are parsed as year, month, day, then hour (k, 1 to 24), minutes and seconds,
        // all run together.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddkkmmss");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
        // The time pattern puts the AM/PM marker first, so "193000" prints as the marker plus
        // "07:30". The marker's text follows the default locale.
        SimpleDateFormat timeFormat = new SimpleDateFormat("a hh:mm");

        try {
            Date startDate = dateFormat.parse(this.startTm);
            Date endDate = dateFormat.parse(this.endTm);

            // These run only after both parses succeed, so a bad end time also leaves gameDate
            // unset.
            this.gameDate = dayFormat.format(startDate);
            this.gameDurationTime = timeFormat.format(startDate) + " - " + timeFormat.format(endDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.toString();
    }

    /**
     * 아이템 정보 표시
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        // The dump leaves out the two derived display strings.
        buff.append("----- SportsChannelsItem Start -----").append("\n")
                .append("serviceId : ").append(this.serviceId).append("\n")
                .append("teamImg : ").append(this.teamImg).append("\n")
                .append("startTm : ").append(this.startTm).append("\n")
                .append("endTm : ").append(this.endTm).append("\n")
                .append("gameDt : ").append(this.gameDt).append("\n")
                .append("title : ").append(this.title).append("\n")
                .append("ratingCd : ").append(this.ratingCd).append("\n")
                .append("tramNm : ").append(this.tramNm).append("\n")
                .append("win : ").append(this.win).append("\n")
                .append("draw : ").append(this.draw).append("\n")
                .append("lose : ").append(this.lose).append("\n")
                .append("rank : ").append(this.rank).append("\n")
                .append("----- SportsChannelsItem End -----").append("\n");
        return buff.toString();
    }

}
