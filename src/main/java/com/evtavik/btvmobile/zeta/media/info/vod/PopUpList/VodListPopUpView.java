/*
 * Hosts the VOD episode list pop-up as a RelativeLayout. It inflates its layout, binds views
 * through ButterKnife, and wires a CardAdapter, a LinearLayoutManager and a VodListPopUpPresenter
 * that fills the list. initPopUpData must run before the close and launch paths, because it
 * supplies contractView, the outer screen that receives content changes, launches and the request
 * to hide the pop-up. Two sort areas act as a toggle: the visible icon marks the active order, and
 * switching calls presenter.sortOrder, scrolls to the top and logs the choice. destroy tears down
 * the presenter and then the bindings.
 */
package com.evtavik.btvmobile.zeta.media.info.vod.PopUpList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.vod.VodContract;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public class VodListPopUpView extends RelativeLayout implements VodContract.LaunchableView  {
    private static final String TAG = "VodListPopUpView";

    /**
     * Bound views are filled by ButterKnife.bind in initView and set back to null by unbind.
     */
    @BindView(R.id.tv_total_eposide)
    TextView mTvTotalEposide;
    @BindView(R.id.iv_delete_button)
    ImageView mIvDeleteButton;
    @BindView(R.id.ll_left_area)
    LinearLayout mLlLeftArea;
    @BindView(R.id.iv_left_icon)
    ImageView mIvLeftIcon;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.ll_right_area)
    LinearLayout mLlRightArea;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.tv_old)
    TextView mTvOld;
    @BindView(R.id.vod_popup_recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private View rootView;

    private Context context;
    /**
     * Outer screen, set by initPopUpData and null until then.
     */
    VodContract.View2 contractView;
    private CardAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Created in initView with this view as its LaunchableView; null after destroy.
     */
    private VodContract.ContentPresenter presenter;

    public VodListPopUpView(Context context) {
        this(context, null);
    }

    /**
     * Construction funnels through here, so the list, adapter and presenter exist as soon as the
     * view does.
     */
    public VodListPopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        // Passing this as root attaches the inflated layout directly into this view.
        rootView = inflate(this.context, R.layout.layout_vod_information_list_popup, this);
        LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        unbinder = ButterKnife.bind(this, this);
        // A clickable root consumes touches, so taps on empty pop-up space do not reach views
        // behind it.
        rootView.setClickable(true);

        adapter = new CardAdapter(context);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this.context);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter must exist first, because the presenter constructor takes its context and
        // registers a click listener on it.
        presenter = new VodListPopUpPresenter(adapter, this);
        mRecyclerView.removeOnScrollListener(null);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    public void initPopUpData(VodContract.View2 contractView,ResponseNSMXPG_024.Contents contents,String contentId){
        this.contractView = contractView;
        // Adapter state is reset before the presenter repopulates it.
        adapter.initAdapter();
        if(presenter!=null) {
            presenter.start();
            // initData always rebuilds in response order, so the sort controls below are reset to
            // the left-area state to match.
            presenter.initData(contents, contentId);
        }
        // Stop any fling, then jump back to the first row for the new data.
        mRecyclerView.stopScroll();
        layoutManager.scrollToPosition(0);
        mIvLeftIcon.setVisibility(VISIBLE);
        mTvNew.setTypeface(null, Typeface.BOLD);
        mTvNew.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
        mIvRightIcon.setVisibility(GONE);
        mTvOld.setTypeface(null, Typeface.NORMAL);
        mTvOld.setTextColor(ContextCompat.getColor(context, R.color.c_666666));


        //GA
        GaHelper.screen(GaNames.ScreenName.episodelist);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Forwarded to the presenter, whose scroll handlers are empty.
            if (presenter != null) {
                presenter.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (presenter != null) {
                presenter.onScrolled(recyclerView, layoutManager, dx, dy);
            }
        }
    };

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showTopButton(boolean isShow) {

    }

    @Override
    public void moveToPosition(int position) {

    }

    @Override
    public void moveToPosition(int position, int offset) {

    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeCommentTabString(boolean isShow, String title) {

    }

    @Override
    public void changeContentWithAdultCheck(String mediaType, String contentId, String programId, boolean isForceSynopuiOpen,
                                            boolean isTune, String trackingCode, boolean restPlayTimeGuideExposure, boolean isDirectBooking) {
        // Does nothing until initPopUpData has set contractView.
        if(contractView!=null){
            contractView.changeContentWithAdultCheck(mediaType,contentId,programId,isForceSynopuiOpen,
                    isTune,trackingCode,restPlayTimeGuideExposure,isDirectBooking);
        }
    }

    @Override
    public Activity getActivity() {
        // Always null.
        return null;
    }

    @Override
    public void showTopTab(int countTab) {

    }

    @Override
    public void setTopTab(String firstTab, String secondTab, String thirdTab) {

    }

    @Override
    public void setCurrentTopTab(int index) {

    }

    @Override
    public void showListPopup(int visible, ResponseNSMXPG_024.Contents contents, String contentsId) {

    }

    @Override
    public VodContract.Presenter getPresenter() {
        // Returns null once destroy has run.
        return presenter;
    }


    @Override
    public void destroy() {
        // The presenter goes first, then the bindings. unbind throws IllegalStateException if the
        // bindings are already cleared, so destroy must run only once.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        if(unbinder!=null) {
            unbinder.unbind();
        }
    }


    @OnClick(R.id.iv_delete_button)
    void onClickClose(){
        //RecyclerView의 애니매이션 종료
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
        // Relies on contractView having been set by initPopUpData; asks the outer screen to hide
        // the pop-up with no contents.
        contractView.showListPopup(GONE, null,"");
    }

    @OnClick(R.id.ll_left_area)
    void onClickSortNew() {
        // Acts only when the left order is not already active, which avoids a needless rebuild and
        // duplicate analytics.
        if (mIvLeftIcon.getVisibility() != View.VISIBLE) {
            //GA
            GaHelper.event(GaNames.EventCategory.synopui,
                    GaNames.EventAction.episode_newest);

            //RecyclerView의 애니매이션 종료
            mRecyclerView.stopScroll();

            // The icons are swapped before logging runs, because logging reads mIvRightIcon's
            // visibility.
            mIvLeftIcon.setVisibility(View.VISIBLE);
            mTvNew.setTypeface(null, Typeface.BOLD);
            mTvNew.setTextColor(ContextCompat.getColor(context, R.color.c_151515));


            mIvRightIcon.setVisibility(View.GONE);
            mTvOld.setTypeface(null, Typeface.NORMAL);
            mTvOld.setTextColor(ContextCompat.getColor(context, R.color.c_666666));


            if (presenter != null) {
                // true lays the episodes out in response order.
                presenter.sortOrder(true);
            }
            layoutManager.scrollToPosition(0);
            logging();
        }
    }

    @OnClick(R.id.ll_right_area)
    void onClickSortOld() {
        // Mirror of onClickSortNew: acts only when the right order is not already active.
        if (mIvRightIcon.getVisibility() != View.VISIBLE) {
            //GA
            GaHelper.event(GaNames.EventCategory.synopui,
                    GaNames.EventAction.episode_oldest);

            //RecyclerView의 애니매이션 종료
            mRecyclerView.stopScroll();

            mIvRightIcon.setVisibility(View.VISIBLE);
            mTvOld.setTypeface(null, Typeface.BOLD);
            mTvOld.setTextColor(ContextCompat.getColor(context, R.color.c_151515));

            mIvLeftIcon.setVisibility(View.GONE);
            mTvNew.setTypeface(null, Typeface.NORMAL);
            mTvNew.setTextColor(ContextCompat.getColor(context, R.color.c_666666));

            if (presenter != null) {
                // false reverses the response order.
                presenter.sortOrder(false);
            }
            layoutManager.scrollToPosition(0);
            logging();
        }

    }

    @Override
    public void launch(String identifier, String trackingCode, boolean restPlayTimeGuideExposure, String askYn, boolean isSetTypAskContent) {
        LogWriter.d(TAG, "launch()");
        // The outer presenter receives false, false and then this call's isSetTypAskContent as its
        // last three arguments; the pop-up then hides itself.
        contractView.getPresenter().launch(identifier, trackingCode, restPlayTimeGuideExposure, askYn, false, false, isSetTypAskContent);
        setVisibility(GONE);
    }

    @Override
    public void stopScroll() {
        // mRecyclerView is null after unbind, hence the guard.
        if(mRecyclerView!=null) {
            mRecyclerView.stopScroll();
        }
    }

    /**
     * Builds the action as content id, a bar and the active order. For example, content id "A1"
     * with the right icon visible gives "A1|First", otherwise "A1|Last". Does nothing after
     * destroy.
     */
    public void logging(){
        if (presenter == null) {
            return;
        }
        StringBuilder action = new StringBuilder();
        action.append(presenter.getContentId());
        action.append('|');
        if (mIvRightIcon.getVisibility() == View.VISIBLE) {
            action.append("First");
        } else {
            action.append("Last");
        }

        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIES, action.toString());

        //GA
        GaHelper.event(GaNames.EventCategory.synopui,
                GaNames.EventAction.episode_fullist);
    }

}
