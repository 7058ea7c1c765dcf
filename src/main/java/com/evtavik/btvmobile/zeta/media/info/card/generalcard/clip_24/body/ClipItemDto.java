/*
 * Carries the data for one clip body row. It holds the text shown by OBodyItemView, flags that
 * select thumbnail scaling, adult marking and VR badges, and the listener that receives taps on
 * the row.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

public class ClipItemDto extends CardParentInfo {
    public String imageUrl;
    public String playTime;
    public String programName;
    public String title;
    public String clipId;
    public String viewCount;
    public String openDate;
    public String ageLevel;
    public boolean isAdult;
    public boolean isEros;
    // 가로 클립 여부.
    public boolean isLandscapeClip;
    public String vrCode;

    public String typeCode;

    // Callback
    public OBodyItemView.ContentClickListener listener;

}
