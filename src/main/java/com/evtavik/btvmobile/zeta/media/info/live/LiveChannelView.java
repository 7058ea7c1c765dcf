package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LiveDetailBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;
import java.util.List;

/**
 * - 실시간 채널.
 */
public class LiveChannelView extends RelativeLayout implements InformationPresenter, LiveContract.LiveView {
    private final String TAG = "LiveView";

    // Context.
    private Context context;

    // {@link LiveDetailBinding}
    private LiveDetailBinding binding;

    // Presenter.
    private LiveContract.LivePresenter presenter;

    // Live 탭 우측 Adapter.
    private GenreItemAdapter genreAdapter;

    // Live 탭 메인 Adapter
    private ChannelItemAdapter channelAdapter; // MY 실시간 방송 목록, 실시간 시청률 순위, 채널 편성표
    private CommonRecyclerViewAdapter vodAdapter;

    // 우측의 '실시간 방송 시청률 순위 / MY 실시간 채널 / 채널 편성표' 텍스트의 레퍼런스.
    private TextView selectedTab;

    // 현재 채널.
    private LiveChannel currentChannel;

    // VR 버튼을 보여주기 위한 실시간 채널파라미터
    private String liveChannelId;

    private LinearLayoutManager channelLayoutManager;

    /**
     * Passes a null mediaId, so a view built this way never shows the VR button and onClickVRLive
     * does nothing.
     */
    public LiveChannelView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Live view.
     *
     * @param context the context
     * @param mediaId the media id
     */
    public LiveChannelView(@NonNull Context context, String mediaId) {
        this(context, null, mediaId);
    }

    /**
     * Instantiates a new Live view.
     *
     * @param context the context
     * @param attrs   the attrs
     * @param mediaId the media id
     */
    public LiveChannelView(@NonNull Context context, AttributeSet attrs, String mediaId) {
        super(context, attrs);
        // This must be assigned before init2 runs, because init2 reads liveChannelId to decide
        // whether the VR button is shown.
        liveChannelId = mediaId;

        init2(context);
    }

