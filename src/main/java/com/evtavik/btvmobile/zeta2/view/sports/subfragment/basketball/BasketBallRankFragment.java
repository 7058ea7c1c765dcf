/*
 * Shows basketball team standings as two parallel columns of rows, one for rank, logo and name and
 * one for statistics. onCreate creates a presenter and registers this fragment as its view, and
 * onViewCreated binds the layout and then starts the presenter. The presenter calls showLoading,
 * then later hideLoading and setRankList with the fetched rows. Tapping a team row opens that
 * team's information page in a browser activity. onDestroy detaches the presenter so that late
 * responses no longer reach this fragment.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.basketball;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.BasketballRankBinding;
import com.evtavik.btvmobile.databinding.BasketballRankTeamDataRowBinding;
import com.evtavik.btvmobile.databinding.BasketballRankTeamRowBinding;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.List;

/**
 * 농구 순위 정보 화면.
 */
public class BasketBallRankFragment extends Fragment implements BasketBallRankContract.View2 {
    private static final String LOG_TAG = "BasketBallRankFragment";

    /** Databinding */
    private BasketballRankBinding binding;

    /**
     * Created in onCreate, then destroyed and set to null in onDestroy.
     */
    private BasketBallRankContract.Presenter presenter;
    
    /** Loading 화면용 Animation */
    private AnimationDrawable loadingDrawable;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new BasketBallRankPresenter();
        // The view must be attached before start() runs, or the presenter skips showLoading and
        // drops the response.
        presenter.setView(this);

        LogWriter.d(LOG_TAG, "onCreate()");
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        LogWriter.d(LOG_TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_basketball_rank, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        LogWriter.d(LOG_TAG, "onViewCreated()");

        super.onViewCreated(view, savedInstanceState);

        // binding
        binding = DataBindingUtil.bind(view);

        // Runs after the binding is assigned because start() calls showLoading() at once, and
        // showLoading() does nothing while binding is null. setRankList also writes into the
        // binding's row containers.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        LogWriter.d(LOG_TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogWriter.d(LOG_TAG, "onDestroy()");

        if (presenter != null) {
            // destroy() clears the presenter's view, so a response that arrives after this point
            // is ignored instead of touching a destroyed fragment.
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void setRankList(final List<TeamRankItem> list) {
        LogWriter.d(LOG_TAG, "setRankList()");

        // A null or empty list leaves any rows already shown unchanged.
        if (list == null || list.isEmpty()) {
            LogWriter.e(LOG_TAG, "setRankList() list is empty.");
            return;
        }

        // Each item appends one row to the left area and one matching data row to the right area,
        // in list order, so the two columns line up by index. Nothing is cleared first, so a
        // second call adds rows below the existing ones.
        for (final TeamRankItem item : list) {
            // attachToParent is true, so the inflated row is added to llRankLeftArea directly.
            final BasketballRankTeamRowBinding rankRowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_basketball_rank_team_row, binding.llRankLeftArea, true);

            rankRowBinding.tvRank.setText(item.rank);
            rankRowBinding.tvTeamName.setText(item.teamNameShort);

            ImageLoader.loadImage(rankRowBinding.ivTeamLogo, item.image1);

            rankRowBinding.rlRankContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(item == null){
                        return;
                    }

                    // teamCode is derived from teamName, so a missing or empty name ends the click
                    // without opening a page.
                    if(item.teamName == null || item.teamName.isEmpty()){
                        return;
                    }

                    AppConfig appConfig = new AppConfig(getActivity().getApplicationContext());
                    // The team code is appended as a tcode parameter to the configured team
                    // information base address.
                    String url = appConfig.get_CONFIG_SPORTS_KBL_TEAM_INFORMATION() + "tcode=" + item.teamCode;

                    LogWriter.i(LOG_TAG, "onClick url : " + url);

                    Context context = getContext();
                    Intent intent = new Intent(context, WebBrowserActivity.class);
                    intent.putExtra("title", "구단 정보");
                    intent.putExtra("url", url);
                    // The browser activity reads its page title and address from these extras.
                    // Analytics are logged after the activity is started.
                    context.startActivity(intent);

                    GaHelper.screen(GaNames.ScreenName.Teaminfo);
                    GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
                }
            });

