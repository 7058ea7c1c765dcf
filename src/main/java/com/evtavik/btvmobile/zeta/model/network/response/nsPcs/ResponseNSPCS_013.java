package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.io.Serializable;

/**
 * Java serialization also writes the recom_prod and recom_lite arrays, so any new non-String field
 * type must be Serializable too.
 */
public class ResponseNSPCS_013 extends BaseResponse implements Serializable {
	/**
	 * 해당상품 신규 가입시 추천상품
	 */
	public RecomProd[] recom_prod;
	/**
	 * 해당상품 신규 가입시 라이트 티어 추천상품
	 */
	public RecomProd[] recom_lite;
	/**
	 * 전체 라이트 티어 안내 Text
	 */
	public String recom_lite_desc;

	/**
	 * 가입완료 페이지 이동 Type 1:PC OTP 2:권장단말 비 권장단말 3:트래픽 민감
	 */
	public String url_cd;

	/**
	 * 현재상품 구입정보 유료:price 무료:noprice
	 */
	public String purchase_info_cd;
	/**
	 * 상품의 VOD 정보 유무
	 */
	public String svod_yn;
	/**
	 * 상품의 해지가능 종료일자 (해지신청가능일자 : 오늘)
	 */
	public String wat_to_dt;
	/**
	 * 구독상품명
	 */
	public String nm_product;
	/**
	 * 권장단말 가입 여부 권장단말 구분 필수 실제 권장단말가입 여부 및,
	 */
	public String skt_auth_con;
	/**
	 * 구독상품ID
	 */
	public String purchase_id_product;
	/**
	 * 티어가입가능여부
	 */
	public String tfp_join_yn;
	/**
	 * 유무료구분코드
	 */
	public String purchase_prd_typ_cd;



	/**
	 * Must stay Serializable. Both arrays hold these objects, and serializing the outer response
	 * throws NotSerializableException otherwise.
	 */
	public static class RecomProd implements Serializable {
		/**
		 * 해당상품 신규 가입시 추천상품 ID
		 */
		public String id_product;
		/**
		 * 추천 상품명
		 */
		public String nm_product;
		/**
		 * 할인적용된 구독 금액 월정보
		 */
		public String prod_desc;
		/**
		 * 해당상품 신규 가입시 금액
		 */
		public String prd_amt;
		/**
		 * 해당상품 신규 가입시 개월
		 */
		public String term_nm;
		/**
		 * 유무료 프리미엄(T:APP유료상품)
		 */
		public String prd_typ_cd;
	}
}
