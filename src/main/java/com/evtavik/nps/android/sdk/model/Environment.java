package com.evtavik.nps.android.sdk.model;

/**
 * Environment choices. The notes read service, development and stage; BMT has none.
 */
public enum Environment {
	
	PROD,		// 서비스
	DEV,		// 개발
	STG,		// 스테이지
	BMT;

}
