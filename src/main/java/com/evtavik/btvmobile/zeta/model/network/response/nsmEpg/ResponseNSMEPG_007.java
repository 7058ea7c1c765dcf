package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 코드 요청
 */
public class ResponseNSMEPG_007 extends BaseResponse {

    /**
     * 코드 리스트
     */
    public List<CodeInfo> codeInfos;

    /**
     * 코드 정보
     */
    public static class CodeInfo {
        /**
         * 코드 그룹
         */
        public String groupCd;
        /**
         * 코드 번호
         */
        public String cdNo;
        /**
         * 코드 이름
         */
        public String cdName;
    }
}
