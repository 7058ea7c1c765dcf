package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * [공지사항/이벤트/배너/FAQ]
 * <p/>
 * 공지사항전체 목록
 */
public class ResponseNSPOP_005 extends BaseResponse {
    /**
     * 공지사항 전체갯수
     */
    public String count;
    /**
     * 공지사항 갱신 버전
     */
    public String notice_ver;
    /**
     * 공지사항 목록
     */
    public List<Notices> notices;

    /**
     * 공지사항
     */
    public static class Notices {
        /**
         * 만료일시
         */
        public String expire_date;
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
}
