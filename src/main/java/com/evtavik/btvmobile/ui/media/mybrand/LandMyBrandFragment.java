/*
 * Shows the landscape my-brand list inside MediaActivity: a RecyclerView of sections plus up to
 * four nav buttons that jump to the sections and follow them. Data loads as a chain on
 * responseHandler, where each completion message stores its response and fires the next request
 * (an optional cast check, then user cast info, then the my-brand list) until onLoadCompleted
 * turns the three responses into DisplayItems. A row click switches the player to the chosen
 * channel, VOD or clip, unless that item is already playing. scrollListener and
 * scrollSettleListener take turns on the list to keep the nav selection in step with scrolling.
 * Local broadcasts either refresh the highlight or reload all data.
 */
package com.evtavik.btvmobile.ui.media.mybrand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.request.AuthRequestWorker;
import com.evtavik.btvmobile.server.manager.MyBrandListManager;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.server.epg.CastInfoResponse;
import com.evtavik.btvmobile.server.epg.UserCastRequest;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.content.ContentItem;
import com.evtavik.btvmobile.server.content.ContentListResponse;
import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.server.content.MyBrandRequest;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.home.item.DisplayItem;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;
import java.util.Map;

/**
 * 풀화면 > 나만의 브랜드
 * <p/>
 * 라이브, VOD, 클립 등의 컨텐츠를 메뉴 버튼과 함께 표시한다.
 * 유저의 취향이 지정되어 있지 않을 경우 기본 컨텐츠를 표시한다.
 */
public class LandMyBrandFragment extends BaseFragment implements View.OnClickListener {

    /* constants */
    private final String className = getClass().getSimpleName();
    private final String logTag = "LandMyBrandFragment";

    /* Header */
    private View[] navButtons;
    /**
     * navButtonImages and navButtonTexts run parallel to navButtons: index i in each of the three
     * arrays is the same nav button, in layout order 01 to 04.
     */
    private ImageView[] navButtonImages;
    private TextView[] navButtonTexts;

    /**
     * Kept as a field because scrollToSection, both scroll listeners and autoScrollHandler all
     * read visible positions from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Serves the header lookups (getHeaderPostionForIndex, getHeaderIndexForPosition,
     * getHeaderPositionForViewType) and marks the row whose id was last given to setCurrentId.
     */
    private LandMyBrandAdapter adapter;

    /**
     * Set in onActivityCreated by casting getBaseActivity(), so the host must be a MediaActivity
     * or that cast throws.
     */
    private MediaActivity activity;

    /**
     * Taken from mLoadingImg's drawable in showLoading and null until the first call, which is why
     * hideLoading checks it.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * Filled by the ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.land_mybrand_listview)
    RecyclerView mListView;

    @Bind(R.id.layout_loading)
    ViewGroup mLoadingBar;

    @Bind(R.id.layout_loading_image)
    ImageView mLoadingImg;

    /**
     * The three responses that onLoadCompleted merges. castInfo can be null when no cast check is
     * stored, and the other two are replaced on every reload.
     */
    private CastCheckInfo castInfo;
    private CastInfoResponse brandInfo;
    private ContentListResponse contentListInfo;

    /**
     * Replaced by a new list in onLoadCompleted and handed to the adapter with setData, so the
     * list made in initAdapter is only used until the first load ends.
     */
    private ArrayList<DisplayItem> items;

    /**
     * Holds the selected nav button's index. autoScrollHandler briefly stores a view type (10, 12,
     * 14 or 16) here before setNavSelected writes an index back.
     */
    private int sectionIndex = 0;           // 시작 부분 섹션 index

    /**
     * The target that scrollSettleListener snaps to once a smooth scroll started by
     * scrollToSection comes to rest.
     */
    private int pendingScrollPosition;      // 스크롤 표시 위치

    /**
     * Together these flags pick what onLoadCompleted does. With both false it only restores the
     * nav selection. If either is true it scrolls to the playing item once and then clears both.
     * mIsSectionFocus starts true, so the first load scrolls to the section header.
     * ACTION_REFRESH_MYBRAND_DATA sets mIsContentsFocus, so that reload scrolls to the content row
     * instead.
     */
    private boolean mIsSectionFocus = true;
    private boolean mIsContentsFocus = false;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_land_mybrand;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracer.d(logTag, "onCreate()");

        // Reset on every create so the first load of a new instance scrolls to the header of what
        // is playing.
        mIsSectionFocus = true;
        mIsContentsFocus = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Tracer.d(logTag, "onActivityCreated()");

        // Every later step relies on this cast, because initAdapter and the request methods use
        // activity directly.
        activity = (MediaActivity) getBaseActivity();

