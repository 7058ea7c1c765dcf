package com.evtavik.btvmobile.membership;

/**
 * Booleans default to false, so an unset isDisplayButton means no button.
 */
public class GuideInfo {
	public String result = null;									// API 리턴 코드
	public String reason = null;									// API 리턴 사유
	
	public boolean isTBCombine = false;								// T Bro 자식 단말 유무 (default : false)
	public String guideUrl = null;									// 구매유도 웹페이지 URL
	public String description = null;								// 구매유도 설명문구.
	public boolean isDisplayButton = false;							// 버튼 표시 여부
}
