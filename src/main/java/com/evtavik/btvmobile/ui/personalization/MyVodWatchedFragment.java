/*
 * Shows the signed-in user's watched VOD list, loaded page by page from the bookmark server, and
 * lets the user play an item, send its resume position to a paired TV, or select items in edit
 * mode and delete them. requestWatchList posts a request to a BookmarkRequestManager, and its
 * reply comes back on mHandler. handleLoadResponse keeps an OK reply in mResponse,
 * handleWatchListResponse appends that page to mAllWatchItems, and rebuildVisibleList filters out
 * adult items into mWatchItems, which the adapter was given. Deleting runs through confirmDelete,
 * a confirm popup answered in onActivityResult, then requestDeleteWatched and
 * handleDeleteResponse. After a successful delete the list is either reloaded from page 1 or the
 * rows are removed locally.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.request.NpsRequestWorker;
import com.evtavik.btvmobile.server.request.PlaytimeRequest;
import com.evtavik.btvmobile.server.request.WatchListRequest;
import com.evtavik.btvmobile.server.request.WatchListDeleteRequest;
import com.evtavik.btvmobile.server.metv.WatchListResponse;
import com.evtavik.btvmobile.server.metv.ContentItemKey;
import com.evtavik.btvmobile.server.metv.WatchItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * MY VOD - 시청목록
 *
 */
