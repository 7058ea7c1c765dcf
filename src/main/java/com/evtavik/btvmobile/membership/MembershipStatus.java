package com.evtavik.btvmobile.membership;

import java.util.ArrayList;

/**
 * Field set matches MembershipInfo except showTxt and the CardDto base.
 */
public class MembershipStatus
{
    public String result = null;									// API 리턴 코드
    public String reason = null;									// API 리턴 사유
    
    public boolean isExist = false;   								// T Membership 카드 발급 여부 (default : false)
    /**
     * Count is a string, not a number; parse before any arithmetic.
     */
    public String couponCount = null; 								// T Membership 카드의 사용가능 쿠폰 수
    public String TMembershipCardNo = null;							// T Membership 카드 번호
    public boolean isRegistrationTMembershipCard = false;   		// 사용자 기기에 T Membership 카드 발급 여부 (default : false)
	public String BPointAmount	= null;								// BPointAmount
    
    public ArrayList<ProductDiscount> productList = new ArrayList<ProductDiscount>();
}
