package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * [공지사항/이벤트/배너/FAQ]
 * <p/>
 * 이벤트전체 목록
 */
public class ResponseNSPOP_009 extends BaseResponse {
    /**
     * 이벤트 전체갯수
     */
    public String count;
    /**
     * 이벤트 목록
     */
    public List<Events> events;

    /**
     * 이벤트
     */
    public static class Events {
        /**
         * 이벤트 이미지
         */
        public String event_image;
        /**
         * 이벤트 번호
         */
        public String event_no;
        /**
         * 연동데이터위치
         */
        public String content_location;
        /**
         * 연동데이터타입
         */
        public String content_type;
        /**
         * 서비스 메뉴 ID
         */
        public String service_menu;
    }
}
