/*
 * Holds the data for one poster in the 14_3 body row. OBodyItemView_14_3 shows title, imageUrl,
 * isEros and isAudltContent, and on a click it passes the whole object to listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

/*
 *vod14_3 card의 body item data
 */
public class BodyItemData extends CardParentInfo {

    public String title;
    public String imageUrl;
    public String ageLevel;
    public String typeCode;
    public String contentId;
    public boolean isAudltContent;
    public boolean isEros;
    public int position;

    public OBody_14_3.OnItemClickListener listener;


}
