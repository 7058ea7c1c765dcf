package com.evtavik.btvmobile.zeta.model.network.response.meTv;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * Same shape as METV_031, except that each item is a CollectPurchaseItem with an added
 * duration_type. Counts are strings, and purchase stays null when the key is absent.
 */
public class ResponseMETV_032 extends BaseResponse {
    public String stb_id;        // 아이디
    public String user_id;        // 사용자 ID
    public String purchase_app;    // APP번호
    public String purchase_total;    // 구매내역 전체 건수
    public String page_cur;            // 현재 페이지 번호
    public String page_total;        // 총 페이지수
    public String purchase_cnt;        // 구매내역 페이지 별 조회 건수
    public List<CollectPurchaseItem> purchase;

    // sub classes
    public static class CollectPurchaseItem {
        public String purc_idx;    // 구매순번 					 (O)
        public String con_id;        // Conid					 (O)
        public String pid;            // 프로그램ID					 (O)
        public String al_code;    // 집계코드(STS 통계 수집용)         (O)
        /*UNKNOWN 값이 전달되도 특별한 조치를 할 필요는 없음.*/
        public String product_type;        // 상품타입코드
        public String end_date;    // 시청제한종료시간            (O)
        public String title;        // 프로그램명					 (O)
        /**
         * Taken as the server reports it. It is not derived here from end_date.
         */
        public String expired;        // 만료여부 Y:만료됨, N:만료되지 않음
        public String rating;            // 관람등급 					 (O)
        public String section;            // 섹션정보 05:성인, 04:성인19금
        public String adult;			/* 성인여부
								 Y:성인,
								 N:All*/
        public String start_date;    // 시청제한시작시간            (O)
        public String price;        // 가격
        public String duration_type;    // 대여기간타입코드            (O)
        public String series_num;        // 시리즈번호 				 (O)
        public String poster;            // 이미지
        public String nscreen;            // N스크린 종류(스트리밍)         (O)
        /*Y : 적용  ，N : 미적용*/
    }

    /**
     * True only for an exact "OK". A null or any other value gives false.
     */
    public boolean isResult() {
        return "OK".equals(result);
    }
}
