/*
 * Paged search response whose results are full Content records, with paging numbers kept as
 * strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSCSS_203 extends BaseResponse {
	public String resultNo;
	public String pg;
	public String mHeaderTitle;
	public String mFooterTime;
	public String totalResultNo;
	public List<Content> results;
}
