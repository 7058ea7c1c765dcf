/*
 * Response body for the episode recording list, holding its My records in the my field.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 회차녹화예약 리스트 조회
 */
public class ResponseNSCRPG_007 extends BaseResponse {
	public List<My> my;
}
