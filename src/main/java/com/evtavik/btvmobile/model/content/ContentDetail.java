/*
 * Holds the details of one content item as public fields: menu and series links, price and
 * package, registration and expiry dates, file paths per quality level, posters, rating, title and
 * naming text, and an icon image. Unlike the summary, person and log classes, it does not
 * implement Serializable.
 */
package com.evtavik.btvmobile.model.content;

import com.evtavik.btvmobile.data.BtvCodeEnums.IconImage;

public class ContentDetail {
	public String menuId = null;
	public String contentId = null;
	public String malt_sts_cd = null;
	public boolean isNScreen = false;
	public String price = null;
	public String packageCode = null;
	public String contentExpireDate = null;
	public String contentRegistDate = null;
	public String cdnLocationCode = null;
	public String hdFilePath = null;
	public String sdFilePath = null;
	public String ldFilePath = null;
	public String oaFilePath = null;
	public String poster = null;
	public String posterHalf = null;
	public String rating = null;
	public String playTime = null;
	public boolean isHD = false;
	public String actor = null;
	public String seriesId = null;
	public String seriesNo = null;
	public String title = null;
	public String categoryName = null;
	public String genreName = null;
	public String broadName = null;
	public boolean isAdult = false;	
	public String rank = null;
	public String originMenuId = null;
	public String castMenuId = null;
	public String orgaPropCode = null;
	public String serviceText = null;
	/**
	 * Starts at ICON_IMAGE_NONE rather than null, so a fresh instance holds an IconImage constant.
	 */
	public IconImage  eIconImage = IconImage.ICON_IMAGE_NONE;

	/**
	 * Assigns each listed field the same value its declaration gives, so a new instance has nulls,
	 * false flags and ICON_IMAGE_NONE; posterHalf is left to its declaration, which is also null.
	 */
	public ContentDetail() {
		this.menuId = null;
		this.contentId = null;
		this.malt_sts_cd = null;
		this.isNScreen = false;
		this.price = null;
		this.packageCode = null;
		this.contentExpireDate = null;
		this.contentRegistDate = null;
		this.cdnLocationCode = null;
		this.hdFilePath = null;
		this.sdFilePath = null;
		this.ldFilePath = null;
		this.oaFilePath = null;
		this.poster = null;
		this.rating = null;
		this.playTime = null;
		this.isHD = false;
		this.actor = null;
		this.seriesId = null;
		this.seriesNo = null;
		this.title = null;
		this.categoryName = null;
		this.genreName = null;
		this.broadName = null;
		this.isAdult = false;
		this.rank = null;
		this.originMenuId = null;
		this.castMenuId = null;
		this.orgaPropCode = null;
		this.serviceText = null;
		this.eIconImage = IconImage.ICON_IMAGE_NONE;
	}
}
