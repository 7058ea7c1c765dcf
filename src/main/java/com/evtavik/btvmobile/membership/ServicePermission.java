package com.evtavik.btvmobile.membership;

public class ServicePermission {
	public String service_id = null;							// 서비스 ID 정보
	/**
	 * OtpInfo.isAvailableChannel returns this flag for a matching service_id.
	 */
	public boolean isPermission = false; 					// 서비스 권한 (true 권한 있음, false 권한 없음)
	public long OTPBlockTime = 0;
}
