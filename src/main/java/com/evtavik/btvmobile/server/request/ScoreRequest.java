/*
 * Request holder of a master id, an integer rating and a service category typeCode.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class ScoreRequest {

	public String masterId;
	public int rating;
	public BtvCodeEnums.ServiceCategory typeCode;

}
