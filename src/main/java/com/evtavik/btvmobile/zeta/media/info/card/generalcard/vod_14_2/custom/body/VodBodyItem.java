/*
 * Holds the data for one VOD tile: setItemData turns it into the tile's text and images, and a tap
 * sends its identifier, position and ageLevel onward.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

public class VodBodyItem extends CardParentInfo {
    public String imageUrl;  // 썸네일 이미지 URL
    public String title;     // 컨텐츠 이름
    public String seqNo;     // 회차
    public boolean isAdultContent;  // 19금 여부
    public boolean isEros;

    public String date;
    public String genreName;
    public String identifier;
    public String ageLevel;
    public int position;
    public String eventTag;
}
