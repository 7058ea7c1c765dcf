/*
 * Presenter that fills a card list for one menu. loadCards requests a card list through ApiManager
 * and converts the response with ApipConverter. It stores the result in a MenuGridHolder and gives
 * the resulting CardDto list to the adapter view, which either replaces all items or appends them.
 * onLoadMoreInCard fetches further pages for a single card and merges them into that card rather
 * than into the list. Both paths share the holder and the category and filter codes, and the sort
 * method set from outside is sent only with the in-card requests.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager.MenuItem2;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.MenuGridHolder;

import java.util.List;

/**
 * 전체 컨텐츠 보기 Native 카드 뷰
 *
 */

public class CardListPresenter extends BaseDataManager implements HomeContract.Presenter {

	/**
	 * Used as the log tag for every LogWriter call in this class.
	 */
	private final String tag = CardListPresenter.class.getSimpleName();

	/**
	 * Menu, category and filter codes are fixed at construction and passed with every card list
	 * request; category or filter being null keeps card headlines and titles.
	 */
	private String menuId;
	private String categoryCode;
	private String filterCode;

	private ApiManager apiClient;
	private MenuGridHolder dataHolder;
	/**
	 * Null until setSortMethod is called; loadCards sends an empty string instead.
	 */
	private String sortMethod; //정렬바 정렬기준.

	/**
	 * 생성자
	 *
	 * @param listView     ListContract.ListView2
	 * @param adapterView  CardContract.CardAdapterView
	 * @param menuId       String 메뉴아이디
	 * @param categoryCode String 카테고리아이디
	 * @param filterCode   String 필터아디
	 */
	public CardListPresenter(ListContract.ListView2 listView, CardContract.CardAdapterView adapterView,
	                         String menuId, String categoryCode, String filterCode) {
		super(listView, adapterView);
		this.menuId = menuId;
		this.categoryCode = categoryCode;
		this.filterCode = filterCode;
		apiClient = ApiManager.getInstance(listView.getViewContext());
		// A single holder is reused by both load paths, so each callback reads getDto right after
		// its own setData call.
		dataHolder = new MenuGridHolder();
	}


