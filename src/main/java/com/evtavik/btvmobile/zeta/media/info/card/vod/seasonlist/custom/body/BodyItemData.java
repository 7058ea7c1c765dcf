/*
 * Holds the values for one episode row. OBodyItemView.setItemData reads them, and some are passed
 * to the listener when the row is tapped.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body;

public class BodyItemData {

    public String contentId;

    public String noBroad;

    public String openDate;

    public String imageUrl;

    public String guide_phrase;

    public String userInfo;

    // 이로스 정보
    public boolean isEros;

    public String ageLevel;

    public String typeCode;

    public boolean isFoucs;

    public boolean isAdult;

    // 시놉시스
    public String synop;

    public OBodyItemView.ContentClickListener listener;

}
