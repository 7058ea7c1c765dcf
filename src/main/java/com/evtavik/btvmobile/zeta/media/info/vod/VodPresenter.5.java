package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo.EventInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo.UtilizationInfoItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider.DividerCard;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the VOD info screen. It builds the card list: sales comment, sub tab menu, season
 * and episode list, recommended product or SKT benefit cards, and then comments.
 */
public class VodPresenter implements VodContract.Presenter {

	private Context context;
	private VodContract.View2 view;
	private com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract.ClickApi cardAdapter;
	private com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract.CardListApi cardList;
	DialogBuilder dialog;

	private boolean hasContentList = false;
	boolean isBusy = false;
	private ResponseNSMXPG_003.Content content;
	private ResponseNSPCS_013 purchaseResponse;

	private List<UtilizationInfoItem> utilizationCards;
	private EventInfoCard eventInfoCard;
	com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem defaultTabItem;
	com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem secondSubTabItem;
	CommentCardPresenter commentCard;
	private SubTabMenuCard subTabMenuCard;
	private SeasonListItem seasonListCard;
	private int seasonListIndex = -1;

	private SubTabMenuViewHolder.TabChangeListener subTabMenuListener;

	private ResponseNSPCS_049 recomProductResponse;


	private int contentItemIndex;
	private ArrayList<String> recommendTitles = new ArrayList<String>();

	private void requestRecommendProducts(String pastTitle, String presentTitle, boolean IsRecomProductNm) {
		fetchRecommendProducts(pastTitle, presentTitle, IsRecomProductNm);
	}

	/**
	 * 판매사 코멘트, EventInfo 카드를 추가한다.
	 */
	private void addSalesInfoCard(ResponseNSMXPG_003.SalesComments salesComments) {
		// Null or empty sales text adds no card at all. A missing title or link alone does not
		// stop the card.
		if (salesComments == null || salesComments.sales_text == null || salesComments.sales_text.length() <= 0) {
			return;
		}
		eventInfoCard = (EventInfoCard) CardManager.getInstance().createCard(9001, cardList.getCardItemCount());
		setCard(eventInfoCard);

		EventInfoCard.EventInfoBodyItem item = new EventInfoCard.EventInfoBodyItem();
		item.commentListener = eventInfoListener;
		// The comment item starts collapsed.
		item.isOepn = false;
		item.title = salesComments.sales_title;
		item.comment = salesComments.sales_text;
		item.linkUrl = salesComments.sales_call_url;
		item.linkType = salesComments.sales_link_typ;

		addItem(eventInfoCard, item);
	}

	/**
	 * tab menu 카드를 추가한다.
	 */
	private void addSubTabMenuCard() {
		subTabMenuCard = (SubTabMenuCard) CardManager.getInstance().createCard(9002, cardList.getCardItemCount());
		setCard(subTabMenuCard);

		if (hasContentList) {
			defaultTabItem = new com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem("추천영상", "댓글", "", subTabMenuListener);
		} else {
			defaultTabItem = new com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem("추천영상", "댓글", "", subTabMenuListener);
		}

		addItem(subTabMenuCard, defaultTabItem);
	}

	private void updateTopTab() {
		// With fewer than two titles the whole tab card is removed. From two titles on, the third
		// title is optional and defaults to an empty divider title.
		if (recommendTitles != null && recommendTitles.size() < 2) {
			if (subTabMenuCard != null) {
				removeCard(subTabMenuCard);
			}
		} else {
			String initialTitle = recommendTitles.get(0);
			String commentTitle = recommendTitles.get(1);
			String dividerTitle = ("");
			if (recommendTitles != null && recommendTitles.size() >= 3) {
				dividerTitle = recommendTitles.get(2);
			}
			secondSubTabItem = new com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem(initialTitle, commentTitle, dividerTitle, subTabMenuListener);
			view.setTopTab(initialTitle, commentTitle, dividerTitle);

			// The new tab item is added before the default one is removed, so the tab card never
			// holds zero items.
			addItem(subTabMenuCard, secondSubTabItem);
			removeItem(subTabMenuCard, defaultTabItem);
			notifyDataSetChanged();
		}
	}

