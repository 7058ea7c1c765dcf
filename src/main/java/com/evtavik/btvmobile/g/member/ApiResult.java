package com.evtavik.btvmobile.g.member;

/**
 * <pre>
 * 1. 기능 :
 * 2. 처리 흐름
 *
 * </pre>
 */
public class ApiResult {
	/**
	 * Filled for IF-NSESS-130, 141 to 143 and 178.
	 */
	public String result = null;      	// 실행결과 : OK, NE-5xxxx
	public String reason = null;      	// 실패사유
}
