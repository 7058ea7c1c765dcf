package com.evtavik.btvmobile.zeta.model.network.response.nsCrpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 이벤트 대상 여부 처리 리턴
 */
public class ResponseNSCRPG_004 extends BaseResponse {

}
