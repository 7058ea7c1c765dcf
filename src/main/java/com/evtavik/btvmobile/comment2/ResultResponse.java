/*
 * Carries a call's result value and its reason, both null until set.
 */
package com.evtavik.btvmobile.comment2;

public class ResultResponse {
	public String result				= null; //호출결과
	public String reason				= null; //결과사유
}
