/*
 * Response that adds the duplicate login flag as a string to BaseResponse.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_101 extends BaseResponse {
	public String dup_login_yn; // 중복로그인 여부

}
