package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 녹화예약 삭제
 */
public class ResponseNSCRPG_002 extends BaseResponse {

}
