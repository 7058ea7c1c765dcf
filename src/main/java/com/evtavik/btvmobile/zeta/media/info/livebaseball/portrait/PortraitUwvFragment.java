/*
 * Shows a portrait live baseball screen with two parts: a video player that switches between three
 * camera feeds from the first grid entry, and a two-page pager holding a score board (with an
 * inning-by-inning list) and a pitcher-versus-batter panel. The host passes in the channel through
 * setContentInfo and the grids through notifyUWVData before the view is created. onViewCreated
 * then builds the tabs, the player and the pager once. Later score and stadium updates arrive
 * through the two public notify methods and are written into the shared score-board and versus
 * bindings. Lifecycle and orientation callbacks pause, restart or rebuild the single
 * MultiVideoView, and the full-view button switches to a landscape multi-view mode.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.portrait;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.PortraitUwvBinding;
import com.evtavik.btvmobile.databinding.ViewBaseballScoreBoardPortraitBinding;
import com.evtavik.btvmobile.databinding.ViewBaseballVersusInfoPortraitBinding;
import com.evtavik.btvmobile.databinding.ResultsOfInningUwvPortraitItemBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.AbsController;
import com.evtavik.btvmobile.zeta.media.playback.MultiVideoView;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.ArrayList;
import java.util.List;

public class PortraitUwvFragment extends Fragment
        implements View.OnClickListener, InformationPresenter {
    private static final String TAG = "PortraitUWVFragment";
    /**
     * Checked in onConfigurationChanged; while it is true, the next change to landscape requests
     * the landscape multi-view mode and clears the flag.
     */
    private boolean landscapeRequested = false;
    /**
     * Root binding for the fragment layout; it is null until onCreateView, so several callbacks
     * check it before touching views.
     */
    private PortraitUwvBinding binding;

    /**
     * Index of the camera tab last clicked (0 to 2); onConfigurationChanged replays it when the
     * screen returns to portrait.
     */
    private int selectedTab;
    /**
     * The one player currently in the container; startVideo destroys and replaces it on every
     * camera switch.
     */
    private MultiVideoView multiVideoView;
    /**
     * Only the first element is read; its uhdMain, fhdSub2 and fhdSub1 fields supply the URLs for
     * tabs 0, 1 and 2.
     */
    private List<ResponseAPIPUWVGrids> uwvGrids;
    private LiveChannel liveChannel;
    private ViewBaseballScoreBoardPortraitBinding scoreBoardBinding;
    private ViewBaseballVersusInfoPortraitBinding versusBinding;
    private ScoreBoardPagerAdapter scorePagerAdapter;
    private InningAdapter inningAdapter;
    /**
     * Created in initializeView2 on the calling thread's looper; it is used only to defer the
     * scroll-arrow check and is cleared in onDestroy.
     */
    private Handler handler;

    /**
     * Records the tab, restyles the tab bar and restarts the player on the matching camera.
     */
    OSynopTopTab.TabClickListener tabClickListener = new OSynopTopTab.TabClickListener() {

        @Override
        public void onTabClick(int position, String title) {
            selectedTab = position;
            if (binding != null) {
                binding.subTap.setTextStyle(position);
            }
            replaceUrl2(position);
        }
    };

    /**
     * Only setPosScaleTouchEvent acts: once the user pans or zooms the video, the reset toggle
     * button is shown. The other callbacks do nothing, and isLockState always reports unlocked.
     */
    MultiVideoView.MultiVideoEventListener videoEventListener = new MultiVideoView.MultiVideoEventListener() {
        @Override
        public void setPosScaleTouchEvent() {
            if (binding == null) {
                return;
            }
            binding.bToggleButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void setupVolume(int volume) {

        }

        @Override
        public void setupBrightness(float brightness) {

        }

        @Override
        public void onMediaError(int what, AbsController controller, int messageId, int extraId, boolean finishEnabled, boolean backEnabled) {

        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean isLockState() {
            return false;
        }

        @Override
        public void onMediaStopped() {

        }

        @Override
        public void onMediaProgress(int progress) {

        }

        @Override
        public void onMediaStarted() {

        }

        @Override
        public void onDoubleTap(String eventName, String subEventName, int position) {

        }

        @Override
        public void onClickedView(int id) {

        }
    };

    @Override
    public void setContentInfo(Object content, Object extra, MediaParams mediaParams, Fragment myFragment) {
        // The content object is cast without a check, so the host must pass a LiveChannel; its
        // serviceId is used for every player and mode request.
        liveChannel = (LiveChannel) content;
    }

    @Override
    public void refresh(Intent intent) {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onEpgUpdateComplete() {

    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int serviceId) {
        return null;
    }

    @Override
    public void onOrientationChange(Configuration config) {

    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener listener) {

    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 data, boolean isSmartPackageContainLive) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView");
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portrait_uwv, container, false);
        return this.binding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.debug(TAG, "onViewCreated");

        // Setup happens only here, so setContentInfo and notifyUWVData must have run before the
        // view was created.
        initializeView2();
    }

    private void initializeView2() {

        // If any required piece is null, the whole setup is skipped and the tabs, player, pager
        // and handler stay unset. Later notify calls then find null bindings or a null handler and
        // change nothing.
        if (binding == null || uwvGrids == null || uwvGrids.get(0) == null || liveChannel == null) {
            return;
        }
        LogWriter.debug(TAG, "initializeView()");
        // The stored preference is cast straight to boolean; the tutorial request with code 11 is
        // sent only when it reads false.
        boolean isShowTutorial = (boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_PORTRAIT_UWV");
        if (!isShowTutorial) {
            MediaUtil.requestShowPortraitMediaTutorial(getContext(), 11);
        }

        setupSubTab();
        // Starts on tab 0 with uhdMain, matching the first-tab style set in setupSubTab.
        startVideo(liveChannel.serviceId, uwvGrids.get(0).uhdMain, 0);

        handler = new Handler();

        LayoutInflater inflater = LayoutInflater.from(binding.vpBaseballInfo.getContext());
        // Both page bindings are inflated up front and kept in fields, so update methods can fill
        // them before the pager has built either page; the pager adapter reuses these same
        // instances.
        scoreBoardBinding = DataBindingUtil.inflate(inflater, R.layout.view_baseball_score_board_portrait, binding.vpBaseballInfo, false);
        versusBinding = DataBindingUtil.inflate(inflater, R.layout.view_baseball_versus_info_portrait, binding.vpBaseballInfo, false);

        scorePagerAdapter = new ScoreBoardPagerAdapter();
        binding.vpBaseballInfo.setAdapter(scorePagerAdapter);
        binding.vpBaseballInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the last reported page so the indicator dots change only when the page
            // does. onPageScrolled reports the leftmost visible page, so dragging back from page 1
            // can switch the dots before the page is selected.
            int currentPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (currentPage != position) {
                    currentPage = position;
                    updateIndicator(currentPage);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (currentPage != position) {
                    currentPage = position;
                    updateIndicator(currentPage);
                }
            }

            // Page 0 selects the first dot and page 1 the second; any other index leaves the dots
            // unchanged.
            private void updateIndicator(int currentPage) {
                if (binding == null) {
                    return;
                }
                switch (currentPage) {
                    case 0:
                        binding.ivViewpagerIndicator1.setSelected(true);
                        binding.ivViewpagerIndicator2.setSelected(false);
                        break;
                    case 1:
                        binding.ivViewpagerIndicator1.setSelected(false);
                        binding.ivViewpagerIndicator2.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.bToggleButton.setOnClickListener(this);
        binding.bFullviewButton.setOnClickListener(this);
    }

    private void setupSubTab() {
        // The three tab positions 0, 1 and 2 correspond to the cases in replaceUrl2;
        // setTextStyle(0) marks the first tab as current, as onTabClick does for a clicked tab.
        binding.subTap.setTabMenu("홈 카메라", "1루 카메라", "3루 카메라");
        binding.subTap.setTabClickListener(tabClickListener);
        binding.subTap.setTheme(100);
        binding.subTap.setTextStyle(0);
    }

    private void replaceUrl2(int subTaps) {
        LogWriter.debug(TAG, "replaceUrl() " + subTaps);

        if (uwvGrids == null || uwvGrids.get(0) == null) {
            return;
        }
        // A new player starts at its default scale, so the reset button stays hidden until the
        // user pans or zooms again.
        binding.bToggleButton.setVisibility(View.GONE);
        // Tab 1 plays fhdSub2 and tab 2 plays fhdSub1, and the tab index is passed on as the
        // player position. An index outside 0 to 2 hides the button but keeps the current player.
        switch (subTaps) {
            case 0:
                startVideo(liveChannel.serviceId, uwvGrids.get(0).uhdMain, 0);
                break;
            case 1:
                startVideo(liveChannel.serviceId, uwvGrids.get(0).fhdSub2, 1);
                break;
            case 2:
                startVideo(liveChannel.serviceId, uwvGrids.get(0).fhdSub1, 2);
                break;
        }
    }

    /**
     * Stores the list only when it is non-null, so a null update keeps the previous grids; chUrl
     * is not used. New grids take effect on the next camera switch or return to portrait, not
     * immediately.
     */
    public void notifyUWVData(List<ResponseAPIPUWVGrids> dataList, String chUrl) {
        if (dataList != null) {
            uwvGrids = dataList;
        }
    }

    private void startVideo(String serviceId, String videoUrl, int postion) {
        if (uwvGrids == null) {
            return;
        }
        LogWriter.debug(TAG, "startVideo: url =" + videoUrl);
        // Removing and destroying the old view first keeps a single player in the container and
        // releases it before the new one is built.
        if (multiVideoView != null) {
            binding.baseballUwvPlayerContainer.removeView(multiVideoView);
            multiVideoView.destroy();
            multiVideoView = null;
        }

        // Built in the portrait multi-view mode with the given URL; start on surface creation is
        // turned off, and startVideo is called explicitly below.
        multiVideoView = new MultiVideoView(getContext(), "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", serviceId, "mode_uwv_port_multiview", videoUrl);
        multiVideoView.setStartVideoOnSurfaceCreate(false);
        multiVideoView.setSoundFocusIconVisibility(false);
        multiVideoView.setupEventListener(videoEventListener);
        multiVideoView.setPosition(0);
        // Tells the player which camera position, 0 to 2, it shows in portrait.
        multiVideoView.setUWVPortPostion(postion);

        multiVideoView.startVideo();
        binding.baseballUwvPlayerContainer.addView(multiVideoView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.debug(TAG, "onResume()");
        // Restarts playback only in portrait; in landscape the player stays stopped, which matches
        // onConfigurationChanged stopping it on the turn to landscape.
        if (multiVideoView != null && getOrientation4() == Configuration.ORIENTATION_PORTRAIT) {
            multiVideoView.startVideo();
        }
    }

    @Override
    public void onPause() {
        LogWriter.debug(TAG, "onPause()");
        // Stops playback before the fragment pauses; onResume starts it again when in portrait.
        if (multiVideoView != null) {
            multiVideoView.notifyOnStop();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");
        // Releases the player with the view hierarchy; onDestroy later removes its child views and
        // drops the reference.
        if (multiVideoView != null) {
            multiVideoView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (multiVideoView != null) {
            multiVideoView.removeAllViews();
            multiVideoView = null;
        }

        // Dropping pending messages keeps a queued scroll-arrow runnable from running after
        // destruction. A null handler also makes later updateInningBoard calls skip posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        liveChannel = null;
    }

    @Override
    public void onClick(View v) {
        // Full view requests the landscape multi-view mode on the same channel and shows a guide
        // toast. The toggle resets the video scale and hides itself until the next pan or zoom.
        switch (v.getId()) {
            case R.id.b_fullview_button:
                MediaUtil.requestVideoMode(getContext(), "mode_uwv_multiview", "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", liveChannel.serviceId);
                MTVUtils.showToastGrabity(getContext(), getString(R.string.player_uwv_guide_toast), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_LONG);
                break;
            case R.id.b_toggle_button:
                multiVideoView.setDefaultUWVScale();
                binding.bToggleButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The left side of the versus data is the pitcher and the right side the batter. Each number
     * takes its side's color resource, and each photo loads from its URL or falls back to the
     * default thumbnail when versus or the URL is null. With versus null, both number colors keep
     * their previous values.
     */
    private void updateVersus(CurrentPlayData currentPlayData) {
        if (versusBinding == null || currentPlayData == null) {
            return;
        }

        if (currentPlayData.versus != null) {
            versusBinding.tvPitcherNumber.setTextColor(ContextCompat.getColor(getContext(), currentPlayData.versus.leftColor));
        }
        if (currentPlayData.versus != null && currentPlayData.versus.leftImageUrl != null) {
            ImageLoader.loadImage(versusBinding.ivPitcherImg, currentPlayData.versus.leftImageUrl);
        } else {
            versusBinding.ivPitcherImg.setBackgroundResource(R.drawable.default_player_thumbnail);
        }

        if (currentPlayData.versus != null) {
            versusBinding.tvBatterNumber.setTextColor(ContextCompat.getColor(getContext(), currentPlayData.versus.rightColor));
        }
        if (currentPlayData.versus != null && currentPlayData.versus.rightImageUrl != null) {
            ImageLoader.loadImage(versusBinding.ivBatterImg, currentPlayData.versus.rightImageUrl);
        } else {
            versusBinding.ivBatterImg.setBackgroundResource(R.drawable.default_player_thumbnail);
        }


        if (currentPlayData.nextBatter != null) {
            final String NO_DATA = "";
            // Each next-batter line is the number, a space, then the name, with a null part shown
            // as empty; for example, number "17" and a null name give "17 ". Without nextBatter,
            // all three lines keep their old text.
            versusBinding.tvNextBatter1.setText(((currentPlayData.nextBatter.firstBatterNo == null) ? NO_DATA : currentPlayData.nextBatter.firstBatterNo)
                    + " " + ((currentPlayData.nextBatter.firstBatterName == null) ? NO_DATA : currentPlayData.nextBatter.firstBatterName));
            versusBinding.tvNextBatter2.setText(((currentPlayData.nextBatter.secondBatterNo == null) ? NO_DATA : currentPlayData.nextBatter.secondBatterNo)
                    + " " + ((currentPlayData.nextBatter.secondBatterName == null) ? NO_DATA : currentPlayData.nextBatter.secondBatterName));
            versusBinding.tvNextBatter3.setText(((currentPlayData.nextBatter.thirdBatterNo == null) ? NO_DATA : currentPlayData.nextBatter.thirdBatterNo)
                    + " " + ((currentPlayData.nextBatter.thirdBatterName == null) ? NO_DATA : currentPlayData.nextBatter.thirdBatterName));
        }
    }

    /**
     * Only the first stadium item is used, and the caller guarantees the list is non-empty. The
     * item is always bound to the layout, but inning text, runners and outs change only while its
     * state is LIVE, so any other state leaves the last live values on screen.
     */
    private void updateInningStatus(List<StadiumStatusAdapter.StadiumItem> stadiumData) {
        if (scoreBoardBinding == null || stadiumData.get(0) == null) {
            return;
        }


        //이닝 상태 정보를 제공
        scoreBoardBinding.setInningData(stadiumData.get(0));

        //그라운드 진행중과 상태가 아니면 화면 동작 skip
        if (!"LIVE".equals(stadiumData.get(0).state)) {
            return;
        }

        //이닝 표시 업데이트
        scoreBoardBinding.tvInning.setText(TextUtils.isEmpty(stadiumData.get(0).inning) ? "" : stadiumData.get(0).inning);

        /* 선수포지션 상태 업데이트 */
        scoreBoardBinding.ivRunner1.setVisibility("Y".equals(stadiumData.get(0).base1) ? View.VISIBLE : View.GONE);
        scoreBoardBinding.ivRunner2.setVisibility("Y".equals(stadiumData.get(0).base2) ? View.VISIBLE : View.GONE);
        scoreBoardBinding.ivRunner3.setVisibility("Y".equals(stadiumData.get(0).base3) ? View.VISIBLE : View.GONE);

        /* 아웃카운트 업데이트 */
        if (stadiumData.get(0).out == null || stadiumData.get(0).out.length() <= 0) {
            scoreBoardBinding.vOutCountDot1.setSelected(false);
            scoreBoardBinding.vOutCountDot2.setSelected(false);
            scoreBoardBinding.vOutCountDot3.setSelected(false);
            return;
        }

        // The cases fall through, so a count lights every dot up to it. For "2", dot 2 is
        // selected, then case 1 selects dot 1, and dot 3 stays as it was. Zero or any value above
        // 3 clears all three dots.
        switch (Integer.parseInt(stadiumData.get(0).out)) { //out count
            case 3:
                scoreBoardBinding.vOutCountDot3.setSelected(true);
            case 2:
                scoreBoardBinding.vOutCountDot2.setSelected(true);
            case 1:
                scoreBoardBinding.vOutCountDot1.setSelected(true);
                break;
            default:
                scoreBoardBinding.vOutCountDot1.setSelected(false);
                scoreBoardBinding.vOutCountDot2.setSelected(false);
                scoreBoardBinding.vOutCountDot3.setSelected(false);
        }
    }

    /**
     * Shows arrows for innings hidden on either side by comparing the fully visible positions with
     * the first and last adapter index. With 12 items the last index is 11: visible 0 to 5 shows
     * only the right arrow, 3 to 8 shows both, 6 to 11 shows only the left, and 0 to 11 hides
     * both.
     */
    private void updateScrollIndicators(RecyclerView rvScoreBoard) {
        if (rvScoreBoard == null || scoreBoardBinding == null) {
            return;
        }
        RecyclerView.LayoutManager lm = rvScoreBoard.getLayoutManager();
        RecyclerView.Adapter adapter = rvScoreBoard.getAdapter();
        // A missing or non-linear layout manager, or a missing adapter, leaves the arrows
        // unchanged.
        if (lm == null || !(lm instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int firstItemPosition = llm.findFirstCompletelyVisibleItemPosition();
        int lastItemPosition = llm.findLastCompletelyVisibleItemPosition();
        int itemCount = adapter.getItemCount() - 1;

        if (firstItemPosition == 0 && lastItemPosition == itemCount) {
            //스크롤이 필요하지 않을 시 표시 해제
            scoreBoardBinding.leftScrollEnableIndicator.setVisibility(View.GONE);
            scoreBoardBinding.rightScrollEnableIndicator.setVisibility(View.GONE);
        } else if (firstItemPosition != 0 && lastItemPosition != itemCount) {
            //중간인 경우
            scoreBoardBinding.leftScrollEnableIndicator.setVisibility(View.VISIBLE);
            scoreBoardBinding.rightScrollEnableIndicator.setVisibility(View.VISIBLE);
        } else if (firstItemPosition == 0) {
            //시작인 경우
            scoreBoardBinding.leftScrollEnableIndicator.setVisibility(View.GONE);
            scoreBoardBinding.rightScrollEnableIndicator.setVisibility(View.VISIBLE);
        } else {
            //끝인 경우
            scoreBoardBinding.leftScrollEnableIndicator.setVisibility(View.VISIBLE);
            scoreBoardBinding.rightScrollEnableIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The score board and the versus page update independently, each only if its binding exists.
     */
    private void updateScoreBoard(CurrentPlayData data, TeamScore topTeamData, TeamScore bottomTeamData) {
        if (scoreBoardBinding != null) {
            scoreBoardBinding.setScoreOfTop(topTeamData);
            scoreBoardBinding.setScoreOfBottom(bottomTeamData);
            updateTeamLogos(topTeamData, bottomTeamData);
        }
        if (versusBinding != null) {
            versusBinding.setCurrentPlayDto(data);
            updateVersus(data);
        }
    }

    /*
        KBO 팀 로고
     */
    private void updateTeamLogos(TeamScore topData, TeamScore bottomData) {
        // A null or empty team name hides the logo with INVISIBLE, which keeps its space in the
        // layout; otherwise the logo is chosen by name.
        if (topData.teamName == null || topData.teamName.isEmpty()) {
            scoreBoardBinding.ivLeftTeamLogo.setVisibility(View.INVISIBLE);
        } else {
            scoreBoardBinding.ivLeftTeamLogo.setBackgroundResource(getTeamLogoRes(topData.teamName));
        }
        if (bottomData.teamName == null || bottomData.teamName.isEmpty()) {
            scoreBoardBinding.ivRightTeamLogo.setVisibility(View.INVISIBLE);
        } else {
            scoreBoardBinding.ivRightTeamLogo.setBackgroundResource(getTeamLogoRes(bottomData.teamName));
        }
    }

    //KBO 팀 로고 획득
    private int getTeamLogoRes(String teamName) {
        int res = 0;
        if ("SK".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_sk_60x60;
        } else if ("두산".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_ob_60x60;
        } else if ("넥센".equalsIgnoreCase(teamName) || "키움".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_wo_60x60;
        } else if ("삼성".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_ss_60x60;
        } else if ("LG".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_lg_60x60;
        } else if ("롯데".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_lt_60x60;
        } else if ("KIA".equalsIgnoreCase(teamName) || "기아".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_ht_60x60;
        } else if ("NC".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_nc_60x60;
        } else if ("한화".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_hh_60x60;
        } else if ("kt".equalsIgnoreCase(teamName)) {
            res = R.drawable.s_kt_60x60;
        }
        return res;
    }


    /**
     * Builds one row per inning: at least 9 rows, or the longer team's count if that is greater. A
     * team with fewer results keeps empty strings in its remaining rows. For example, 10 top
     * results and 9 bottom results give 10 rows, the tenth with only a top score.
     */
    private List<InningResult> buildInningResults(TeamScore topTeamData, TeamScore bottomTeamData) {
        List<InningResult> inningResults = new ArrayList<>();
        int topInningCount = topTeamData.sizeOfResultsOfInnings();
        int bottomInningCount = bottomTeamData.sizeOfResultsOfInnings();
        int inningCount = Math.max(topInningCount, bottomInningCount);
        inningCount = Math.max(inningCount, 9);
        for (int i = 0; i < inningCount; ++i) {
            InningResult inningResult = new InningResult();
            if (topInningCount > i) {
                inningResult.topScore = topTeamData.resultsOfInnings.get(i);
            }
            if (bottomInningCount > i) {
                inningResult.bottomScore = bottomTeamData.resultsOfInnings.get(i);
            }
            inningResults.add(inningResult);
            // Only the final row is flagged, even if it is a padded empty one; with 7 results per
            // side, row 9 is flagged and blank. The view holder colors the flagged row
            // differently.
            if(i == inningCount - 1) {
                inningResult.isLastInning = true;
            }
        }
        return inningResults;
    }

    /**
     * Creates the adapter on demand because this can run before the pager has built page 0; the
     * whole row list is replaced and redrawn.
     */
    private void updateInningBoard(TeamScore topTeamData, TeamScore bottomTeamData) {
        if(inningAdapter == null) {
            inningAdapter = new InningAdapter();
        }
        List<InningResult> inningResults = buildInningResults(topTeamData, bottomTeamData);

        inningAdapter.setItems(inningResults);
        inningAdapter.notifyDataSetChanged();
        // The scroll-arrow check is posted rather than run here so it reads the visible positions
        // after the RecyclerView lays out the new rows. Without a handler (setup skipped or
        // fragment destroyed), the arrows are not rechecked.
        if(handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(scoreBoardBinding != null) {
                        updateScrollIndicators(scoreBoardBinding.rvScoreBoard);
                        if(scoreBoardBinding.leftScrollEnableIndicator != null) {
                            scoreBoardBinding.leftScrollEnableIndicator.requestLayout();
                        }
                        if(scoreBoardBinding.rightScrollEnableIndicator != null) {
                            scoreBoardBinding.rightScrollEnableIndicator.requestLayout();
                        }

                    }
                }
            });
        }

    }

    /*
        약식 야구 정보 Refresh
     */
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore topTeamData, TeamScore bottomTeamData) {
        // A null context means the fragment is not attached; the update is then dropped, which
        // also keeps the color lookups in updateVersus from getting a null context.
        if(getContext() == null) {
            return;
        }
        // All three inputs must be non-null; otherwise nothing is updated.
        if (currentPlayData != null && topTeamData != null && bottomTeamData != null) {
            updateScoreBoard(currentPlayData, topTeamData, bottomTeamData);
            updateInningBoard(topTeamData, bottomTeamData);
        }
    }
    /*
        약식 주자 정보 Refresh
     */
    public void notifyKBOHomeStadiumDataRefreshed(final List<StadiumStatusAdapter.StadiumItem> stadiumData) {
        if(getContext() == null) {
            return;
        }
        // A null or empty list is ignored, so updateInningStatus can always read the first item.
        if (stadiumData != null && !stadiumData.isEmpty()) {
            updateInningStatus(stadiumData);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogWriter.debug(TAG, "onConfigurationChanged() " + newConfig.orientation);
        // On landscape with a pending request, switches to the landscape multi-view mode once and
        // clears the flag.
        if (landscapeRequested && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeRequested = false;
            MediaUtil.requestVideoMode(getContext(), "mode_uwv_multiview", "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", liveChannel.serviceId);
            MTVUtils.showToastGrabity(getContext(), getString(R.string.player_uwv_guide_toast), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_LONG);
        }
        // Landscape stops the portrait player; returning to portrait rebuilds it on the last
        // selected camera through replaceUrl2.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (multiVideoView != null) {
                multiVideoView.notifyOnStop();
            }
        } else {
            replaceUrl2(selectedTab);
        }
    }

    /**
     * Reads the current orientation from resources; onResume uses it to decide whether to restart
     * playback.
     */
    private int getOrientation4() {
        int orientation = getResources().getConfiguration().orientation;
        LogWriter.debug(TAG, "getOrientation() " + orientation);
        return orientation;
    }

    /**
     * Provides two fixed pages backed by the shared score-board and versus bindings. Each page's
     * root view serves as its own key, which isViewFromObject compares by identity.
     */
    private class ScoreBoardPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = null;
            // Inflates only if initializeView2 has not, so the update methods and the pager share
            // one instance of each page.
            if (scoreBoardBinding == null) {
                scoreBoardBinding = DataBindingUtil.inflate(inflater, R.layout.view_baseball_score_board_portrait, container, false);
            }
            if (versusBinding == null) {
                versusBinding = DataBindingUtil.inflate(inflater, R.layout.view_baseball_versus_info_portrait, container, false);
            }
            // Page 0 connects the horizontal inning list to the shared adapter, adds a scroll
            // listener that keeps the arrows current, and selects the first indicator dot; page 1
            // is the versus view.
            if (position == 0) {
                if (inningAdapter == null) {
                    inningAdapter = new InningAdapter();
                }
                scoreBoardBinding.rvScoreBoard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                scoreBoardBinding.rvScoreBoard.setAdapter(inningAdapter);
                scoreBoardBinding.rvScoreBoard.addOnScrollListener(new ScoreBoardScrollListener());
                view = scoreBoardBinding.getRoot();
                if (binding != null) {
                    binding.ivViewpagerIndicator1.setSelected(true);
                    binding.ivViewpagerIndicator2.setSelected(false);
                }
            } else if (position == 1) {
                view = versusBinding.getRoot();
            }

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Rechecks the scroll arrows on every scroll step of the inning list.
     */
    private class ScoreBoardScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateScrollIndicators(recyclerView);
        }
    }

    /**
     * Holds the rows built by buildInningResults; setItems swaps the list reference, so the caller
     * must notify the change.
     */
    private class InningAdapter extends RecyclerView.Adapter<InningViewHolder> {
        private List<InningResult> items = new ArrayList<>();

        public InningAdapter() {
        }

        public void setItems(List<InningResult> items) {
            this.items = items;
        }

        @Override
        public InningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_results_of_inning_uwv_portrait_item, parent, false);
            return new InningViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InningViewHolder holder, int position) {
            holder.bindInning(position, items.get(position));
        }

        @Override
        public int getItemCount() {
            // Treats a null list as having no rows.
            return items != null ? items.size() : 0;
        }
    }

    private class InningViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for one inning cell; inside this class it shadows the fragment's root binding.
         */
        private ResultsOfInningUwvPortraitItemBinding binding;


        public InningViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Labels the cell with its 1-based inning number and both scores. The last row gets a
         * highlight color and every other row the plain color, both set on each bind so recycled
         * cells do not keep the highlight.
         */
        private void bindInning(int position, InningResult inningResult) {
            if (binding == null) {
                return;
            }

            binding.tvInning.setText(String.valueOf(position + 1));
            binding.tvTopScore.setText(inningResult.topScore);
            binding.tvBottomScore.setText(inningResult.bottomScore);

            if(inningResult.isLastInning) {
                //마지막 이닝, 특별한 색상지정
                binding.tvTopScore.setTextColor(0xffffa221);
                binding.tvBottomScore.setTextColor(0xffffa221);
            } else {
                binding.tvTopScore.setTextColor(0xffffffff);
                binding.tvBottomScore.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * One row of the inning board; scores default to empty strings so innings without results show
     * blank cells.
     */
    private class InningResult {
        private boolean isLastInning;
        private String topScore = "";
        private String bottomScore = "";
    }
}