	/**
	 * An empty series id sends no request. The first page is delivered to synopsisLoader, later
	 * pages to seriesLoader.
	 */
	private void requestFirstSeriesPage(String series_id) {
		if (AppUtils.isEmpty(series_id)) return;
		SpecialManager.getInstance(context).getSeriesContentsList(synopsisLoader, series_id);
	}

	private void requestNextSeriesPage(String series_id) {
		SpecialManager.getInstance(context).getSeriesContentsList(seriesLoader, series_id);
	}

	SeasonListViewHolder.FooterListener seasonFooterListener = new SeasonListViewHolder.FooterListener() {
		@Override
		public void onFooterClick(ResponseNSMXPG_024.Contents contents) {
			// The popup gets the full episode list plus the con_id of the content on screen.
			view.showListPopup(0, contents, content.con_id);
		}
	};

	private void addSeriesCards(ResponseNSMXPG_024.Contents contents) {
		if (contents == null || contents.series == null || contents.series.size() <= 0) {
			return;
		}
		// The season list card is built only when the content has seasons or the series has more
		// than one episode. A single-episode series without seasons gets no card and adds no tab
		// title.
		if ((content.season != null && content.season.size() > 0) || contents.series.size() > 1) {

			// updateTopTab reads this list. The top tab survives only when at least two titles
			// have been collected.
			recommendTitles.add("회차");

			// Both indices are read before setCard, so they reflect the content count before the
			// season card is added.
			contentItemIndex = cardList.getContentItemCount() - 1;
			seasonListIndex = cardList.getContentItemCount() - 1;
			seasonListCard = (SeasonListItem) CardManager.getInstance().createCard(2002, cardList.getCardItemCount());
			setCard(seasonListCard);


			if (content.season != null && content.season.size() > 0) {
				SeasonListItem.HeaderItem headerItem = new SeasonListItem.HeaderItem();
				headerItem.currentItem = new HeaderItemData();
				headerItem.itemDtoList = new ArrayList<HeaderItemData>();
				headerItem.listener = seasonListHeaderListener;


				// seasonId and seriesId come from the content itself. Name, order and position are
				// filled only if a season entry matches series_id below, otherwise they keep their
				// defaults.
				headerItem.currentItem.seasonId = content.season_id;
				headerItem.currentItem.seriesId = content.series_id;

				for (int i = 0; i < content.season.size(); i++) {
					// content.series_id must be non-null here. The match ignores case and stops at
					// the first hit.
					if (content.series_id.equalsIgnoreCase(content.season.get(i).series_id)) {
						headerItem.currentItem.seasonName = content.season.get(i).season_nm;
						headerItem.currentItem.seasonOrderNumber = content.season.get(i).no_order;
						headerItem.currentItem.listPosition = i;
						break;
					}
				}
				for (int i = 0; i < content.season.size(); i++) {
					HeaderItemData itemData = new HeaderItemData();
					// Each entry's seasonId is taken from series_id_grp, while the current item
					// above uses season_id.
					itemData.seasonId = content.season.get(i).series_id_grp;
					itemData.seriesId = content.season.get(i).series_id;
					itemData.seasonName = content.season.get(i).season_nm;
					itemData.seasonOrderNumber = content.season.get(i).no_order;
					headerItem.itemDtoList.add(itemData);
				}
				setHeader(seasonListCard, headerItem);
			}


			if (contents.series.size() > 0) {
				// Stays -1 when the current con_id is not in the list. With more than five
				// episodes that falls into the focusPosition <= 2 branch, so the first five are
				// shown.
				int focusPosition = -1;

				for (int i = 0; i < contents.series.size(); i++) {
					SeasonListItem.BodyItem item = new SeasonListItem.BodyItem();

					if (content.con_id.equalsIgnoreCase(contents.series.get(i).con_id)) {
						focusPosition = i;
						break;
					}
				}

				// show at most five episodes around the focused one
				if (contents.series.size() <= 5) {
					addSeriesItems(contents, 0, contents.series.size());
				} else if (focusPosition <= 2) {
					// The focus is in the first three, and the window cannot start before 0, so
					// indices 0..4 are shown.
					addSeriesItems(contents, 0, 5);
				} else if (focusPosition + 2 <= contents.series.size() - 1) {
					// Two episodes fit on each side. For 10 episodes and focus 5 this shows
					// indices 3..7, because the end argument is exclusive.
					addSeriesItems(contents, focusPosition - 2, focusPosition + 2 + 1);
				} else if (focusPosition + 1 <= contents.series.size() - 1) {
					// Only one episode follows the focus, so three are taken before it. For 10
					// episodes and focus 8 this shows 5..9.
					addSeriesItems(contents, focusPosition - 3, focusPosition + 1 + 1);
				} else if (focusPosition + 1 <= contents.series.size() - 1) {
					addSeriesItems(contents, focusPosition - 4, focusPosition + 1);
				} else {
					// The focus is the last episode, so the four before it are shown. For 10
					// episodes and focus 9 this shows 5..9.
					addSeriesItems(contents, focusPosition - 4, focusPosition + 1);
				}

				// The footer appears exactly when the window above could not show every episode.
				if (contents.series.size() > 5) {
					SeasonListItem.FooterItem footerItem = new SeasonListItem.FooterItem(seasonFooterListener, contents);
					setFooter(seasonListCard, footerItem);
				}
				DividerCard dividerCard = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
				setCard(dividerCard);

				DividerCard.DividerCardHeader header = new DividerCard.DividerCardHeader(8);
				addItem(dividerCard, header);

			}
		}
	}

