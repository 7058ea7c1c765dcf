package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 해외IP 접속차단여부 조회
 */
public class ResponseNSESS_012 extends BaseResponse {
}
