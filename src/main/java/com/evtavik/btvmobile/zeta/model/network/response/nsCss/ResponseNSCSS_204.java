/*
 * Combined search response that sorts Content results into one list per kind (clip, tv, bvod, mvod
 * and people) next to a general results list. It also carries the category counts and the
 * suggested search words.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ResponseNSCSS_204 extends BaseResponse {
	public String resultNo;
	public String totalResultNo;
	public String pg;
	public String mHeaderTitle;
	public String mFooterTime;
	public String resultSource;
	public String resultQueryWord;
	/**
	 * A separate field from totalResultNo, filled only from its own key.
	 */
	public String totalCount;
	public String code_type;
	public List<ResultWord> results_word;
	public List<Content> results;
	public List<Content> results_clip;
	public List<Content> results_tv;
	public List<Content> results_bvod;
	public List<Content> results_mvod;
	public List<Content> results_people;
	public List<Category> category;

	/**
	 * Category is the only type here that implements Serializable, and its count is a string.
	 */
	public static class Category implements Serializable {
		public String code;
		public String title;
		public String count;
		public String idx;
	}

	public static class ResultWord  {
		public String recomFlag;
		public String recomWord;
		public String mSearchString;
	}
}
