package com.evtavik.btvmobile.membership;

public class ProductDiscount
{
	public String productType = null;								// 상품 유형
	public String productId = null;									// 상품 요금 제 코드
	public String productName = null;								// 상품명
	public String discountName = null;								// 할인 유형
	/**
	 * Amount arrives as a string; parse it before any arithmetic.
	 */
	public String discountAmount = null;							// 할인 금액
}
