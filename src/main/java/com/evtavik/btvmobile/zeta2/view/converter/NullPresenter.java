/*
 * Presenter that meets the list contract while doing nothing: every callback is empty, no data is
 * requested, the menu id given to the constructor is discarded and the tracking screen code is
 * always null.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;

/**
 * 아무 데이터도 불러오지 않는 presenter
 */

public class NullPresenter extends BaseDataManager implements HomeContract.Presenter {

	/**
	 * 생성자
	 *
	 * @param listView    ListContract.ListView2
	 * @param adapterView CardContract.CardAdapterView
	 */
	public NullPresenter(ListContract.ListView2 listView, CardContract.CardAdapterView adapterView, String menuId) {
		super(listView, adapterView);
	}

	@Override
	public void onLoad() {

	}

	@Override
	public void onUpdate() {
	}

	@Override
	public void onLoadMore(int nextPage) {

	}

	@Override
	public void onLoadMoreInCard(CardContract.CardData moreTargetCard, int pageNumber) {

	}

	@Override
	public void setSortMethod(String sort) {
	}


	@Override
	public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
		return null;
	}
}
