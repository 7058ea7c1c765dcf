/*
 * Shows the per-stadium scoreboard list of a live KBO baseball broadcast and acts as the view for
 * an EachStadiumPresenter. The presenter fetches the data, then fills the list through clearItems,
 * addItem and notifyDataSetChanged. The fragment passes stadium, VR, UWV and refresh-interval
 * results on to the baseball view listener. A load only starts once setContentInfo has supplied a
 * channel id and a start time, because the presenter's start returns early while either is empty.
 * The loading indicator belongs to the host activity, and a scroll listener tells the parent
 * fragment when to show or hide its scroll-to-top button.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.EachStadiumBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.RefreshInfo;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.List;

/**
 * Name : EachStadiumFragment
 * Description : 각 구장 점수판 화면
 */
public class EachStadiumFragment extends Fragment implements InformationPresenter, StadiumContract.View2 {
    private final static String TAG = "EachStadiumFragment";
    private EachStadiumBinding mBinding;
    private StadiumStatusAdapter mAdapter;
    private LiveBaseballContract.BaseballViewListener mBaseballView;
    private StadiumContract.Presenter mPresenter;
    private LiveBaseballContract.TopButtonListener mEventListener; //상위 프래그먼트로의 이벤트 리스너
    /**
     * Starts at -1 so that the first scroll event, whatever its offset, always reports button
     * visibility to the parent.
     */
    private int mLastScrollOffset = -1; //scroll offset 값
    /** 프로그램 시작시간. */
    private String mStartTime;
    /** 서비스채널 ID. */
    private String mChannelId;

    public EachStadiumFragment() {}

    /**
     * Deliver Tab MultiView listener
     */
    public StadiumStatusAdapter.MultiViewFragmentListener multiViewOfFragmentListener = new StadiumStatusAdapter.MultiViewFragmentListener() {
        @Override
        public boolean isDexMode() {
            boolean dex = false;
            FragmentActivity parent = getActivity();
            if (parent != null) {
                if (parent instanceof MediaActivity) {
                    dex = ((MediaActivity) parent).isDexMode();
                } else if (parent instanceof MediaActivityExtend) {
                    dex = ((MediaActivityExtend) parent).isDexMode();
                }
            }
            return dex;
        }

        @Override
        public boolean isMultiWindowMode() {
            boolean multi = false;
            FragmentActivity parent = getActivity();
            if (parent != null) {
                if (parent instanceof MediaActivity) {
                    multi = ((MediaActivity) parent).isMultiWindowMode();
                } else if (parent instanceof MediaActivityExtend) {
                    multi = ((MediaActivityExtend) parent).isMultiWindowMode();
                }
            }
            return multi;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // onCreate, onViewCreated, setContentInfo, refresh and autoRefreshAct all create the
        // presenter if it is missing, so whichever runs first creates the single instance they all
        // share.
        if (mPresenter == null) {
            mPresenter = new EachStadiumPresenter(getContext(), this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_each_stadium, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        mBinding = DataBindingUtil.bind(view);
        Context context = view.getContext();

        mAdapter = new StadiumStatusAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollOffSet = recyclerView.computeVerticalScrollOffset(); //scroll offset 값
                // Visibility is reported only when the offset moves to or from zero. Example: 0 to
                // 40 reports VISIBLE; 40 to 80 only stores 80; 80 to 0 reports GONE.
                if (scrollOffSet > 0 && mLastScrollOffset > 0) {
                    mLastScrollOffset = scrollOffSet;
                    return;
                }

                //상위 프래그먼트로 상단으로 이동 버튼 visibility 변경 이벤트 전달
                if (mEventListener != null) {
                    mEventListener.refreshTopButton(scrollOffSet != 0 ? View.VISIBLE : View.GONE);
                }
                mLastScrollOffset = scrollOffSet;
            }
        });

        //프리젠터 초기화 및 데이터 요청
        if (mPresenter == null) {
            mPresenter = new EachStadiumPresenter(getContext(), this);
        }
        // isDataChange is false here, so a failed first load clears the list and shows an error
        // row instead of a toast. Nothing is requested while mChannelId or mStartTime is still
        // empty.
        mPresenter.start(context, mChannelId, mStartTime, false);

        String serviceChannelId = mChannelId;
        // Screen tracking is logged only once a service channel id is known.
        if (!TextUtils.isEmpty(serviceChannelId)) {
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_SYNOP_STADIUM_SCORE, serviceChannelId);
        }
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");
        // The presenter stops the host's loading indicator and drops its context before the
        // binding is released.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        stopLoading();
        mBinding.unbind();
        super.onDestroyView();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void addItem(StadiumStatusAdapter.BaseItem item) {
        LogWriter.debug(TAG, "addItem()");
        if (mAdapter != null) {
            mAdapter.addItem(item);
        }
    }

