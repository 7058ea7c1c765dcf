package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_204 extends BaseResponse {
    /**
     * 아이디 중복체크. 정상 기간 계정 ID 반환
     */
    public String user_id;
    /**
     * 오류시 사용됩니다. muser_num 값으로 회원 탈퇴 여부 체크
     */
    public String muser_num;



    /**
     * The comparison ignores case, so "OK", "ok" and "Ok" all count as success. The other
     * responses use an exact match instead.
     */
    public boolean isResult() {
        return "OK".equalsIgnoreCase(result);
    }

    public String getResult() {
        return result;
    }
}