	/**
	 * Adds episodes from start up to end, end exclusive. Both must lie within contents.series.
	 */
	private void addSeriesItems(ResponseNSMXPG_024.Contents contents, int start, int end) {
		for (int i = start; i < end; i++) {
			SeasonListItem.BodyItem item = new SeasonListItem.BodyItem();

			item.itemDto = new BodyItemData();
			item.itemDto.listener = bodyItemListener;
			item.itemDto.contentId = contents.series.get(i).con_id;
			item.itemDto.imageUrl = contents.series.get(i).thum_path;
			item.itemDto.noBroad = contents.series.get(i).no_broad;
			item.itemDto.ageLevel = contents.series.get(i).level;
			item.itemDto.guide_phrase = contents.series.get(i).guide_phrase;
			// level must parse as an integer, or Integer.valueOf throws. A value of 19 or more
			// marks the item as adult.
			if (item.itemDto.ageLevel != null && Integer.valueOf(item.itemDto.ageLevel) >= 19) {
				item.itemDto.isAdult = true;
			} else {
				item.itemDto.isAdult = false;
			}

			// Only the exact string "Y" sets isEros. Null or any other value clears it.
			if (contents.series.get(i).yn_adult != null && contents.series.get(i).yn_adult.equals("Y")) {
				item.itemDto.isEros = true;
			} else {
				item.itemDto.isEros = false;
			}

			if (contents.series.get(i).dd_televise != null && contents.series.get(i).dd_televise.length() > 0) {
				item.itemDto.openDate = DateTimeUtils.convertDateWithComma(contents.series.get(i).dd_televise);
			}
			item.itemDto.synop = contents.series.get(i).story_mid;

			// Monthly-package episodes always show the fixed string. Other episodes show
			// guide_phrase only when it is non-empty, otherwise userInfo is left unset.
			if (CommonHelper.getChargeCode(contents.series.get(i).pkge_cd) == BtvCodeEnums.FreeType.MONTHLY) {
				item.itemDto.userInfo = context.getString(R.string.void_detail_series_list_ppm_free);
			} else {
				if (!TextUtils.isEmpty(item.itemDto.guide_phrase)) {
					item.itemDto.userInfo = item.itemDto.guide_phrase;
				}
			}


			if (content.con_id.equalsIgnoreCase(contents.series.get(i).con_id)) {
				item.itemDto.isFoucs = true;
			} else {
				item.itemDto.isFoucs = false;
			}
			addItem(seasonListCard, item);
		}
	}

	private void fetchRecommendProducts(String pastTitle, String presentTitle, boolean isRecomProductNm) {
		// true requests products asynchronously through relatedInfoLoader. false builds the cards
		// at once from the stored purchaseResponse.
		if (isRecomProductNm) {
			SpecialManager.getInstance(context).getRecommendProductInfo(BtvCodeEnums.ProductType.VOD, pastTitle, presentTitle, relatedInfoLoader);
		} else {
			addRecommendCardsFromPcs013(purchaseResponse);
		}

	}

