package com.evtavik.btvmobile.membership;

import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums.ExistStatus;
import com.evtavik.btvmobile.data.BtvCodeEnums.JoinType;
import com.evtavik.btvmobile.data.BtvCodeEnums.RightsType;
import com.evtavik.btvmobile.data.BtvCodeEnums.UrlCodeType;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OtpInfo {
	public String result = null;									// API 리턴 코드
	public String reason = null;									// API 리턴 사유
	public String purchaseInfo = null;								// 구매 정보
	/**
	 * Both default to true, so an unfilled response reads as permitted and previewable.
	 */
	public boolean isRights = true;									// 해당 서비스 권한 체크 정보
	public boolean isPreview = true;								// 해당 서비스에 대한 미리보기 지원 
	public String OTP = null;										// OTP 정보
	public long OTPLifeTime = 0;								// OTP 갱신주기
	public long OTPBlockTime = 0;							// 해당 값 주기 만큼 셀프코드 블럭
	public String contentHDUrl = null;								// 권한 체크 후 받은 HD 콘텐츠 URL 주소
	public String contentSDUrl = null;								// 권한 체크 후 받은 SD 콘텐츠 URL 주소 
	public String clipUrl = null;									// 플레이어 미리보기 URL
	/**
	 * Defaults to "Y"; only an exact "N" marks the IP as disallowed, and null also counts as
	 * allowed.
	 */
	public String permissionip_yn = "Y";							// "N"이 아니면 허용된 IP
	public String downloadUrl = null;								// 다운로드 URL

	// OTP 관련 에러메시지 처리에 쓰이는 코드.
	public UrlCodeType eUrlCode = UrlCodeType.URL_CODE_NONE;

	
	public RightsType eRightsCode = RightsType.RIGHTS_CODE_NONE;		// 해당 콘텐츠 권한 체크 상태 정보
	public ArrayList<ServicePermission> serviceIdList = new ArrayList<ServicePermission>();	// 채널별 서비스 권한 정보
	public JoinType eTFPJoinType = JoinType.NONE;						// 가입유형
	public long OTPExpiredTime = 0;								// OTP 만료 시간
	public String expireDate = null;								// 계정의 최대 만료기간, yyyyMMddkkmmss
	public boolean isSVOD = false;									// SVOD 여부
	public String nmProduct = null;								// 상품명
	public ArrayList<RecommendProduct> recomProdList = new ArrayList<RecommendProduct>();
	public ExistStatus eCIExist = ExistStatus.NONE;
	/**
	 * Repeats the field initializers; permissionip_yn, eRightsCode and eCIExist are not reset here
	 * and keep their initializer values.
	 */
	public OtpInfo(){
		result = null;
		reason = null;
		purchaseInfo = null;
		isRights = true;
		isPreview = true;
		OTP = null;
		OTPLifeTime = 0;
		OTPBlockTime = 0;
		contentHDUrl = null;
		contentSDUrl = null;
		downloadUrl = null;
		clipUrl = null;
		eUrlCode = UrlCodeType.URL_CODE_NONE;
		serviceIdList = new ArrayList<ServicePermission>();
		eTFPJoinType = JoinType.NONE;
		OTPExpiredTime = 0;
		expireDate = null;
		isSVOD = false;
		nmProduct = null;
		recomProdList = new ArrayList<RecommendProduct>();
	}
	/**
	 * Returns null when expireDate is empty or cannot be parsed, so callers must null-check.
	 */
	public Date getExpireDate() {
		if( TextUtils.isEmpty(expireDate) )
			return null;

		// kk is hour 1-24, with 24 read as midnight; the format is lenient by default, so
		// out-of-range fields roll over instead of failing.
		SimpleDateFormat oFormatter	= new SimpleDateFormat("yyyyMMddkkmmss");
		Date dt	= null;
		
		try {
			  dt = oFormatter.parse( expireDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

	/**
	 * Uses the isPermission of the first entry whose service_id matches; false when none match or
	 * the id or list is empty.
	 */
	public boolean isAvailableChannel(String service_id) {
		if( TextUtils.isEmpty(service_id) || ( serviceIdList == null ) ) return false;
		boolean isAvailable = false;
		for( ServicePermission check_permission : serviceIdList ) {
			// Calling equals on the argument lets entries carry a null service_id without
			// throwing.
			if( service_id.equals( check_permission.service_id ) ) {
				isAvailable = check_permission.isPermission;
				break;
			}
		}
		LogWriter.debug("MTVOTPInfo", "isAvailableChannel() " + isAvailable);
		return isAvailable;
	}

	/**
	 * permissionip_yn 에 따라 허용된 IP인지 여부를 반환한다.
	 * @return 허용된 IP일 경우 true, 그렇지 않으면(permissionip_yn 값이 "N" 일 경우 false)
   */
	public boolean isPermissionedIP() {
		boolean isPermissionedIP = !"N".equals(permissionip_yn);
		LogWriter.debug("MTVOTPInfo", "isPermissionedIP() " + isPermissionedIP);
		return isPermissionedIP;
	}
}
