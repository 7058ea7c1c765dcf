/*
 * Loads contents for one hash keyword from ApiManager, ten per page, and puts the converted result
 * into the adapter with updateItem on every response. onUpdate and onLoadMore both rerun onLoad,
 * and onLoadMore first stores the requested page number, which later calls reuse. Per-card paging
 * only logs, sorting is ignored, and the tracking screen code is fixed at HIDDEN.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_111;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.VodMenuGridHolder;

public class HashKeyWordDataManager extends BaseDataManager implements HomeContract.Presenter {

    /**
     * Starts at 1 and changes only in onLoadMore, so onUpdate requests whatever page was stored
     * last.
     */
    int pageNumber = 1;
    ResponseNSMXPG_111 response;
    VodMenuGridHolder resultConverter = new VodMenuGridHolder();

    HashKeyWordActivity.Keyword keyword;
    String keywordMenuId;

    public HashKeyWordDataManager(ListContract.ListView2 view, CardContract.CardAdapterView adapterView, HashKeyWordActivity.Keyword keyword, String keywordMenuId) {
        super(view, adapterView);
        this.keyword = keyword;
        this.keywordMenuId = keywordMenuId;
    }

    @Override
    public void onLoad() {

        // The view must be non-null, since this call is not guarded.
        this.getView().showLoading();

        // The request sends the menu id, the keyword text, the current page, a page size of 10,
        // and the keyword's id and type.
        ApiManager.getInstance().requestKeywordContentsInfo(new DataLoader<ResponseNSMXPG_111>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_111 result) {
                response = result;

                resultConverter.setData(result);

                // Uses updateItem rather than the addItems call used elsewhere for appending,
                // followed by a full data-set notification.
                getAdapterView().updateItem(resultConverter.getDto());
                getAdapterView().notifyDataChanged();

                getView().onLoadComplete();
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {

                LogWriter.debug("TTT", "onDataChangeFailed = " + e.getErrCode());

                // Failure only logs the error code and reports completion, leaving the adapter
                // unchanged.
                getView().onLoadComplete();

            }
        }, keywordMenuId, keyword.getKeyword(), pageNumber, 10, keyword.getKeywordId(), keyword.getKeyWordType());

    }

    @Override
    public void onUpdate() {
        onLoad();
    }

    @Override
    public void onLoadMore(int pageNumber) {
        this.pageNumber = pageNumber;
        onLoad();
    }

    @Override
    public void onLoadMoreInCard(CardContract.CardData targetCard, int pageNumber) {
        // Only logs. targetCard must be non-null, because its id is read for the message.
        LogWriter.debug("HashKeyWordDataManagerImpl", "onLoadMoreInCard() " + targetCard.getCardId() + ",   pageNumber:" + pageNumber);
    }

    @Override
    public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
        return BtvCodeEnums.TrackingScreen.HIDDEN;
    }

    @Override
    public void setSortMethod(String sortMethod) {}
}
