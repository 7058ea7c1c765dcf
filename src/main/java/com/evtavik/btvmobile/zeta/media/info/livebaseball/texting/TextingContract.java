/*
 * Contract between the text-relay fragment and its presenter, plus the callback the custom WebView
 * uses to report scroll positions.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.texting;

import android.content.Context;

public interface TextingContract {

	interface TextingView {

		Context getViewContext();

		void startLoading();

		void stopLoading();

		/**
		 * The presenter calls this with the page URL from a successful response.
		 */
		void notifyRedirectUrl(String url);

		void onLoadComplete();
	}

	interface TextingPresenter {

		void onStart(String serviceId, String inputDatetime);

		void onResume();

		void onPause();

		void onDestroy();

		void onRefresh();
	}

	interface ScrollChangeListener {

		void onScrollChange(int l, int t, int oldl, int oldt);
	}
}
