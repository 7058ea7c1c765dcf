package com.evtavik.btvmobile.zeta.model.network.response.meTv;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * Counts and page numbers arrive as strings and must be parsed before use. bookmark stays null
 * when the response has no bookmark key.
 */
public class ResponseMETV_001 extends BaseResponse {
    public String user_id;					// 사용자 ID
    public String bookmark_total;			// 즐겨찾기 전체 건수
    public String page_cur; 						// 현재 페이지 번호
    public String page_total; 					// 총 페이지 수
    public String bookmark_cnt;			    // 즐겨찾기 페이지별 건수
    public List<Bookmark> bookmark;

    // sub classes
    public static class Bookmark{
        public String svc_id;	// (SBCR 유형인 경우만 리턴됨(구독 상품코드/Master ID)	(O)
        public String ch_num;							// 채널번호
        /**
         * category decides which optional fields are present: svc_id only for SBCR, con_id and
         * series_num for VOD.
         */
        public String category;							// 구분자 SBCR:구독LIVE , IPTV:BTV LIVE, VOD:VOD, CLIP:클립
        public String section;							// 섹션정보	05:성인, 04:성인19금
        public String series_num;		// VOD인 경우 시리즈 번호(일반 영화, TV 시리즈 구분 용)				(O)
        public String con_id;									// VOD인 경우 CONID										(O)
        public String poster;									// 이미지 정보 
        public String title;									// 컨텐츠명(VOD, CLIP인 경우 필수)				(O)
        public String al_code;		// 집계코드(STS 통계 수집용), UNKNOWN 값이 전달되도 특별한 조치를 할 필요는 없음.				(O)
        public String actor;									// 출연 배우 정보		(VOD, CLIP인 경우 필수)
        public String rating;									// 관람등급					(VOD, CLIP인 경우 필수) 
        public String group;									// 채널번호(Group)
        public String charged; 							// 유료여부 Y:유료, N:무료
        public String hd; 										// 채널의 HD/SD여부 TRUE:HD, FALSE:SD
        public String adult;									// 성인여부 Y:성인, N:All
        public String ch_charge_code; 	// 가격정보(원단위)
        public String reg_date;								// 등록일							(SBCR 유형, IPTV 경우 필수)
        public String nscreen;								// N스크린 종류(스트리밍) Y : 적용, N : 미적용
        public String product;									// 상품코드					(VOD인 경우에만 오는 값)
    }
}
