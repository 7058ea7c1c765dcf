package com.evtavik.btvmobile.g.member;

public class NickNmChangeResult {
	public String result = null;      	// 실행결과 : OK, NE-5xxxx
	public String reason = null;      	// 실패사유
	public boolean isChange = false;	// 닉네임 현행화 여부 (N : 기존 닉네임 사용, Y : 새 닉네임으로 현행화 필요)
	
	/**
	 * <pre>
	 * 초기화
	 * </pre>
	 */
	public NickNmChangeResult() {
		result = null;      	// 실행결과 : OK, NE-5xxxx
		reason = null;      	// 실패사유
		isChange = false;	// 닉네임 현행화 여부 (N : 기존 닉네임 사용, Y : 새 닉네임으로 현행화 필요)
	}
}
