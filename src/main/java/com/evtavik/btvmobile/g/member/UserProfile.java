/*
 * Holds a member's profile: the member ID and login type, the preferred genre list and preference
 * weight map, and the gender and age group.
 */
package com.evtavik.btvmobile.g.member;

import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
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
public class UserProfile {
	public String userId = null;   					// 회원아이디
	public LoginType eLogin_type = null;// 회원로그인타입
	public ArrayList<GenreCode> eCast_taste = null;// 선호장르ID 리스트
	public LinkedHashMap<ProductGroup, String> eWeight = null;// 선호가중치ID 리스트
	public Gender eGender = null;// 회원성별
	public String ageGroup = null;		// 회원연령

	public UserProfile() {
		userId = null;
		eLogin_type = null;
		eCast_taste = new ArrayList<GenreCode>();
		eWeight = new LinkedHashMap<ProductGroup, String>();
		// The constructor sets gender to NONE, replacing the field's null initial value, and
		// starts both collections empty, so a new profile never has null lists or a null gender.
		eGender = Gender.NONE;		// 회원성별
		ageGroup = null;		// 회원연령	
	}
}
