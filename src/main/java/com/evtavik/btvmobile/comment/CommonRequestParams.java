package com.evtavik.btvmobile.comment;

import com.evtavik.btvmobile.data.BtvCodeEnums.CommNetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductType;

/**
 * 요청 파라미터 클래스
 */
public class CommonRequestParams {
	/**
	 * Accepted values for the resolution field below. That field has no initializer, so it stays
	 * null until a caller assigns one of these.
	 */
	public static final String RESOLUTION_SD				= "sd";
	public static final String RESOLUTION_HD				= "hd";
	public static final String RESOLUTION_FHD				= "fhd";

	public String deviceId									= null; //디바이스 ID
	public String phoneNumber								= null; //사용자 가입 전화번호
	public ProductType serviceType							= ProductType.NONE; //서비스 타입
	public String identifier								= null; //서비스별 고유 식별자
	public String menuId									= null; //메뉴 ID
	public String resolution								; //화질요청 파라미터(sd, hd, fhd)
	public boolean isPreview								= false;
	public CommNetworkType comType							= CommNetworkType.NONE; //통신상태정보 파라미터
}
