package com.evtavik.btvmobile.membership;

public class SimpleResult {

	public String result = null;									// API 리턴 코드
	public String reason = null;									// API 리턴 사유
	
	/**
	 * Constructor repeats the field initializers; both fields start null.
	 */
	public SimpleResult()
	{
		result = null;
		reason = null;
	}
}
