/*
 * Holds the parsed body of the sports schedule call. Games arrive as ScheduleSub rows grouped
 * three ways: today's games split into live, cancel, end and prev lists, a week object with lpga
 * and klpga lists, and a flat week_all list. Each row can carry a nested Channel, which in turn
 * carries its current Program; both implement Serializable and Cloneable so they can be stored or
 * copied apart from the response. Dates, times and scores are all kept as Strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * (019) 스포츠 편성표 API
 */
public class ResponseNSMXPG_019 extends BaseResponse {
    public String spo_itm_cd;
    public String u_date_time;
    public String r_date;
    /**
     * Moshi leaves a field null when its key is missing from the JSON, so today, week and week_all
     * each need a null check before use.
     */
    public ScheduleToday today;
    public ScheduleWeek week;
    public List<ScheduleSub> week_all;

    public static class ScheduleToday {
        public List<ScheduleSub> live;
        public List<ScheduleSub> cancel;
        public List<ScheduleSub> end;
        public List<ScheduleSub> prev;
    }

    public static class ScheduleWeek {
        public List<ScheduleSub> lpga;
        public List<ScheduleSub> klpga;
    }

    /**
     * One row type serves every list in this file, so fields such as inning, game_round or the
     * pitcher names stay null whenever a row's JSON does not include them.
     */
    public static class ScheduleSub {
        public String game_date; // 경기일자
        public String game_time; // 경기시간
        public String game_date_end; // 경기종료일자
        public String game_time_end; // 경기종료시간
        public String game_title; // 경기명
        public String admin_state;// 상태
        public String game_place;// 장소
        public String period_state;// 경기진행상태
        public String game_week;// 요일
        public String inning; // 이닝
        public String game_round;// 라운드
        public String game_gb;// 경기구분
        public String tb_gb;// 팀타순구분
        public String left_team_code; // LEFT팀코드
        public String left_team_name; // LEFT팀명
        public String left_team_img_1; // LEFT소이미지-대표이미지
        public String left_team_img_2; // LEFT소이미지-보조이미지
        public String left_team_img_3; // LEFT소이미지-SNS대표이미지
        public String left_team_img_4; // LEFT소이미지-SNS보조이미지
        /**
         * Scores are Strings, so they must be parsed before comparing; as text, "10" sorts before
         * "9".
         */
        public String left_team_score; // LEFT점수
        public String left_team_name_short; // LEFT팀명(약)
        public String left_team_name_full; // LEFT팀명(풀)
        public String left_team_pitcher; // LEFT팀선발투수명
        public String right_team_code; // RIGHT팀코드
        public String right_team_name; // RIGHT팀명
        public String right_team_img_1; // RIGHT소이미지-대표이미지
        public String right_team_img_2; // RIGHT소이미지-보조이미지
        public String right_team_img_3; // RIGHT소이미지-SNS대표이미지
        public String right_team_img_4; // RIGHT소이미지-SNS보조이미지
        public String right_team_score; // RIGHT점수
        public String right_team_name_short; // RIGHT팀명(약)
        public String right_team_name_full; // RIGHT팀명(풀)
        public String right_team_pitcher; // RIGHT팀선발투수명
        public String service_id; // 서비스ID
        public String record_yn; // 녹화여부
        public String clip_id;
        public Channel channel;
        public String web_view_url;
        public String contents_id;
    }

    public static class Channel implements Serializable, Cloneable { // Channel
        /**
         * A fixed serialVersionUID keeps stored Channel objects readable after compatible field
         * changes; changing the number makes them fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 2461247171656925935L;
        public String channelNo; // 채널번호
        public String channelName; // 채널명
        public String serviceId; // 서비스ID
        public String servicePocCd; // 서비스시청등급코드
        public String serviceType; // 서비스형태코드
        public String tlsYn; // T-LIVE지원여부
        public String preRollRate; // PRE-ROLL노출 빈도
        public String tlsUrlCnts; // T-LIVE서비스 이용 가능 Contents 문자열 값
        public String orgaBlackoutComment; // 본방송 차단 메시지
        public String playBlackoutComment; // 재방송 차단 메시지
        public String botordYn; // 하단방송 TYPE 채널 여부
        public String channelProd; // 채널장르코드
        public String sortRank; // 채널순서번호
        public String chRank; // CH번호
        public String areaCd; // 채널지역코드
        public String thumbHighImageName; // 채널SNS이미지명_고해상도
        public String thumbImageName; // 채널이미지명_일반
        public String thumbExtImageName; // 채널이미지명_저해상도
        public String stillImageName; // 정지이미지명
        public String hlsUrlPhoneHD; // HLS URL PhoneHD
        public String hlsUrlPhoneSD; // HLS URL PhoneSD
        public String hlsUrlPhoneFHD; // HLS URL PhoneFHD
        public String channelImageName; // 채널이미지명(Visual)
        public String genreCd;
        public Program program; // Program

        /**
         * Overriding makes clone public; Object.clone copies only field references, so the copy
         * shares the same Program instance and a change to it shows through both Channels.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public static class Program implements Serializable, Cloneable { // Program
        /**
         * Must stay fixed for the same reason as Channel's serialVersionUID.
         */
        private static final long serialVersionUID = 2919860954271392077L;
        public String startTime; // 시작시간
        public String mainGenreCd;
        public String subGenreCd;
        public String ratingCd;
        public String endTime; // 종료시간
        public String mainGenreName;
        public String subGenreName;
        public String programName;
        public String masterId;
        public String contPocCd;

        /**
         * Also a field-by-field copy, but every field here is an immutable String, so the copy is
         * independent of the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
