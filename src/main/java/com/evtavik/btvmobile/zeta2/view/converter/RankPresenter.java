/*
 * Presenter for a ranking menu. loadRank requests one page of rank data, keeps it in mDto and lets
 * a GridDataPresenter turn it into list items. Responses judged to be full ranking data are shown
 * as cards that replace the list. Other responses become grid items that either replace the list
 * or are appended for scroll paging, and scroll paging is switched on or off by hasMoreGrids. The
 * public load callbacks differ only in the flags they pass, and banners, footer and adapter
 * notification follow every successful response.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager.MenuItem2;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.view.g.a.grid.GridDataPresenter;

/**
 * 차트
 */
public class RankPresenter extends BaseDataManager implements HomeContract.Presenter {

	private static final String TAG = RankPresenter.class.getSimpleName();

	/**
	 * Reused for every response, so getDto returns what the most recent setCardTypeData or
	 * setGridTypeData call produced.
	 */
	GridDataPresenter gridPresenter = new GridDataPresenter();
	public ResponseNSMXPG_101 mDto;

	/**
	 * Sent as the page size of every rank request.
	 */
	private final int pageSize = 18;
	private String menuId;

	/**
	 * 생성자
	 *
	 * @param listView    ListContract.ListView2
	 * @param adapterView CardContract.CardAdapterView
	 */
	public RankPresenter(ListContract.ListView2 listView, CardContract.CardAdapterView adapterView, String menuId) {
		super(listView, adapterView);
		this.menuId = menuId;
	}

	@Override
	public void onLoad() {
		// onLoad passes (true, true), onUpdate (false, true) and onLoadMore (false, false); only
		// the last shows the loading dialog and appends instead of replacing.
		loadRank(1, true, true);
	}

	@Override
	public void onUpdate() {
		LogWriter.debug(TAG, "onUpdate()");
		getAdapterView().initHasBannerFlags();

		loadRank(1, false, true);
	}

	@Override
	public void onLoadMore(int nextPage) {
		loadRank(nextPage, false, false);
	}

	@Override
	public void onLoadMoreInCard(CardContract.CardData moreTargetCard, int pageNumber) {
		// Only logs; no request is made and the card is not changed.
		LogWriter.debug(TAG, "onLoadMoreInCard() " + moreTargetCard.getCardId() + ",   pageNumber:" + pageNumber);
	}

	@Override
	public void setSortMethod(String sort) {
		// 정렬 기준이 차트 메뉴에서는 안쓰이는것 같음
	}


	@Override
	public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {

		return BtvCodeEnums.TrackingScreen.RANK;
	}

	/**
	 * 차트 조회
	 */
	private void loadRank(int pageNumber, boolean isFirstLoad, boolean needToRemoveAllForPrevious) {

		if (!isFirstLoad && !needToRemoveAllForPrevious) {
			getView().showLoading();
		}

		ApiManager.getInstance().requestRankInfo(new DataLoader<ResponseNSMXPG_101>() {
			@Override
			public void onDataChanged(ResponseNSMXPG_101 data) {
				// Assigned before the null check, so a null response also replaces the previously
				// stored data.
				mDto = data;
				CardContract.CardAdapterView adapterView = getAdapterView();
				if (mDto == null || adapterView == null) {
					return;
				}

				int insertStartPosition = 0;
				int insertedCount = 0;

				// The card-type path always replaces the list and leaves the scroll paging switch
				// and the decoration untouched.
				if (gridPresenter.isRankingAllData(mDto)) {
					gridPresenter.setCardTypeData(menuId, mDto);
					adapterView.updateItem(gridPresenter.getDto());

				} else {
					// on first load, the layout decoration needs to be updated too.
					gridPresenter.setGridTypeData(menuId, mDto);
					if (isFirstLoad) {
						updateDecoration();
					}

					if (needToRemoveAllForPrevious) {
						adapterView.updateItem(gridPresenter.getDto());
					} else {
						// Appending to an adapter holding 20 items with 18 new ones records start
						// 20 and count 18 for the range notification below.
						insertStartPosition = adapterView.getItemCount();
						insertedCount = gridPresenter.getDto() != null ? gridPresenter.getDto().size() : 0;
						adapterView.addItems(gridPresenter.getDto());
						getView().onMoreRequestComplete();
					}
					// Set from the response just stored, so scroll paging stops once hasMoreGrids
					// reports false.
					getView().setMoreRequestByScrollEnabled(hasMoreGrids(mDto));
				}

				MenuItem2 menuItem2 = MenuManager.getInstance().findMenu(menuId);
				adapterView.addAdvertisementBannerIfNeeded(menuId);

				if (menuItem2 != null && MTVUtils.isEmpty(menuItem2.noty_yn) && "Y".equalsIgnoreCase(menuItem2.noty_yn)) {
					adapterView.addBenefitBannerIfNeeded(menuId);
				}

				adapterView.replaceFooter(false);

				// insertedCount is only set in the append path, so every replace ends with a full
				// data-changed notification.
				if (insertedCount > 0) {
					adapterView.notifyItemRangeChanged(insertStartPosition, insertedCount);
				} else {
					adapterView.notifyDataChanged();
				}
				getView().onLoadComplete();
				getView().hideLoading();
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				// Failure closes the dialog and completes the load without touching the adapter
				// items.
				getView().hideLoading();
				getView().onLoadComplete();
			}
		}, menuId, pageNumber, pageSize);
	}

	/**
	 * grid 의 gridsCount 가 totalGridsCount 보다 작으면 더 불러올 데이터가 있음 (마지막 grid 기준).
	 */
	private boolean hasMoreGrids(ResponseNSMXPG_101 dto) {
		// Each iteration overwrites the result, so only the last grid decides; for example grid
		// counts "18" of "40" then "40" of "40" give false.
		boolean result = false;
		try {
			if (dto != null && dto.grids != null && mDto != null && mDto.grids != null) {
				for (int i = 0; i < dto.grids.size(); i++) {
					int totalCount = Integer.parseInt(mDto.grids.get(i).totalGridsCount);
					int count = Integer.parseInt(mDto.grids.get(i).gridsCount);

					if (count < totalCount) {
						result = true;
					} else {
						result = false;
					}
				}
			}
		} catch (Exception e) {
			// A parse failure ends the loop and returns the value already reached, which is false
			// if the first grid fails.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * RANKING_NORMAL 레이아웃 디자인 적용
	 */
	private void updateDecoration() {
		try {

			if (mDto != null && mDto.grids != null) {
				for (int i = 0; i < mDto.grids.size(); i++) {
					ResponseNSMXPG_101.RootGrids gridDto = mDto.grids.get(i);
					String typCd = gridDto.typCd;
					// The first grid with typCd "6" or "7" applies the RANKING_NORMAL decoration,
					// and the break keeps it to one call per load.
					if (typCd != null && (typCd.equals("6") || typCd.equals("7"))) {
						getView().updateLayoutDecoration("RANKING_NORMAL");
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
