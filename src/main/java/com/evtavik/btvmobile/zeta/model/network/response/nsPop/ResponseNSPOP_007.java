package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * [공지사항/이벤트/배너/FAQ]
 * <p/>
 * FAQ 전체 목록
 */
public class ResponseNSPOP_007 extends BaseResponse {
    /**
     * FAQ 전체갯수
     */
    public String count;
    /**
     * FAQ갱신버전
     */
    public String faq_ver;
    /**
     * FAQ 목록
     */
    public List<FAQ> faqs;

    /**
     * FAQ
     */
    public static class FAQ {
        /**
         * FAQ 번호
         */
        public String faq_no;
        /**
         * FAQ 제목
         */
        public String faq_title;
    }
}
