/*
 * Models a card of content-information items. The card passes its type to Card, sets itemCount,
 * and starts with an empty mutable list. The nested ContentInfoItem carries a content's flags,
 * display text, prices, purchase codes, download state and MoreContentItem list, next to a
 * ContentInfoViewHolder.ContentInfoListener reference.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;
import java.util.List;

public class ContentInfoCard extends Card {


	/**
	 * The list starts empty and is an ArrayList, so items can be added after construction.
	 * itemCount is set to 2000 regardless of how many items the list actually holds.
	 */
	public ContentInfoCard(Integer cardType){
		super(cardType);
		itemCount = 2000;
		items = new ArrayList<>();
	}

	/**
	 * 콘텐츠 정보 아이템
	 */
	public static class ContentInfoItem extends CardItem {
		public ContentInfoViewHolder.ContentInfoListener listener;

		public String contentId;

		public boolean is5GXMenu;
		public boolean isSVOD;
		public boolean isPurchase;
		public boolean isStreamAble;
		public boolean isDownloadAble;
		public boolean isDistributionExpired;	// 배포만료 여부
		public boolean isOnceFree;

		public String typeCode;
		public boolean isFree;
		public boolean isFavorite;
		public boolean isEros;
		public boolean isMovie;

		public String title;
		public String level;
		public String openDate;
		public String rating;
		public String ratingCount;
		public String myRating;
		public String discountPrice;
		public String salePrice;

		public int purchaseInfoType;			// 구매 정보 타입
		public String purchaseInfoCode;			// 구매 정보 코드
		public String firstButtonString;
		public String secondButtonString;

		public String masterId;
		public String watToDt;		// 연동결제사용기한종료일자

		public DownloadItem downloadItem;

		public List<MoreContentItem> moreContentList;

		public int selectMorePosition;

		/**
		 * Every ContentInfoItem has mItemType 1 from construction, whatever its other fields later
		 * hold.
		 */
		public ContentInfoItem(){
			mItemType = 1;
		}
	}

}
