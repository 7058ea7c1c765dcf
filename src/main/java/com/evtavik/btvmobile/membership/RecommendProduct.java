package com.evtavik.btvmobile.membership;

public class RecommendProduct {
	public String productType = null;									// 유형
	public String productId = null;										// 상품 및 서비스 코드
	public String productName = null;									// 상품 및 서비스 명
	/**
	 * Amount and coupon info share one string, so it may not be numeric.
	 */
	public String productAmount = null;									// 금액 및 쿠폰 정보
	public String termName = null;										// 상품 이용기간
	public String productDesc = null;									// 상품 상세 설명
}