	/**
	 * Shows the loading dialog first; on failure the dialog is only hidden and the adapter items
	 * stay as they were.
	 */
	private void loadCards(int nextPage, final boolean isCardAdapterInit) {
		getView().showLoading();//로딩 시작할때 로딩 다이알로그 표시 넣기.

		apiClient.getCardList(new DataLoader<ResponseGridInfo>() {
			@Override
			public void onDataChanged(ResponseGridInfo responseDto) {

				//isCardAdapterInit : true = 첫번재 로딩, 전체 교체 / false = 뒤에 추가

				ResponseNSMXPG_100 responseNSMXPG100 = ApipConverter.convertXpg002ToApip(menuId, responseDto);

				if (responseDto != null) {
					try {

						if (responseDto != null && responseDto.grids != null && responseDto.grids.size() > 0) {
							// The page title comes from the first grid's menu_nm, or an empty
							// string if it is null; any exception here is printed and the list
							// update below still runs.
							getView().setTextTitle(responseDto.grids.get(0).menu_nm != null ? responseDto.grids.get(0).menu_nm : "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Only when both codes are non-null are the headline and title cleared on every
				// converted grid before it reaches the holder.
				if (categoryCode == null || filterCode == null) {
					//do nothing
				} else {
					// categoryCode, filterCode 가 모두 있으면 카드 headline/title 제거
					if (responseNSMXPG100 != null && responseNSMXPG100.grids != null) {

						for (int i = 0; i < responseNSMXPG100.grids.size(); i++) {
							ResponseNSMXPG_100.RootGrids gridDtoItem = responseNSMXPG100.grids.get(i);
							gridDtoItem.cardHeadline = null;
							gridDtoItem.cardTitle = null;
						}
					}
				}

				dataHolder.setData(menuId, responseNSMXPG100);

				if (isCardAdapterInit) {
					getAdapterView().updateItem(dataHolder.getDto());

					MenuItem2 menuItem2 = MenuManager.getInstance().findMenu(menuId);
					// The benefit banner is added when the menu is not found or its noty_yn is
					// anything other than "N" ignoring case, so a null noty_yn also adds it.
					if(menuItem2 == null || !"N".equalsIgnoreCase(MenuManager.getInstance().findMenu(menuId).noty_yn)) {
						getAdapterView().addBenefitBannerIfNeeded(menuId);
					}
				} else {
					getAdapterView().addItems(dataHolder.getDto());
				}
				// Runs after either the replace or the append path, so the footer, the change
				// notification and load completion happen on every successful response.
				getAdapterView().replaceFooter(false);
				getAdapterView().notifyDataChanged();
				getView().onLoadComplete();

			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				getView().hideLoading();//로딩 실패시 로딩 다이블로그 지우기.
			}
		}, "", 1, 18, "", menuId, null, filterCode, categoryCode, null, "", "");

	}

	@Override
	public void onLoad() {
		// Scroll-triggered paging is switched off before the first full load.
		getView().setMoreRequestByScrollEnabled(false);
		loadCards(1, true);
	}


	@Override
	public void onUpdate() {
		getAdapterView().initHasBannerFlags(); // Banner position flag를 삭제.
		loadCards(1, true);
	}


	@Override
	public void onLoadMore(int nextPage) {

		loadCards(nextPage, false);
	}

	@Override
	public void onLoadMoreInCard(CardContract.CardData moreTargetCard, int pageNumber) {
		// A null card is logged and ignored, so no loading dialog is shown and no request is made.
		if (moreTargetCard == null) {
			LogWriter.error(tag, "onLoadMoreInCard() moreTargetCard is null");
			return;
		}
		if (getView() != null) {
			getView().showLoading();
		}
		LogWriter.debug(tag, "onLoadMoreInCard() " + moreTargetCard.getCardId() + ",   pageNumber:" + pageNumber);
		DataLoader<ResponseGridInfo> responseDataLoader = new DataLoader<ResponseGridInfo>() {
			@Override

			public void onDataChanged(ResponseGridInfo responseDto) {
				LogWriter.debug(tag, "onLoadMoreInCard::onDataChanged()");
				// If the view or adapter is gone, the response is dropped without hiding the
				// loading dialog or merging into the card.
				if (getView() == null || getAdapterView() == null) {
					LogWriter.error(tag, "onLoadMoreInCard::onDataChanged() view or adapter instance is null.");
					return;
				}

				// Converted without a menu id, unlike the full-list load.
				ResponseNSMXPG_100 responseNSMXPG100 = ApipConverter.convertXpg002ToApip(null, responseDto);

				if (categoryCode == null || filterCode == null) {
					//do nothing
				} else {
					// categoryCode, filterCode 가 모두 있으면 카드 headline/title 제거
					if (responseNSMXPG100 != null && responseNSMXPG100.grids != null) {

						for (int i = 0; i < responseNSMXPG100.grids.size(); i++) {
							ResponseNSMXPG_100.RootGrids gridDtoItem = responseNSMXPG100.grids.get(i);
							gridDtoItem.cardHeadline = null;
							gridDtoItem.cardTitle = null;
						}
					}
				}

				dataHolder.setData(null, responseNSMXPG100);
				List<CardDto> newList = dataHolder.getDto();

				// New items go into the target card only; the adapter list is not notified here.
				moreTargetCard.merge(newList);
				getView().hideLoading();
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				LogWriter.error(tag, "onLoadMoreInCard::onDataChangeFailed()");
				e.printStackTrace();

				if (getView() != null) {
					getView().hideLoading();
				}
				// On failure the card still receives a merge call, with null instead of a list.
				moreTargetCard.merge(null);
			}
		};

		// A positive card more-count sets the page size, otherwise 18 is used; for example 6
		// requests 6 items and 0 requests 18.
		int requestMoreCount = (moreTargetCard.getMoreCount() > 0) ? moreTargetCard.getMoreCount() : 18;
		apiClient.getCardList(responseDataLoader, sortMethod, pageNumber, requestMoreCount, null, moreTargetCard.getCardId(), null, filterCode, categoryCode, null, null, null);
	}

	@Override
	public void setSortMethod(String sort) {
		sortMethod = sort;
	}

	// NXLOG 페이지 코드
	public void setNXLOGPageCode(BtvCodeEnums.TrackingScreen nxlogPageCode) {
		this.pageCode = nxlogPageCode;
	}

	/**
	 * Null until setNXLOGPageCode is called, and getNXLOGPageCode returns it as is.
	 */
	private BtvCodeEnums.TrackingScreen pageCode;

	@Override
	public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
		return pageCode;
	}
}
