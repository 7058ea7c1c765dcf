/*
 * Shows a recommended-content list of live channels, VOD and clips, with four navigation buttons
 * that jump to the section headers. onActivityCreated binds the navigation views and list,
 * installs an empty adapter and calls loadData. If the user is logged in but no cast info is
 * cached, loadData fetches it first; it then fires the EPG and XPG requests together. Each loader
 * sets its completion flag, and onLoadCompleted builds the list only once both flags are true. An
 * item click goes through an adult check before MediaActivity is launched; scroll listeners and
 * scrollHandler keep the navigation selection in step with the list position.
 */
package com.evtavik.btvmobile.zeta.media.recommand;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.manager.UserCastManager;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_155;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_011;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011;

import java.util.ArrayList;

/**
 * Serves as the click listener both for the navigation buttons and for list items, since
 * initAdapter hands this fragment to the adapter; onClick tells them apart by view id.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys read in onCreate; without arguments, mediaType and mediaId stay null until the
     * public setters are called.
     */
    public static final String ARG_SELECTED_MEDIA_TYPE = "ARG_SELECTED_MEDIA_TYPE";
    public static final String ARG_SELECTED_MEDIA_ID = "ARG_SELECTED_MEDIA_ID";

    // 네비게이션 UI
    private View[] navButtons;
    /**
     * Parallel to navButtons: slot i of navButtons, navImages and navTexts is the same button.
     * clearLoading fills all three with four entries, and updateNavButtons writes them by a shared
     * counter.
     */
    private ImageView[] navImages;
    private TextView[] navTexts;

    // UI Data
    private LinearLayoutManager layoutManager;
    private RecommendItemAdapter adapter;
    /**
     * mediaType only picks the target section in scrollHandler. mediaId is the playing content's
     * id; clicks compare against it to avoid replaying, and playContent replaces it.
     */
    private String mediaType;
    private String mediaId;
    private int kidsLockResult;

    /**
     * Replaced with a new list on every completed load; updateNavButtons reads this field, not the
     * adapter.
     */
    private ArrayList<CastItem> items;

    @BindView(R.id.land_mybrand_listview) RecyclerView mListView;
    @BindView(R.id.layout_loading) ViewGroup mLoadingBar;
    @BindView(R.id.layout_loading_image) ImageView mLoadingImg;

    // 로그인 회원 : 사용자 특성 정보
    private CastCheckInfo castInfo;
    private UserCastManager castInfoManager;

    // 응답 Data
    private ResponseNSMEPG_011 epgResponse;
    /**
     * Kept between loads. A failed request stores nothing here, so the field keeps its earlier
     * value or null.
     */
    private ResponseNSMXPG_011 xpgResponse;

    // 진행바
    private AnimationDrawable loadingAnimation2;

    private final String tag = "RecommendFragment";

    /**
     * Reset to false by the matching request method and set to true by both the success and
     * failure callbacks; onLoadCompleted needs both true.
     */
    private boolean epgComplete = false;
    private boolean xpgComplete = false;

    // 현재 선택된 섹션 위치
    private int currentSection = 0;
    /**
     * sectionFocus is true from onCreate until the first completed load, and contentsFocus is true
     * only after requestRefresh. Either one makes onLoadCompleted call moveCurrentPosition; with
     * both false, it just reselects currentSection.
     */
    private boolean sectionFocus = true;
    // 현재 컨텐츠 위치로 스크롤할지 여부
    private boolean contentsFocus = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_land_mybrand;
    }

    /**
     * Left empty; the navigation views and list are set up in clearLoading from onActivityCreated,
     * where getView() is available.
     */
    @Override
    protected void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.debug(tag, "onCreate()");
        // Resetting the flags here makes the first completed load scroll to the section of the
        // playing media.
        sectionFocus = true;
        contentsFocus = false;

        Bundle args = getArguments();
        if (args != null) {
            mediaType = args.getString(ARG_SELECTED_MEDIA_TYPE);
            mediaId = args.getString(ARG_SELECTED_MEDIA_ID);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: clearLoading creates layoutManager and the nav arrays that initAdapter,
        // loadData and the load callbacks use.
        super.onActivityCreated(savedInstanceState);
        LogWriter.debug(tag, "onActivityCreated()");

        // 네비게이션 버튼과 리스트 초기화
        clearLoading();

        // adapter 세팅
        initAdapter();

        // 데이터 요청
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops pending auto-scroll retries and cancels both content loaders, so nothing posted
        // earlier runs against destroyed views; the callbacks also check isDestroyView.
        scrollHandler.removeCallbacksAndMessages(null);
        epgLoader.cancelRequest();
        xpgLoader.cancelRequest();
    }

    public void setSelectedMediaType(String mediaType) {
        LogWriter.debug(tag, "setSelectedMediaType()");
        // Only stored; it takes effect the next time scrollHandler runs after a load.
        this.mediaType = mediaType;
    }

    public void setSelectedMediaId(String mediaId) {
        LogWriter.debug(tag, "setSelectedMediaId()");
        this.mediaId = mediaId;
        // An empty id is still stored in mediaId, but the adapter's check mark is left unchanged.
        if (adapter != null && !TextUtils.isEmpty(mediaId)) {
            adapter.setCurrentId(mediaId);
            adapter.notifyDataSetChanged();
        }
    }

    public void setKidsLockCheckResult(int result) {
        LogWriter.debug(tag, "setKidsLockCheckResult()");
        this.kidsLockResult = result;
        if (adapter != null) {
            adapter.setKidsLockCheckResult(result);
        }
    }

    public void requestRefresh() {
        LogWriter.debug(tag, "requestRefresh()");

        // contentsFocus makes the next completed load call moveCurrentPosition with message 1,
        // scrolling to the current item rather than its section header.
        contentsFocus = true;
        loadData();
    }

    /**
     * Looks up the four navigation buttons with their icons and labels, and attaches the scroll
     * listener and layout manager; it needs getView() to be non-null.
     */
    private void clearLoading() {
        // 자식 컴포넌트 생성
        navButtons = new View[]{
                getView().findViewById(R.id.land_mybrand_nav_btn_01),
                getView().findViewById(R.id.land_mybrand_nav_btn_02),
                getView().findViewById(R.id.land_mybrand_nav_btn_03),
                getView().findViewById(R.id.land_mybrand_nav_btn_04)
        };

        navImages = new ImageView[]{
                (ImageView) getView().findViewById(R.id.land_mybrand_nav_btn_01_img),
                (ImageView) getView().findViewById(R.id.land_mybrand_nav_btn_02_img),
                (ImageView) getView().findViewById(R.id.land_mybrand_nav_btn_03_img),
                (ImageView) getView().findViewById(R.id.land_mybrand_nav_btn_04_img)
        };

        navTexts = new TextView[]{
                (TextView) getView().findViewById(R.id.land_mybrand_nav_btn_01_text),
                (TextView) getView().findViewById(R.id.land_mybrand_nav_btn_02_text),
                (TextView) getView().findViewById(R.id.land_mybrand_nav_btn_03_text),
                (TextView) getView().findViewById(R.id.land_mybrand_nav_btn_04_text)
        };

        for (int i = 0; i < navButtons.length; i++) {
            navButtons[i].setClickable(true);
            navButtons[i].setFocusable(true);
            navButtons[i].setOnClickListener(this);
            // Every button starts disabled; updateNavButtons enables one slot per section found in
            // the loaded data.
            navButtons[i].setEnabled(false);
        }

        layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);
        // scrollToHeader later swaps this listener out with clearOnScrollListeners and
        // sectionScrollListener puts it back, so it must be the only listener the list needs.
        mListView.addOnScrollListener(scrollListener);

        castInfoManager = UserCastManager.getInstance(getContext());
    }

    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new RecommendItemAdapter(getContext(), items);
        // mediaId may still be null here if no arguments or setter supplied it.
        adapter.setCurrentId(mediaId); // 현재 플레이 미디어는 체크표시.
        adapter.setOnClickListener(this); // 아이템 클릭시 동작.
        mListView.setAdapter(adapter);
    }

    // 서버에서 요청 응답이 올때 마다 호출되게 한다.
    private void onLoadCompleted() {
        // The two requests run in parallel, so whichever callback finishes second builds the list.
        // For example, EPG arrives first, giving true and false, so only a log line is written;
        // XPG then arrives, giving true and true, and the list is built.
        if (epgComplete && xpgComplete) {
            LogWriter.debug(tag, "loadCompleted() mIsSectionFocus : " + sectionFocus + ", mIsContentsFocus : " + contentsFocus);
            items = CastItem.getConvertedCastInfo(epgResponse, xpgResponse);

            // Must follow the assignment above, because updateNavButtons walks this.items.
            updateNavButtons();
            adapter.setData(items);
            adapter.initHeaderIndex();
            adapter.notifyDataSetChanged();

            // 로딩은 컨텐츠가 그려지는 순간 멈춤.
            hideLoading();

            // First load (sectionFocus) calls moveCurrentPosition with message 0, scrolling to the
            // header of the playing type. After requestRefresh (contentsFocus), message 1 scrolls
            // to the current item. Later loads with both false only restore the nav highlight.
            if (!sectionFocus && !contentsFocus) {
                setSelectedSection(currentSection);
            } else {
                // moveCurrentPosition reads contentsFocus synchronously to pick its message, so
                // the flags can only be cleared after this call.
                moveCurrentPosition();

                sectionFocus = false;
                contentsFocus = false;
            }

        } else {
            LogWriter.debug(tag, "loadCompleted() is not fired." + " mEPGComplete : " + epgComplete + ", mXPGComplete : " + xpgComplete);
        }
    }

    /**
     * 성인인증을 포함하여, 컨텐츠 시청 절차로 이동하게 한다.
     */
    private void changeContent(final SelectedContent contentToMove) {
        // Runs the adult check first. Playback happens now if the check passes at once, or later
        // from the listener if the user is allowed.
        LogWriter.debug(tag, "changeContentWithAdultCheck()");

        if (contentToMove == null) {
            LogWriter.error(tag, "changeContentWithAdultCheck() parameter is null.");
            return;
        }

        // 성인인증 페이즈
        final AdultChecker adultChecker = new AdultChecker(getContext());
        // The listener casts passObject back to SelectedContent, so the object passed as the third
        // argument must be contentToMove.
        int onAdultCheckResult = adultChecker.startAdultCheck(contentToMove.adult, contentToMove.ratingCode, contentToMove, new AdultChecker.KidsLockListener() {
            @Override
            public void onKidsLockResult(Object passObject, boolean isAllow) {
                LogWriter.debug(tag, "onKidsLockResult() " + isAllow);

                if (isAllow) {
                    playContent((SelectedContent) passObject, true);
                    MediaUtil.requestHideKidsLockScramble(getContext());
                }
            }
        });

        // A result of 0 plays at once. 592 only restores the check mark. Any other code is passed
        // with the adult flag to show the kids-lock scramble, and playback then waits for the
        // listener.
        if (onAdultCheckResult == 0) {
            playContent(contentToMove, true);

        } else if (onAdultCheckResult == 592) {
            onAdultCheckFailed2();

        } else {
            MediaUtil.requestShowKidsLockScramble(getContext(), onAdultCheckResult, contentToMove.adult);
        }
    }

    /**
     * 컨텐츠 타입에 맞는 재생 페이즈로 바로 이동한다.
     */
    private void playContent(SelectedContent contentToMove, boolean isNotFromDetailPage) {
        // Both callers here pass true, so autoPlay is always set. The kids-lock check is skipped
        // in MediaActivity because changeContent already ran it.
        LogWriter.debug(tag, "onAdultCheckPass()");

        if (contentToMove == null) {
            LogWriter.error(tag, "onAdultCheckPass() contentToMove is null.");
            return;
        }

        // 컨텐츠 타입에 맞는 재생 페이즈로 바로 이동
        kidsLockResult = 0;
        // Storing the new id before launching means a later click on the same item hits the
        // already-played toast.
        mediaId = contentToMove.contentId;
        adapter.setCurrentId(mediaId);
        adapter.setKidsLockCheckResult(kidsLockResult);
        adapter.notifyDataSetChanged();

        MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(contentToMove.contentType, contentToMove.contentId);
        launcher.setAutoPlay(isNotFromDetailPage);
        launcher.setSkipKidsLockCheck(true);
        launcher.exceptBackStack(true);
        launcher.launch(getContext());
    }

    /**
     * onClick has already moved the adapter's check mark to the clicked id, so this puts it back
     * on the still-playing mediaId.
     */
    private void onAdultCheckFailed2() {
        LogWriter.debug(tag, "onAdultCheckFailed()");

        //초기화
        adapter.setCurrentId(mediaId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 아이템 선택
            case R.id.land_mybrand_list_item_layout:
                MTVUtils.printTrace();

                // All list items share one layout id, and the clicked view's tag must be the
                // CastItem it shows.
                final CastItem castItem = (CastItem) v.getTag();
                int viewType = castItem.getViewType();

                // View types 12, 14 and 22 are handled as VOD, 16 and 32 as clips, and 10 and 11
                // as live channels; any other type does nothing.
                switch (viewType) {
                    case 12: // VOD 영화
                    case 14: // VOD 방송
                    case 22:
                    {
                        ResponseNSMXPG_011.Content content = (ResponseNSMXPG_011.Content) castItem.getCommonItem();
                        String conId = content.con_id;

                        // The check mark moves before the duplicate test; if the adult check later
                        // fails with 592, onAdultCheckFailed2 moves it back.
                        adapter.setCurrentId(conId);
                        adapter.notifyDataSetChanged();
                        if (conId.equals(mediaId)) {
                            MTVUtils.showToast(getContext(), getString(R.string.content_already_played));
                            return;
                        }

                        // A missing level falls back to the rating "all".
                        String contentRatingCode = content.level != null ? content.level : "all";
                        // This VOD type string is also the one scrollHandler maps to section 14.
                        SelectedContent contentToMove = new SelectedContent("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", conId, contentRatingCode);
                        contentToMove.adult = VodUtils.isAdult(content);

                        changeContent(contentToMove);
                    }
                    break;

                    case 16: // Clip
                    case 32:
                    {
                        ResponseNSMXPG_011.Content content = (ResponseNSMXPG_011.Content) castItem.getCommonItem();
                        String clipId = content.clip_id;

                        adapter.setCurrentId(clipId);
                        adapter.notifyDataSetChanged();
                        if (clipId.equals(mediaId)) {
                            MTVUtils.showToast(getContext(), getString(R.string.content_already_played));
                            return;
                        }

                        // Clips take their rating from age_cd, and a null age_cd becomes "all".
                        String contentRatingCode = content.age_cd != null ? content.age_cd : "all";
                        SelectedContent contentToMove = new SelectedContent("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", clipId, contentRatingCode);
                        contentToMove.adult = ClipUtils.isAdult(content);

                        changeContent(contentToMove);
                    }
                    break;

                    case 10: // Live
                    case 11: // Live
                    {
                        LiveChannel liveChannel = (LiveChannel) castItem.getCommonItem();
                        String serviceId = liveChannel.serviceId;

                        adapter.setCurrentId(serviceId);
                        adapter.notifyDataSetChanged();
                        if (serviceId.equals(mediaId)) {
                            MTVUtils.showToast(getContext(), getString(R.string.channel_already_played));
                            return;
                        }

                        // find current program
                        LiveProgram program = EPGManager.findCurrentProgram(liveChannel);
                        // When EPGManager finds no current program, the rating falls back to
                        // "all". The adult flag comes from the channel itself, not the program.
                        String contentRatingCode = program != null ? program.ratingCd : "all";

                        SelectedContent contentToMove = new SelectedContent("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", serviceId, contentRatingCode);
                        contentToMove.adult = LiveUtils.isErosChannel(liveChannel);

                        changeContent(contentToMove);
                    }
                    break;
                }
                break;

            // 네비게이션 선택
            case R.id.land_mybrand_nav_btn_01:
            // All four navigation ids route to selectNavButton, which scrolls to the matching
            // section header.
            case R.id.land_mybrand_nav_btn_02:
            case R.id.land_mybrand_nav_btn_03:
            case R.id.land_mybrand_nav_btn_04:
                final int navId = v.getId();
                selectNavButton(navId);
                break;
        }
    }

    // Adapter using Header, Header의 순서를 가져와 네비게이션 바 변경
    private void updateNavButtons() {
        // Slots are filled in list order: each item of view type 12, 10, 14 or 16 enables the next
        // button and sets its icon and label, while 11, 22 and 32 are skipped. For example, types
        // [10, 11, 12, 16] fill slots 0 to 2. More than four matching items would pass the end of
        // the four-slot arrays.
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            int naviType = items.get(i).getViewType();
            switch (naviType) {
                case 12: // MOVIE
                    navButtons[count].setEnabled(true);
                    navImages[count].setImageResource(R.drawable.player_nav_movie_vod);
                    navTexts[count++].setText(getString(R.string.content_item_my_brand_vod_movie_main_title));
                    break;

                case 10: // LIVE
                    navButtons[count].setEnabled(true);
                    navImages[count].setImageResource(R.drawable.player_nav_live);
                    navTexts[count++].setText(getString(R.string.content_item_my_brand_live_main_title_2));
                    break;

                case 14: // BROAD
                    navButtons[count].setEnabled(true);
                    navImages[count].setImageResource(R.drawable.player_nav_broad_vod);
                    navTexts[count++].setText(getString(R.string.content_item_my_brand_vod_broad_main_title2));
                    break;

                case 16: // CAST
                    navButtons[count].setEnabled(true);
                    navImages[count].setImageResource(R.drawable.player_nav_cast);
                    navTexts[count++].setText(getString(R.string.content_item_my_brand_cast_main_title));
                    break;

                default:
                    break;
            }
        }
    }

    // 네비게이션 클릭시 해당 아이템이 위치한 Header로 스크롤을 이동한다.
    private void selectNavButton(int btnId) {
        // 버튼 선택
        for (int i = 0; i < navButtons.length; i++) {
            // The matching button's index becomes currentSection, and the adapter turns that index
            // into the header position to scroll to.
            if (navButtons[i].getId() == btnId) {
                navButtons[i].setSelected(true);
                currentSection = i;

                if (adapter != null) {
                    int headerpos = adapter.getHeaderPostionForIndex(i);
                    scrollToHeader(mListView, headerpos);
                }

            } else {
                navButtons[i].setSelected(false);
            }
        }
    }

    // 네비게이션 초기 선택
    private void setSelectedSection(int sectionIndex) {
        // Only updates the highlight and currentSection, without scrolling. An index outside 0 to
        // 3 (for example -1 from an upward scroll) highlights nothing, but currentSection still
        // takes it.
        for (int i = 0; i < navButtons.length; i++) {
            if (i == sectionIndex) {
                navButtons[i].setSelected(true);

            } else {
                navButtons[i].setSelected(false);
            }
        }

        currentSection = sectionIndex;
    }

    // Scroll 처리 구간
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Kept between onScrolled calls: the last visible range, the first header seen in it (-1
        // if none), and half the list height, computed once on first use.
        private int lastFirst = 0;
        private int lastLast = 0;
        private int scanIndex;
        private int headerPosition = -1;
        private int halfHeight = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final int first = layoutManager.findFirstVisibleItemPosition();
            final int last = layoutManager.findLastVisibleItemPosition();
            final boolean isDown = dy > 0;

            // 보이는 범위가 바뀌었을 때만 헤더를 다시 찾는다.
            if (first != lastFirst || last != lastLast) {
                for (scanIndex = first; scanIndex <= last; scanIndex++) {
                    if (adapter.isHeaderItem(scanIndex)) {
                        headerPosition = scanIndex;
                        checkAndChangeSection(headerPosition, currentSection, isDown);
                        break;
                    }
                }

                // The loop only leaves scanIndex at last + 1 when no header broke it. For example,
                // with range 3 to 7 and no header, scanIndex ends at 8, so headerPosition becomes
                // -1. A header found at 7 leaves scanIndex at 7, and the cached value is kept.
                if (scanIndex - 1 == last) {
                    headerPosition = -1;
                }

                lastFirst = first;
                lastLast = last;
            } else if (headerPosition != -1) {
                checkAndChangeSection(headerPosition, currentSection, isDown);
            }

        }

        // 네비게이션이 바뀌는 시점은 화면의 중간 지점일때
        public void checkAndChangeSection(int headerPosition, int currentSection, boolean isDown) {
            // A header crossing the middle of the list changes the section. Say the list is 1000
            // px tall, so halfHeight is 500. Scrolling down with the header top at 480 selects
            // that header's section. Scrolling up with the header top at 620 selects the section
            // before it.
            View itemView = layoutManager.findViewByPosition(headerPosition);
            int headerPos = itemView.getTop();

            // Zero means not yet measured. Once set, the value is never recomputed, even if the
            // list is resized later.
            if (halfHeight == 0) {
                halfHeight = mListView.getHeight() / 2;
            }

            boolean changeCondition = (isDown) ? (headerPos < halfHeight ? true : false) : (headerPos > halfHeight ? true : false);

            if (changeCondition) {
                int sectionIndex = adapter.getHeaderIndexForPosition(headerPosition);

                if (!isDown) {
                    sectionIndex--;
                }

                if (currentSection != sectionIndex) {
                    setSelectedSection(sectionIndex);
                }
            }
        }
    };

    /**
     * Target header position set by scrollToHeader and applied by sectionScrollListener when the
     * smooth scroll stops.
     */
    private int pendingScrollPosition;

    // Scroll 개선 구간 스크롤 이동 전 cancel 할 수 있도록 listener 변경
    private RecyclerView.OnScrollListener sectionScrollListener = new RecyclerView.OnScrollListener() {
        // Installed in place of scrollListener during a navigation-driven smooth scroll, so
        // crossing headers along the way does not change the section just chosen. When scrolling
        // goes idle, it snaps the target to the top and reinstates scrollListener.
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                new Handler().post(new Runnable() {
                    @Override public void run() {
                        if(isDestroyView()) {
                            return;
                        }

                        layoutManager.scrollToPositionWithOffset(pendingScrollPosition, 0);

                        // This also removes sectionScrollListener itself, so the snap happens only
                        // once per navigation scroll.
                        recyclerView.clearOnScrollListeners();
                        recyclerView.addOnScrollListener(scrollListener);
                    }
                });
            }
        }
    };

    // 헤더가 모두 보이면 바로 이동하고, 아니면 smoothScroll 후 스크롤이 멈췄을 때 위치를 맞춘다.
    private void scrollToHeader(final RecyclerView recyclerView, final int position) {
        // For example, with items 4 to 9 fully visible, target 6 snaps into place at once, while
        // target 2 takes the smooth-scroll path through sectionScrollListener.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();

        if (first > position || last < position) {
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(sectionScrollListener);
            new Handler().post(new Runnable() {
                @Override public void run() {
                    if(isDestroyView()) {
                        return;
                    }
                    layoutManager.smoothScrollToPosition(mListView, null, position);
                }
            });
            pendingScrollPosition = position;
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    // 데이터 요청 -> 사용자 정보 확보 후, 컨텐츠 요청으로 연결되는 fuction.
    private void loadData() {
        // When logged in with no cached cast info, the content requests wait until
        // requestUserCastInfo succeeds. Otherwise the cached value, which may be null when not
        // logged in, is taken and the content is requested at once.
        showLoading();

        if (Btvmobile.getIsLogin() && Btvmobile.getMTVCheckCastInfo() == null) {
            // 일단 사용자 정보를 위한 query 를 날려야 한다.
            // 여기서 실패하면 EPG 요청도 없음.
            requestUserCastInfo();

        } else {
            castInfo = Btvmobile.getMTVCheckCastInfo();
            // 컨텐츠를 요청한다.
            requestContents();
        }
    }

    private void requestUserCastInfo() {
        // On success, the converted info is stored globally so later loads skip this step. On
        // failure, the content requests are never sent, and handleError is called with true.
        DataLoader castInfoLoader = new DataLoader<ResponseNSESS_155>() {
            @Override
            public void onDataChanged(ResponseNSESS_155 body) {
                if(isDestroyView() || isDetach()) {
                    return;
                }

                // 사용자 정보 저장
                Btvmobile.setMTVCheckCastInfo(MTVUtils.convertCastInfoFromResponseEss155(body));
                castInfo = Btvmobile.getMTVCheckCastInfo();

                // 컨텐츠를 요청한다.
                requestContents();
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                if(isDestroyView() || isDetach()) {
                    return;
                }

                hideLoading();
                handleError(exception, true);
            }
        };

        castInfoManager.getUserCastInfo(castInfoLoader);
    }

    private void requestContents() {
        // recommended channel loader.
        requestRecommendedChannels();
        // Oksusu loader.
        requestOksusuContents();
    }

    private void requestRecommendedChannels() {
        // Clearing the flag first makes onLoadCompleted wait for this new response and not reuse
        // the previous load's flag.
        epgComplete = false;
        EPGManager.getInstance().requestRecommendedChannelList(epgLoader);
    }

    private void requestOksusuContents() {
        xpgComplete = false;

        SpecialManager manager = SpecialManager.getInstance(getContext());
        // The three product-group codes are joined with "^" into one genre parameter.
        String genreCodes = BtvCodeEnums.ProductGroup.MOVIE.getCode() + "^" + BtvCodeEnums.ProductGroup.BROAD.getCode() + "^" + BtvCodeEnums.ProductGroup.CLIP.getCode();
        manager.getMyOksusuRecommendContents(xpgLoader, genreCodes, true);
    }

    public void moveCurrentPosition() {
        MTVUtils.printTrace();
        // Pending retries are dropped first, so only the newest request positions the list.
        // Message 1 means scroll to the current item; 0 means scroll to its section header.
        scrollHandler.removeCallbacksAndMessages(null);

        int message = contentsFocus ? 1 : 0;
        scrollHandler.sendEmptyMessage(message);
    }

    /**
     * Retries every 100 ms until the list has a visible item. currentRetries is never reset, so
     * the fragment gets 31 handled attempts in total (counts 0 to 30) across all
     * moveCurrentPosition calls.
     */
    private Handler scrollHandler = new Handler() {
        final int delay = 100;
        final int maxRetries = 30;
        int currentRetries = 0;

        @Override
        public void handleMessage(Message msg) {
            if (currentRetries++ > maxRetries) {
                return;
            }

            if(isDestroyView()) {
                return;
            }

            // 그리기 전에 currentSection을 result에 맞게 설정한다.
            if (adapter != null && layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                try {
                    // For this step currentSection holds a view type code (10, 12, 14 or 16), not
                    // a navigation index; setSelectedSection turns it back into an index below.
                    switch (mediaType) {
                        case "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD":
                            currentSection = 14; // 방송
                            break;

                        case "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE":
                            currentSection = 12; // 영화
                            break;

                        case "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP":
                            currentSection = 16; // 캐스트
                            break;

                        case "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV":
                            currentSection = 10; // 라이브
                            break;

                        default: // 기본은 라이브 영역.
                            currentSection = 10;
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when mediaType is null: a switch on a null String throws
                    // NullPointerException, so the live section is used.
                    currentSection = 10;
                }

                // Message 1 targets the current item inside the section; message 0 targets the
                // section header.
                int pos = msg.what == 1 ? adapter.getCurrentPosition(currentSection) : adapter.getHeaderPositionForViewType(currentSection);

                int headerpos = adapter.getHeaderPositionForViewType(currentSection);
                MTVUtils.printTrace("auto scroll to pos : " + pos);

                layoutManager.scrollToPositionWithOffset(pos, 0);
                // The header position is converted to its header index, so currentSection ends up
                // as a navigation index again. For example, VOD gives 14, whose header at position
                // 8 might be index 2, leaving currentSection at 2.
                setSelectedSection(adapter.getHeaderIndexForPosition(headerpos));

            } else {
                // The list has no visible item yet, so the same message is retried after the
                // delay.
                scrollHandler.sendEmptyMessageDelayed(msg.what, delay);
            }
        }
    };

    /**
     * Stores the EPG response and copies its tgroup and tvalue into ServerGlobal. On failure it
     * marks the request done and hides loading, but does not call onLoadCompleted.
     */
    private DataLoader<ResponseNSMEPG_011> epgLoader = new DataLoader<ResponseNSMEPG_011>() {
        @Override
        public void onDataChanged(ResponseNSMEPG_011 body) {
            if(isDestroyView()) {
                return;
            }

            epgResponse = body;
            epgComplete = true;
            ServerGlobal.getInstance().setTGroup(body.tgroup);
            ServerGlobal.getInstance().setTValue(body.tvalue);
            onLoadCompleted();
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if(isDestroyView()) {
                return;
            }

            epgComplete = true;
            hideLoading();

            // 두 요청이 모두 끝났는지 여부를 함께 전달한다.
            showErrorPopup(exception, epgComplete && xpgComplete);
        }
    };

    // OKSusu
    private DataLoader<ResponseNSMXPG_011> xpgLoader = new DataLoader<ResponseNSMXPG_011>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_011 body) {
            if(isDestroyView()) {
                return;
            }

            xpgResponse = body;
            xpgComplete = true;
            // Unlike the EPG response, the XPG values are read from its root object.
            ServerGlobal.getInstance().setTGroup(xpgResponse.root.tgroup);
            ServerGlobal.getInstance().setTValue(xpgResponse.root.tvalue);
            onLoadCompleted();
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if(isDestroyView()) {
                return;
            }

            xpgComplete = true;
            hideLoading();

            // 두 요청이 모두 끝났는지 여부를 함께 전달한다.
            showErrorPopup(exception, epgComplete && xpgComplete);
        }
    };

    private void showLoading() {
        // Returning while the bar is visible keeps a running animation from restarting.
        if (mLoadingBar.getVisibility() == View.VISIBLE) {
            return;
        }

        mLoadingImg.setBackgroundResource(R.drawable.ic_splash_ani);
        post(new Runnable() {
            @Override
            public void run() {
                if(isDestroyView()) {
                    return;
                }

                mLoadingBar.setVisibility(View.VISIBLE);
                mLoadingImg.setVisibility(View.VISIBLE);

                try {
                    if (null == loadingAnimation2 && getContext() != null) {
                        // The drawable is read once, then reused until hideLoading clears it.
                        loadingAnimation2 = (AnimationDrawable) mLoadingImg.getBackground();
                    }

                    if(null != loadingAnimation2) {
                        mLoadingImg.setVisibility(View.VISIBLE);
                        loadingAnimation2.start();
                        MTVUtils.print(tag, "|onResume|isRunning : true");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MTVUtils.print(tag, "|onResume|isRunning : false");
                }
            }
        });

    }


    private void hideLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                if(isDestroyView()) {
                    return;
                }

                if (null != loadingAnimation2) {
                    loadingAnimation2.stop();
                }

                if (null != mLoadingBar) {
                    mLoadingBar.setVisibility(View.GONE);
                }

                // Clearing the reference makes the next showLoading read the drawable again from
                // mLoadingImg.
                loadingAnimation2 = null;
            }
        });

    }

    /**
     * Carries the clicked content through the adult check to playContent. contentType is one of
     * the MediaActivity type strings, and adult defaults to false until onClick sets it.
     */
    private class SelectedContent {

        private SelectedContent(String contentType, String contentId, String ratingCode) {
            this.contentType = contentType;
            this.contentId = contentId;
            this.ratingCode = ratingCode;
        }

        String contentType;
        String contentId;
        String ratingCode;
        boolean adult;
    }
}
