package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 퀵메뉴
 */
public class ResponseAPIPQuickGrids extends CardDto {
    /** 아이콘 Url */
    public String iconUrl;
    /** 메뉴 Id */
    public String menuId;
    /** 메뉴 Name */
    public String menuNm;
    /** 타입 Code */
    public String typCd;
    /** 뱃지 */
    public String badge;
    /** 콜 타입 */
    public String callType;
    /** 콜 오브젝트 */
    public String callObject;

}
