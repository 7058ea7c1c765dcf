package com.evtavik.btvmobile.retrofit.model.network.support;

import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;

/**
 * The common request headers of the current layer under the name the older requests use.
 */
public class HeaderBuilder extends CommonHeaders {
}
