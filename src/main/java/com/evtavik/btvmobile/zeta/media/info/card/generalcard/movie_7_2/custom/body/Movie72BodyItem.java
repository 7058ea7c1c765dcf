/*
 * Carries one movie poster tile's data: image, title, flags, position and the click listener that
 * OBodyItemView_7_2 takes over in setItemData.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

public class Movie72BodyItem extends CardParentInfo {
    public String imageUrl;
    public OBody_7_2.OnItemClickListener listener;
    public String title;
    public String contentId;
    public String typeCode;
    public boolean isAudltContent;
    public int position;
    public String ageLevel;
    public boolean isEros;
}