        // Order matters. initBrandViews sets layoutManager on mListView before initAdapter
        // attaches the adapter. Both must exist before requestData, because its responses call
        // into the adapter and the nav arrays.
        initBrandViews();
        initAdapter();

        requestData();

        ImageLoader.updateSignature("LAND_MY_BRAND");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_MYBRAND");
        intentFilter.addAction("ACTION_REFRESH_MYBRAND_DATA");

        // Paired with unregisterLocalReceiver in onDestroyView.
        registerLocalReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any pending auto-scroll retries so none are left queued once the view is
        // destroyed.
        autoScrollHandler.removeCallbacksAndMessages(null);

        if(refreshReceiver != null) {
            unregisterLocalReceiver(refreshReceiver);
        }
    }

    /**
     * Handles two actions. ACTION_REFRESH_MYBRAND only re-marks the item the player now holds.
     * ACTION_REFRESH_MYBRAND_DATA reloads everything and, through mIsContentsFocus, scrolls to the
     * current row rather than its header once loading ends.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedAction = intent.getAction();
            Tracer.d(logTag, "onReceive() " + receivedAction);

            // Ignores broadcasts that arrive before the adapter exists, or after the activity or
            // this view is destroyed.
            if(receivedAction != null && adapter != null && activity != null && activity.isDestroyed() == false && isDestroyView() == false) {
                if (receivedAction.equals("ACTION_REFRESH_MYBRAND")) {
                    String currentId = null;
                    // Only LIVE, VOD and CLIP set an id. For any other player type currentId stays
                    // null and the old mark is kept, though the list still redraws.
                    switch (activity.getPlayerType()) {
                        case LIVE:
                            currentId = activity.getCurrentLIVEDetailInfo().serviceId;
                            break;
                        case VOD:
                            currentId = activity.getCurrentVODDetailInfo().contentId;
                            break;
                        case CLIP:
                            currentId = activity.getCurrentCLIPDetailInfo().clipId;
                            break;
                    }

                    if (currentId != null) {
                        adapter.setCurrentId(currentId);
                    }

                    adapter.notifyDataSetChanged();
                }
                else if(receivedAction.equals("ACTION_REFRESH_MYBRAND_DATA")) {
                    mIsContentsFocus = true;
                    requestData();
                }
            }
        }
    };

    private void initBrandViews() {
        // The order of ids 01 to 04 sets the array index, and that index is the nav index used by
        // sectionIndex, setNavSelected and the adapter's header lookups.
        navButtons = new View[] {ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_01)
                                                                , ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_02)
                                                                , ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_03)
                                                                , ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_04)};
        navButtonImages = new ImageView[] {(ImageView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_01_img)
                                                                , (ImageView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_02_img)
                                                                , (ImageView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_03_img)
                                                                , (ImageView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_04_img)};
        navButtonTexts = new TextView[] {(TextView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_01_text)
                                                                , (TextView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_02_text)
                                                                , (TextView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_03_text)
                                                                , (TextView) ButterKnife.findById(getView(), R.id.land_mybrand_nav_btn_04_text)};

        for(int i = 0; i < navButtons.length; i ++) {
            navButtons[i].setClickable(true);
            navButtons[i].setFocusable(true);
            navButtons[i].setOnClickListener(this);

            // Every button starts disabled, and updateNavButtons enables buttons only once data
            // arrives.
            navButtons[i].setEnabled(false);
        }


        layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not change the list view's own size.
        mListView.setHasFixedSize(true);

        // scrollListener is the listener in normal use. scrollToSection swaps it for
        // scrollSettleListener during a smooth jump, and that listener puts it back.
        mListView.addOnScrollListener(scrollListener);
    }

    private void initAdapter() {
        items = new ArrayList<>();
        // Starts empty; onLoadCompleted later swaps in the converted items.
        adapter = new LandMyBrandAdapter(LandMyBrandFragment.this, items);
        DataTypes.ContentType playerType = activity.getPlayerType();
        // Picks the id by player type: serviceId for LIVE, contentId for VOD, and clipId for every
        // other type. The receiver, by contrast, leaves other types without an id.
        String currentId = playerType == DataTypes.ContentType.LIVE ? activity.getCurrentLIVEDetailInfo().serviceId : playerType == DataTypes.ContentType.VOD ? activity.getCurrentVODDetailInfo().contentId : activity.getCurrentCLIPDetailInfo().clipId;  // UI 하이라이트를 위해 필요하다.
        adapter.setCurrentId(currentId);
        // onClick reads each row's DisplayItem back from the clicked view's tag.
        adapter.setOnClickListener(this);
        mListView.setAdapter(adapter);
    }

    private void onLoadCompleted() {
        Tracer.d(logTag, "loadCompleted() mIsSectionFocus : " + mIsSectionFocus + ", mIsContentsFocus : " + mIsContentsFocus);
        // Builds a fresh list from the cast check, brand info and content list, and castInfo may
        // be null here.
        items = DisplayItem.getConvertedCastInfo(castInfo, brandInfo, contentListInfo, false);

        // Must run after the conversion, since it walks the new items.
        updateNavButtons();

        // making header index array
        adapter.setData(items);
        // initHeaderIndex runs after setData, so the header lookups used by nav clicks and
        // scrolling match the new items.
        adapter.initHeaderIndex();
        adapter.notifyDataSetChanged();

        // Loading is hidden on this success path here, and on the failure paths inside
        // responseHandler.
        hideLoading();

        // With both flags false, only button sectionIndex is reselected and the list stays where
        // it is. Otherwise one auto-scroll starts and both flags are cleared.
        if(!mIsSectionFocus && !mIsContentsFocus) {
            setNavSelected(sectionIndex);
        }
        else {
            moveCurrentPosition();

            // Cleared only after moveCurrentPosition has already turned mIsContentsFocus into its
            // message code.
            mIsSectionFocus = false;
            mIsContentsFocus = false;
        }
    }

    /**
     * 나만의 브랜드 화면 메뉴 중 실제로 데이터가 있는 메뉴만 활성화 한다.
     */
    private void updateNavButtons() {
        // navPos counts the buttons enabled so far, so buttons fill in the order matching items
        // appear, not in fixed slots. Example: items with view types 12 then 16 enable button 0 as
        // movie VOD and button 1 as cast, and buttons 2 and 3 stay disabled.
        int navPos = 0;

        for(int i = 0; i < items.size(); i ++) {
            DisplayItem displayItem = items.get(i);
            // Only view types 10, 12, 14 and 16 enable a button; other item types are passed over.
            switch (displayItem.getViewType()) {
                case 10:
                    navButtons[navPos].setEnabled(true);
                    navButtonImages[navPos].setImageResource(R.drawable.player_nav_live);
                    navButtonTexts[navPos].setText(getString(R.string.content_item_my_brand_live_main_title_2));
                    navPos ++;
                    break;

                case 12:
                    navButtons[navPos].setEnabled(true);
                    navButtonImages[navPos].setImageResource(R.drawable.player_nav_movie_vod);
                    navButtonTexts[navPos].setText(getString(R.string.content_item_my_brand_vod_movie_main_title));
                    navPos ++;
                    break;

                case 14:
                    navButtons[navPos].setEnabled(true);
                    navButtonImages[navPos].setImageResource(R.drawable.player_nav_broad_vod);
                    navButtonTexts[navPos].setText(getString(R.string.content_item_my_brand_vod_broad_main_title2));
                    navPos ++;
                    break;

                case 16:
                    navButtons[navPos].setEnabled(true);
                    navButtonImages[navPos].setImageResource(R.drawable.player_nav_cast);
                    navButtonTexts[navPos].setText(getString(R.string.content_item_my_brand_cast_main_title));
                    navPos ++;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored unless the activity's check at the top of this method returns
        // true.
        if(activity.isShowMyOksusu()) {

            switch (v.getId()) {
                case R.id.land_mybrand_list_item_layout:
                    MTVUtils.printTrace();

                    // The view type of the DisplayItem decides which item class getCommonItem
                    // returns.
                    DisplayItem item = (DisplayItem) v.getTag();

                    // Live types 10 and 11 hold a ChannelItem, VOD types 12, 14 and 22 a
                    // ContentItem, and clip types 16 and 32 a ClipItem. Other types do nothing.
                    switch (item.getViewType()) {
                        case 10:
                        case 11:
                            ChannelItem channelData = (ChannelItem) item.getCommonItem();
                            String serviceId = channelData.serviceId;

                            // The mark moves to the tapped row before the playback check, so it
                            // changes even when the toast below is shown instead.
                            adapter.setCurrentId(serviceId);
                            adapter.notifyDataSetChanged();

                            // 현재 플레이어가 실행되고 있는 상태에서 같은 채널을 선택한 경우
                            DataTypes.ContentType nowPlayerType = activity.getPlayerType();
                            String nowServiceId = activity.getCurrentLIVEDetailInfo().serviceId;

                            boolean isPlayerPlaying = activity.isPlayerPlaying();
                            boolean isAudioPlaying = activity.isAudioPlaying();
                            boolean isPlayingPreroll = activity.isPrerollPlaying();

                            // Switching is skipped only if something is playing (main player,
                            // audio or preroll), the player type is LIVE and the channel id
                            // matches. Tapping the live channel already on screen therefore shows
                            // a toast instead of restarting it.
                            if (((isPlayerPlaying || isAudioPlaying) || isPlayingPreroll) && nowPlayerType == DataTypes.ContentType.LIVE && serviceId.equals(nowServiceId)) {
                                MTVUtils.showToast(getContext(), getString(R.string.channel_already_played));
                            } else {
                                activity.doZappingLIVE(channelData);
                            }
                            break;

                        case 12:
                        case 14:
                        case 22:
                            ContentItem vodItem = (ContentItem) item.getCommonItem();
                            String vodContentId = vodItem.contentID;

                            adapter.setCurrentId(vodContentId);
                            adapter.notifyDataSetChanged();

                            DataTypes.ContentType nowContentType = activity.getPlayerType();
                            String nowContentId = activity.getCurrentVODDetailInfo().contentId;
                            boolean nowPlaying = activity.isPlayerPlaying();
                            boolean preRollPlaying = activity.isPrerollPlaying();

                            // Unlike the live case, audio playback is not counted here; only the
                            // main player or a preroll is.
                            if ((nowPlaying || preRollPlaying) && nowContentType == DataTypes.ContentType.VOD && vodContentId.equals(nowContentId)) {
                                // 동일한 모빌리티VOD 가 선택된 경우
                                MTVUtils.showToast(getContext(), getString(R.string.content_already_played));
                            } else {
                                // 현재 VOD 플레이어이면서 동일한 시리즈인 경우
                                if (nowContentType == DataTypes.ContentType.VOD) {
                                    // When the player is already on VOD and the tapped item is in
                                    // the same series (compared ignoring case), the three-argument
                                    // doZappingVOD also passes checkSeriesAdultProcess for the
                                    // item's rating code. Otherwise the two-argument call is used.
                                    String seriesId = activity.getCurrentVODDetailInfo().synopsisInfo.seriesId;

                                    if (seriesId != null && seriesId.equalsIgnoreCase(vodItem.seriesID)) {
                                        activity.doZappingVOD(vodItem, activity.checkSeriesAdultProcess(vodItem.eRating_Code), true);
                                    } else {
                                        activity.doZappingVOD(vodItem, true);
                                    }
                                } else {
                                    activity.doZappingVOD(vodItem, true);
                                }
                            }
                            break;

                        case 16:
                        case 32:
                            ClipItem clipItem = (ClipItem) item.getCommonItem();
                            String clipId = clipItem.clipId;

                            adapter.setCurrentId(clipId);
                            adapter.notifyDataSetChanged();

                            DataTypes.ContentType nowClipType = activity.getPlayerType();
                            String nowClipId = activity.getCurrentCLIPDetailInfo().clipId;

                            boolean nowClipPlaying = activity.isPlayerPlaying();
                            boolean isPreRollPlaying = activity.isPrerollPlaying();

                            // A toast replaces switching only when the player or a preroll is
                            // playing, the player type is CLIP and the clip id matches.
                            if ((nowClipPlaying || isPreRollPlaying) && nowClipType == DataTypes.ContentType.CLIP && clipId.equals(nowClipId)) {
                                // 동일한 클립이 선택된 경우
                                MTVUtils.showToast(getContext(), getString(R.string.content_already_played));
                            } else {
                                activity.doZappingCLIP(clipItem, true);
                            }
                            break;
                    }
                    break;

                case R.id.land_mybrand_nav_btn_01:
                case R.id.land_mybrand_nav_btn_02:
                case R.id.land_mybrand_nav_btn_03:
                case R.id.land_mybrand_nav_btn_04:
                    // selectNavButton both marks the button and scrolls to its section.
                    selectNavButton(v.getId());
                    break;
            }
        }
    }

    /**
     * Compares the clicked id with the four buttons. The match becomes sectionIndex and its header
     * position is scrolled to, and every other button is unselected.
     */
    private void selectNavButton(int id) {
        for(int i = 0; i < navButtons.length; i ++) {
            if(navButtons[i].getId() == id) {
                navButtons[i].setSelected(true);

                sectionIndex = i;

                if(adapter != null) {
                    int scrollPos = adapter.getHeaderPostionForIndex(i);
                    scrollToSection(mListView, scrollPos);
                }
            }
            else {
                navButtons[i].setSelected(false);
            }
        }
    }

    /**
     * Unlike selectNavButton, this only changes the selection and sectionIndex without scrolling,
     * so the scroll listener and auto-scroll can call it without moving the list.
     */
    private void setNavSelected(int sectionIndex) {
        for(int i = 0; i < navButtons.length; i ++) {
            if(i == sectionIndex) {
                navButtons[i].setSelected(true);
            }
            else {
                navButtons[i].setSelected(false);
            }
        }
        this.sectionIndex = sectionIndex;
    }

    private void scrollToSection(final RecyclerView recyclerView, final int position) {
        // Uses completely visible positions: if the header row is already fully on screen, it is
        // pinned to the top at once with no animation.
        int firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();

        if(firstVisiblePos <= position && lastVisiblePos >= position) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        else {
            // Otherwise listeners are swapped before the smooth scroll, so section tracking does
            // not flip buttons during the jump. scrollSettleListener then snaps to
            // pendingScrollPosition and restores scrollListener.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(scrollSettleListener);

            // Posted rather than run at once; the runnable checks isDestroyView in case the view
            // is gone by the time it runs.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroyView() == false) {
                        layoutManager.smoothScrollToPosition(mListView, null, position);
                    }
                }
            });

            // Read by scrollSettleListener once the smooth scroll reaches idle.
            pendingScrollPosition = position;
        }
    }


    /**
     * Tracks the current section while the list scrolls. It watches the first header among the
     * visible rows and selects its nav button once that header's top crosses the list's vertical
     * middle.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // The first and last visible positions last seen; the header search reruns only when these
        // change.
        private int lastFirst = 0;
        private int lastLast = 0;

        // Position of the watched header, or -1 when no header is visible.
        private int headerPosition = -1;
        // Half the list height, computed on first use and kept afterwards.
        private int centerY = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();

            boolean scrollDown = dy > 0;

            // Example: with rows 5 to 9 visible and a header at 7, position 7 is watched. If none
            // of rows 5 to 9 is a header, the loop ends with i at 10, one past lastVisiblePos, so
            // headerPosition resets to -1.
            if(firstVisiblePos != lastFirst || lastVisiblePos != lastLast) {
                int i;
                for(i = firstVisiblePos; i <= lastVisiblePos; i ++) {
                    if(adapter.isHeaderItem(i)) {
                        headerPosition = i;
                        checkAndChangeSection(headerPosition, sectionIndex, scrollDown);
                        break;
                    }
                }
                // 화면에 보이는 헤더가 없는 경우
                if(i - 1 == lastVisiblePos) {
                    headerPosition = -1;
                }
                lastFirst = firstVisiblePos;
                lastLast = lastVisiblePos;
            }
            else {
                // When the visible range is unchanged, the same header is checked again as it
                // moves within the screen.
                if(headerPosition != -1) {
                    checkAndChangeSection(headerPosition, sectionIndex, scrollDown);
                }
            }
        }

        // Scrolling down, the section changes when the header's top rises above the middle.
        // Scrolling up, it changes when the top drops below the middle, and the section before
        // that header is chosen. Example: a list height of 800 gives centerY 400; scrolling down
        // with header index 2 at top 350 selects 2, while scrolling up with it at top 450 selects
        // 1.
        public void checkAndChangeSection(int headerPosition, int currentSectionIndex, boolean scrollDown) {
            // 헤더를 기준으로 원점으로부터의 위치를 얻어낸다(y 값이 된다.)
            int topPosition = layoutManager.findViewByPosition(headerPosition).getTop();

            if(centerY == 0) {
                centerY = mListView.getHeight() / 2;
            }

            boolean isTrigger = false;
            if(scrollDown) {
                isTrigger = topPosition < centerY;
            }
            else {
                isTrigger = topPosition > centerY;
            }

            if(isTrigger) {
                // 헤더의 위치가 정의된 라인을 통과한 경우
                int newSectionIndex = (adapter).getHeaderIndexForPosition(headerPosition);

                if(!scrollDown) {
                    // 위로 스크롤 된 경우에는 한 단계 위의 section 을 표시해 준다.
                    newSectionIndex -= 1;
                }

                // setNavSelected is called only on a change, and it updates sectionIndex for the
                // next comparison.
                if(currentSectionIndex != newSectionIndex) {
                    setNavSelected(newSectionIndex);
                }
            }
        }
    };

    /**
     * Attached only by scrollToSection, and only for the length of one smooth scroll.
     */
    private RecyclerView.OnScrollListener scrollSettleListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // When the scroll comes to rest, the list is snapped so pendingScrollPosition sits
            // exactly at the top, and then normal section tracking is restored.
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isDestroyView() == false) {
                            layoutManager.scrollToPositionWithOffset(pendingScrollPosition, 0);
                            recyclerView.clearOnScrollListeners();
                            recyclerView.addOnScrollListener(scrollListener);
                        }
                    }
                });
            }
        }
    };

    /**
     * Receives every worker response through its callback and drives the load chain. It drops
     * messages whose obj is null or that arrive after the view is destroyed.
     */
    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && msg.obj != null && isDestroyView() == false) {
                MTVUtils.printTrace("what : " + msg.what + " " + msg.obj);

                switch (msg.what) {
                    // Codes 1021 and 1022 are this fragment's own messages, posted back by
                    // sendSevError and sendDevError. They turn a result string, or an error value
                    // plus the failing step's what code, into popups.
                    case 1021 :     // server error popup
                        PopupHelper.with(activity).ERROR_SEV((String) msg.obj, 1012);
                        break;

                    case 1022 :     // exception error popup
                        PopupHelper.with(activity).ERROR_DEV(((Integer) msg.obj).intValue(), 1011 , msg.arg1 );
                        break;

                    case 14253:     // cast check error response
                        // The spinner is stopped before the error message is queued.
                        hideLoading();

                        sendSevError(((CastCheckInfo) msg.obj).result);
                        break;

                    case 14254:     // cast check exception
                        hideLoading();

                        sendDevError(msg.obj, msg.what);
                        break;

                    case 10222: {   // content list completed
                        contentListInfo = (ContentListResponse) msg.obj;
                        // The last step of the chain: all three responses are now in place.
                        onLoadCompleted();
                        break;
                    }
                    case 10223:     // content list error response
                        sendSevError(((ContentListResponse) msg.obj).result);
                        break;

                    case 10224:     // content list exception
                        sendDevError(msg.obj, msg.what);
                        break;

                    case 14252: {   // cast check completed
                        // The cast check is stored globally first, so later requestData calls skip
                        // it while it is set, and then it is read back into castInfo.
                        Btvmobile.setMTVCheckCastInfo((CastCheckInfo) msg.obj);
                        castInfo = Btvmobile.getMTVCheckCastInfo();
                        // Next step: user cast info, whose completion (13228) starts the list
                        // request.
                        requestUserCastInfo();
                        break;
                    }

                    case 13228: {   // user cast info completed
                        brandInfo = (CastInfoResponse) msg.obj;
                        // list of content
                        requestMyBrandList();
                        break;
                    }

                    case 13229:     // user cast info error response
                        hideLoading();

                        sendSevError(((CastInfoResponse) msg.obj).result);
                        break;

                    case 13230:     // user cast info exception
                        hideLoading();

                        sendDevError(msg.obj, msg.what);
                        break;
                }
            }
            return false;
        }
    });

    /**
     * Entry point for loading. A cast check is requested only when logged in with no stored one.
     * Otherwise the stored value, possibly null, is used and the chain starts at user cast info.
     */
    private void requestData() {
        showLoading();

        if(Btvmobile.getIsLogin() && Btvmobile.getMTVCheckCastInfo() == null) {
            requestCastCheck();
        }
        else {
            castInfo = Btvmobile.getMTVCheckCastInfo();
            requestUserCastInfo();
        }
    }

    private void requestCastCheck() {
        // Each request gets a new worker, and its reply arrives on responseHandler.
        AuthRequestWorker workerThread = new AuthRequestWorker(activity.getApplicationContext(), responseHandler, className);
        workerThread.start();

        Handler mangerHandler = workerThread.getManagerHandler();

        if (mangerHandler != null) {
            Message msg = mangerHandler.obtainMessage();
            msg.what = 14118;
            // The user name from MTVUtils is the payload for request code 14118.
            msg.obj = MTVUtils.getUserName(getContext());
            mangerHandler.sendMessage(msg);
        }

        workerThread.destroy();
    }

    private void requestUserCastInfo() {
        EpgManagerThread epgThread = new EpgManagerThread(activity.getApplicationContext(), responseHandler, className);
        epgThread.start();

        Handler mangerHandler = epgThread.getManagerHandler();
        if (mangerHandler != null) {
            UserCastRequest castRequest = new UserCastRequest();

            // Sends the default request unless logged in with a user cast profile. In the personal
            // case, gender, age group, tastes and weights are copied in.
            if (!(Btvmobile.getIsLogin() && castInfo != null && castInfo.userCast != null)) {
                castRequest.isDefault = true;
            }
            else {
                castRequest.isDefault = false;
                castRequest.eGender = castInfo.userCast.eGender;
                castRequest.ageGroup = castInfo.userCast.ageGroup;
                // Copies tastes into the request's array slot by slot, in list order.
                for (int i = 0; i < castInfo.userCast.eCast_Taste.size(); i ++) {
                    castRequest.eCast_Taste[i] = castInfo.userCast.eCast_Taste.get(i);
                }
                castRequest.gauge = "";
                // gauge is built as code@value pairs each followed by ^, skipping null entries and
                // keys. Example: weights with codes A and B and values 3 and 5 give A@3^B@5^,
                // trimmed below to A@3^B@5.
                for (Map.Entry entry : castInfo.userCast.eWeightList.entrySet()) {
                    if (entry != null) {
                        if (entry.getKey() != null) {
                            castRequest.gauge = castRequest.gauge + ((BtvCodeEnums.ProductGroup) entry.getKey()).getCode() + "@" + (String) entry.getValue() + "^";
                        }
                    }
                }
                // Removes only the final separator; an empty weight map leaves gauge empty.
                if (castRequest.gauge != null & castRequest.gauge.length() > 0 && castRequest.gauge.endsWith("^")) {
                    castRequest.gauge = castRequest.gauge.substring(0, castRequest.gauge.length() - 1);
                }
            }
            Message msg = mangerHandler.obtainMessage();
            msg.what = 13110;
            msg.obj = castRequest;
            mangerHandler.sendMessage(msg);
        }
        epgThread.destroy();
    }

    private void requestMyBrandList() {
        MyBrandListManager manager = new MyBrandListManager(activity.getApplicationContext(), responseHandler, className);
        manager.start();

        Handler mangerHandler = manager.getManagerHandler();

        if (mangerHandler != null) {
            MyBrandRequest request = new MyBrandRequest();

            // Every request from this screen is a landscape request.
            request.isLandscape = true;

            // The default request uses a fixed weight order and a fixed user number. The personal
            // branch below sends the same weight string plus the user's own data.
            if (!(Btvmobile.getIsLogin() && castInfo != null && castInfo.userCast != null)) {
                request.isDefault = true;
                // weight is the MOVIE, BROAD and CLIP codes joined by ^, in that order.
                request.weight = BtvCodeEnums.ProductGroup.MOVIE.getCode() + "^" + BtvCodeEnums.ProductGroup.BROAD.getCode() + "^" + BtvCodeEnums.ProductGroup.CLIP.getCode();
                request.mobileUserNumber = "btvmobile";
            }
            else {
                request.isDefault = false;
                request.weight = BtvCodeEnums.ProductGroup.MOVIE.getCode() + "^" + BtvCodeEnums.ProductGroup.BROAD.getCode() + "^" + BtvCodeEnums.ProductGroup.CLIP.getCode();

                request.mobileUserNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
                request.eGender = castInfo.userCast.eGender;
                request.ageGroup = castInfo.userCast.ageGroup;

                request.taste = "";
                // taste joins each taste's code with ^, and the trailing ^ is dropped below.
                // Example: codes X and Y give X^Y.
                for (int i = 0; i < castInfo.userCast.eCast_Taste.size(); i ++) {
                    request.taste = request.taste + castInfo.userCast.eCast_Taste.get(i).getCode() + "^";
                }
                if (request.taste != null & request.taste.length() > 0 && request.taste.endsWith("^")) {
                    request.taste = request.taste.substring(0, request.taste.length() - 1);
                }

                request.gauge = "";
                for (Map.Entry entry : castInfo.userCast.eWeightList.entrySet()) {
                    if (entry != null) {
                        if (entry.getKey() != null) {
                            request.gauge = request.gauge + ((BtvCodeEnums.ProductGroup) entry.getKey()).getCode() + "@" + (String) entry.getValue() + "^";
                        }
                    }
                }
                if (request.gauge != null & request.gauge.length() > 0 && request.gauge.endsWith("^")) {
                    request.gauge = request.gauge.substring(0, request.gauge.length() - 1);
                }

                // The last visited VOD synopsis id from shared preferences is sent only when
                // present, and only in the logged-in branch.
                String contentId = (String) MTVUtils.getSharedPreferences(activity, "STRING_LAST_VISIT_VOD_SYNOPSIS_ID");
                if (contentId != null) {
                    request.contentId = contentId;
                }
            }
            Message msg = mangerHandler.obtainMessage();
            msg.what = 10106;
            msg.obj = request;

            mangerHandler.sendMessage(msg);
        }
        manager.destroy();
    }

    /**
     * Both error helpers post back to this fragment's own responseHandler, so the popup is raised
     * later from handleMessage, not at the call site.
     */
    private void sendSevError(String result) {
        Message msg = responseHandler.obtainMessage();
        msg.what = 1021;
        msg.obj = result;
        responseHandler.sendMessage(msg);
    }

    private void sendDevError(Object errorType, int msgWhat) {
        Message msg = responseHandler.obtainMessage();
        msg.what = 1022;
        msg.obj = errorType;
        // arg1 carries the what code of the failed step, which the popup receives along with the
        // error object.
        msg.arg1 = msgWhat;

        responseHandler.sendMessage(msg);
    }

    /**
     * Cancels any retry loop already queued and starts a new one. Message 1 aims at the current
     * content row, 0 at its section header.
     */
    public void moveCurrentPosition() {
        MTVUtils.printTrace();

        autoScrollHandler.removeCallbacksAndMessages(null);

        int message = mIsContentsFocus ? 1 : 0; // autoScrollHandler 의 handleMessage() 호출 시 어떤 위치로 보낼 것인지 결정한다.
        autoScrollHandler.sendEmptyMessage(message);
    }

    /**
     * 리스트 아이템이 준비될 때까지 재시도하며 현재 위치로 스크롤한다.
     */
    private Handler autoScrollHandler = new Handler() {
        // Retries every retryDelay ms while retryCount++ <= maxRetries holds, that is for counts 0
        // through 30.
        final int maxRetries = 30;
        final int retryDelay = 100;
        int retryCount = 0;
        @Override
        public void handleMessage(Message msg) {
            // Stops once the retry limit is passed or the view or activity is gone.
            if (retryCount++ <= maxRetries && !isDestroyView() && activity != null && !activity.isDestroyed()) {
                // A first visible position other than NO_POSITION means rows are laid out, so
                // scrolling can take effect.
                if (adapter != null && layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                    // sectionIndex briefly holds the view type to look up: 12 for a movie VOD, 14
                    // for a broadcast VOD, 16 for a clip, 10 otherwise. A VOD of another category
                    // falls back to the first item's view type, or to 10 when there are no items.
                    switch (activity.getPlayerType()) {
                        case VOD:
                            SynopsisInfo synopsisInfo = activity.getCurrentVODDetailInfo().synopsisInfo;
                            if (synopsisInfo != null && synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.MOVIE) {
                                sectionIndex = 12;
                            } else if (synopsisInfo != null && synopsisInfo.typeCode == BtvCodeEnums.ServiceCategory.BROAD) {
                                sectionIndex = 14;
                            } else {
                                if (items.size() > 0) {
                                    sectionIndex = items.get(0).getViewType();
                                } else {
                                    // items 가 0일 경우에는 검색이 불가능하다.
                                    sectionIndex = 10;
                                }
                            }
                            break;

                        case CLIP:
                            sectionIndex = 16;
                            break;

                        default:
                            sectionIndex = 10;
                            break;
                    }

                    int scrollPos = 0;

                    if (msg.what == 1) {
                        // 컨텐츠 위치
                        scrollPos = adapter.getCurrentPosition(sectionIndex);
                    }
                    else {
                        // 헤더 위치
                        scrollPos = adapter.getHeaderPositionForViewType(sectionIndex);
                    }

                    // The nav button always follows the section header, even when scrolling to the
                    // content row. setNavSelected turns that header position into a nav index and
                    // overwrites sectionIndex with it; a movie VOD, for example, looks up the view
                    // type 12 header and selects the button it maps to.
                    int sectionIndexPos = adapter.getHeaderPositionForViewType(sectionIndex);
                    MTVUtils.printTrace("auto scroll to pos : " + scrollPos);
                    layoutManager.scrollToPositionWithOffset(scrollPos, 0);
                    setNavSelected(adapter.getHeaderIndexForPosition(sectionIndexPos));
                }
                else {
                    // List 아이템이 없는 경우를 대비한다.
                    autoScrollHandler.sendEmptyMessageDelayed(msg.what, retryDelay);
                }
            }
        }
    };

    private void showLoading() {
        // Does nothing if the bar is already visible, so repeated calls do not restart the
        // animation.
        if(mLoadingBar.getVisibility() != View.VISIBLE) {
            mLoadingImg.setImageResource(R.drawable.spin_animation_small);
            loadingAnimation = (AnimationDrawable) mLoadingImg.getDrawable();
            // The bar is shown from a posted runnable that first checks the view still exists.
            post(new Runnable() {
                @Override
                public void run() {
                    if(!isDestroyView()) {
                        mLoadingBar.setVisibility(View.VISIBLE);
                        loadingAnimation.start();
                    }
                }
            });
        }
    }

    private void hideLoading() {
        // Works even if showLoading never ran, because both fields are null-checked inside the
        // posted runnable.
        post(new Runnable() {
            @Override
            public void run() {
                if(!isDestroyView()) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                    if (mLoadingBar != null) {
                        mLoadingBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
