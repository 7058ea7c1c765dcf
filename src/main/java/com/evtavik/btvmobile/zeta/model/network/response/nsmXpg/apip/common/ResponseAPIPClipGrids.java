package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * 클립
 */

public class ResponseAPIPClipGrids extends CardDto {
    /** 아이디명 */
    public String id;
    /** 타이틀 */
    public String title;
    /** 액터 */
    public String actor;
    /** 시청시간 */
    public String watchDt;
    /** 타입코드 */
    public String typCd;
    /** 썸네일경로 */
    public String thumPath;
    /** 종료플래그 */
    public String endFlag;
    /** 만료여부 */
    public String expiredYn;
    /** 상영일수 */
    public String ddShowing;
    /** 장르명 */
    public String genreNm;
    /** 해시태그 */
    public List<ResponseAPIPAllGrids.HashList> hashList;
    /** 영상등급코드 */
    public String qltTypCd;
    /** 에로스/성인 구분코드(1:성인, 2:에로스) */
    public String adltGrdCd;
    /** 상영시간 */
    public String pTime;
    /** 종료시간 */
    public String endTime;
    /** 이미지타입코드 */
    public String imgTypCd;
    /** 조회수 */
    public String viewCount;
    /** 랭킹 **/
    public String rank;
    /** 카드 1라인 텍스트 **/
    public String cardHeadline;
    /** 카드 메인 타이틀 **/
    public String cardTitle;

    /** VR(360) 여부 */
    public String vrCd;

    public boolean isEros() {
        return "2".equals(adltGrdCd);
    }

    /**
     * True for grade codes 1 and 2; null or any other code is not adult.
     */
    public boolean isAdult() {
        return isEros() || "1".equals(adltGrdCd);
    }

    /**
     * Any non-empty vrCd counts as VR here, while ResponseAPIPAllGrids requires exactly "01".
     */
    public boolean isVR() {
        return !TextUtils.isEmpty(vrCd);
    }

    // VR 3D 여부
    public boolean isStereoscopicVR() {
        // ClipUtils makes the 3D decision from vrCd as is, which may be null.
        return ClipUtils.isStereoscopicVR(vrCd);
    }

}
