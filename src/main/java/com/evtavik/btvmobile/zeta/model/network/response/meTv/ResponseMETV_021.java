package com.evtavik.btvmobile.zeta.model.network.response.meTv;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * Totals and page numbers are strings. watch stays null when the response has no watch key.
 */
public class ResponseMETV_021 extends BaseResponse {
    public String user_id;					// 사용자 ID
    public String watch_total;			// 시청이력 전체 건수
    public String page_cur; 						// 현재 페이지 번호
    public String page_total; 					// 총 페이지 수
    public String watch_cnt;				// 시청이력 페이지별 조회 건수
    public List<WatchItem> watch;

    // sub classes
    public static class WatchItem {
        public String pid;						// 프로그램ID
        public String adult;					// 	성인여부 Y:성인, N:All
        public String end_time;					// 시청종료시간						(O)
        /**
         * Seconds as a string, so "90" means a minute and a half.
         */
        public String running_time; 				// 시청시간(초)				(O)
        public String con_id; 					// ConId													(VOD인 경우에만 오는 필드)
        public String al_code; 				    /*집계코드(STS 통계 수집용)
UNKNOWN 값이 전달되도 특별한 조치를 할 필요는 없음.			(O)*/
        public String rating; 				    // 관람등급
        public String group; 					// 채널번호(Group)
        public String nscreen; 				    /*N스크린 종류(스트리밍)
Y : 적용
N : 미적용*/
        public String poster; 					// 프로그램 이미지
        public String section;				//	섹션정보	(VOD인 경우에만 오는 필드)
        public String reg_date;
        public String series_num; 							// 연결시리즈번호 
        public String title; 				// 프로그램명						(O)
    }

    /**
     * Named isResult, unlike isResultOK in METV_002. True only for an exact "OK".
     */
    public boolean isResult() {
        return "OK".equals(result);
    }
}
