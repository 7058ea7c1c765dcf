package com.evtavik.btvmobile.retrofit.model.network.support;

/**
 * The common response fields (IF, result, reason, message ...) of the current layer.
 */
public class BaseResponse extends com.evtavik.btvmobile.zeta.model.network.request.BaseResponse {
}
