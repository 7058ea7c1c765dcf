/*
 * Holds the user details shown on a profile card: login identity and nickname, coupon and point
 * balances, card number, subscribed products, data usage, band play pack status, alarm count and
 * an error flag. Values are set through setters and read back through getters. Every setter stores
 * its argument as given except setCoupon_cnt and setBpoint_amt, which store a formatted string.
 */
package com.evtavik.btvmobile.zeta2.view.card.detail;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_304;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * @Class Name : UserInfoDto
 * @Class Description : MY BTV 사용자정보
 */
public class UserInfoDto extends CardDto {
    /**
     * The fields are package-private, so code in this package can bypass the accessors, including
     * the formatting done by the coupon and point setters.
     */
    String userId;
    String nickNm;
    String svcNickNm; // svc_nick_nm
    String snsMemberGbn; // sns_member_gbn

    String changeIdUrl; // 아이디 변경 페이지 URL
    String mobileUserNumber;
    /**
     * Login type as a BtvCodeEnums value; it is null until set.
     */
    BtvCodeEnums.LoginType eLoginType;
    /**
     * Read and written through isNickNm and setIsNickNm, not through accessors named after the
     * field.
     */
    boolean hasNickNm;

    String exist;
    String showTxt;

    String couponCnt;    // 쿠폰 수
    String tmbCrdNo;     // TMB카드 번호
    String tmbExt;

    String bpointAmt;    // B포인트 잔액
    String prodListCnt;          // 가입한 상품 개수
    /**
     * Stored by reference, so setProd_list keeps the caller's list. prodListCnt is set separately,
     * so nothing ties the count to the list size.
     */
    List<ResponseNSPCS_304.ProdList> prodList;        // 가입한 상품 리스트
    /**
     * The data amounts are kept as the strings passed in, with no unit conversion here.
     */
    String totalData;            // 총 데이터
    String useData;              // 사용한 데이터
    String remainData;           // 남은 데이터
    String bandplaypackYn;       // 밴드플레이팩 가입 여부
    String bandplaypackCd;
    String usimPhoneNumEqYn;     // USIM 전화번호 일치 여부
    String myAlarmCount;
    /**
     * Plain boolean that stays false until setErrorBandData is called.
     */
    boolean errorBandData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickNm() {
        return nickNm;
    }

    public void setNickNm(String nickNm) {
        this.nickNm = nickNm;
    }

    public String getSvc_nick_nm() {
        return svcNickNm;
    }

    public void setSvc_nick_nm(String svc_nick_nm) {
        this.svcNickNm = svc_nick_nm;
    }

    public String getSns_member_gbn() {
        return snsMemberGbn;
    }

    public void setSns_member_gbn(String sns_member_gbn) {
        this.snsMemberGbn = sns_member_gbn;
    }

    public String getChangeIdURL() {
        return changeIdUrl;
    }

    public void setChangeIdURL(String changeIdURL) {
        this.changeIdUrl = changeIdURL;
    }

    public String getMobileUserNumber() {
        return mobileUserNumber;
    }

    public void setMobileUserNumber(String mobileUserNumber) {
        this.mobileUserNumber = mobileUserNumber;
    }

    public BtvCodeEnums.LoginType geteLogin_Type() {
        return eLoginType;
    }

    public void seteLogin_Type(BtvCodeEnums.LoginType eLogin_Type) {
        this.eLoginType = eLogin_Type;
    }

    public boolean isNickNm() {
        return hasNickNm;
    }

    public void setIsNickNm(boolean isNickNm) {
        this.hasNickNm = isNickNm;
    }

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public String getShow_txt() {
        return showTxt;
    }

    public void setShow_txt(String show_txt) {
        this.showTxt = show_txt;
    }

    public String getCoupon_cnt() {
        return couponCnt;
    }

    /**
     * Stores the result of MTVUtils.convertViewCountFormat, so getCoupon_cnt returns the formatted
     * count, not the raw input.
     */
    public void setCoupon_cnt(String coupon_cnt) {
        this.couponCnt = MTVUtils.convertViewCountFormat(coupon_cnt);
    }

    public String getTmb_crd_no() {
        return tmbCrdNo;
    }

    public void setTmb_crd_no(String tmb_crd_no) {
        this.tmbCrdNo = tmb_crd_no;
    }

    public String getTmb_ext() {
        return tmbExt;
    }

    public void setTmb_ext(String tmb_ext) {
        this.tmbExt = tmb_ext;
    }

    public String getBpoint_amt() {
        return bpointAmt;
    }

    /**
     * Works like the coupon setter: only the formatted point balance is kept, and the raw value is
     * not retained.
     */
    public void setBpoint_amt(String bpoint_amt) {
        this.bpointAmt = MTVUtils.convertViewCountFormat(bpoint_amt);
    }

    public List<ResponseNSPCS_304.ProdList> getProd_list() {
        return prodList;
    }

    public void setProd_list(List<ResponseNSPCS_304.ProdList> prod_list) {
        this.prodList = prod_list;
    }

    public String getProd_list_cnt() {
        return prodListCnt;
    }

    public void setProd_list_cnt(String prod_list_cnt) {
        this.prodListCnt = prod_list_cnt;
    }

    public String getTotal_data() {
        return totalData;
    }

    public void setTotal_data(String total_data) {
        this.totalData = total_data;
    }

    public String getUse_data() {
        return useData;
    }

    public void setUse_data(String use_data) {
        this.useData = use_data;
    }

    public String getRemain_data() {
        return remainData;
    }

    public void setRemain_data(String remain_data) {
        this.remainData = remain_data;
    }

    public String getBandplaypack_yn() {
        return bandplaypackYn;
    }

    public void setBandplaypack_yn(String bandplaypack_yn) {
        this.bandplaypackYn = bandplaypack_yn;
    }

    public String getBandplaypack_cd() {
        return bandplaypackCd;
    }

    public void setBandplaypack_cd(String bandplaypack_cd) {
        this.bandplaypackCd = bandplaypack_cd;
    }

    public String getUsim_phone_num_eq_yn() {
        return usimPhoneNumEqYn;
    }

    public void setUsim_phone_num_eq_yn(String usim_phone_num_eq_yn) {
        this.usimPhoneNumEqYn = usim_phone_num_eq_yn;
    }

    public String getMyAlarmCount() {
        return myAlarmCount;
    }

    public void setMyAlarmCount(String myAlarmCount) {
        this.myAlarmCount = myAlarmCount;
    }

    public boolean isErrorBandData() {
        return errorBandData;
    }

    public void setErrorBandData(boolean errorBandData) {
        this.errorBandData = errorBandData;
    }
}