    @Override
    public void clearItems() {
        LogWriter.debug(TAG, "clearItems()");
        if (mAdapter != null) {
            mAdapter.clearItems();
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 before onViewCreated has made the adapter, so the presenter treats such a view
        // as empty.
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }

    @Override
    public int getFloatingButtonAreaHeight() {
        // The presenter adds 11dp to this height to size the footer row; it is 0 when no parent
        // listener is set.
        int height = 0;
        if (mEventListener != null) {
            height = mEventListener.getButtonHeight(true);
        }
        return height;
    }

    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug(TAG, "notifyDataSetChanged()");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startLoading() {
        // Loading is shown by the host activity. For any other host type, or when detached,
        // nothing happens.
        FragmentActivity parent = getActivity();
        if (parent != null) {
            if (parent instanceof MediaActivity) {
                ((MediaActivity) parent).startLoading();
            } else if (parent instanceof MediaActivityExtend) {
                ((MediaActivityExtend) parent).startLoading();
            }
        }
    }

    @Override
    public void stopLoading() {
        FragmentActivity parent = getActivity();
        if (parent != null) {
            if (parent instanceof MediaActivity) {
                ((MediaActivity) parent).stopLoading();
            } else if (parent instanceof MediaActivityExtend) {
                ((MediaActivityExtend) parent).stopLoading();
            }
        }
    }

    @Override
    public void onLoadComplete() {
        LogWriter.debug(TAG, "onLoadComplete()");
        // Called by the presenter when a render or failure finishes, so the parent can update its
        // tab visibility.
        if (mEventListener != null) {
            mEventListener.onTabVisibility();
        }
    }

    @Override
    public void scrollToTop() {
        LogWriter.debug(TAG, "scrollToTop()");
        mBinding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void setContentInfo(Object channel, Object program, MediaParams params, Fragment fragment) {
        LogWriter.debug(TAG, "setContentInfo()");
        // A channel or program of another type leaves the stored id or start time unchanged.
        if (channel != null && channel instanceof LiveChannel) {
            mChannelId = ((LiveChannel) channel).serviceId;
        }
        if (program != null && program instanceof LiveProgram) {
            mStartTime = ((LiveProgram) program).startTime;
        }

        Context context = getContext();

        // The load only happens while attached. isDataChange is true, so a failure shows a toast
        // and keeps the current rows. Unlike onViewCreated, tracking here is logged even when
        // mChannelId is empty.
        if (getContext() != null) {

            if (mPresenter == null) {
                mPresenter = new EachStadiumPresenter(getContext(), this);
            }
            mPresenter.start(getContext(), mChannelId, mStartTime, true);

            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_SYNOP_STADIUM_SCORE, mChannelId);
        }
    }

    @Override
    public void refresh(Intent intent) {
        LogWriter.debug(TAG, "refresh()");
        if (getContext() != null) {

            if (mPresenter == null) {
                mPresenter = new EachStadiumPresenter(getContext(), this);
            }

            // autoRefresh does nothing until an earlier response has given the presenter a
            // redirect URL.
            mPresenter.autoRefresh();
        }
    }

    @Override
    public void onOrientationChange(Configuration newConfig) {
    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener listener) {
        mEventListener = listener;
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 response, boolean currentPurchase) {
    }

    @Override
    public StadiumStatusAdapter.MultiViewFragmentListener getEventListener() {
        return multiViewOfFragmentListener;
    }

    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItems) {
        // Stadium lists are dropped when null or when no baseball view listener has been set.
        if (stadiumItems != null && mBaseballView != null) {
            mBaseballView.notifyKBOEachStadiumDataRefreshed(stadiumItems);
        }
    }

    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItems) {
        if (stadiumItems != null && mBaseballView != null) {
            mBaseballView.notifyKBOHomeStadiumDataRefreshed(stadiumItems);
        }
    }

    @Override
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore homeTeamScore, TeamScore awayTeamScore) {
    }

    @Override
    public void notifyUWVData(boolean uwvYn, List<ResponseAPIPUWVGrids> resGrids) {
        if (mBaseballView != null) {
            mBaseballView.notifyUWVData(uwvYn, resGrids);
        }
    }

    @Override
    public void notifyVRLiveData(String serviceChannelId) {
        // The presenter sends a null id to reset VR before each render; that reset is not passed
        // on.
        if (serviceChannelId != null) {
            if (mBaseballView != null) {
                mBaseballView.notifyVRLiveData(serviceChannelId);
            }
        }
    }

    @Override
    public void setRefreshInfo(RefreshInfo refreshInfo) {
        if (mBaseballView != null) {
            mBaseballView.setRefreshInfo(refreshInfo);
        }
    }


   @Override
    public void onEpgUpdateComplete() {

   }

    @Override
    public void setBaseballView(LiveBaseballContract.BaseballViewListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener != null) {
            mBaseballView = listener;
        }
    }

    @Override
    public void autoRefreshAct() {
        LogWriter.info(TAG, "autoRefreshAct()");
        if (mPresenter == null) {
            mPresenter = new EachStadiumPresenter(getContext(), this);
        }
        mPresenter.autoRefresh();
    }

    @Override
    public void destroy() {
    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int playIndex) {
        return null;
    }

}
