package com.evtavik.btvmobile.g.member;

import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * <pre>
 * 1. 기능 :
 * 2. 처리 흐름
 *
 * </pre>
 */
public class UserCastInfo {
	public String userId = null;	// user_id 회원아이디
	public Gender eGender = Gender.NONE;	// 회원성별( NONE – 성별 미설정)
	public String ageGroup = null;	// 회원연령( E.g 30) ( NONE – 연령 미설정)
	public ArrayList<GenreCode> eCast_Taste = null;	// 선호장르ID 리스트( List<Cast_taste> - 장르미설정)
	/**
	 * The LinkedHashMap keeps weights in insertion order.
	 */
	public LinkedHashMap<ProductGroup, String> eWeightList = null; // 선호가중치ID 리스트(List<ProductGroup> - 가중치 미설정)
	
	/**
	 * Lists start empty rather than null, so callers can add without a null check. Gender NONE and
	 * a null age mean unset.
	 */
	public UserCastInfo() {
		userId = null;
		eGender = Gender.NONE;
		ageGroup = null;
		eCast_Taste = new ArrayList<GenreCode>();
		eWeightList = new LinkedHashMap<ProductGroup, String>();	
	}
}
