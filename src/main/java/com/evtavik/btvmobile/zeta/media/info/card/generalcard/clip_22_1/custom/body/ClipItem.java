/*
 * Plain data holder for one clip tile: public fields describing the clip, plus the parent card's
 * menu id, title variable and title inherited from CardParentInfo, which the full constructor
 * copies in so that a tap can report which card it came from.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

public class ClipItem extends CardParentInfo {
	public String imageUrl;
	public String clipName;
	public String channelName;
	public String viewCount;
	public String time;
	public String date;
	public boolean isAudltContent;
	public String identifier;
	public String ageLevel;
	public String vrCode;
    public int position;
    public boolean isEros;
	public String in_pts_start;

	public ClipItem() {
		super();
	}

    /**
     * The three parent card values come last and go into the inherited parent fields; in_pts_start
     * is not set here and stays null.
     */
    public ClipItem(String imageUrl, String clipName, String channelName, String viewCount, String time, String date, boolean isAudltContent, String identifier, int position, String ageLevel, String vrCode, boolean isEros, final String cardMenuId, final String cardTitleVar, final String cardTitle) {
        super();

        this.imageUrl = imageUrl;
        this.clipName = clipName;
        this.channelName = channelName;
        this.viewCount = viewCount;
        this.time = time;
        this.date = date;
        this.position = position;
        this.isAudltContent = isAudltContent;
        this.identifier = identifier;
        this.ageLevel=ageLevel;
        this.vrCode = vrCode;
        this.isEros = isEros;

        this.parentCardMenuId  = cardMenuId;
        this.parentCardTitleVar = cardTitleVar;
        this.parentCardTitle = cardTitle;
    }
}
