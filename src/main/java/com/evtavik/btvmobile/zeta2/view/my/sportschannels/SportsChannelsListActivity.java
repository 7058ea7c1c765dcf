package com.evtavik.btvmobile.zeta2.view.my.sportschannels;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.SportsChannelsListActivityBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.ColorDividerDecoration;

import java.util.List;

/**
 * 마이TV > 내 팀채널
 *
 */
public class SportsChannelsListActivity extends BaseActivity2 implements SportsChannelsContract.View2 {
    /**
     * 액티비티 바인딩 객체
     */
    private SportsChannelsListActivityBinding binding8;

    /**
     * 프레젠터
     */
    private SportsChannelsContract.Presenter presenter;
    /**
     * 아이템 어댑터
     */
    private SportsChannelsAdapter adapter;

    /**
     * 스크롤 오프셋 위치
     */
    private int lastScrollOffset;

    /**
     * 이전 버튼 이벤트 처리
     */
    @Override
    protected void onBackAction() {
        LogWriter.info("SportsChannelsListActivity", "processBackButton()");
        finish();
    }

    /**
     * 우측 버튼 이벤트 처리
     *
     * @param rightSubMenu - 우측 버튼 텍스트
     */
    @Override
    protected void onSettingAction(String rightSubMenu) {
        LogWriter.info("SportsChannelsListActivity", "processRightButton()");
        // The right header button is the cancel-all button set up in onCreate.
        presenter.requestCancelAllReservation();
    }

    /**
     * 맨위로 버튼 이벤트 처리
     */
    @Override
    protected void onTopButtonClick() {
        LogWriter.info("SportsChannelsListActivity", "processTopButton()");
        // 리스트 항목 스크롤 중지
        binding8.rvSportsChannelList.stopScroll();
        // 최상단으로 스크롤
        binding8.rvSportsChannelList.scrollToPosition(0);

        // Top button 숨김 처리.
        showTopButton(false);
    }

    /**
     * 종료/하단 버튼 이벤트 처리 (처리 없음)
     *
     * @param isRight - 해당 버튼이 하단버튼의 좌측버튼인지 우측버튼 인지 여부
     */
    @Override
    protected void onFooterAction(boolean isRight, String title) {
    }

    /**
     * 정렬 버튼 클릭 이벤트 처리
     *
     * @param sortValueNm - 정렬할 항목 ( 정렬 아이템에 표출되는 텍스트 값과 동일.)
     */
    @Override
    protected void onSortAction(String sortValueNm) {
        LogWriter.info("SportsChannelsListActivity", "processSortButton() : " + sortValueNm);

    }

    /**
     * 액티비티 최초 생성
     * @param savedInstanceState Bundle 객체
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout Binding
        binding8 = (SportsChannelsListActivityBinding) this.inflateContent(R.layout.activity_sports_channel_list);
        // 화면 바인딩
        this.setBackBtnVisible(true);
        // The cancel-all button is visible before any data loads; hideAllCancelButton removes it
        // when the list is empty.
        this.showRightTextButton(true, getString(R.string.reservation_main_cancel));
        this.setHeaderTitle(getString(R.string.my_team_channel));
        this.hideEmptyView();

        // 프레젠터 초기화
        presenter = MyTeamChannelsPresenter.create(this, this);

        // 리스트 어댑터 초기화
        adapter = new SportsChannelsAdapter(presenter);
        binding8.rvSportsChannelList.setAdapter(adapter);
        binding8.rvSportsChannelList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // ARGB value, fully opaque light grey.
        binding8.rvSportsChannelList.addItemDecoration(new ColorDividerDecoration(0xFFEBEBEB));
        binding8.rvSportsChannelList.addOnScrollListener(scrollListener);
    }

    /**
     * 액티비티 파괴
     */
    @Override
    protected void onDestroy() {
        LogWriter.debug("SportsChannelsListActivity", "onDestroy()");

        // The listener is removed before super.onDestroy() while binding8 is still set, since the
        // listener reads binding8 and lastScrollOffset from this activity.
        binding8.rvSportsChannelList.removeOnScrollListener(scrollListener);

        super.onDestroy();
    }

    /**
     * 액티비티 시작
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.debug("SportsChannelsListActivity", "onStart()");

        // 프레젠터 시작
        presenter.start();
    }

    /**
     * 액티비티의 아이템 목록 반환
     *
     * @return List<SportsChannelItem>
     */
    @Override
    public List<SportsChannelItem> getItems() {
        LogWriter.debug("SportsChannelsListActivity", "getItems()");
        // This returns the adapter's live list, not a copy, so changes to it show up after the
        // next notify.
        return adapter.getItems();
    }

