package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * refresh_cycle and server_time are strings whose unit and format are not fixed here. benefit_info
 * is null until set.
 */
public class ResponseNSPCS_311 extends BaseResponse{

    /**
     * 리프레쉬 사용여부
     */
    public String refresh_yn;
    /**
     * 리프레쉬 주기
     */
    public String refresh_cycle;
    /**
     * 서버 시간
     */
    public String server_time;
    /**
     * 혜택 정보
     */
    public List<BenefitInfo> benefit_info;


    public static class BenefitInfo {
        /**
         * 상품 아이디
         */
        public String id_product;
        /**
         * 메뉴 아이디
         */
        public String menu_id;
        /**
         * 노출 여부
         */
        public String btn_yn;
        /**
         * 메뉴 설명
         */
        public String menu_desc;
    }



}
