/*
 * Common envelope fields parsed from interface responses; BaseRequest reads IF, result and message
 * to decide success and what to report.
 */
package com.evtavik.btvmobile.zeta.model.network.request;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.io.Serializable;

public class BaseResponse extends CardDto implements Serializable
{
	protected static final String Y = "Y";
	protected static final String N = "N";
	
    public String IF;
    public String ver;
	public String version;
	public String metvStatus;
	public String reason;
	public String message;
	public String rmsStatus;
	public String metvResult;
	public String rmsResult;
	public String result;

}
