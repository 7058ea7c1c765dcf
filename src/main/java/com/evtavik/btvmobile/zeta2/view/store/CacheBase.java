package com.evtavik.btvmobile.zeta2.view.store;

/**
 * Cache 관련 클래스
 */
public class CacheBase {
}
