/*
 * Shows one category's favorite contents as a vertical list inside a parent page, acting as the
 * view side of a presenter contract. create() sets the category tag, tracking screen and parent
 * page. onCreateView then builds the presenter, the adapter and the empty-state texts from that
 * tag. onStart empties the list and calls presenter.start(), after which the presenter fills rows
 * through setItems, addItem and the notify methods. A scroll listener asks for more rows when the
 * last one shows and tells the parent whether to show a top button, while a local broadcast jumps
 * back to the top.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.databinding.FavoriteContentsListBinding;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

public class FavoriteContentsFragment extends Fragment implements FavoriteContentsContract.FavoriteView{

    /**
     * TAG
     */
    private static final String TAG = "FavoriteContentsFragment";

    /**
     * Built anew in every onCreateView from the application context, this view and the category
     * tag, so it stays null until a view exists.
     */
    private FavoriteContentsContract.FavoritePresenter presenter;

    /**
     * Parent page, assigned only through create(), which receives loading, top-button and
     * right-button calls from this fragment.
     */
    private FavoriteContentsContract.FavoritePageView pageView;

    /**
     * DataBinding
     */
    public ObservableBoolean isEmptyItem = new ObservableBoolean(true);
    /**
     * Together with isEmptyItem, which starts true so the empty view shows until checkEmtpyMode
     * counts at least one row, these two texts feed the empty-state view; they are filled by
     * category in onCreateView.
     */
    public ObservableField<String> mEmptyMessage_1 = new ObservableField<>();
    public ObservableField<String> mEmptyMessage_2 = new ObservableField<>();

    private FavoriteContentsListBinding binding;
    private FavoriteContentsAdapter adapter;

    /**
     * 선택된 카테고리의 분류 태그 값
     */
    private String categoryTag;

    /**
     * Reacts only to ACTION_SCROLL_TOP, and only while this page's user visible hint is true, so
     * among sibling pages just the shown one jumps; the running fling is stopped first so it
     * cannot carry the list away from the top.
     */
    private BroadcastReceiver scrollTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.debug(TAG, "onReceive() : " + action);
            if ("ACTION_SCROLL_TOP".equals(action)) {
                boolean isDisplaying = FavoriteContentsFragment.this.getUserVisibleHint();
                if (isDisplaying) {
                    LogWriter.debug(TAG, "scroll to top!");
                    binding.rvFavoriteContentsList.stopScroll();
                    binding.rvFavoriteContentsList.scrollToPosition(lastScrollOffset = 0);
                    lastScrollOffset = 0;
                }
            }
        }
    };

    private TrackingScreen trackingScreen;

    /**
     * Last vertical offset seen by the scroll listener, reset to 0 on start and on scroll-to-top;
     * the listener compares against it so the top button is reported only when the list leaves or
     * reaches the top.
     */
    private int lastScrollOffset;

    public void load() {
    }

    /**
     * The tag goes both into the arguments bundle under "TAG" and into the field read by
     * onCreateView, while the tracking screen and parent page are kept only in fields.
     */
    public static FavoriteContentsFragment create(FavoriteContentsContract.FavoritePageView parent, String tag, TrackingScreen category) {
        FavoriteContentsFragment fragment = new FavoriteContentsFragment();
        Bundle args = new Bundle();

        args.putString("TAG", tag);

        fragment.setArguments(args);
        fragment.categoryTag = tag;
        fragment.trackingScreen = category;
        fragment.setParent(parent);
        return fragment;
    }

    /**
     * A start log is sent only when the fragment is already added and becomes visible; calls made
     * before attaching are skipped, and onViewCreated covers the first display instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogWriter.info(TAG, "setUserVisibleHint() : " + isVisibleToUser + ", tag : " + categoryTag);
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() && isVisibleToUser) {
            sendNxLog(true);
        }
    }

    private void sendNxLog(boolean start) {
        LogWriter.info(TAG, "sendNXLog() : " + start);
        if (trackingScreen != null) {
            // The start point is "BM_" followed by the tracking screen's code, set before the
            // screen log is written; without a tracking screen nothing is logged.
            String defaultReferrer = "BM_" + trackingScreen.getCode();
            AppLogger.setStartPoint(defaultReferrer);
            AppLogger.logging(getActivity(), trackingScreen, start);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        presenter = FavoriteContentsPresenter.create(getActivity().getApplicationContext(), this, categoryTag);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_contents_list, container, false);
        adapter = new FavoriteContentsAdapter(presenter, this);
        binding.rvFavoriteContentsList.setAdapter(adapter);
        binding.rvFavoriteContentsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        binding.rvFavoriteContentsList.addItemDecoration(new ColorDividerDecoration(-1315861));
        binding.rvFavoriteContentsList.addOnScrollListener(scrollListener);

        /**
         * 빈 화면일 경우
         */
        if ("MOVIE".equals(categoryTag)) {
            // MOVIE and VOD have their own texts; any other tag, including null, falls through to
            // the clip texts.
            mEmptyMessage_1.set(getString(R.string.favorite_movie_empty_1));
            mEmptyMessage_2.set(getString(R.string.favorite_movie_empty_2));
        } else if ("VOD".equals(categoryTag)) {
            mEmptyMessage_1.set(getString(R.string.favorite_vod_empty_1));
            mEmptyMessage_2.set(getString(R.string.favorite_vod_empty_2));
        } else {
            mEmptyMessage_1.set(getString(R.string.favorite_clip_empty_1));
            mEmptyMessage_2.set(getString(R.string.favorite_clip_empty_2));
        }
        binding.setIsEmptyItem(isEmptyItem);

        /**
         * emptyView 강제 설정
         */
        binding.setEmptyMessageFirst(mEmptyMessage_1);
        binding.setEmptyMessageSecond(mEmptyMessage_2);
        return binding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the first display, since setUserVisibleHint sends nothing while the fragment is
        // not yet added.
        if (isMenuVisible()) {
            sendNxLog(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start empties the adapter and puts the list back at the top with lastScrollOffset
        // 0, so presenter.start() fills it from an empty list and the listener treats later
        // movement as leaving the top.
        adapter.clearItems();
        binding.rvFavoriteContentsList.stopScroll();
        lastScrollOffset = 0;
        binding.rvFavoriteContentsList.scrollToPosition(lastScrollOffset);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The listener reaches into binding, so it is detached here together with clearing the
        // rows before the view is torn down.
        adapter.clearItems();
        binding.rvFavoriteContentsList.stopScroll();
        if (scrollListener != null) {
            binding.rvFavoriteContentsList.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        try {
            // Failures while unregistering are only printed, so onPause always reaches
            // super.onPause().
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollTopReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SCROLL_TOP");
        // Registered here and unregistered in onPause, so only a resumed fragment receives
        // scroll-to-top broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollTopReceiver, intentFilter);
        if (isMenuVisible()) {
            // On resume the log is sent with start false, unlike the start true sent when the page
            // becomes visible or its view is first created.
            sendNxLog(false);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvFavoriteContentsList.getLayoutManager();
            if (layoutManager != null) {

                // Paging check: with 20 rows and last visible position 19, 20 <= 19 + 1 holds and
                // the next page is requested; requiring lastVisibleItemPosition > 0 skips the case
                // of no visible row (-1) or only the first row visible.
                int offset = binding.rvFavoriteContentsList.computeVerticalScrollOffset();
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the last item is visible
                if (itemCount > 0 && lastVisibleItemPosition > 0 && itemCount <= lastVisibleItemPosition + 1) {
                    presenter.requestFavoriteContentsList(categoryTag);
                }

                // While both the new and the previous offset are above 0 only the offset is
                // recorded; otherwise the parent is told, e.g. previous 0 and now 120 shows the
                // top button, previous 120 and now 0 hides it.
                if ((offset > 0 && lastScrollOffset > 0)) {
                    lastScrollOffset = offset;
                } else {
                    LogWriter.debug(TAG, "call!!!");
                    boolean isDisappearingTopButton = offset == 0;
                    int visibility = isDisappearingTopButton ? View.GONE : View.VISIBLE;
                    pageView.showTopButton(visibility == View.GONE ? false : true);
                    lastScrollOffset = offset;
                }

            }
        }
    };

    private void setParent(FavoriteContentsContract.FavoritePageView parent) {
        this.pageView = parent;
    }

    @Override
    public List<FavoriteContentsItem> getItems() {
        LogWriter.debug(TAG, "getItems()");
        return adapter.getItems();
    }

    @Override
    public void setItems(List<FavoriteContentsItem> items) {
        LogWriter.debug(TAG, "setItems()");
        // Appends each given item in order without clearing first; a null or empty list, or a
        // missing adapter, changes nothing.
        if (adapter != null && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) adapter.addItem(items.get(i));
        }
    }

    @Override
    public void addItem(FavoriteContentsItem item) {
        LogWriter.debug(TAG, "addItem()");
        if (adapter != null) {
            adapter.addItem(item);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug(TAG, "notifyDataSetChanged()");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        LogWriter.debug(TAG, "notifyItemChanged() " + position);
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void init() {
        LogWriter.debug(TAG, "init()");
        // Resets the parent's right button and then redraws the whole list.
        pageView.initRightButton();
        FavoriteContentsFragment.this.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        pageView.showLoading();
    }

    @Override
    public void hideLoading() {
        pageView.hideLoading();
    }

    @Override
    public boolean isForeground() {
        // Counts as foreground only while the fragment is resumed.
        return FavoriteContentsFragment.this.isResumed();
    }

    @Override
    public void checkEmtpyMode() {

        LogWriter.info(TAG, "checkEmtpyMode() : " + adapter.getItemCount());
        // The empty view is shown when there is no adapter or it holds no rows, and hidden as soon
        // as one row exists.
        if (adapter != null && adapter.getItemCount() > 0) {
            isEmptyItem.set(false);
        } else {
            isEmptyItem.set(true);
        }
    }
}
