package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * [공지사항/이벤트/배너/FAQ]
 * <p/>
 * 배너 전체 목록
 */
public class ResponseNSPOP_013 extends BaseResponse {
    /**
     * 큰 배너 갯수
     */
    public String big_count;
    /**
     * 큰 배너 목록
     */
    public List<BigBanners> big_banners;
    /**
     * 작은 배너 갯수
     */
    public String small_count;
    /**
     * 작은 배너 목록
     */
    public List<SmallBanners> small_banners;

    /**
     * 작은배너
     */
    public static class SmallBanners {
        /**
         * 배너 이미지
         */
        public String banner_image;
        /**
         * 배너 번호
         */
        public String banner_no;
        /**
         * 배너 TYPE
         */
        public String banner_type;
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

    /**
     * 큰배너
     */
    public static class BigBanners {
        /**
         * 배너 이미지(큰배너 이미지)
         */
        public String banner_image;
        /**
         * 배너 번호
         */
        public String banner_no;
        /**
         * 배너 TYPE
         */
        public String banner_type;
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