	/**
	 * 추천상품 카드를 추가한다.
	 */
	private void addRecommendCards(ResponseNSPCS_049 response) {
		// Every exit path of this method ends in exactly one loadComments call, so comments follow
		// the utilization cards.
		String skt_auth_con = "";

		// Replaced on each call, so only the cards from the latest call are tracked.
		utilizationCards = new ArrayList<UtilizationInfoItem>();

		// The benefit flag is read only for logged-in SKT-auth target users, and only the values
		// "S" and "B" are kept.
		if (Btvmobile.getIsLogin() && Btvmobile.isSktAuthTargetUser()) {
			if (hasContentList) {
				// With a content list, the first entry of contents_list supplies the flag, so the
				// list must not be empty.
				if ("S".equals(content.contents_list.get(0).skt_auth_con) || "B".equals(content.contents_list.get(0).skt_auth_con))
					skt_auth_con = content.contents_list.get(0).skt_auth_con;
			} else {
				if ("S".equals(purchaseResponse.skt_auth_con) || "B".equals(purchaseResponse.skt_auth_con))
					skt_auth_con = purchaseResponse.skt_auth_con;
			}
		}

		// sktbenefit card 추가
		if (skt_auth_con != null && !skt_auth_con.isEmpty()) {
			UtilizationInfoItem SktBenifitCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
			utilizationCards.add(SktBenifitCard);
			setCard(SktBenifitCard);

			UtilizationInfoItem.UtilizationBodyItem SktBfBodyItem = new UtilizationInfoItem.UtilizationBodyItem();
			SktBfBodyItem.sktBenefitFlag = skt_auth_con;
			SktBfBodyItem.isLastInfoItem = false;
			SktBfBodyItem.listener = generalCardListener;

			addItem(SktBenifitCard, SktBfBodyItem);
			cardAdapter.adapterNotifyDataSetChanged();

			loadComments();

			return;
		}

		if (AppUtils.isEmpty(response)) {
			loadComments();
			return;
		}

		if (response instanceof ResponseNSPCS_049) {
			boolean isLite = false;
			recomProductResponse = response;

			// Only the first element of each product array is shown. The lite card is added before
			// the regular product card.
			if ((recomProductResponse.recom_lite != null) && (recomProductResponse.recom_lite.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = recomProductResponse.recom_lite[0].nm_product;
				// A trailing space is appended to the formatted price.
				String price = FormatUtils.priceWon(recomProductResponse.recom_lite[0].prd_amt) + " ";

				String strPrice = price;
				String desc = recomProductResponse.recom_lite[0].prod_desc;
				String info = recomProductResponse.recom_lite[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;
				item = new UtilizationInfoItem.UtilizationBodyItem(false, recomProductResponse.recom_lite[0].prd_typ_cd, recomProductResponse.recom_lite[0].id_product, title, strPrice, desc, null, generalCardListener);

				addItem(itemCard, item);
				isLite = true;
				cardAdapter.adapterNotifyDataSetChanged();
			}

			if ((recomProductResponse.recom_prod != null) && (recomProductResponse.recom_prod.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = recomProductResponse.recom_prod[0].nm_product;
				String price = FormatUtils.priceWon(recomProductResponse.recom_prod[0].prd_amt) + " ";
				String strPrice = price;
				String desc = recomProductResponse.recom_prod[0].prod_desc;
				String info = recomProductResponse.recom_prod[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;

				// The regular product item receives isLite true only when a lite card was added
				// just before it.
				item = new UtilizationInfoItem.UtilizationBodyItem(isLite, recomProductResponse.recom_prod[0].prd_typ_cd, recomProductResponse.recom_prod[0].id_product, title, strPrice, desc, null, generalCardListener);

				addItem(itemCard, item);
				cardAdapter.adapterNotifyDataSetChanged();
			}

			// The description-only card is used only when both product arrays are missing or empty
			// and recom_lite_desc has text.
			if ((recomProductResponse.recom_prod == null || recomProductResponse.recom_prod.length <= 0) && (recomProductResponse.recom_lite == null || recomProductResponse.recom_lite.length <= 0)) {
				if ((recomProductResponse.recom_lite_desc != null) && (recomProductResponse.recom_lite_desc.length() > 0)) {
					UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
					utilizationCards.add(itemCard);
					setCard(itemCard);

					UtilizationInfoItem.UtilizationBodyItem item;
					item = new UtilizationInfoItem.UtilizationBodyItem(isLite, null, null, null, null, null, recomProductResponse.recom_lite_desc, generalCardListener);

					addItem(itemCard, item);
					cardAdapter.adapterNotifyDataSetChanged();
				}
			}
		}

		loadComments();
	}

	/**
	 * This mirrors addRecommendCards, but reads products from the purchase response and does not
	 * store it in recomProductResponse.
	 */
	private void addRecommendCardsFromPcs013(ResponseNSPCS_013 response) {
		String skt_auth_con = "";
		utilizationCards = new ArrayList<UtilizationInfoItem>();

		if (Btvmobile.getIsLogin() && Btvmobile.isSktAuthTargetUser()) {
			if (hasContentList) {
				if ("S".equals(content.contents_list.get(0).skt_auth_con) || "B".equals(content.contents_list.get(0).skt_auth_con))
					skt_auth_con = content.contents_list.get(0).skt_auth_con;
			} else {
				if ("S".equals(purchaseResponse.skt_auth_con) || "B".equals(purchaseResponse.skt_auth_con))
					skt_auth_con = purchaseResponse.skt_auth_con;
			}
		}

		// sktbenefit card 추가
		if (skt_auth_con != null && !skt_auth_con.isEmpty()) {
			UtilizationInfoItem SktBenifitCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
			utilizationCards.add(SktBenifitCard);
			setCard(SktBenifitCard);

			UtilizationInfoItem.UtilizationBodyItem SktBfBodyItem = new UtilizationInfoItem.UtilizationBodyItem();
			SktBfBodyItem.sktBenefitFlag = skt_auth_con;
			SktBfBodyItem.isLastInfoItem = false;
			SktBfBodyItem.listener = generalCardListener;

			addItem(SktBenifitCard, SktBfBodyItem);
			cardAdapter.adapterNotifyDataSetChanged();

			loadComments();

			return;
		}


		if (AppUtils.isEmpty(response)) {
			loadComments();
			return;
		}

		boolean isLite = false;
		if (response instanceof ResponseNSPCS_013) {

			if ((response.recom_lite != null) && (response.recom_lite.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = response.recom_lite[0].nm_product;
				String price = FormatUtils.priceWon(response.recom_lite[0].prd_amt) + " ";

				String strPrice = price;
				String desc = response.recom_lite[0].prod_desc;
				String info = response.recom_lite[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;
				item = new UtilizationInfoItem.UtilizationBodyItem(false, response.recom_lite[0].prd_typ_cd, response.recom_lite[0].id_product, title, strPrice, desc, null, generalCardListener);

				addItem(itemCard, item);
				isLite = true;
				cardAdapter.adapterNotifyDataSetChanged();
			}

			if ((response.recom_prod != null) && (response.recom_prod.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = response.recom_prod[0].nm_product;
				String price = FormatUtils.priceWon(response.recom_prod[0].prd_amt) + " ";
				String strPrice = price;
				String desc = response.recom_prod[0].prod_desc;
				String info = response.recom_prod[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;


				item = new UtilizationInfoItem.UtilizationBodyItem(isLite, response.recom_prod[0].prd_typ_cd, response.recom_prod[0].id_product, title, strPrice, desc, null, generalCardListener);
				addItem(itemCard, item);
				cardAdapter.adapterNotifyDataSetChanged();
			}


			if ((response.recom_prod == null || response.recom_prod.length <= 0) && (response.recom_lite == null || response.recom_lite.length <= 0)) {
				if ((response.recom_lite_desc != null) && (response.recom_lite_desc.length() > 0)) {
					UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
					utilizationCards.add(itemCard);
					setCard(itemCard);

					UtilizationInfoItem.UtilizationBodyItem item;
					item = new UtilizationInfoItem.UtilizationBodyItem(isLite, null, null, null, null, null, response.recom_lite_desc, generalCardListener);

					addItem(itemCard, item);
					cardAdapter.adapterNotifyDataSetChanged();

				}
			}
		}


		loadComments();
	}

}
