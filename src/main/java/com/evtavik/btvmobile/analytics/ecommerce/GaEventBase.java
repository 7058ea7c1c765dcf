package com.evtavik.btvmobile.analytics.ecommerce;

/**
 * Google Analytics 값 전송 이벤트 기본 클래스
 */
public class GaEventBase
{
}
