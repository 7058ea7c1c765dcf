/*
 * Holds top-level strings such as bpoint_amt, coupon_cnt and show_txt plus a prod_list of ProdList
 * entries with id_prod, nm_prod, type_prod, amt_dc and nm_dc. All values stay unparsed strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSPCS_304 extends BaseResponse {
	public String 	bpoint_amt;

	public String  show_txt;
	public String  coupon_cnt;
	public String  exist;
	public String  tmb_crd_no;
	public String  tmb_ext;

	public List<ProdList> prod_list;

	public static class ProdList {
		public String 	id_prod;
		public String 	nm_prod;
		public String 	type_prod;
		public String 	amt_dc;
		public String 	nm_dc;
	}
}
