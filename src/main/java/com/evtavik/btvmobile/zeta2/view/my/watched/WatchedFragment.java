/*
 * Shows one tab of the watched list: a RecyclerView backed by a WatchedAdapter and a per-view
 * presenter, which fills and clears it through the WatchedFragmentView methods while header,
 * footer and loading changes go to the hosting activity view. Edit mode comes from the activity:
 * onChangeEditMode shows the footer and check boxes, and footer taps either toggle select-all or
 * open a confirmation that calls presenter.deleteWatchList. The first onStart after a view is
 * created scrolls to the top and calls presenter.start. More rows are requested when the last row
 * comes into view, and a local broadcast plus a scroll listener keep the top button in step with
 * the list.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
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
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.WatchedListFragmentBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

public class WatchedFragment extends Fragment implements WatchedContract.WatchedFragmentView {
    private static final String TAG = "WatchedFragment";

    /**
     * Set in onCreateView and cleared by the next onStart, so presenter.start runs once per
     * created view rather than on every start.
     */
    private boolean needsReload = false;

    /**
     * Bound into the layout through setIsEmpty; starts true and is changed only by checkEmtpyMode,
     * from the adapter's item count.
     */
    public ObservableBoolean isEmptyItem = new ObservableBoolean(true);

    private WatchedListFragmentBinding binding;
    private WatchedAdapter adapter;

    private WatchedContract.WatchedPresenter presenter;
    private WatchedContract.WatchedActivityView activityView;

    private BtvCodeEnums.TrackingScreen category;
    private String fragmentTag;

    /**
     * Last vertical scroll offset seen by scrollListener; 0 means the list was at the top, and
     * that is what decides when the top button is toggled.
     */
    private int scrollPosition;

    /**
     * Tag and category are kept in fields, which are what the rest of the class reads; the tag is
     * also put in the arguments bundle under "TAG". The activity view is set here, before any
     * lifecycle callback, because most of them use it.
     */
    public static WatchedFragment create(WatchedContract.WatchedActivityView activityView, String tag, BtvCodeEnums.TrackingScreen category) {
        WatchedFragment fragment = new WatchedFragment();
        fragment.fragmentTag = tag;
        fragment.category = category;

        Bundle bundle = new Bundle();
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);

        fragment.setActivityView(activityView);
        return fragment;
    }

    /**
     * Logs a first view only when the fragment is already attached and becomes visible;
     * onViewCreated logs separately when the page is already menu-visible at creation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogWriter.i(TAG, "setUserVisibleHint() : " + isVisibleToUser + ", tag : " + fragmentTag);
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() && isVisibleToUser) {
            sendNxLog(true);
        }
    }

    /**
     * Does nothing without a category; otherwise records the start point as "BM_" plus the
     * category code, then logs the screen, passing isFirst as true from visibility and view
     * creation and false from onResume.
     */
    private void sendNxLog(boolean isFirst) {
        LogWriter.i(TAG, "sendNXLog() : " + isFirst);
        if (category != null) {
            AppLogger.setStartPoint("BM_" + category.getCode());
            AppLogger.logging(getActivity(), category, isFirst);
        }
    }

    /**
     * A new presenter and adapter are built for every view, and the adapter also receives the
     * presenter. Loading is not started here; setting needsReload defers it to onStart.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogWriter.i(TAG, "onCreateView() : " + fragmentTag);

        presenter = WatchedPresenter.create(getActivity().getApplicationContext(), this, fragmentTag);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_watched_list, container, false);
        adapter = new WatchedAdapter(presenter, this);
        binding.rvWatchedList.setAdapter(adapter);
        binding.rvWatchedList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        binding.rvWatchedList.addItemDecoration(new ColorDividerDecoration(0xffebebeb));
        binding.rvWatchedList.addOnScrollListener(scrollListener);
        binding.setIsEmpty(isEmptyItem);

        needsReload = true;

        return binding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isMenuVisible()) {
            sendNxLog(true);
        }
    }

    /**
     * Only after a new view: stops any fling, jumps to row 0 while zeroing scrollPosition, then
     * calls presenter.start, so the reloaded list begins at the top.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (needsReload) {
            binding.rvWatchedList.stopScroll();
            binding.rvWatchedList.scrollToPosition(scrollPosition = 0);
            needsReload = false;
            presenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        binding.rvWatchedList.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * The receiver is registered in onResume and removed here, so only resumed fragments hear
     * ACTION_SCROLL_TOP; a failing unregister is printed and ignored so super.onPause still runs.
     */
    @Override
    public void onPause() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollTopReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SCROLL_TOP");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollTopReceiver, filter);

        // A resume counts as a repeat view, so it logs with isFirst false, and only for the
        // menu-visible page.
        if (isMenuVisible()) {
            sendNxLog(false);
        }
    }

    private void setActivityView(WatchedContract.WatchedActivityView view) {
        activityView = view;
    }
    
    /**
     * Null until onCreateView has built the adapter, so callers must allow for that.
     */
    @Override
    public List<WatchedItem> getItems() {
        LogWriter.d(TAG, "getItems()");
        return adapter == null ? null : adapter.getItems();
    }    
    
    /**
     * Appends each item to what the adapter already holds, without clearing or notifying;
     * initItemList does the reset and notifyDataSetChanged the redraw. Null or empty input, or no
     * adapter yet, is ignored.
     */
    @Override
    public void setItems(List<WatchedItem> items) {
        LogWriter.d(TAG, "setItems()");
        if (items == null || items.size() <= 0 || adapter == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            adapter.addItem(items.get(i));
        }
    }

    @Override
    public void addItem(WatchedItem item) {
        LogWriter.d(TAG, "addItem()");
        if (adapter == null) {
            return;
        }
        adapter.addItem(item);
    }
    
    @Override
    public void notifyDataSetChanged() {
        LogWriter.d(TAG, "notifyDataSetChanged()");
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        LogWriter.d(TAG, "notifyItemChanged() " + position);
        if (adapter == null) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Runs when the page is selected. The right button is first reset to its normal label and
     * hidden, so checkEmtpyMode, which will not touch it while isSelRightButton is true, shows it
     * again when this page has items. Then the footer is hidden and every check cleared.
     */
    @Override
    public void init() {
        LogWriter.d(TAG, "init()");
        if (activityView == null) {
            return;
        }
        activityView.initRightButton(false);
        checkEmtpyMode();

        if (isAdded() && activityView != null) {
            activityView.showFooterButton(false, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));
        }

        setAllChecked(false);
        notifyDataSetChanged();
    }

    /**
     * true enters edit mode, with the footer showing select-all and delete and a check box on each
     * item; false hides both. Checks are cleared either way, so each edit session starts with
     * nothing selected.
     */
    @Override
    public void onChangeEditMode(boolean isChange) {
        LogWriter.d(TAG, "onChangeEditMode() : " + isChange);

        if (isAdded() && activityView != null) {
            activityView.showFooterButton(isChange, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));
        }
        setCheckVisible(isChange);
        setAllChecked(false);
        notifyDataSetChanged();
    }

    /**
     * The left button toggles by its current label: select-all checks every item and relabels to
     * deselect, while any other label unchecks all and relabels to select-all. The right button is
     * delete.
     */
    @Override
    public void onClickFooterButton(boolean isLeft, String text) {
        if (isLeft) {
            if (getActivity().getString(R.string.watched_select_all).equalsIgnoreCase(text)) {
                if (isAdded() && activityView != null) {
                    activityView.showFooterButton(true, getActivity().getString(R.string.watched_deselect), getActivity().getString(R.string.watched_delete));
                }
                setAllChecked(true);
            } else {
                if (isAdded() && activityView != null) {
                    activityView.showFooterButton(true, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));
                }
                setAllChecked(false);
            }
        } else {
            // Nothing is checked, so only a message dialog is shown and nothing is deleted.
            if (isNoneChecked()) {
                DefaultDialogOptions options = new DefaultDialogOptions(getActivity(), 1001);
                options.setMessage(R.string.watched_deselect_popup);
                DialogBuilder.makeDialog(options).show();
            } else {
                // Deletion happens only when the user confirms with the right button, which hands
                // off to presenter.deleteWatchList; the other onClickRight overloads do nothing
                // here.
                DialogBuilder.makeDialog(new DefaultDialogOptions(getActivity(), 1002)
                        .setMessage(R.string.watched_delete_popup)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm)
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                presenter.deleteWatchList();
                            }

                            @Override
                            public void onClickRight(int position) {
                            }

                            @Override
                            public void onClickRight(String text, int position, boolean isChecked) {
                            }
                        })).show();
            }
        }
    }

    /**
     * Skips work until both the adapter and the activity view exist, and for any fragment that is
     * not the current page, found by comparing its tag with the tag the activity reports for
     * getPagePosition(); this keeps an off-screen tab from changing the shared header button.
     */
    @Override
    public void checkEmtpyMode() {
        if (adapter == null || activityView == null) {
            return;
        }

        LogWriter.i(TAG, "checkEmtpyMode() : " + adapter.getItemCount());
        if (fragmentTag == null || fragmentTag.isEmpty() || activityView.getPagePosition() < 0 || !fragmentTag.equals(activityView.getFragmentTag(activityView.getPagePosition()))) {
            return;
        }

        // An empty list shows the empty state and hides the edit button. A non-empty list hides
        // the empty state and shows the edit button, unless it already carries its selected label,
        // where initRightButton would reset it to the normal label.
        if (adapter.getItemCount() <= 0) {
            isEmptyItem.set(true);
            activityView.initRightButton(false);
        } else {
            isEmptyItem.set(false);
            if (!activityView.isSelRightButton()) {
                activityView.initRightButton(true);
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return fragmentTag;
    }

    /**
     * Means resumed, not merely visible in the pager.
     */
    @Override
    public boolean isForeground() {
        return isResumed();
    }

    @Override
    public boolean isEditMode() {
        return activityView.isEditMode();
    }

    /**
     * A new check means at least one item is checked, so the left label becomes deselect; an
     * uncheck returns it to select-all only when no item stays checked. Example: with two checked
     * and one unchecked, the label stays deselect.
     */
    @Override
    public void onClickItemCheck(boolean isChecked) {
        if (isChecked) {
            if (isAdded() && activityView != null) {
                activityView.showFooterButton(true, getActivity().getString(R.string.watched_deselect), getActivity().getString(R.string.watched_delete));
            }
        } else {
            if (isAdded() && activityView != null) {
                if (isNoneChecked()) {
                    activityView.showFooterButton(true, getActivity().getString(R.string.watched_select_all), getActivity().getString(R.string.watched_delete));
                } else {
                    activityView.showFooterButton(true, getActivity().getString(R.string.watched_deselect), getActivity().getString(R.string.watched_delete));
                }
            }
        }
    }

    /**
     * Stops any running scroll first, then empties the adapter and redraws; a null adapter means
     * no view yet, so it does nothing.
     */
    @Override
    public void initItemList() {
        LogWriter.d(TAG, "initItemList() : " + fragmentTag);
        if (adapter == null) {
            return;
        }
        binding.rvWatchedList.stopScroll();
        adapter.clearItems();
        notifyDataSetChanged();
    }

    /**
     * True when there is no adapter, no items, or no item whose isChecked is set; the loop stops
     * at the first checked item.
     */
    private boolean isNoneChecked() {
        if (adapter == null) {
            return true;
        }

        boolean isNoneChecked = true;
        List<WatchedItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (WatchedItem item : items) {
                if (item.isChecked.get()) {
                    isNoneChecked = false;
                    break;
                }
            }
        }
        return isNoneChecked;
    }

    /**
     * Sets isChecked on every item; with no adapter or no items it does nothing.
     */
    private void setAllChecked(boolean isChecked) {
        if (adapter != null) {
            List<WatchedItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                for (WatchedItem item : items) {
                    item.isChecked.set(isChecked);
                }
            }
        }
    }

    /**
     * Sets the check-box flag on every item; called only when edit mode changes.
     */
    private void setCheckVisible(boolean isShow) {
        if (adapter == null) {
            return;
        }

        List<WatchedItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (WatchedItem item : items) {
                item.isCheckVisible.set(isShow);
            }
        }
    }

    @Override
    public void showLoading() {
        if (activityView == null) {
            return;
        }
        activityView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (activityView == null) {
            return;
        }
        activityView.hideLoading();
    }

    public void load() {

    }


    /**
     * Acts only on ACTION_SCROLL_TOP, only while this fragment is the user-visible page and its
     * list exists, since the activity's broadcast reaches every registered tab. scrollPosition is
     * zeroed so the next onScrolled treats the list as at the top.
     */
    private BroadcastReceiver scrollTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d(TAG, "onReceive() : " + action);
            if (!"ACTION_SCROLL_TOP".equals(action) || !getUserVisibleHint() || binding == null || binding.rvWatchedList == null) {
                return;
            }

            LogWriter.d(TAG, "scroll to top!");
            binding.rvWatchedList.stopScroll();
            binding.rvWatchedList.scrollToPosition(scrollPosition = 0);
            scrollPosition = 0;
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvWatchedList.getLayoutManager();
            if (layoutManager != null) {
                // Paging check: with 20 rows and the last visible at position 19, 20 <= 20, so the
                // presenter is asked for more with this tab's tag, and again on each scroll event
                // while that holds. pastVisibleItems > 0 keeps a one-row list, or one with no
                // visible row, from requesting.
                int offset = binding.rvWatchedList.computeVerticalScrollOffset();
                int totalCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the last item is visible
                if (totalCount > 0 && pastVisibleItems > 0 && totalCount <= (pastVisibleItems + 1)) {
                    presenter.requestWatchedList(fragmentTag);
                }

                // The top button changes only when the list leaves or reaches the top: going from
                // scrollPosition 0 to offset 120 shows it, from 120 to 240 only stores the offset,
                // and a return to offset 0 hides it.
                if (offset > 0 && scrollPosition > 0) {
                    scrollPosition = offset;
                } else {
                    LogWriter.d(TAG, "call!!!");
                    boolean isFirst = (offset == 0);
                    activityView.showTopButton(!isFirst);
                    scrollPosition = offset;
                }
            }
        }
    };
}
