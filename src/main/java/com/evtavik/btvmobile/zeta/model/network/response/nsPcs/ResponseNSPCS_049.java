/*
 * Holds two arrays of RecommendedProduct, recom_prod and recom_lite, plus the recom_lite_desc
 * text. isOk is true only when the inherited result is exactly "OK", compared case-sensitively, so
 * null gives false.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSPCS_049 extends BaseResponse {
	private static final String TAG = "ResponseNSPCS_049";

	public RecommendedProduct[] recom_prod;
	public RecommendedProduct[] recom_lite;
	public String recom_lite_desc;

	public boolean isOk() {
		return "OK".equals(this.result);
	}


	public static class RecommendedProduct {

		public static final String TYPE_SKT_BENEFIT = "181";


		/** 상품 아이디 */
		public String id_product;
		/** 상품 이름 */
		public String nm_product;
		/** 상품 비용(할인가) */
		public String prd_amt;
		/** 상품 기간 */
		public String term_nm;
		/** 상품 설명 */
		public String prod_desc;

		public String prd_typ_cd;
	}
}
