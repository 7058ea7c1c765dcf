/*
 * Fetches the text-relay page URL for a service id and datetime through ApiManager and hands it to
 * the view. onStart shows the loading indicator and sends the request. Success stops loading and
 * passes the response's webViewUrl to notifyRedirectUrl, while failure only stops loading. onPause
 * and onDestroy cancel the request, and onDestroy also drops the view and client, so later starts
 * and callbacks do nothing.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.texting;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_120;

public class BaseballTextingPresenter implements TextingContract.TextingPresenter {

	/**
	 * Callback target for every request; it reads the view field at call time, so results arriving
	 * after onDestroy are ignored.
	 */
	DataLoader<ResponseNSMXPG_120> loader = new DataLoader<ResponseNSMXPG_120>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_120 response) {
			if (view != null) {
				view.stopLoading();
			}

			if (response != null && response instanceof ResponseNSMXPG_120) {
				if (view != null && response != null) {
					view.notifyRedirectUrl(response.webViewUrl);
				}
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException e) {
			if (view != null) {
				view.stopLoading();
			}
		}
	};

	private TextingContract.TextingView view;

	private ApiManager client;

	public BaseballTextingPresenter(TextingContract.TextingView view) {
		LogWriter.debug("BaseballTextingPresenter", "BaseballTextingPresenter");
		this.view = view;

		client = ApiManager.getInstance(view.getViewContext());
	}

	@Override
	public void onStart(String serviceId, String inputDatetime) {

		if (view != null) {
			view.startLoading();
		}

		if (client != null) {
			// The three remaining request arguments are sent as empty strings.
			client.requestBaseBallTextRelayInfo(serviceId, inputDatetime, "", "", "", loader);
		}
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {
		loader.cancelRequest();
	}

	@Override
	public void onDestroy() {
		client = null;
		view = null;
		loader.cancelRequest();
	}

	@Override
	public void onRefresh() {

	}
}
