package com.evtavik.btvmobile.push;

/**
 * <pre>
 * Package Name : com.evtavik.btvmobile.server.push
 * ClassName : NotifyResult
 * Description : 푸쉬노티파이서비스 결과를 담는 객체.
 * </pre>
 *
 */

public class NotifyResult {
	/**
	 * "OK" only when the server answered NP-00000; otherwise the raw server code.
	 */
	public String result = null;		// 성공 / 실패 여부 : OK이면 성공, 나머지는 실패
	public String reason = null;		// 성공 / 실패 사유
}
