package com.evtavik.btvmobile.zeta.model.network.response.nsFeed;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSFEED_101 extends BaseResponse {
    /**
     * One feed entry. The time fields stay as strings in the documented format and are never
     * parsed here.
     */
    public static class FEED {
        /**
         * 피드 인덱스 값
         */
        public String feed_no;
        /**
         * 피드 구분코드
         */
        public String feed_type;
        /**
         * 피드 상태 Flag
         */
        public String status;
        /**
         * 최초 등록 일시 (YYYY-MM-DD HH24:MI:SS)
         */
        public String created_time;
        /**
         * 피드 구분 타겟값 ( content_id, product_id, url ..)
         */
        public String link_target;
        /**
         * 피드 링크 코드
         */
        public String link_type;
        /**
         * 피드 수정 일시 (YYYY-MM-DD HH24:MI:SS)
         */
        public String updated_time;
        /**
         * 피드 링크 텍스트
         */
        public String link_text;
        /**
         * 피드 이미지 JSON
         */
        public String image_url;
    }

    /**
     * Y - 다음 게시물 있음 , N - 다음 게시물 없음
     */
    public String page_cur;
    /**
     * 전체 페이지 수
     */
    public String page_total;
    /**
     * Like the page and count fields, this is a string that callers must parse before comparing
     * numerically.
     */
    public String feed_total;
    /**
     * 전체 건수
     */
    public String feed_cnt;
    /**
     * 사용자 코드
     */
    public String muser_num;
    public List<FEED> feeds;

    /**
     * Only an exact, case-sensitive "OK" counts as success, so "ok" and a null result both give
     * false.
     */
    public boolean isResult() {
        return "OK".equals(result);
    }
}
