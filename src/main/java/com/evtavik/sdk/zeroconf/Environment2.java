package com.evtavik.sdk.zeroconf;

/**
 * 환경정보를 정의한다.
 */
public enum Environment2 {
    /**
     * 개발 환경
     */
    DEV,
    /**
     * 운영 환경
     */
    PROD
}
