/*
 * Paged search response whose results list holds Word items, with paging numbers kept as strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.squareup.moshi.Json;

import java.util.List;

public class ResponseNSCSS_201 extends BaseResponse {
	public String resultNo;
	public String pg;
	public String mHeaderTitle;
	public String mFooterTime;
	public String totalResultNo;
	public String time;
	public List<Word> results;

	public static class Word extends CardDto {
		public String idx;
		public String title;
		public String org_title;
		public String admin;
		@Json(name="new")
		public String isNew;
	}
}