    /**
     * View init(via inflating layout resource or the others)
     * @param context the context
     */
    private void init2(Context context) {
        LogWriter.debug(TAG, "init()");

        this.context = context;
        // The layout is inflated straight into this RelativeLayout (attach is true), so the bound
        // views are children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_live_detail, this, true);
        // Setting the owner gives the layout's binding expressions a reference to this view for
        // the public onClick methods below.
        binding.setOwner(this);

        presenter = new LivePresenter();
        presenter.setView(this);

        // The VR button is shown only when a channel id was passed in. onClickVRLive repeats the
        // same null check before launching.
        binding.btnVrLive.setVisibility(liveChannelId != null ? VISIBLE : GONE);

        /*                       */
        /*** Channel list area ***/
        /*                       */
        binding.rvChannels.setLayoutManager(channelLayoutManager = new LinearLayoutManager(context));
        channelAdapter = new ChannelItemAdapter(context);
        binding.rvChannels.setAdapter(channelAdapter);

        // Top 버튼 처리.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. onClickTop expands the bar,
                // so it also hides the Top button through this listener.
                if (verticalOffset == 0) {
                    // 최상단.
                    binding.btnTop.setVisibility(GONE);
                } else {
                    binding.btnTop.setVisibility(VISIBLE);
                }
            }
        });

        // 리스트의 스크롤 변화 감지.
        binding.rvChannels.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because rvChannels is only ever given the LinearLayoutManager set
                // in init2.
                final int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                // A negative position (no visible item, for example an empty list) is never
                // forwarded to the presenter.
                if (firstVisibleItemPosition < 0) return;

                if (presenter != null) presenter.onChannelListScrollChanged(firstVisibleItemPosition);
            }
        });

        /*                     */
        /*** Genre list area ***/
        /*                     */
        binding.rvGenre.setLayoutManager(new LinearLayoutManager(context));
        genreAdapter = new GenreItemAdapter();
        binding.rvGenre.setAdapter(genreAdapter);

        // Genre 항목 선택 처리.
        genreAdapter.setOnGenreItemClickListener(new GenreItemAdapter.OnGenreItemClickListener() {
            @Override
            public void onClickGenreItem(@Nullable GenreItemAdapter.Genre genreItem) {
                LogWriter.debug(TAG, "onClickGenreItem()");
                if (genreAdapter != null && genreItem != null) {
                    presenter.processGenreTab(genreItem.code, false);
                }
            }
        });
    }

    /**
     * On resume.
     */
    @Override
    public void onResume() {
        LogWriter.debug(TAG, "onResume()");

        if(binding != null && binding.liveHeaderView != null) {
            binding.liveHeaderView.onResume();
        }
    }

    /**
     * On pause.
     */
    @Override
    public void onPause() {
        LogWriter.debug(TAG, "onPause()");
    }

    @Override
    public void destroy() {
        LogWriter.debug(TAG, "destroy() LiveView would do nothing.");
    }

    /**
     * Destroy live view.
     */
    @Override
    public void destroyForLiveView() {
        LogWriter.debug(TAG, "destroyForLiveView()");

        if (presenter != null) {
            // The presenter is detached from this view before the reference is dropped. After
            // this, every presenter-guarded call in this class does nothing. destroy() releases
            // nothing; cleanup happens only here.
            presenter.setView(null);
            presenter = null;
        }

        if (genreAdapter != null) genreAdapter.clear();
    }

    /**
     * 특정 상황에 대한 View 변경 처리.
     *
     * @param intent
     */
    @Override
    public void refresh(@NonNull Intent intent) {
        LogWriter.debug(TAG, "refresh()");

        // Checked despite @NonNull, so a null intent is logged and ignored instead of throwing.
        if (intent == null) {
            LogWriter.error(TAG, "refresh() invalid parameter.");
            return;
        }

        if (binding == null) {
            LogWriter.error(TAG, "refresh() illegal state.");
            return;
        }

        final String action = intent.getAction();
        LogWriter.debug(TAG, "refresh() " + action);

        // The actions are matched as exact string literals, so the broadcasting side must send
        // identical strings. Favorite and subscribe changes share one path.
        if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)
                || "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED".equals(action)) {
            // 즐겨찾기, 구독 변경.
            final boolean added = intent.getBooleanExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_BOOLEAN_ADD", false);
            binding.liveHeaderView.setFavoriteOrSubscribeState(added);

            // 즐겨찾기 상태 변경을 화면에 반영.
            if (presenter != null) presenter.processMyChannelTabIfNeeded();
        } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED_FAIL".equals(action)) {
            // 즐겨찾기, 구독 추가 에러시 화면 원복처리 .
            binding.liveHeaderView.releaseFavoriteOrSubscribeRequesting();
        } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_BUTTON_STATE".equals(action)) {
            final boolean showChatButton = intent.getBooleanExtra("chatYN", false);
            // The chat button is only ever hidden here. A true value does not make it visible
            // again.
            if (!showChatButton) binding.liveHeaderView.setChatButtonVisibility(GONE);
        }
    }

    @Override
    public void scrollToTop() {
        LogWriter.debug(TAG, "scrollToTop()");

    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener onOldConfTopListener) {
        LogWriter.debug(TAG, "setupEventListener()");

    }

    /**
     * 현재 재생 컨텐츠 정보를 설정.
     *
     * @param obj
     */
    @Override
    public void setContentInfo(@NonNull Object obj, Object extras, MediaParams mediaParams, Fragment hostFragment) {
        LogWriter.debug(TAG, "setContentInfo()");

        // Objects that are not a LiveChannel are ignored without any logging.
        if ((obj == null) || !(obj instanceof LiveChannel)) return;

        final LiveChannel liveChannel = (LiveChannel) obj;
        binding.liveHeaderView.setHostFragment(hostFragment);
        binding.liveHeaderView.setMediaParams(mediaParams);
        binding.liveHeaderView.setLiveChannel(liveChannel);
        setSelectedGenreCode(liveChannel.genreCd);

        // Stored before the tab handlers run, because onClickTabGenre and onClickTabVods read
        // currentChannel.
        currentChannel = liveChannel;
        if (presenter != null) {
            presenter.processChannelChange(liveChannel, mediaParams);

            // 화면 처리.
            if (channelAdapter != null) {
                // 선택 항목의 index 설정 및 할당.
                final int[] array_selectedIndex = channelAdapter.setSelectedChannelServiceId(liveChannel.serviceId);
                // A null mediaParams counts as the kids lock not being released.
                channelAdapter.setKidsLockReleased(mediaParams != null ? mediaParams.getSkipKidsLockCheck() : false);

                int currentTab = presenter.getCurrentTab();
                // -1 means no tab has been chosen yet. The first channel opens the rank tab, which
                // clears and reloads the list, so the changed rows are not notified one by one.
                if (currentTab == -1) {
                    // 기본 실행 시 '실시간 시청률 순위' 탭으로 이동.
                    onClickTabRank(binding.tvTabRank);
                } else {
                    if (array_selectedIndex != null && array_selectedIndex.length > 0) {
                        for (int index : array_selectedIndex) {
                            if (index >= 0) {
                                LogWriter.debug(TAG, "setContentInfo() changed index : " + index);
                                channelAdapter.notifyItemChanged(index);
                            }
                        }
                    } else {
                        // 현재 선택한 탭의 데이터를 갱신.
                        channelAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Setup content purchase info.
     *
     * @param responseNSPCS013 the response nspcs 013
     * @param isPurchased      the is purchased
     */
    @Override
    public void setupContentPurchaseInfo(@Nullable ResponseNSPCS_013 responseNSPCS013, boolean isPurchased) {
        LogWriter.debug(TAG, "setupContentPurchaseInfo()");

    }

    @Override
    public void onOrientationChange(@NonNull Configuration newConfig) {
        LogWriter.debug(TAG, "onOrientationChange()");

    }

    /**
     * Gets next content.
     *
     * @param position the position
     * @return the next content
     */
    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int position) {
        return null;
    }

    @Override
    public void onEpgUpdateComplete() {
        LogWriter.debug(TAG, "onEpgUpdateComplete()");

        if (presenter != null) presenter.onEpgUpdateComplete();
    }

    // 타이틀 영역 ------------------------------------------------------------------------ Start //

    /**
     * Back click.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    // 타이틀 영역 --------------------------------------------------------------------------- End //

    // 컨텐츠 영역 ------------------------------------------------------------------------ Start //

    // 탭 항목 선택 처리.
    private void selectTab(View v) {
        // The previous tab is always reset. If v is not a TextView, no tab is left selected.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab.setTypeface(null, Typeface.NORMAL);
        }

        if (v != null && v instanceof TextView) {
            final TextView textView = (TextView) v;
            textView.setSelected(true);
            textView.setTypeface(null, Typeface.BOLD);
            selectedTab = textView;
        }
    }

    // 리스트 Adapter 클리어.
    private void clearAdapters() {
        LogWriter.debug(TAG, "clearChannelsAndVodAdapter()");

        if (channelAdapter != null) {
            // 리스트 데이터를 클리어.
            channelAdapter.clear();
            // 갱신.
            channelAdapter.notifyDataSetChanged();
        }

        if (vodAdapter != null) {
            vodAdapter.clearItem();
            vodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 'MY실시간 방송 목록' 탭 선택.
     */
    public void onClickTabMyChannel(View v) {
        LogWriter.debug(TAG, "onClickTabMyChannel()");

        // 1. UI 처리 1 --> 탭 선택 처리.
        selectTab(v);
        // 2. UI 처리 2 --> 화면 클리어 처리.
        clearAdapters();

        if (binding != null) binding.btnTop.setVisibility(GONE);

        if (presenter != null) presenter.processMyChannelTab();
    }

    /**
     * '실시간 시청률 순위' 탭 선택.
     *
     * @param v the v
     */
    public void onClickTabRank(View v) {
        LogWriter.debug(TAG, "onClickTabRank()");

        // 1. UI 처리 1 --> 탭 선택 처리.
        selectTab(v);
        // 2. UI 처리 2 --> 화면 클리어 처리.
        clearAdapters();

        if (binding != null) binding.btnTop.setVisibility(GONE);

        if (presenter != null) presenter.processRankTab();
    }

    /**
     * 우측 '채널별 편성표' 리스트의 채널 그룹 '장르' 선택.
     *
     * @param v the v
     */
    public void onClickTabGenre(View v) {
        LogWriter.debug(TAG, "onClickTabGenre()");

        if (presenter == null) return;
        final int currentTabIndex = presenter.getCurrentTab();
        // Index 2 is the genre tab. Tapping it again does not reload; it scrolls back to the
        // selected channel, or to position 0 when there is no channel adapter.
        if (currentTabIndex == 2) { // 장르 탭.
            // '채널별 편성표' --> '장르'를 선택한 상황에서 다시 '장르'를 선택한 경우.
            int selectedPosition;
            if (channelAdapter != null) selectedPosition = channelAdapter.getSelectedChannelPosition();
            else selectedPosition = 0;

            // 선택된 채널 위치로 이동시킴.
            scrollChannelListToPosition(selectedPosition);
        } else {
            // 1. UI 처리 1 --> 탭 선택 처리.
            selectTab(v);
            // 2. UI 처리 2 --> 화면 클리어 처리.
            clearAdapters();

            if (binding != null) binding.btnTop.setVisibility(GONE);

            if (genreAdapter != null) {
                // The genre list is requested only while the adapter is still empty, so it is
                // fetched once per view.
                if (genreAdapter.isEmpty()) presenter.processGenreList();

                // Without a current channel, the genre list may load, but no genre's channels are
                // requested.
                if (currentChannel != null) {
                    presenter.processGenreTab(currentChannel.genreCd, true);
                }
            }
        }
    }

    /**
     * VOD 탭.
     * @param v
     */
    public void onClickTabVods(View v) {
        LogWriter.debug(TAG, "onClickTabVods()");

        // 1. UI 처리 1 --> 탭 선택 처리.
        selectTab(v);
        // 2. UI 처리 2 --> 화면 클리어 처리.
        clearAdapters();

        if (binding != null) binding.btnTop.setVisibility(GONE);

        if (presenter != null) presenter.processVodTab(currentChannel);
    }

    /**
     * Top 버튼 클릭 처리.
     */
    public void onClickTop(View v) {
        LogWriter.debug(TAG, "onClickTop()");

        // 리스트의 위치를 상단으로 이동.
        scrollChannelListToPosition(0);

        // 헤더 영역을 Expand 시킴.
        if (binding != null) binding.appBar.setExpanded(true);
    }

    /**
     * 야구 UI 버튼 클릭 처리.
     *
     * @param v
     */
    public void onClickBaseballUiButton(View v) {
        LogWriter.debug(TAG, "onClickBaseballUiButton()");

        // 재생 화면 다시 로드.
        MediaUtil.requestReloadMediaActivity(context, false, false, true);
    }

    // 컨텐츠 영역 --------------------------------------------------------------------------- End //

    /**
     * VR 실시간 방송 보기.
     *
     * @param v
     */
    public void onClickVRLive(View v) {
        if (liveChannelId != null) {
            final MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", liveChannelId);
            launcher.setAutoPlay(true);
            launcher.setSkipAd(true);
            launcher.launch(getContext());
        }
    }

    /**
     * Setup recommended product ui.
     *
     * @param responseSearch the response nspcs 049
     */
    @Override
    public void setupRecommendedProductUi(@NonNull ResponseNSPCS_049 responseSearch) {
        LogWriter.debug(TAG, "setupRecommendedProductUi()");

        if (binding != null && binding.liveHeaderView != null) {
            binding.liveHeaderView.setupRecommendedProductUi(responseSearch);
        }

    }

    /**
     * Gets context.
     *
     * @return the context
     */
    @Override
    public Context getViewContext() {
        LogWriter.debug(TAG, "getViewContext()");

        return getContext();
    }

    /**
     * 장르 데이터 세팅.
     *
     * @param genres 장르 목록 데이터.
     */
    @Override
    public void setupGenreArea(@NonNull List<GenreItemAdapter.Genre> genres) {
        LogWriter.debug(TAG, "setupGenreArea()");

        if (genreAdapter != null) {
            genreAdapter.setItems(genres);

            // 갱신.
            genreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 장르 리스트 View 의 표시여부 설정.
     *
     * @param visibility
     */
    @Override
    public void setGenreAreaVisibility(int visibility) {
        LogWriter.debug(TAG, "setGenreAreaVisibility()");

        if (binding != null && binding.rvGenre != null) {
            binding.rvGenre.setVisibility(visibility);
        }
    }

    /**
     * 채널 리스트 데이터 세팅.
     *
     * @param channelItems 채널 정보 목록.
     * @return 지정한 채널의 리스트 위치.
     */
    @Override
    public int setupChannelListArea(@NonNull List<ChannelItemAdapter.ChannelItem> channelItems) {
        LogWriter.debug(TAG, "setupChannelListArea()");

        if (channelAdapter == null || binding == null) {
            LogWriter.debug(TAG, "setupChannelListArea() illegal state.");
            return -1;
        }

        // 레이아웃 변경.
        binding.emptyViewArea.setVisibility(GONE);
        binding.rvChannels.setVisibility(VISIBLE);

        // The adapter is reattached every time because rvChannels is shared with vodAdapter.
        // setupVodListArea swaps its own adapter into the same RecyclerView.
        binding.rvChannels.setAdapter(channelAdapter);
        // 데이터 클리어 --> 채널 목록.
        channelAdapter.clear();
        // 데이터 바인딩 --> 채널 목록.
        channelAdapter.setItems(channelItems != null ? new ArrayList<ChannelItemAdapter.ChannelItem>(channelItems) : null);

        // 리스트 갱신.
        channelAdapter.notifyDataSetChanged();

        // Returns the selected channel's position in the rebuilt list. -1 is returned only for the
        // illegal state above.
        return channelAdapter.getSelectedChannelPosition();
    }

    @Override
    public void setupVodListArea(@Nullable List<CardDto> vodList) {
        LogWriter.debug(TAG, "setupVodListArea()");

        if(binding == null) return;

        if(vodAdapter == null) {
            // The VOD adapter is created lazily on first use and, like the channel list, is bound
            // to rvChannels. Later calls reuse it and clear its old items first.
            vodAdapter = new CommonRecyclerViewAdapter(getContext(), null, binding.rvChannels);

        }else {
            vodAdapter.clearItem();
        }

        // 레이아웃 변경.
        binding.emptyViewArea.setVisibility(GONE);
        binding.rvChannels.setVisibility(VISIBLE);

        binding.rvChannels.setAdapter(vodAdapter);
        vodAdapter.addItems(vodList != null ? new ArrayList<CardDto>(vodList) : null);
        vodAdapter.notifyDataChanged();

    }

    /**
     * 선택한 장르에 대한 색상 설정 시 호출.
     *
     * @param genreCode the genre code
     */
    @Override
    public void setSelectedGenreCode(@Nullable String genreCode) {
        LogWriter.debug(TAG, "setSelectedGenreCode() " + genreCode);

        if (genreAdapter != null) {
            // The returned array lists the genre positions whose selection changed. Only
            // non-negative entries are redrawn, and the list scrolls to the first entry.
            final int[] array_changedIndex = genreAdapter.setSelectedGenreCode(genreCode);
            if (array_changedIndex != null
                    && array_changedIndex.length >= 1) {
                for (int changedIndex : array_changedIndex) {
                    if (changedIndex >= 0) {
                        LogWriter.debug(TAG, "setSelectedGenreCode() changed index : " + changedIndex);
                        genreAdapter.notifyItemChanged(changedIndex);
                    }
                }

                if (binding != null && binding.rvGenre != null) {
                    binding.rvGenre.scrollToPosition(array_changedIndex[0]);
                    LogWriter.debug(TAG, "setSelectedGenreCode() scroll to position " + array_changedIndex[0]);
                }
            }
        }
    }

    /**
     * 리스트가 존재하지 않을 경우 표시할 대체 화면 설정.
     *
     * @param emptyView EmptyView.
     */
    @Override
    public void showEmptyView(@Nullable View emptyView) {
        LogWriter.debug(TAG, "showEmptyView()");

        if (emptyView != null && binding != null) {
            // The genre list is hidden here too. setupChannelListArea shows rvChannels again but
            // leaves rvGenre to setGenreAreaVisibility.
            binding.rvGenre.setVisibility(GONE);
            binding.rvChannels.setVisibility(GONE);

            binding.emptyViewArea.setVisibility(VISIBLE);
            // Old content is removed first, so the container holds at most one empty view.
            binding.emptyViewContainer.removeAllViews();
            binding.emptyViewContainer.addView(emptyView);
        }
    }

    /**
     * 지정 채널의 리스트 내 위치로 이동.
     *
     * @param index Index number.
     */
    @Override
    public void scrollChannelListToPosition(int index) {
        LogWriter.debug(TAG, "scrollChannelListToPosition() " + index);

        if (binding != null && channelLayoutManager != null) {
            // Any running fling is stopped first so it cannot move the list after the jump. An
            // offset of 0 puts the target item at the top edge.
            binding.rvChannels.stopScroll();
            channelLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * 실시간 시청률 순위 탭으로 이동.
     */
    @Override
    public void moveToRankTab() {
        LogWriter.debug(TAG, "moveToRankTab()");

        if (binding != null) {
            onClickTabRank(binding.tvTabRank);
        }
    }

    /**
     * Vod 탭 활성/비활성 설정.
     *
     * @param enabled
     */
    @Override
    public void setVodTabEnabled(boolean enabled) {
        LogWriter.debug(TAG, "setVodTabEnabled() " + enabled);

        if (binding != null) {
            binding.tvTabVod.setEnabled(enabled);
        }
    }

    /**
     * Loading 시작 처리.
     */
    @Override
    public void startLoading() {
        LogWriter.debug(TAG, "startLoading()");

        // The loading indicator is owned by the hosting MediaActivity. In any other context,
        // loading calls do nothing.
        if (context != null && context instanceof MediaActivity) {
            ((MediaActivity) context).startLoading();
        }
    }

    /**
     * Loading 중지 처리.
     */
    @Override
    public void stopLoading() {
        LogWriter.debug(TAG, "stopLoading()");

        if (context != null && context instanceof MediaActivity) {
            ((MediaActivity) context).stopLoading();
        }
    }

    @Override
    public boolean isExtendedChattingAlive() {
        return false;
    }

    @Override
    public void setBaseballUiButtonVisibility(int visibility) {
        LogWriter.debug(TAG, "setBaseballUiButtonVisibility() " + visibility);

        if (binding != null && binding.btnBaseballUi != null) {
            // The button is hidden by collapsing its height to 0 rather than changing its
            // visibility. 57 is passed through MTVUtils.changeDP2Pixel with this view's context.
            final int height = (visibility == VISIBLE) ? 57 : 0;
            // Without layout params the height stays as it is, but the header is still notified
            // below.
            if (binding.btnBaseballUi.getLayoutParams() != null) {
                binding.btnBaseballUi.getLayoutParams().height = MTVUtils.changeDP2Pixel(context, height);
                binding.btnBaseballUi.requestLayout();
            }

            if (binding.liveHeaderView != null) {
                if (visibility == VISIBLE) {
                    binding.liveHeaderView.notifyBaseballUiButtonVisible(true);
                    binding.liveHeaderView.hideBottomGrayAreaIfNeeded();
                } else {
                    binding.liveHeaderView.notifyBaseballUiButtonVisible(false);
                    binding.liveHeaderView.showBottomGrayAreaIfNeeded();
                }
            }
        }
    }
}
