/*
 * Shows a baseball text-relay screen: a RecyclerView of items filled by BaseballTextingPresenter,
 * plus an embedded WebView for a page URL that the presenter supplies. The presenter calls back
 * through the ListContract.ItemListView methods to append items, ask for a timed refresh and point
 * the web view at a URL. requestKboDataChange clears the list and asks the presenter again with
 * the remembered team and date. The single Handler holds at most one pending refresh, and
 * refreshes and web content only run while the parent SportsFragment reports this page as current.
 * Pausing, leaving the page or destroying the view cancels loading, blanks the web view and drops
 * any pending refresh.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.baseball;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.BaseballTextingBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.sports.SportsFragment;

import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.LocalDateTime;

public class BaseballTextingFragment extends Fragment implements ListContract.ItemListView, BaseballTextingAdapter.KboDataListener {
    private static final String LOG_TAG = "KboTextingFragment";

    /**
     * Bound in onViewCreated; its webview is used by the notify, pause and release paths, and each
     * of them checks it for null.
     */
    private BaseballTextingBinding binding;
    private BaseballTextingPresenter presenter;
    private BaseballTextingAdapter adapter;
    /**
     * Last non-empty date given to requestKboDataChange; it is reused when a later call passes
     * none, as timed refreshes do.
     */
    private String date = "";
    /**
     * Team most recently passed to requestKboDataChange; each scheduled refresh replays it.
     */
    private String teamSelection = "";
    /**
     * Runs the single pending refresh; it is set to null in onDestroyView so that later
     * requestRefresh calls do nothing.
     */
    private Handler handler;
    private GestureDetector gestureDetector;
    /**
     * Largest vertical fling velocity and scroll distance seen in the current gesture; onDown
     * resets them, and the gesture listener compares against them with a margin of 50.
     */
    private float flingY = 0f;
    private float scrollY = 0f;
    /**
     * True between view creation and the first onResume, because presenter.start has already
     * issued the initial request.
     */
    private boolean skipResumeRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.d(LOG_TAG, "onCreate()");
        // The presenter needs its view before start, since requestBaseballTextingData does nothing
        // while view is null.
        presenter = new BaseballTextingPresenter();
        presenter.setView(this);
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogWriter.d(LOG_TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_baseball_texting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.d(LOG_TAG, "onViewCreated()");
        binding = DataBindingUtil.bind(view);
        Context context = view.getContext();
        // The user's saved team code is passed to the presenter as the myTeam argument.
        String myCode = (String) MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE");

        gestureDetector = new GestureDetector(context, gestureListener);
        adapter = new BaseballTextingAdapter(this);
        adapter.setHostFragment(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Passes an empty id, type, team and date; the response fills the adapter created above,
        // so the adapter must exist before this call.
        presenter.start(getViewContext(), "", "", myCode, "", "");

        // The first onResume after view creation does not need a refresh
        skipResumeRefresh = true;
    }

    @Override
    public void onDestroyView() {
        LogWriter.d(LOG_TAG, "onDestroyView()");
        // The web view is torn down first, while binding is still set.
        releaseWebView();
        if (handler != null) {
            // Drops any pending refresh; nulling handler also turns later requestRefresh calls
            // into no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (presenter != null) {
            // destroy cancels the loader and clears the presenter's view, so a late response adds
            // nothing to the cleared adapter.
            presenter.destroy();
            presenter = null;
        }
        if (adapter != null) {
            adapter.resetFocus();
            adapter.clearItems();
            adapter.destroy();
            adapter = null;
        }
        if (gestureDetector != null) {
            gestureDetector = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        LogWriter.d(LOG_TAG, "onPause()");
        // getView is null if the view was never created, and then there is nothing to stop.
        if (getView() != null) {
            stopAutoRefresh();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.d(LOG_TAG, "onResume()");
        if (!skipResumeRefresh) {
            // A zero delay posts the refresh for the next handler turn with isUpdate false, so the
            // web view is configured and loaded from scratch.
            requestRefresh(0);
        } else {
            skipResumeRefresh = false;
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void setItems(List<BaseballTextingAdapter.ListItem> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void addItem(BaseballTextingAdapter.ListItem item) {
        if (adapter != null) {
            adapter.addItem(item);
        }
    }

    @Override
    public void clearItems() {
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    public int getItemCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        } else {
            return 0;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestRefresh(final long delayMillis) {
        if (handler != null) {
            LogWriter.d(LOG_TAG, "requestRefresh() " + delayMillis);
            // Removing every pending callback first keeps at most one refresh scheduled, so each
            // response's refreshSec replaces the previous timer.
            handler.removeCallbacksAndMessages(null);
            if (getParentFragment() != null && getParentFragment() instanceof SportsFragment && ((SportsFragment) getParentFragment()).isCurrentPage()) {
                // Negative delays only cancel, and the presenter passes -1000 when refreshSec
                // cannot be parsed. A refreshSec of 30 arrives here as 30000 and schedules an
                // update 30 seconds later with isUpdate true.
                if (delayMillis > -1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogWriter.d(LOG_TAG, "requestRefresh()::run()");
                            boolean isUpdate = delayMillis != 0;
                            requestKboDataChange("", "", teamSelection, date, isUpdate);
                        }
                    } , delayMillis);
                }
            } else {
                // Off the current page no refresh is scheduled and the web page is blanked.
                pauseWebView();
            }
        }
    }

    @Override
    public void notifyWebView(String url, boolean isUpdate) {
        if (getParentFragment() != null && getParentFragment() instanceof SportsFragment && ((SportsFragment) getParentFragment()).isCurrentPage()) {
            if (binding != null && binding.webview != null) {
                LogWriter.d(LOG_TAG, "notifyWebView() " + isUpdate);
                binding.webview.setVisibility(View.VISIBLE);
                // On a timed update the loaded page is left alone and only made visible; the
                // client, settings, URL and touch listener are set only on a non-update load.
                if (!isUpdate) {
                    // The client only logs navigation and resource events and otherwise defers to
                    // the default WebViewClient behaviour.
                    binding.webview.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            // WebResourceRequest.getUrl exists only from Lollipop on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                LogWriter.d(LOG_TAG, "shouldOverrideUrlLoading() " + request.getUrl());
                            }
                            return super.shouldOverrideUrlLoading(view, request);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            LogWriter.d(LOG_TAG, "onPageStarted() " + url);
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            LogWriter.d(LOG_TAG, "onPageFinished() " + url);
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public void onLoadResource(WebView view, String url) {
                            LogWriter.d(LOG_TAG, "onLoadResource() " + url);
                            super.onLoadResource(view, url);
                        }

                        @Nullable
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                LogWriter.d(LOG_TAG, "shouldInterceptRequest() " + request.getUrl());
                            }
                            return super.shouldInterceptRequest(view, request);
                        }
                    });
                    WebSettings webSettings = binding.webview.getSettings();
                    // JavaScript and DOM storage are switched on before loadUrl, so the first load
                    // of the page already has them.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    binding.webview.loadUrl(url);
                    binding.webview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (gestureDetector != null) {
                                gestureDetector.onTouchEvent(event);
                            }
                            // Returning false lets the web view still handle every touch; the
                            // detector only decides whether the parent may intercept.
                            return false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void pauseWebView() {
        if (binding != null && binding.webview != null) {
            LogWriter.d(LOG_TAG, "pauseWebView()");
            binding.webview.setVisibility(View.GONE);
            // Loading about:blank replaces the old page's content while the view is hidden.
            binding.webview.loadUrl("about:blank");
        }
    }

    @Override
    public void requestKboDataChange(String id, String todayNextType, String team, String d, boolean isUpdate) {
        LogWriter.d(LOG_TAG, "requestKboDataChange() " + id + ", " + todayNextType + ", " + team + ", " + isUpdate);
        if (presenter != null) {
            teamSelection = team;
            if (adapter != null) {
                // Cleared up front because the presenter's response only appends items.
                adapter.clearItems();
            }
            String myCode = (String) MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE");
            // A non-empty date is remembered and resets the adapter focus only when it differs
            // from the last one; an empty or null date falls back to the remembered one.
            if (adapter != null && d != null && d.length() > 0) {
                if (date == null || !date.equals(d)) {
                    adapter.resetFocus();
                }
                date = d;
            } else {
                d = date;
            }
            // Without a selected date, show the previous day's games before noon
            if (d == null || d == "") {
                final LocalDateTime dateTime = new LocalDateTime();
                if (dateTime.getHourOfDay() < 12) {
                    // For example, at 9:00 the request uses yesterday's date in yyyyMMdd form;
                    // from 12:00 on, d stays empty.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    d = sdf.format(dateTime.minusDays(1).toDate());
                }
            }
            // The presenter keeps isUpdate and hands it back to notifyWebView with the response.
            presenter.requestBaseballTextingData("", "", myCode, team, d, isUpdate);
        }
    }

    public void stopAutoRefresh() {
        if (presenter != null) {
            // Cancels an in-flight request as well as the pending refresh, so nothing repopulates
            // the list while paused.
            presenter.cancelDataLoader();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        pauseWebView();
    }

    // Lets the parent intercept mostly vertical gestures over the web view
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Each gesture starts with the parent allowed to intercept and both peaks reset.
            binding.webview.requestDisallowInterceptTouchEvent(false);
            flingY = 0;
            scrollY = 0f;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // onDown sets scrollY to 0. A step with distanceY 60 passes 0 + 50 < 60, so 60 is
            // recorded and the parent may intercept. A following step of 20 fails 110 < 20, so the
            // web view keeps the gesture. Negative distances never pass this test.
            if (scrollY + 50 < distanceY) {
                scrollY = distanceY;
                binding.webview.requestDisallowInterceptTouchEvent(false);
            } else {
                binding.webview.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Same test on velocity: with flingY at 0, a velocityY of 800 lets the parent take the
            // fling, while 30 or any negative velocity keeps it in the web view.
            if (flingY + 50 < velocityY) {
                flingY = velocityY;
                binding.webview.requestDisallowInterceptTouchEvent(false);
            } else {
                binding.webview.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap ends the gesture with the parent allowed to intercept again.
            binding.webview.requestDisallowInterceptTouchEvent(false);
            return false;
        }
    };

    private void releaseWebView() {
        if (binding != null && binding.webview != null) {
            LogWriter.d(LOG_TAG, "webViewRelease()");
            // The client is detached first, so the teardown loads below reach none of its logging
            // callbacks.
            binding.webview.setWebViewClient(null);
            binding.webview.loadUrl("about:blank");
            binding.webview.reload();
            binding.webview.clearHistory();
            binding.webview.stopLoading();
            binding.webview.clearView();
            binding.webview.destroyDrawingCache();
            binding.webview.destroy();
        }
    }
}
