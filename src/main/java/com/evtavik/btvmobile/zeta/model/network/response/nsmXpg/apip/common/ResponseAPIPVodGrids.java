/*
 * Carries one VOD card's purchase, rating and display fields as strings, with a hash-tag list
 * typed by the shared nested class in ResponseAPIPAllGrids. The two methods derive adult flags
 * from adltGrdCd.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public class ResponseAPIPVodGrids extends CardDto {
    public String title;
    public String actor;
    public String purcIdx;
    public String watchDt;
    public String salePrc;
    public String purchasePrc;
    public String purchaseDt;
    public String productType;
    public String typCd;
    public String pid;
    public String rating;
    public String id;
    public String genreNm;
    public String adltGrdCd;
    public String noBroad;
    public String seqNo;
    public String thumPath;
    public String pstrPath;
    public String eventTag;
    public String rank;
    public String endFlag;
    public String startDt;
    public String endDt;
    public String endTime;
    public String ynFhd;
    public String ynHd;
    public String expiredYn;
    public String contentSrcNm;
    public String pTime;
    public String ddShowing;
    public String voucherYn;

    /** 카드 1라인 텍스트 **/
    public String cardHeadline;
    /** 카드 메인 타이틀 **/
    public String cardTitle;

    /** 영상 해시태그 명 */
    public List<ResponseAPIPAllGrids.HashList> hashList;

    /** 에로스 여부  */
    public boolean isEros() {
        // Null, or any value other than "2", gives false because equals is called on the literal.
        return "2".equals(adltGrdCd);
    }

    /** 성인 여부 */
    public boolean isAdult(){
        // Code "2" counts as both eros and adult, while "1" is adult only.
        return isEros() || "1".equals(adltGrdCd);
    }


}
