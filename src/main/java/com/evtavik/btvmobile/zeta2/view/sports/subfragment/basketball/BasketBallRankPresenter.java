/*
 * Loads KBL team standings through ApiManager and passes them to the attached view. start() shows
 * the loading indicator and requests the data. The callback then hides the indicator and turns
 * each KBLTeamRank entry into a TeamRankItem for setRankList. On failure it only hides the
 * indicator. destroy() clears the shared view field, so callbacks that arrive later are ignored.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.basketball;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;
import java.util.List;

public class BasketBallRankPresenter implements BasketBallRankContract.Presenter {

    private static final String LOG_TAG = "BasketBallRankPresenter";

    private BasketBallRankContract.View2 view;

    @Override
    public void setView(BasketBallRankContract.View2 view) {
        this.view =view;
    }

    @Override
    public void start() {
        LogWriter.d(LOG_TAG, "start()");

        final ApiManager apiManager = ApiManager.getInstance();

        // Without an ApiManager no request is made and the loading indicator is never shown.
        if (apiManager == null) {
            LogWriter.e(LOG_TAG, "start() invalid state.");
            return;
        }

        final DataLoader<ResponseNSMXPG_018> listener = new DataLoader<ResponseNSMXPG_018>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_018 response) {
                LogWriter.d(LOG_TAG, "start::onDataChanged()");

                if (view == null) {
                    LogWriter.e(LOG_TAG, "start::onDataChanged() - view is null.");
                    return;
                }

                view.hideLoading();

                // The indicator is hidden before validation, so an incomplete response still ends
                // the loading state but leaves the view without rows.
                if (response == null || response.KBL == null || response.KBL.KBLTeamRank == null) {
                    LogWriter.e(LOG_TAG, "start::onDataChanged() invalid response.");
                    return;
                }

                List<TeamRankItem> list = new ArrayList<>();

                for (ResponseNSMXPG_018.KBLTeamRank item : response.KBL.KBLTeamRank) {
                    list.add(new TeamRankItem(item));
                }

                view.setRankList(list);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e(LOG_TAG, "start::onDataChangeFailed()");

                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        // The indicator is shown before the request is sent, so a callback that runs synchronously
        // still finds it visible to hide.
        if (view != null) {
            view.showLoading();
        }

        apiManager.getSportRankingInfo(listener, "KBL", false);
    }

    @Override
    public void destroy() {
        LogWriter.d(LOG_TAG, "destroy()");
        view = null;
    }
}
