/*
 * Response body that exposes the reservation records as a list of My entries.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSCRPG_005 extends BaseResponse {
	public List<My> my;
}
