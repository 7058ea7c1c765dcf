/*
 * Shows the live baseball current-play tab: it inflates a data-bound layout, creates a
 * CurrentPlayPresenter, and passes lifecycle, refresh and auto-refresh requests to it. A request
 * needs both a LiveChannel and a LiveProgram from setContentInfo, whose serviceId and startTime
 * key the presenter's refresh. Results come back through the View2 callbacks: scoreboard scores
 * and a CurrentPlayData are shown here, while KBO play, UWV and refresh-timing data go on to a
 * BaseballViewListener. A scroll listener on svBody shows or hides the parent's Top button, and
 * three static binding adapters load images and apply color resources.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.databinding.FragmentLiveBaseballCurrentPlayBinding;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.RefreshInfo;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.StadiumItem;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.List;

public class CurrentPlayFragment extends Fragment implements InformationPresenter, CurrentPlayContract.View2 {

    /**
     * Set through setupEventListener and checked for null at each use, so scroll, layout and load
     * events simply skip Top button and tab updates until it is set.
     */
    private LiveBaseballContract.TopButtonListener eventListener;
    private FragmentLiveBaseballCurrentPlayBinding binding;

    private CurrentPlayContract.Presenter presenter;
    /**
     * Only replaced by a non-null value; while it is null, the relayed KBO, UWV and refresh-info
     * callbacks are dropped.
     */
    private LiveBaseballContract.BaseballViewListener baseballView;

    /**
     * Both are cleared and set again in setContentInfo; refresh(Intent) reads them directly, so
     * both must be stored before it is called.
     */
    private LiveProgram program; // 프로그램 정보
    private LiveChannel channel; // 채널 정보

    /**
     * Remembers the previous offset so the Top button changes only when the view leaves or returns
     * to the top.
     */
    private int lastScrollY; // svBody의 마지막 스크롤 y 값.

    /**
     * 스크롤 상태 체크
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "onScrollChanged() : " + binding.svBody.getScrollY());

            if (eventListener != null) {
                LogWriter.d(CurrentPlayFragment.class.getSimpleName(), "onScrolled");

                int currentY = binding.svBody.getScrollY();

                // Example: scrolling 0→40 finds lastScrollY 0, so the button is set to VISIBLE;
                // 40→80 has both values above 0 and returns early; 80→0 has currentY 0, so the
                // button is set to GONE.
                if (currentY > 0 && lastScrollY > 0) {
                    // 이미 스크롤된 상태이므로 버튼 갱신 없이 return 한다.
                    lastScrollY = currentY;
                    return;
                }

                eventListener.refreshTopButton((binding.svBody.getScrollY() > 0) ? (View.VISIBLE) : (View.GONE));

                lastScrollY = currentY;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogWriter.d(CurrentPlayFragment.class.getSimpleName(), "onCreate()");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "onCreateView()");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_baseball_current_play, container, false);

        // Runs on every onCreateView, so a view created again after onDestroyView calls start() on
        // the same presenter instance and registers the scroll listener again.
        startPresenter();

        // The inflated view is not yet attached to anything, so getRootView returns that same
        // root.
        return binding.getRoot().getRootView();
    }

    private void startPresenter() {
        // The presenter is created on first need here and in onViewCreated, refresh,
        // setContentInfo and autoRefreshAct, whichever runs first.
        if (presenter == null) {
            presenter = new CurrentPlayPresenter(getContext(), this);
        }
        presenter.start();
        // Paired with the removal in onDestroyView.
        binding.svBody.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "onViewCreated()");

        super.onViewCreated(view, savedInstanceState);

        // Covers setContentInfo having run before the view existed: the refresh is requested
        // again, and the screen is logged, now that the binding is in place.
        if (channel != null && program != null) {
            if (presenter == null) {
                presenter = new CurrentPlayPresenter(getContext(), this);
            }
            presenter.refresh(channel.serviceId, program.startTime);

            AppLogger.logging(view.getContext(), BtvCodeEnums.TrackingScreen.LIVE_SYNOP_GAME_SCORE, channel.serviceId);
        }
        if (eventListener != null) {
            // Top 버튼 설정
            int px = eventListener.getButtonHeight(true);
            if (binding != null) {
                // Top 버튼 높이만큼 하단 여백을 둔다.
                binding.vBottomDivider.setVisibility(View.VISIBLE);
                // Example: if getButtonHeight returns 120 and the 11 dp conversion gives 33, the
                // divider becomes 153 px tall, which keeps the last content clear of the Top
                // button.
                int topButtonHeight = px + MTVUtils.changeDP2Pixel(getActivity(), 11);
                // New LinearLayout params replace the existing ones, with the width filling the
                // parent and only the height taken from the computation.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        topButtonHeight);
                binding.vBottomDivider.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The field keeps the destroyed instance, so later calls reuse it and do not create a new
        // one.
        if (presenter != null) {
            presenter.destroy();
        }

        // Failures during removal are printed and swallowed, so view teardown carries on.
        if (binding != null && scrollListener != null) {
            try {
                binding.svBody.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the presenter only once it exists.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void refresh(Intent intent) {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "refresh()");
        if (presenter == null) {
            presenter = new CurrentPlayPresenter(getContext(), this);
        }
        presenter.refresh(channel.serviceId, program.startTime);
    }

    @Override
    public void onEpgUpdateComplete() {
        // empty method
    }

    @Override
    public void onOrientationChange(Configuration newConfig) {
        // Empty method
    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int sequence) {
        // Always null: this tab has no series sequence to look up.
        return null;
    }

    @Override
    public void destroy() {
        // Empty method
    }

    @Override
    public void scrollToTop() {
        // Posting runs the scroll after pending layout passes, so fullScroll works on the measured
        // content; reaching the top then sets the Top button to GONE through the scroll listener.
        binding.svBody.post(new Runnable() {
            @Override
            public void run() {
                binding.svBody.fullScroll(View.FOCUS_UP);
            }
        });
    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener listener) {
        eventListener = listener;
    }

    @Override
    public void setContentInfo(Object channel, Object program, MediaParams mediaParams, Fragment contentListFragment) {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "setContentInfo()");

        // Cleared first, so an argument of another type removes the old value and does not leave a
        // stale one behind.
        this.channel = null;
        this.program = null;

        if (channel instanceof LiveChannel) {
            this.channel = (LiveChannel) channel;
        }
        if (program instanceof LiveProgram) {
            this.program = (LiveProgram) program;
        }

        // With either value missing, no refresh is requested and the current display stays as it
        // is.
        if (this.channel != null && this.program != null) {
            if (presenter == null) {
                presenter = new CurrentPlayPresenter(getContext(), this);
            }
            presenter.refresh(this.channel.serviceId, this.program.startTime);

            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LIVE_SYNOP_GAME_SCORE, this.channel.serviceId);
        }
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 responseNSPCS013, boolean bShowGenre) {
        //empty method
    }

    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumItem> item) {
        // empty method
    }

    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumItem> item) {
        // empty method
    }

    @Override
    public void startLoading() {
        // getActivity is null while the fragment is detached, and only the two media activity
        // types show a loader; for any other host the call does nothing.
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

    /**
     * 야구 스코어 보드 설정
     *
     * @param home 홈팀 스코어
     * @param away 원정팀 스코어
     */
    @Override
    public void setInningScoreData(TeamScore home, TeamScore away) {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "setInningScoreData()");

        // The binding is null before onCreateView, so scores arriving earlier are dropped and not
        // queued.
        if (binding == null) {
            return;
        }
        binding.customScoreBoard.setBaseballScores(home, away);
    }

    /**
     * 야구 중계 - 현재 진행중인 이닝 현황
     *
     * @param playData 스코어 정보
     */
    @Override
    public void setCurrentPlayInfoData(CurrentPlayData playData) {

        if (binding == null || playData == null) {
            return;
        }

        // Apart from emptyBodyFlag, CurrentPlayData fields are plain fields, so notifyChange is
        // needed for every binding expression to re-read the new values.
        binding.setCustomData(playData);
        binding.notifyChange();
    }

    @Override
    public void onLoadComplete() {
        // The bottom tab is revealed only once loading is reported complete.
        if (eventListener != null) {
            // 로딩 OK 되면 하단 탭을 보이게 한다.
            eventListener.onTabVisibility();
        }
    }

    @Override
    public void notifyVRLiveData(String vrLiveUrl) {
        // empty method
    }

    @Override
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData playData, TeamScore home, TeamScore away) {
        // This data is not shown here; it is only passed on to the baseball view.
        if (baseballView != null) {
            baseballView.notifyKBOCurrentPlayDataRefreshed(playData, home, away);
        }
    }

    @Override
    public void notifyUWVData(boolean success, List<ResponseAPIPUWVGrids> uwvList) {
        if (baseballView != null) {
            baseballView.notifyUWVData(success, uwvList);
        }
    }

    @Override
    public void setRefreshInfo(RefreshInfo refreshInfo) {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "setRefreshInfo()");

        if (baseballView != null) {
            baseballView.setRefreshInfo(refreshInfo);
        }
    }

    @Override
    public void setBaseballView(LiveBaseballContract.BaseballViewListener baseballView) {
        // A null argument is ignored, so any listener set earlier stays in place.
        if (baseballView != null) {
            this.baseballView = baseballView;
        }
    }

    /**
     * 자동 new API 호출
     */
    @Override
    public void autoRefreshAct() {
        LogWriter.i(CurrentPlayFragment.class.getSimpleName(), "autoRefreshAct()");
        if (presenter == null) {
            presenter = new CurrentPlayPresenter(getContext(), this);
        }
        // Unlike refresh, autoRefresh takes no channel or program values from this class.
        presenter.autoRefresh();
    }

    /**
     * 이미지 로딩 데이터 바인딩
     */
    @BindingAdapter("bind:imgUri")
    public static void imgload(ImageView iv, String imgUri) {
        // A null URL skips loading, so the ImageView keeps whatever it already shows.
        if (imgUri == null) {
            return;
        }
        ImageLoader.loadImage(iv, imgUri);
    }


    /**
     * 텍스트 색상 데이터 바인딩
     */
    @BindingAdapter("bind:changeColor")
    public static void setColorResourceId(TextView textView, int colorResourceId) {
        // Values of 0 or less are skipped, which matches the 0 default in CurrentPlayData; others
        // are resolved as color resources through the application's Resources.
        if (textView == null || colorResourceId <= 0) {
            return;
        }

        textView.setTextColor(Btvmobile.getInstance().getResources().getColor(colorResourceId));
    }

    /**
     * Divider 색상 데이터 바인딩
     */
    @BindingAdapter("bind:changeDividerColor")
    public static void setDividerColorResourceId(View view, int colorResourceId) {
        // Same rule as the text color adapter, applied to the view's background.
        if (view == null || colorResourceId <= 0) {
            return;
        }

        view.setBackgroundColor(Btvmobile.getInstance().getResources().getColor(colorResourceId));
    }

}
