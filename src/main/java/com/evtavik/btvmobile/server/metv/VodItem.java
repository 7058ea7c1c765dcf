/*
 * A VOD entry that is also used for VOD bookmarks, where BookmarkManager matches contentId
 * ignoring case. It carries the title, actor, category, flags, rating and poster.
 */
package com.evtavik.btvmobile.server.metv;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;

public class VodItem {

	public String contentId;
	public String title;
	public String actor;
	public String category;
	public String seriesNum;
	public boolean isAdult;
	public boolean isFree;
	public boolean isHD;
	public String rating;
	public DataTypes.AllianceCode eAllianceCode;
	public String poster;
	public BtvCodeEnums.ProductGroup section;

}