    /**
     * 액티비티의 아이템 목록 설정
     *
     * @param items 리스트 아이템 목록
     */
    @Override
    public void setItems(@NonNull List<SportsChannelItem> items) {
        LogWriter.debug("SportsChannelsListActivity", "setItems()");
        // The adapter keeps the given list itself and does not notify; the caller has to call
        // notifyDataSetChanged.
        adapter.replaceItems(items);
    }

    /**
     * 액티비티의 아이템 추가
     *
     * @param item 추가할 리스트 아이템
     */
    @Override
    public void addItem(@NonNull SportsChannelItem item) {
        LogWriter.debug("SportsChannelsListActivity", "setItems()");
        // No notify happens here either; the caller batches it with notifyDataSetChanged.
        adapter.addItem(item);
    }

    /**
     * 리스트 아이템 변경 처리
     */
    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug("SportsChannelsListActivity", "notifyDataSetChanged()");
        adapter.notifyDataSetChanged();
    }

    /**
     * 리스트 아이템 변경 처리
     */
    @Override
    public void notifyItemChanged(int position) {
        LogWriter.debug("SportsChannelsListActivity", "notifyItemChanged() " + position);
        adapter.notifyItemChanged(position);
    }

    /**
     * 로딩바 표시
     */
    @Override
    public void showLoading() {
        LogWriter.debug("SportsChannelsListActivity", "showLoading()");
        super.showLoading();
    }

    /**
     * 로딩바 숨김
     */
    @Override
    public void hideLoading() {
        LogWriter.debug("SportsChannelsListActivity", "hideLoading()");
        super.hideLoading();
    }

    /**
     * 빈화면 표시
     */
    @Override
    public void showEmptyView() {
        LogWriter.debug("SportsChannelsListActivity", "showEmptyView()");
    }

    /**
     * 빈화면 숨김
     */
    @Override
    public void hideEmptyView() {
        LogWriter.debug("SportsChannelsListActivity", "hideEmptyView()");
    }

    /**
     * 전체 취소 버튼 표시
     */
    @Override
    public void showAllCancelButton() {
        LogWriter.debug("SportsChannelsListActivity", "showAllCancelButton()");
        this.showRightTextButton(true, getString(R.string.reservation_main_cancel));
    }

    /**
     * 전체 취소 버튼 숨김
     */
    @Override
    public void hideAllCancelButton() {
        LogWriter.debug("SportsChannelsListActivity", "hideAllCancelButton()");
        // The label is passed in, but the button is hidden.
        this.showRightTextButton(false, getString(R.string.reservation_main_cancel));
    }

    @Override
    public Context getViewContext() {
        // The activity itself is the context, so whoever holds it keeps the activity alive.
        return this;
    }

    /**
     * NX 로그 전송
     *
     * @param isVisible 로그에 전달할 표시 여부
     */
    @Override
    protected void setTitleBarVisible(boolean isVisible) {
        // This override sends a screen-tracking log for MY_TEAM_TV each time; isVisible is only
        // passed on.
        BtvCodeEnums.TrackingScreen trackingScreen;
        LogWriter.debug("SportsChannelsListActivity", "sendNXLog() " + isVisible);
        trackingScreen = BtvCodeEnums.TrackingScreen.MY_TEAM_TV;
        // The start point is "BM_" followed by the screen code, e.g. code "X" gives "BM_X".
        AppLogger.setStartPoint("BM_" + trackingScreen.getCode());
        AppLogger.logging(this, trackingScreen, isVisible);
    }

    /**
     * 스크롤 리스너
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 스크롤 상태 변화시
            final LinearLayoutManager layoutManager = (LinearLayoutManager) binding8.rvSportsChannelList.getLayoutManager();
            if (layoutManager != null) {

                // RecyclerView에서 최상단으로 부터 움직인 스크롤 Y 위치
                final int computVerticalcOffset = binding8.rvSportsChannelList.computeVerticalScrollOffset();

                // 스크롤이 최하단에 있을때 스크롤이 위로 갈 경우 TOP 버튼 숨기지 않도록 하기 위해서 스크롤 위치가 0일때만 숨기도록 처리
                if (computVerticalcOffset > 0 && lastScrollOffset > 0) {
                    lastScrollOffset = computVerticalcOffset;
                    return;
                }

                // 스크롤의 위치가 최상단이 아닌 경우 Top 버튼 보이도록 처리
                LogWriter.debug("SportsChannelsListActivity", "call!!!");
                // Offset 0 means the list is at the very top.
                final int visibility = (computVerticalcOffset == 0) ? View.GONE : View.VISIBLE;
                if (visibility == View.VISIBLE) {
                    showTopButton(true);
                } else {
                    showTopButton(false);
                }
                // 마지막 위치 셋팅 추가
                lastScrollOffset = computVerticalcOffset;
            }


        }
    };
}
