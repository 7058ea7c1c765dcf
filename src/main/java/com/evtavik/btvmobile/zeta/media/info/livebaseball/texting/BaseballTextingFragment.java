/*
 * Shows the live baseball text-relay page in a WebView. setContentInfo records the channel's
 * service id and the program's start time. After the view is created, setupWebView configures the
 * WebView and creates a BaseballTextingPresenter that requests the page URL with those two values.
 * The presenter hands the URL back through notifyRedirectUrl, which stores and loads it; onStart
 * reloads the stored URL, and onStop swaps in a blank page. Scrolling shows or hides the top
 * button through the registered listener, and destroy releases the WebView, the presenter and the
 * binding.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.texting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ScrollWebviewBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public class BaseballTextingFragment extends Fragment implements InformationPresenter, TextingContract.TextingView {

    private static final String TAG = "BaseballTextingFragment";

    /**
     * Receives top-button visibility changes from scrolling; it is checked for null before each
     * use, so none needs to be registered.
     */
    private LiveBaseballContract.TopButtonListener eventListener;
    private TextingContract.TextingPresenter presenter;

    private ScrollWebviewBinding binding;

    /**
     * Last page URL received from the presenter, kept so onStart can reload it after onStop has
     * blanked the page.
     */
    private String url;
    private String serviceId;
    private String startTime;

    public static BaseballTextingFragment create() {
        BaseballTextingFragment fragment = new BaseballTextingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scroll_webview, container, false);
        // The inflated tree is not attached because attachToRoot is false, so getRootView returns
        // the inflated root itself.
        return binding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.debug(TAG, "onViewCreated");

        setupWebView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loads only when a URL has already arrived; before the presenter answers, nothing happens
        // here and notifyRedirectUrl loads the page later.
        if (binding != null && binding.webview != null &&
                url != null && url.length() > 0) {
            binding.webview.setVisibility(View.VISIBLE);
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (binding != null && binding.webview != null) {
            binding.webview.setVisibility(View.GONE);
            // Replaces the current page with a blank one while stopped; onStart loads the stored
            // URL again.
            binding.webview.loadUrl("about:blank");
        }
    }

    @Override
    public void onOrientationChange(Configuration configuration) {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Forwards to whichever of the two media activity types hosts this fragment; any other host
     * gets no loading indicator.
     */
    @Override
    public void startLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            if (activity instanceof MediaActivity) {
                ((MediaActivity) activity).startLoading();
            } else if (activity instanceof MediaActivityExtend) {
                ((MediaActivityExtend) activity).startLoading();
            }
        }
    }

    @Override
    public void stopLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            if (activity instanceof MediaActivity) {
                ((MediaActivity) activity).stopLoading();
            } else if (activity instanceof MediaActivityExtend) {
                ((MediaActivityExtend) activity).stopLoading();
            }
        }
    }

    @Override
    public void notifyRedirectUrl(String url) {
        // A null URL, or a view already destroyed, leaves both the stored URL and the page
        // unchanged.
        if (url != null && binding != null && binding.webview != null) {
            this.url = url;
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onEpgUpdateComplete() {

    }

    /**
     * Tears the WebView down first, then ends the presenter, which cancels its request, and
     * finally unbinds; with binding null, later calls such as onStart and refresh do nothing.
     */
    @Override
    public void destroy() {
        if (binding != null && binding.webview != null) {
            binding.webview.setWebViewClient(null);
            binding.webview.loadUrl("");
            binding.webview.reload();
            binding.webview.clearHistory();
            binding.webview.stopLoading();
            binding.webview.clearView();
            binding.webview.destroyDrawingCache();
            binding.webview.destroy();
        }

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void refresh(Intent intent) {

        // Requests the URL again with the stored ids and scrolls to the top; the intent is not
        // used.
        if (binding != null && presenter != null) {
            presenter.onStart(serviceId, startTime);
            scrollToTop();
        }
    }

    @Override
    public void scrollToTop() {

        if (binding != null && binding.webview != null) {
            binding.webview.scrollTo(0, 0);
        }
    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener listener) {
        LogWriter.debug(TAG, "setupEventListener");
        eventListener = listener;
    }

    /**
     * May run before or after the view exists; before it, the ids are only stored, and
     * setupWebView later uses them for the first request.
     */
    @Override
    public void setContentInfo(Object seriesInfo, Object contentInfo, MediaParams mediaParams, Fragment fragment) {

        // A series or content object of any other type leaves the stored id or time unchanged.
        if (seriesInfo != null && seriesInfo instanceof LiveChannel) {
            serviceId = ((LiveChannel) seriesInfo).serviceId;
        }

        if (contentInfo != null && contentInfo instanceof LiveProgram) {
            startTime = ((LiveProgram) contentInfo).startTime;
        }

        LogWriter.debug(TAG, "setContentInfo serviceId : " + serviceId + ", mStartTime : " + startTime);

        if (binding != null && presenter != null) {
            presenter.onStart(serviceId, startTime);
        }
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo, boolean isLogin) {
    }

    /**
     * Called from onViewCreated, so the presenter is recreated each time the view is, and the
     * first request is sent right away, even with null ids if setContentInfo has not run yet.
     */
    private void setupWebView() {
        if (binding != null) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            binding.webview.setWebViewClient(new WebViewClient());

            WebSettings webSettings = binding.webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            // This overload belongs to the custom WebView class and takes the contract's listener;
            // it receives the vertical offset t on every scroll.
            binding.webview.setOnScrollChangeListener(new TextingContract.ScrollChangeListener() {

                @Override
                public void onScrollChange(int l, int t, int oldl, int oldt) {

                    // show the top button only while scrolled away from the top
                    if (eventListener != null) {
                        eventListener.refreshTopButton(t != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }

        presenter = new BaseballTextingPresenter(this);

        if (binding != null && presenter != null) {
            presenter.onStart(serviceId, startTime);
        }
    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int sequence) {
        return null;
    }
}
