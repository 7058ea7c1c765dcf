/*
 * Keeps the version data in a nested VersionInfo of three Strings. Callers read it as
 * versionInfo.curVersion and the like, and must check versionInfo for null first.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 앱 버전 체크
 */
public class ResponseNSMEPG_006 extends BaseResponse {

    public VersionInfo versionInfo;

    public static class VersionInfo {
        /**
         * 패키지 유형
         */
        public String packageType;
        /**
         * 서버배포버전
         */
        public String curVersion;
        /**
         * 다운로드 URL
         */
        public String downUrl;
    }
}
