package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * PUSH 수신동의 설정 : 응원구단 설정
 */
public class ResponseNSESS_178 extends BaseResponse {
}
