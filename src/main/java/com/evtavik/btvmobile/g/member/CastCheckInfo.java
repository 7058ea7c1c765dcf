package com.evtavik.btvmobile.g.member;

import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.LinkedHashMap;

/**
 * <pre>
 * 1. 기능 : 
 * 2. 처리 흐름 
 * 
 * </pre>
 */
public class CastCheckInfo {
	public String result = null;      	// 실행결과 : OK, NE-5xxxx
	public String reason = null;      	// 실패사유
	
	public LinkedHashMap<GenreCode, String> eCastList = null;			// 장르 목록
	public LinkedHashMap<ProductGroup, String> eWeightList = null; 	// 고려요소 목록
	public LinkedHashMap<Gender, String> eGenderList = null;		// 성별 목록
	public LinkedHashMap<String, String> ageList = null;				// 연령대 목록
	public String castTitle = null; 									// 장르 제목 (예: 당신이 선호하는 장르를 선택해주세요(최소 3개 선택))
	public String weightTitle = null; 									// 고려요소 제목
	public String genderTitle = null; 									// 성별 제목 (예: 성별)
	public String ageTitle = null; 										// 연령대 제목 (예: 연령대)
	public UserCastInfo userCast = null;								// 서버에 설정되어 있는 회원 성향 정보
	public UserCastInfo defaultCast = null;								// 서버에서 조회한 디폴트 성향 정보
	public UserCastInfo realCast = null;								// 클라이언트에서 세팅한 회원 성향 정보	(서버에 전송하려는 회원 성향 정보)

	/**
	 * <pre>
	 * 초기화
	 * </pre>
	 */
	public void init() {
		result = null;      	// 실행결과 : OK, NE-5xxxx
		reason = null;      	// 실패사유
		
		eCastList = new LinkedHashMap<GenreCode, String>();			// 장르 목록
		eWeightList = new LinkedHashMap<ProductGroup, String>(); 	// 고려요소 목록
		eGenderList = new LinkedHashMap<Gender, String>();			// 성별 목록
		ageList = new LinkedHashMap<String, String>();				// 연령대 목록
		castTitle = null; 									// 장르 제목 (예: 당신이 선호하는 장르를 선택해주세요(최소 3개 선택))
		weightTitle = null; 									// 고려요소 제목
		genderTitle = null; 									// 성별 제목 (예: 성별)
		ageTitle = null; 										// 연령대 제목 (예: 연령대)
		userCast = null;								// 서버에 설정되어 있는 회원 성향 정보
		defaultCast = new UserCastInfo();								// 서버에서 조회한 디폴트 성향 정보
		realCast = new UserCastInfo();								// 클라이언트에서 세팅한 회원 성향 정보	(서버에 전송하려는 회원 성향 정보)

	}

	/**
	 * <pre>
	 * 성별 반환
	 * null - 성별 설정 값이 없는 경우
	 * </pre>
	 */
	public String getGenderString() {
		// Returns the enum name in lower case. Null when realCast or its gender is null or NONE.
		String gender = null;
		if (realCast != null && realCast.eGender != null && realCast.eGender != Gender.NONE) gender =realCast.eGender.toString().toLowerCase(); 
		LogWriter.debug("MTVCheckCastInfo","getGenderString() "+gender);
		return gender;
	}
	
	/**
	 * <pre>
	 * 연령대 반환
	 * null - 연령대 설정값이 없는 경우
	 * </pre>
	 */
	public String getAgeString() {
		String ageGroup = null;
		// A null ageGroup passes both checks and comes back as null. The literal strings "NONE"
		// and "null" are also treated as unset.
		if (realCast != null && !"NONE".equals(realCast.ageGroup) && !"null".equals(realCast.ageGroup) ) ageGroup =realCast.ageGroup;
		LogWriter.debug("MTVCheckCastInfo","getAgeString() "+ageGroup);
		return ageGroup;
	}
	
}
