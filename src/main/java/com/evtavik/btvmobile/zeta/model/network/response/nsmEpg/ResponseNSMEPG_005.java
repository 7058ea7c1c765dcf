/*
 * Holds one LiveProgram and a multiview flag string alongside BaseResponse's fields.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * Live 현재 시간 프로그램 조회
 */
public class ResponseNSMEPG_005 extends BaseResponse {
    public LiveProgram program;
    public String esportsMultvwYn;
}
