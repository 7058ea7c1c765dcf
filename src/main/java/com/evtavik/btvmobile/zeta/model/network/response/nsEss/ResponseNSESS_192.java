/*
 * Carries seven public String fields of one server reply on top of BaseResponse. It has no logic
 * of its own, so callers read and interpret each value directly, and any field left unassigned
 * stays null.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsEss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSESS_192 extends BaseResponse {
    /**
     * 묶음상품Play+join여부
     */
    public String band_ppm_join_yn;
    /**
     * 묶음상품Play+request
     */
    public String bandplaypack_join_tgt_cd;
    /**
     * 묶음상품Play+상품코드
     */
    public String bandplaypack_cd;
    /**
     * 묶음속도제한여부
     */
    public String speed_limit_yn;
    /**
     * 묶음상품가입대상여부
     */
    public String bandplaypack_yn;
    /**
     * 청구일치여부
     */
    public String usim_phone_num_eq_yn;
    /**
     * 상품코드
     */
    public String id_product;
}
