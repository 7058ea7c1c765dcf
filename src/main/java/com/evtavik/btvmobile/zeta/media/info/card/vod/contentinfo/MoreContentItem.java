/*
 * Plain data for one entry in ContentInfoItem.moreContentList. It has no behaviour, and every
 * field keeps Java's default until set.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo;

/**
 * 더보기 아이템
 */
public class MoreContentItem {
	public String contentId;
	public String contentName;
	public String level;
	public String price;
	public String purchaseInfoCode;
	public int purchaseInfoType;
	public String salePrice;
	public boolean isAdult;
	public boolean isSktBenefitFree;
	public boolean isBandMovieFree;
	public boolean isFree;
	public boolean isPurchase;

	public String parentCardMenuId;
	public String parentCardTitle;
	public String parentCardTitleVar;
}
