package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * [공지사항/이벤트/배너/FAQ]
 * <p/>
 * FAQ 단일 정보
 */
public class ResponseNSPOP_008 extends BaseResponse {
    /**
     * FAQ 내용
     */
    public String faq_content;
    /**
     * FAQ 번호
     */
    public String faq_no;
    /**
     * FAQ 제목
     */
    public String faq_title;
}