            final BasketballRankTeamDataRowBinding dataRowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_basketball_rank_team_data_row, binding.llRankRightArea, true);

            dataRowBinding.tvGameCount.setText(item.gameCount);
            dataRowBinding.tvWinCount.setText(item.winCount);
            dataRowBinding.tvLoseCount.setText(item.loseCount);
            dataRowBinding.tvWinRate.setText(item.winRate);
            dataRowBinding.tvGameDiff.setText(item.gameDiff);
            dataRowBinding.tvScoreAvg.setText(item.pointAvg);
            dataRowBinding.tvAssist.setText(item.assistAvg);
            dataRowBinding.tvRebound.setText(item.reboundAvg);
            dataRowBinding.tvSteal.setText(item.stealAvg);

            /**
             * 3점슛 값은 소수점 이하가 2자리 이상이면 마지막 자리를 잘라낸다.
             * (다른 항목에 대해서는 변경하지 않는다.)
             */
            String point3Avg = item.point3Avg;
            // Example: "12.34" splits into "12" and "34", and the two-digit fraction loses its
            // last character to give "12.3". "12.3" stays the same, "12.345" becomes "12.34"
            // because only one character is dropped, and "1.2.3" is left as is because it splits
            // into three parts.
            if(!TextUtils.isEmpty(point3Avg)){
                if(point3Avg.contains(".")){
                    String [] splitString = point3Avg.split("\\.");
                    if(splitString != null && splitString.length == 2){
                        if(splitString[1].length() >= 2){
                            point3Avg = point3Avg.substring(0, point3Avg.length() - 1);
                        }
                    }
                }
            }

            dataRowBinding.tv3Point.setText(point3Avg);
            dataRowBinding.tvFreeThrowSuccessRate.setText(item.freeThrowSuccessAvg);
        }
    }

    /**
     * 팀 순위 정보 로딩 화면을 보여준다.
     */
    @Override
    public void showLoading() {
        LogWriter.d(LOG_TAG, "showLoading()");

        // This skips the call when the fragment is detached, has no binding, or already shows the
        // indicator, so repeated calls do not restart the animation.
        if (!isAdded() || isLoadingVisible() || binding == null) {
            LogWriter.d(LOG_TAG, "showLoading() ignore...");
            return;
        }

        // The animation is the ivLoading background, cast to AnimationDrawable and cached on first
        // use.
        if (loadingDrawable == null && getContext() != null) {
            loadingDrawable = (AnimationDrawable) binding.ivLoading.getBackground();
        }

        // Without a background drawable the indicator stays hidden.
        if (loadingDrawable != null) {
            binding.ivLoading.setVisibility(View.VISIBLE);
            loadingDrawable.start();
        }
    }

    /**
     * 팀 순위 정보 로딩 화면을 숨긴다.
     */
    @Override
    public void hideLoading() {
        LogWriter.d(LOG_TAG, "hideLoading()");

        // Unlike showLoading, this also runs when the indicator is not visible. Hiding it again is
        // harmless.
        if (!isAdded() || binding == null) {
            return;
        }

        if (loadingDrawable != null) {
            loadingDrawable.stop();
        }

        binding.ivLoading.setVisibility(View.GONE);
    }

    /**
     * 팀 순위 정보 로딩 화면이 보여지고 있는 상태인지의 여부를 반환한다.
     *
     * @return {@code true} 팀 순위 정보 로딩 화면이 보여지고 있는 상태 인 경우. 그렇지 않으면 {@code false}
     */
    private boolean isLoadingVisible() {
        if (binding == null) {
            return false;
        }

        // isShown() is true only when ivLoading and all of its ancestors are visible and attached
        // to a window.
        return binding.ivLoading.isShown();
    }
}
