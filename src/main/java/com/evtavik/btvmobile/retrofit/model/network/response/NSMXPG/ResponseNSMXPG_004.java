package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

/**
 * 시리즈 연관 컨텐츠 정보 추출 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>99999	con_id가 존재 하지 않습니다.</li>
 * 		<li>99999	con_id SQL 조회 에러 입니다.</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_004 extends BaseResponse {
    /**
     * 요청 콘텐츠 아이디 갯수 리스트
     */
    public String req_count;
    /**
     * 전송상황 Y (정상전송) 또는 N (비정상전송)
     */
    public String status;

    /**
     * 전송상황 Y (정상전송) 또는 N (비정상전송) 에 대한 결과 리스트
     */
    public List<Content> content;

    /**
     * Result for one requested con_id. res_count is text, and series is null when its key is
     * missing.
     */
    public static class Content {
        /**
         * con_id 값
         */
        public String con_id;
        /**
         * 연관된 시리즈 리스트 출력 건수 (최대 5건)
         */
        public String res_count;
        /**
         * 연관된 시리즈 리스트
         */
        public List<Series> series;

    }

    /**
     * One related series card. Price, level and flags are all Strings.
     */
    public static class Series {
        /**
         * 판매가격
         */
        public String sale_prc;
        /**
         * 시리즈 프리뷰 계약번호
         */
        public String con_id;
        /**
         * 카드 타이틀명
         */
        public String title;
        /**
         * 컨텐츠 작품명
         */
        public String starr;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String poster_low;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String poster_half;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String poster_high;
        /**
         * 작품 설명 요약
         */
        public String at_contents;
        /**
         * 화질정보 1:SD/2:HD
         */
        public String level;
        /**
         * 성인물 여부
         */
        public String yn_adult;
        /**
         * Y: HD,  N : SD
         */
        public String yn_hd;

    }

}
