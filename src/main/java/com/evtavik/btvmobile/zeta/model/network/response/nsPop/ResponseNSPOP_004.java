package com.evtavik.btvmobile.zeta.model.network.response.nsPop;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * [공지사항/이벤트/배너/FAQ]
 */
public class ResponseNSPOP_004 extends BaseResponse {
}
