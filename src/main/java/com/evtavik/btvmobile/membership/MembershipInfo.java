package com.evtavik.btvmobile.membership;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;

/**
 * Holds the same membership fields as MembershipStatus, plus showTxt, typed as a CardDto.
 */
public class MembershipInfo extends CardDto
{
	public String showTxt = null;
	public String result = null;									// API 리턴 코드
	public String reason = null;									// API 리턴 사유
	
    public boolean isExist = false;   								// T Membership 카드 발급 여부 (default : false)
    /**
     * Coupon count is kept as a string; parse it before comparing or counting.
     */
    public String couponCount = null; 								// T Membership 카드의 사용가능 쿠폰 수
    public String TMembershipCardNo = null;							// T Membership 카드 번호
    public boolean isRegistrationTMembershipCard = false;   		// 사용자 기기에 T Membership 카드 발급 여부 (default : false)
	public String BPointAmount	= null;								// BPointAmount

	/**
	 * Starts as an empty list, so an unfilled response still iterates as empty.
	 */
	public ArrayList<ProductDiscount> productList = new ArrayList<ProductDiscount>();
}
