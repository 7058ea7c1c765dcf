package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * 고객 자녀 연령정보 및 시청등급정보 조회(사용중임)
 */
public class ResponseNSESS_155 extends BaseResponse {

	/**
	 * The explicit null initializers match Java's default for fields; check for null before use.
	 */
	public String user_id = null;				// 사용자 ID
	public String cast_info = null;				// 자녀 연령 정보 (20/10/10/8)
	public String cast_all = null;				//20세/18세/14세/만10세
	public String cast_default = null;
	public String cast_real = null;

}
