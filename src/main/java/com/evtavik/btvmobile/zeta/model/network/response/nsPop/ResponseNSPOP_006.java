package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * [공지사항/이벤트/배너/FAQ]
 * <p/>
 * 공지사항 단일 정보
 */
public class ResponseNSPOP_006 extends BaseResponse {
    /**
     * 만료일시
     */
    public String expire_date;
    /**
     * 내용
     */
    public String notice_content;
    /**
     * 등록일시
     */
    public String notice_date;
    /**
     * 공지사항 번호
     */
    public String notice_no;
    /**
     * 공지사항 제목
     */
    public String notice_title;
}