public class MyVodWatchedFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code handed to the OK/Cancel delete popup and matched in onActivityResult; it is a
     * final int with a constant value, which is what lets it serve as a switch case label.
     */
    private final int mRequestCodeDelete = 100;
    /**
     * First visible row, saved in onPause and scrolled back to when onResume rebinds items that
     * are already in memory.
     */
    private int mLastVisiblePosition = 0;
    /**
     * Set in onCreateView so that onResume takes its reload branch; onPause and hiding clear it,
     * so later resumes only refresh the button and layout.
     */
    private boolean mNeedReload = false;
    private final String mTag = "MyVodWatchedFragment";
    private Context mContext;
    private Button mBtnEdit;
    private RecyclerView mRecyclerView;
    private MyVodWatchedListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    // data
    private int mPageNo = 1;
    private DataTypes.SortType mSortType = DataTypes.SortType.DATE;
    private DataTypes.OrderType mSortOrder = DataTypes.OrderType.DESC;
    /**
     * Rows currently displayed: mAllWatchItems with adult items removed unless they are allowed.
     * It is cleared and refilled in place rather than replaced.
     */
    private ArrayList<WatchedItem> mWatchItems = null;
    /**
     * Every item received across all loaded pages, unfiltered, so a kids-lock change can refilter
     * without asking the server again.
     */
    private ArrayList<WatchedItem> mAllWatchItems = null;
    private LinearLayout mDeleteLayout;
    /**
     * Delete keys (content id plus product id) for the checked rows, built by confirmDelete and
     * sent by requestDeleteWatched.
     */
    private ArrayList<ContentItemKey> mDeleteRequestList = null;
    /**
     * Adapter positions of the checked rows, gathered in list order; used to remove rows locally
     * when no further pages exist.
     */
    private ArrayList<Integer> mDeletePositions = null;
    /**
     * Last OK page reply; handleWatchListResponse reads its list, page number and total page
     * count.
     */
    private WatchListResponse mResponse = null;
    // flag
    private boolean mEditMode = false;
    /**
     * True while the server reports more pages. The scroll listener also clears it before it
     * requests a page, so only one page request is sent until the reply sets it again.
     */
    private boolean mHasMore = true;
    /**
     * Scroll metrics written by the load-more listener on each scroll event.
     */
    private int mFirstVisibleItem = 0;
    private int mVisibleCount = 0;
    private int mTotalItemCount = 0;
    // activity
    private MyVodActivity mActivity = null;
    @Bind(R.id.myvod_watch_exist)
    RelativeLayout mLayoutMain;
    @Bind(R.id.myvod_watched_del_all)
    Button mBtnAllDel;
    @Bind(R.id.myvod_watched_del_confirm)
    Button mBtnSelectDel;
    @Bind(R.id.myvod_watch_empty)
    View mLayoutEmpty;

    @Override
    protected void initViews() {

        getLayoutId();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_myvod_watched;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is being recreated, so the old adapter and layout manager are dropped;
        // setupRecyclerView then builds new ones for the new RecyclerView.
        if (mLayoutManager != null) {
            mLayoutManager = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        mContext = getActivity();
        mActivity = (MyVodActivity) getBaseActivity();

        // Paging and scroll counters restart, and the reload flag is set so that the next onResume
        // rebinds or fetches the list.
        mNeedReload = true;
        mPageNo = 1;
        mFirstVisibleItem = 0;
        mVisibleCount = 0;
        mTotalItemCount = 0;
        mHasMore = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOG_OUT");
        filter.addAction("com.evtavik.btvmobile.changedkidslock");
        // Log-out and kids-lock broadcasts are received only while the view exists; onDestroyView
        // unregisters this receiver.
        getBaseActivity().registerLocalReceiver(mBroadcastReceiver, filter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Views are looked up only while the fragment is visible. mBtnEdit is the host activity's
        // action-bar edit button, shared with the other tabs.
        if(!isHidden()) {
            mBtnEdit = getBaseActivity().getBtnEdit();
            mDeleteLayout = (LinearLayout) findView(R.id.myvod_watched_del_layout);
            mRecyclerView = (RecyclerView) findView(R.id.myvod_list);

            mLayoutEmpty.setVisibility(View.GONE);

            bindDeleteButtons();
        }
    }

    /**
     * 다른 fragments 가 바뀌면 (isHidden => false) 로 되면 다시 호출
     * */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        MTVUtils.printTrace("hidden " + hidden);

        // exitEditMode runs first in both branches, so mEditMode is already false when it is
        // tested and the edit button is always reset to its normal, unselected label.
        if (hidden) { // hide 되면
            // edit모드 이면 edit모드 해제
            exitEditMode();

            // 버튼 Text, Show 여부
            String strEditButtonText = getString(R.string.gnb_btn_editor_nor);
            mBtnEdit.setSelected(false);
            if (mEditMode) {
                strEditButtonText = getString(R.string.gnb_btn_editor_sel);
                mBtnEdit.setSelected(true);
            }
            mBtnEdit.setText(strEditButtonText);

            // UI update
            if (mAdapter != null && mWatchItems != null && mWatchItems.size() > 0) {
                mAdapter.notifyDataSetChanged();
            }

            // 메뉴 비활성화
            getBaseActivity().disableEdit();

            // Hiding drops any pending reload, so a later onResume keeps the current list instead
            // of fetching again.
            if (mNeedReload) {

                mNeedReload = false;
            }
        } else { // show 되면

            // edit모드 이면 edit모드 해제
            exitEditMode();

            // 버튼 Text, Show 여부
            String strEditButtonText = getString(R.string.gnb_btn_editor_nor);
            mBtnEdit.setSelected(false);
            if (mEditMode) {
                strEditButtonText = getString(R.string.gnb_btn_editor_sel);
                mBtnEdit.setSelected(true);
            }

            mBtnEdit.setText(strEditButtonText);
            mBtnEdit.setOnClickListener(this);

            // UI update.
            if (mAdapter != null && mWatchItems != null && mWatchItems.size() > 0) {
                mAdapter.notifyDataSetChanged();

                // 메뉴 활성화
                getBaseActivity().enableEdit();
            } else {
                // 메뉴 비활성화
                getBaseActivity().disableEdit();
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Finishing the activity does not stop this method; the code below still runs.
        if (!Btvmobile.getIsLogin()) {
            // 로그인 상태가 아니라면, 화면 종료
            getBaseActivity().finish();
        }

        // The delete bar is brought back in line with mEditMode.
        if (!mEditMode) {
            hideDeleteBtn();
        } else {
            showDeleteBtn();
        }
        if (!isHidden()) {
            // 버튼 Text, Show 여부
            String strEditButtonText = getString(R.string.gnb_btn_editor_nor);
            mBtnEdit.setSelected(false);
            if (mEditMode) {
                strEditButtonText = getString(R.string.gnb_btn_editor_sel);
                mBtnEdit.setSelected(true);
            }
            mBtnEdit.setText(strEditButtonText);
            mBtnEdit.setOnClickListener(this);
        }

        // Reload 필요 여부 판단
        if (mNeedReload) {
            mBtnEdit.setVisibility(View.VISIBLE);
            if (mWatchItems != null && mWatchItems.size() > 0) {

                mNeedReload = false;
                setLayoutVisible(true);
                setupRecyclerView();
                // With 20 or more items in memory, the footer is shown and a scroll listener is
                // attached to fetch further pages; with fewer, no further loading is set up.
                if (mWatchItems.size() >= 20) {
                    mAdapter.changeFooterState(true);
                    addLoadMoreListener();
                }
                mAdapter.notifyDataSetChanged();
                // Returns to the row saved by onPause, placing it at the top.
                if (mLastVisiblePosition > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mLastVisiblePosition, 0);
                }
            } else {
                // The flag stays set while the fetch is pending; onPause or hiding is what clears
                // it.
                mNeedReload = true;
                resetLists();
                setupRecyclerView();
                requestWatchList(true);
            }
        } else {
            // 현재 탭이... 보관함-시청목록 이라면,
            if (mActivity != null && mActivity.getCurrentTap() != null && mActivity.getCurrentTap().equals(MyVodTabFragment.TeamCode.TAB_MY_VOD_WATCHED)) {
                if (mWatchItems == null || mWatchItems.size() == 0) {
                    mBtnEdit.setVisibility(View.GONE);
                    setLayoutVisible(false);
                } else {
                    mBtnEdit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*
     * 현재 프래그멘트가 화면에서 사라 질 때 호출
     */
    @Override
    public void onPause() {

        super.onPause();

        // Runs only for the visible tab. It saves the first visible row and clears mNeedReload, so
        // the next onResume takes the non-reload branch.
        if (!isHidden()) {
            mNeedReload = false;
            if (mLayoutManager != null) {
                mLastVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
            }
            if (mWatchItems == null || mWatchItems.size() == 0) {
                mBtnEdit.setVisibility(View.GONE);
            } else {
                mBtnEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {

        // Resets edit state and drops the adapter and layout manager, which belong to the
        // destroyed view; the item lists survive until onDestroy.
        mNeedReload = false;
        mEditMode = false;
        hideDeleteBtn();
        if (mLayoutManager != null) {
            mLayoutManager = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if(mBroadcastReceiver != null) {
            getBaseActivity().unregisterLocalReceiver(mBroadcastReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Fragment가 소멸될 때 호출
     */
    @Override
    public void onDestroy() {

        // Releases all list data and resets paging and the saved scroll row, so nothing carries
        // into a later instance.
        mNeedReload = false;
        mPageNo = 1;
        mLastVisiblePosition = 0;
        if (mAllWatchItems != null) {
            mAllWatchItems = null;
        }
        if (mWatchItems != null) {
            mWatchItems = null;
        }
        if (mDeleteRequestList != null) {
            mDeleteRequestList = null;
        }
        if (mDeletePositions != null) {
            mDeletePositions = null;
        }
        if (mResponse != null) {
            mResponse = null;
        }
        super.onDestroy();
    }

    /**
     * Empties both lists, creating them if they are null; the existing ArrayList objects are
     * reused, so the instance given to the adapter remains the same object.
     */
    private void resetLists() {
        if(mAllWatchItems == null) {
            mAllWatchItems = new ArrayList<>();
        } else {
            mAllWatchItems.clear();
        }
        if(mWatchItems == null) {
            mWatchItems = new ArrayList<>();
        } else {
            mWatchItems.clear();
        }
    }
    /**
     * Creates the response holder, layout manager and adapter only if they are missing, then
     * attaches them to mRecyclerView. mWatchItems must be non-null before this call; both onResume
     * paths ensure that.
     */
    private void setupRecyclerView() {

        if (mResponse == null) {
            mResponse = new WatchListResponse();
        }
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(mContext);
        }
        if (mAdapter == null) {
            mAdapter = new MyVodWatchedListAdapter(
                    mContext,
                    mWatchItems,
                    mItemClickListener,
                    mWatchClickListener);
        }

        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindDeleteButtons() {

        mBtnAllDel.setOnClickListener(this);
        mBtnSelectDel.setOnClickListener(this);
    }

    // 데이터 내용이 있는 경우, 시청 목록을 보여준다.
    private void setLayoutVisible(boolean visible) {
        if (visible) {

            mLayoutMain.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);

            mBtnEdit.setVisibility(View.VISIBLE);

            getBaseActivity().enableEdit();
        } else {
            mLayoutMain.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);

            mBtnEdit.setVisibility(View.GONE);

            getBaseActivity().disableEdit();
        }
    }

    // 삭제모드/일반모드 전환
    private void toggleEditMode() {

        // Flips the mode and updates the action-bar button. It then clears every check so each
        // edit session starts with nothing selected, and refreshes the select-all label and the
        // delete bar.
        mEditMode = !mEditMode;

        if (mEditMode) {
            mBtnEdit.setText(getString(R.string.gnb_btn_editor_sel));
            mBtnEdit.setSelected(true);
        } else {
            mBtnEdit.setText(getString(R.string.gnb_btn_editor_nor));
            mBtnEdit.setSelected(false);
        }

        if (mAdapter != null) {
            mAdapter.setIsEditorMode(mEditMode);
            mAdapter.clearCheck();
            mAdapter.notifyDataSetChanged();
        }

        updateDeleteAllButton();

        if (mEditMode) {
            showDeleteBtn();
        } else {
            hideDeleteBtn();
        }
    }

    /**
     * Forces edit mode off without touching the edit button or calling notifyDataSetChanged;
     * onHiddenChanged does both itself afterwards.
     */
    private void exitEditMode() {

        mEditMode = false;

        if (mAdapter != null) {
            mAdapter.setIsEditorMode(mEditMode);
            mAdapter.clearCheck();
        }

        hideDeleteBtn();
        updateDeleteAllButton();
    }

    /* Edit mode를 위한 함수 */
    public void showDeleteBtn() {

        // Does nothing before onStart has found mDeleteLayout, or when the bar is already visible.
        if (mDeleteLayout != null && mDeleteLayout.getVisibility() == View.GONE) {
            mDeleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /* Edit mode를 위한 함수 */
    public void hideDeleteBtn() {
        if (mDeleteLayout != null && mDeleteLayout.getVisibility() == View.VISIBLE) {
            mDeleteLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 시청 목록을 가지고 오자.
     */
    private void requestWatchList(boolean showLoading) {
        // The loading indicator is started only for calls that pass true; the scroll listener
        // passes false, so later pages load without it.
        if (showLoading) {
            startLoading(false);
        }

        // A new manager is created and started for each request; its reply is delivered to
        // mHandler.
        BookmarkRequestManager requestManager = new BookmarkRequestManager(mContext, mHandler, "MTVMeTVMyVodWatchedFragment");
        requestManager.start();
        Handler managerHandler = requestManager.getManagerHandler();
        if (managerHandler != null) {
            WatchListRequest request = new WatchListRequest();
            request.userId = MTVUtils.getUserName(mContext);
            request.pageNo = mPageNo;
            request.order = mSortOrder;
            request.sort = mSortType;
            request.deviceType = DataTypes.DeviceType.ANDROID_PHONE;

            // The request object travels in msg.obj under message code 11109, carrying the user,
            // the page number and the sort settings.
            Message msg = requestManager.getManagerHandler().obtainMessage();
            msg.what = 11109;
            msg.obj = request;
            managerHandler.sendMessage(msg);
        }
        requestManager.destroy();
    }

    /***
     * 시청목록 설정
     */
    private void handleWatchListResponse() {
        // Pages accumulate: each reply is appended, so a full reload must clear mAllWatchItems
        // first, as resetLists and the delete handler do.
        if(mAllWatchItems == null) {
            mAllWatchItems = new ArrayList<>();
        }
        for (WatchItem w : mResponse.watchList) {
            mAllWatchItems.add(new WatchedItem(w));
        }

        rebuildVisibleList();

        // handle next page
        mPageNo = mResponse.pageNo;
        if (mResponse.totalPage <= mPageNo) {
            mHasMore = false;
            mAdapter.changeFooterState(false);
        } else {
            mHasMore = true;
            mAdapter.changeFooterState(true);
            addLoadMoreListener();
        }

        updateDeleteAllButton();
    }

    /***
     * 스크롤 되었을때 처리, 순차적으로 append
     */
    private void addLoadMoreListener() {
        // Triggers when the last row comes into view. For example, with 8 rows visible starting at
        // position 12 and 20 items in total, 8 + 12 >= 20 requests page mPageNo + 1.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mVisibleCount = mLayoutManager.getChildCount();
                mTotalItemCount = mLayoutManager.getItemCount();
                mFirstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (mHasMore && (mVisibleCount + mFirstVisibleItem) >= mTotalItemCount) {
                    if (mFirstVisibleItem > 0) {
                        // When the list is not at its top, the list is moved one row past the
                        // first visible row before the next page is requested.
                        mLayoutManager.scrollToPositionWithOffset(mFirstVisibleItem + 1, 0);
                    }
                    mHasMore = false;
                    mPageNo++;
                    requestWatchList(false);
                }
            }
        });
    }

    // 시청 목록을 리스트에 다시 세팅 화면에 보여주는 VOD를 만든다.
    private void rebuildVisibleList() {
        // Adult items are kept only when Btvmobile.getIsAdult() is true and kids lock is off; all
        // other items are always kept.
        if(mWatchItems == null) {
            mWatchItems = new ArrayList<>();
        } else {
            mWatchItems.clear();
        }
        for(WatchedItem v : mAllWatchItems) {
            if(v.watch.isAdult) {
                if(Btvmobile.getIsAdult() && !AdultAuthUtils.isKidsLockEnabled()) {
                    mWatchItems.add(v);
                }
            } else {
                mWatchItems.add(v);
            }
        }

        // An empty result, such as a page holding only adult items while kids lock is on, switches
        // to the empty layout even though mAllWatchItems holds items.
        if (mWatchItems != null && mWatchItems.size() > 0) {
            setLayoutVisible(true);
            mAdapter.notifyDataSetChanged();
        } else {
            setLayoutVisible(false);
        }
    }

    /***
     * 삭제 처리
     */
    private void confirmDelete() {

        // Both lists are reused across deletes and cleared here before being refilled.
        if (mDeleteRequestList == null) {
            mDeleteRequestList = new ArrayList<>();
        } else {
            mDeleteRequestList.clear();
        }

        if (mDeletePositions == null) {
            mDeletePositions = new ArrayList<>();
        } else {
            mDeletePositions.clear();
        }
        for (WatchedItem w : mWatchItems) {
            // Each checked row adds a content/product key to the request. Its position is recorded
            // only if the adapter finds it, so a row at -1 is still deleted on the server but is
            // not removed locally.
            if (w.check && w.watch != null) {
                ContentItemKey record = new ContentItemKey();
                record.contentId = w.watch.contentId;
                record.productId = w.watch.productId;
                mDeleteRequestList.add(record);

                int itemPosition = mAdapter.getItemPosition(w);
                if (itemPosition > -1) {
                    mDeletePositions.add(itemPosition);
                }
            }
        }

        // With nothing checked a notice is shown; otherwise a confirm popup is shown, and its OK
        // arrives in onActivityResult under mRequestCodeDelete.
        if (mDeleteRequestList == null || mDeleteRequestList.size() == 0) {
            PopupHelper.with(MyVodWatchedFragment.this)
                    .CONFIRM(R.string.myvod_watched_delete_empty);
        } else {
            PopupHelper.with(MyVodWatchedFragment.this)
                    .OKCANCEL(R.string.myvod_watched_delete_confirm, mRequestCodeDelete);
        }
    }

    /***
     * 삭제 요청
     */
    private void requestDeleteWatched() {
        // Sends the keys gathered by confirmDelete under message code 11110; the reply reaches
        // handleDeleteResponse through mHandler.
        startLoading();

        BookmarkRequestManager requestManager = new BookmarkRequestManager(mContext, mHandler, "MTVMeTVMyVodWatchedFragment");
        requestManager.start();
        Handler managerHandler = requestManager.getManagerHandler();
        if (managerHandler != null) {
            WatchListDeleteRequest request = new WatchListDeleteRequest();
            request.userId = MTVUtils.getUserName(mContext);
            request.watchList = mDeleteRequestList;

            Message msg = requestManager.getManagerHandler().obtainMessage();
            msg.what = 11110;
            msg.obj = request;
            managerHandler.sendMessage(msg);
        }
        requestManager.destroy();
    }

    /***
     * 성인 인증 후 재생처리
     */
    private void requestAdultAuth(WatchItem watch) {

        // Playback always passes through AdultAuthManager with request code 407. Success plays
        // only for that code, and failure does nothing.
        AdultAuthManager
                .with(getBaseActivity())
                .start(407, watch.isAdult, watch.rating, watch, mAdultAuthCallback);
    }

    AdultAuthManager.AdultAuthCallback<WatchItem> mAdultAuthCallback = new AdultAuthManager.AdultAuthCallback<WatchItem>() {
        @Override
        public void onAdultAuthSuccess(int requestCode, WatchItem item, boolean isNeedAuthIntent, boolean authResult) {
            if (requestCode == 407) {
                playVod(item, isNeedAuthIntent);
            }
        }

        @Override
        public void onAdultAuthFailure(int requestCode, int msgKey, WatchItem item) {
        }

    };

    /***
     * VOD 재생
     */
    private void playVod(WatchItem watch, boolean isNeedAuthIntent) {

        // The rating is parsed as the auth level. A null item or rating gives 0, and a non-numeric
        // rating leaves 0 because the exception is caught; for example, "19" gives 19.
        int authLevelId = 0;

        try {
            if (watch == null || watch.rating == null) {
                authLevelId = 0;
            } else {
                authLevelId = Integer.parseInt(watch.rating);
            }
        } catch (NumberFormatException e) {
        }
        if (watch == null) {
            return;
        }
        // Nothing is launched without a content id.
        if (watch.contentId == null) {
            return;
        }

        Intent intent = new Intent(mContext, MediaActivity.class);
        intent.putExtra("PLAY_VOD", true);
        intent.putExtra("CONTENT_ID", watch.contentId);
        // The auth level is attached only when the auth manager reports that an auth intent is
        // needed.
        if (isNeedAuthIntent) {
            intent.putExtra("ADULT_AUTH", authLevelId);
        }
        // REORDER_TO_FRONT brings an existing MediaActivity forward instead of stacking a new one,
        // and SINGLE_TOP reuses it when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    /***
     * 연속 재생위치 전송 플레이 타임을 NPS 서버로 던져야 됨
     */
    private void sendWatchPosition(WatchItem watch) {

        // Loading is started on the activity, and the worker's reply goes to the activity's
        // MyVodTvWatchHandler rather than to mHandler.
        mActivity.startLoadingMyVod();

        NpsRequestWorker worker = new NpsRequestWorker(mContext, mActivity.MyVodTvWatchHandler, "MTVNPSMyVodWatchedFragment");
        worker.start();

        Handler managerHandler = worker.getManagerHandler();
        if (managerHandler != null) {

            PlaytimeRequest request = new PlaytimeRequest();
            request.contentID = watch.contentId;
            // The stored play time is sent as the resume position for this content.
            request.playTime = watch.playTime;

            Message msg = worker.getManagerHandler().obtainMessage();
            msg.what = 21110;
            msg.obj = request;
            managerHandler.sendMessage(msg);
        }

        worker.destroy();
    }

    /***
     * 핸들러 처리
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Loading is stopped for every message, including those that are ignored below.
            stopLoading();

            // Replies that arrive after the fragment is detached or its view destroyed are
            // dropped, because the handlers below touch views.
            if (isDetach() || isDestroyView() || msg == null) {
                return false;
            }

            // Codes 11226-11228 answer load requests and 11229-11231 answer delete requests. In
            // each group the last code carries an Integer error, and the others carry the result.
            switch (msg.what) {
                case 11226:
                case 11227:
                case 11228:
                    handleLoadResponse(msg.what, msg.obj);
                    break;
                case 11229:
                case 11230:
                case 11231:
                    /* 삭제 */
                    handleDeleteResponse(msg.what, msg.obj);
                    break;
                default:
                    break;
            }

            return false;
        }
    });
    private void handleLoadResponse(int what, Object obj) {

        switch (what) {
            case 11226:
            case 11227:

                if (obj instanceof WatchListResponse) {
                    WatchListResponse response = (WatchListResponse) obj;
                    // Only a result of "OK", in any letter case, is kept as mResponse. Any other
                    // result shows a server error, stops paging, and shows the empty layout only
                    // if no rows are displayed yet.
                    if ("OK".equalsIgnoreCase(response.result)) {

                        if (mResponse != null) {
                            mResponse = null;
                        }
                        mResponse = response;
                        handleWatchListResponse();
                    } else {
                        PopupHelper.with(getActivity()).ERROR_SEV(response.result);
                        mHasMore = false;
                        if (mAdapter != null) {
                            mAdapter.changeFooterState(false);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mWatchItems == null || mWatchItems.size() == 0) {
                            setLayoutVisible(false);
                        }
                    }
                }
                break;

            // A transport-level failure: an Integer payload shows an error popup, and paging stops
            // in the same way as for a bad result.
            case 11228:
                if (obj instanceof Integer) {
                    PopupHelper.with(getActivity()).ERROR_DEV((int) obj, -1, what);
                }
                mHasMore = false;
                if (mAdapter != null) {
                    mAdapter.changeFooterState(false);
                    mAdapter.notifyDataSetChanged();
                }
                if (mWatchItems == null || mWatchItems.size() == 0) {
                    setLayoutVisible(false);
                }
                break;
            default:
                break;
        }
    }

    private void handleDeleteResponse(int what, Object obj) {
        switch (what) {
            case 11229:
            case 11230:
                if (obj instanceof String) {
                    String result = (String) obj;
                    if ("OK".equalsIgnoreCase(result)) {
                        // toggleEditMode flips edit mode, which is on while rows are selected,
                        // back off and clears the checks.
                        toggleEditMode();
                        // When more pages remain on the server, the accumulated list is dropped
                        // and reloaded from page 1; otherwise the deleted rows are removed locally
                        // without a request.
                        if (mHasMore) { // more 가 있는 경우, 새로 로딩.
                            mPageNo = 1;
                            mAllWatchItems.clear();
                            requestWatchList(true);
                        } else {
                            if (mDeleteRequestList != null && mDeleteRequestList.size() > 0) {
                                // Positions are removed from last to first so earlier removals do
                                // not shift later indices. For positions [1, 4], removing 4 and
                                // then 1 is correct, whereas removing 1 first would move the old
                                // row 4 to index 3. itemPosition is an int, so remove(int) removes
                                // by index.
                                for (int i = mDeletePositions.size() - 1; i >= 0; i--) {
                                    int itemPosition = mDeletePositions.get(i);
                                    mWatchItems.remove(itemPosition);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            if (mWatchItems == null || mWatchItems.size() == 0) {
                                setLayoutVisible(false);
                            }
                        }

                        // The keys are cleared only after success; on an error they remain until
                        // the next confirmDelete clears them.
                        if (mDeleteRequestList != null && mDeleteRequestList.size() > 0) {
                            mDeleteRequestList.clear();
                        }

                        // Edit stays available only while rows remain.
                        if (mAdapter == null || mWatchItems == null || mWatchItems.size() <= 0) {
                            getBaseActivity().disableEdit();
                        } else {
                            getBaseActivity().enableEdit();
                        }
                    } else {
                        PopupHelper.with(getActivity()).ERROR_SEV(result);
                    }
                }
                break;
            case 11231:
                if (obj instanceof Integer) {
                    PopupHelper.with(getActivity()).ERROR_DEV((int) obj, -1, what);
                }
                break;

            default:
                break;
        }
    }

    View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.myvod_check:
                    // The checkbox's tag is its row's WatchedItem; toggling it redraws the rows
                    // and refreshes the select-all label.
                    WatchedItem checkItem = (WatchedItem) v.getTag();
                    checkItem.check = !checkItem.check;
                    mAdapter.notifyDataSetChanged();
                    updateDeleteAllButton();
                    break;

                case R.id.myvod_watch_row_layout:
                    // 아이템 선택
                    WatchedItem watchedItem = (WatchedItem) v.getTag();
                    // Outside edit mode, a row tap starts playback through adult auth; in edit
                    // mode it toggles the check just as the checkbox does.
                    if (!mEditMode) {
                        requestAdultAuth(watchedItem.watch);
                    } else {
                        watchedItem.check = !watchedItem.check;
                        mAdapter.notifyDataSetChanged();
                        updateDeleteAllButton();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /***
     * 연속 재생 처리
     */
    View.OnClickListener mWatchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // This button's tag is the WatchItem itself, unlike row clicks, whose tag is a
            // WatchedItem wrapper.
            if (v.getTag() == null || !(v.getTag() instanceof WatchItem)) {
                return;
            }
            WatchItem watch = (WatchItem) v.getTag();
            // Without a paired device a pairing popup is shown; otherwise the resume position is
            // sent.
            if (!Btvmobile.isPaired()) {
                PopupHelper.with(getBaseActivity())
                        .PAIRING_FOR_WATCH_TV(3000);
            } else {
                sendWatchPosition(watch);
            }
        }
    };

    private void updateDeleteAllButton() {
        // Shows the release label when every row is checked and the delete-all label otherwise;
        // mAdapter must already exist, since it is used without a null check.
        String label = mAdapter.isAllChecked() ? getResources().getString(R.string.myvod_delete_release) : getResources().getString(R.string.myvod_delete_all);
        mBtnAllDel.setText(label);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts are ignored while the fragment is hidden or has no view; log-out finishes
            // the activity, and a kids-lock change refilters the loaded items.
            if (action == null || isDetach() || isDestroyView() || isHidden()) {
                return;
            }

            if (action.equals("ACTION_LOG_OUT")) {
                getBaseActivity().finish();
            } else if (action.equals("com.evtavik.btvmobile.changedkidslock")) {
                onKidsLockChanged();
            }
        }
    };

    private void onKidsLockChanged() {
        // Refilters only when something has been loaded; no server request is made.
        if(mAllWatchItems != null && mAllWatchItems.size() > 0) {
            rebuildVisibleList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case mRequestCodeDelete:
                // Only an OK on the delete confirm popup sends the delete request; Cancel leaves
                // the selection as it is.
                if (resultCode == Activity.RESULT_OK) {
                    requestDeleteWatched();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_edit:
                toggleEditMode();
                break;

            case R.id.myvod_watched_del_all:
                // Select-all works as a toggle: with every row checked it clears all checks,
                // otherwise it checks every row.
                if (mAdapter.isAllChecked()) {
                    mAdapter.clearCheck();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.selectAll();
                    mAdapter.notifyDataSetChanged();
                }

                updateDeleteAllButton();
                break;

            case R.id.myvod_watched_del_confirm:
                confirmDelete();
                break;

        }
    }

    /**
     * Wraps a server WatchItem with the per-row check flag used in edit mode; each wrapper starts
     * unchecked.
     */
    public class WatchedItem {
        public WatchItem watch;
        public boolean  check;

        WatchedItem(WatchItem watch) {
            super();
            this.watch = watch;
            this.check = false;
        }
    }
}
