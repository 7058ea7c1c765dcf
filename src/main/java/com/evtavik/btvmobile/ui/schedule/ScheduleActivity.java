/*
 * Hosts the program schedule screen with a time tab and a channel tab, and hands fragment swaps to
 * a ScheduleTabManager. Tab clicks and the public move methods never switch tabs directly: each
 * posts a Message to tabHandler, which updates selectedTab, logs the screen, restyles the tab
 * buttons and tells the manager which tab to show. A Bundle message opens channel detail instead.
 * While a detail fragment is shown, tab messages are dropped, and back presses or setupWindow
 * remove the detail fragment first. Channel id and genre code extras from the launching intent are
 * kept for later reads.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;

public class ScheduleActivity extends BaseActivity {
    /**
     * Holds both tab buttons; disableTab hides it and enableTab shows it again, for example after
     * onNewIntent removes a detail page.
     */
    @BindView(R.id.schedule_main_tab_layout)                                View mTabLayout;                            // 탭 레이아웃
    @BindView(R.id.schedule_main_tab_time_layout)                           LinearLayout mBtnTime;                      // '시간별' 탭 버튼
    @BindView(R.id.schedule_main_tab_time_textview)                         TextView mTvTime;                           // '시간별' 탭 글자
    @BindView(R.id.schedule_main_tab_channel_layout)                        LinearLayout mBtnChannel;                   // '채널별' 탭 버튼
    @BindView(R.id.schedule_main_tab_channel_textview)                      TextView mTvChannel;                        // '채널별' 탭 글자

    /**
     * Created in initTab during onCreate; onNewIntent, onBackPressed, setupWindow and tabHandler
     * all dereference it, so they rely on onCreate having already run.
     */
    private ScheduleTabManager              tabController                   = null;                                     // 매니저객체

    /**
     * Starts at TAB_TIME, so the first screen is the time tab; it becomes TAB_CHANNEL_DETAIL only
     * through a Bundle message.
     */
    private ScheduleTabManager.ScheduleTab  selectedTab                     = ScheduleTabManager.ScheduleTab.TAB_TIME;  // 선택된 탭
    /**
     * Request codes handled in onActivityResult; either one closes the screen via onMoveFinish.
     */
    public static final int POPUP_SERVER_ERROR = 11;
    public static final int POPUP_DEVICE_ERROR = 12;
    /**
     * Replaced on every intent passed to loadChartExtras, so a later intent without these extras
     * resets both fields to null.
     */
    private String channelServiceId             = null;                                     // 채널상세로 바로가기 위한 채널별 서비스아이디
    private String genreCode                    = null;                                     // 채널별 장르코드.

    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.schedule_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on API 23 and above, since the check is strictly greater than LOLLIPOP_MR1
        // (22).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.c_ffffff));
            // status bar color를 white로
            ViewUtils.setStatusBarIconColor(this,false);
        }
        // The start point joins a fixed prefix, the EPG screen code and the time-tab label as BM_
        // + code + _ + label; tabHandler rebuilds it on each tab switch.
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.EPG.getCode() + "_" + getString(R.string.schedule_tab_time));
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.EPG, null, getString(R.string.schedule_tab_time), null, null, null, null, null, true);

        // Each manager is loaded or initialized only when it is not already, so reopening the
        // screen reuses existing state.
        if(!EPGManager.getInstance().hasCache()) {
            EPGManager.getInstance().requestEPGAll(true, true, null);
        }

        if (!FavoriteManager.getInstance().isInitialized()) {
            FavoriteManager.getInstance().init();
        }

        if(!ReservationManager.getInstance().isInitialized()) {
            ReservationManager.getInstance().init();
        }

        disableToolbarScroll();

        initToolbar();
        disableSearch();

        setTitle(getString(R.string.txt_schedule_title));
        // Extras are read before initTab, so they are already stored when the first tab is built.
        loadChartExtras(getIntent());

        initTab();
        bindTabClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadChartExtras is true for any non-null intent, so a repeat launch returns to the time
        // tab: an open detail page is removed and the tab row shown again, then a time-tab message
        // is queued if a detail page was open or another tab was selected.
        if(loadChartExtras(intent)){
            if (tabController.isDetailFragment() || selectedTab != ScheduleTabManager.ScheduleTab.TAB_TIME) {
                if(tabController.isDetailFragment()){
                    tabController.removeChannelFragment();
                    tabController.removeDetailFragment();
                    enableTab();
                }
                selectTimeTab();
            }
        }
    }

    /**
     * 차트 채널에서 사용한 채널 ID과 장르코드 Extras를 로드 한다.
     * @param intent 인텐트
     * @return 차트 추출 성공 유무
     */
    private boolean loadChartExtras(Intent intent){
        // getStringExtra yields null for an absent key, so both fields are cleared when the intent
        // lacks them.
        if(intent != null) {
            channelServiceId = intent.getStringExtra("CHART_BTN_CHANNEL_SERVICE_ID");
            genreCode = intent.getStringExtra("CHART_BTN_CHANNEL_GENRE_CODE");
            return true;
        }
        return false;
    }

    /**
     * 차트 채널에서 추출한 채널 ID 얻기
     * @return 채널 ID
     */
    protected String getChannelServiceId() {
        return channelServiceId;
    }

    /**
     * 차트 채널에서 추출한 장르 코드 얻기
     * @return 장르 코드
     */
    protected String getGenreCode() {
        return genreCode;
    }

    /**
     * Resets the stored channel id to null; a later intent passed to loadChartExtras can set it
     * again.
     */
    protected void clearChannelServiceId() {
        this.channelServiceId = null;
    }

    protected void clearGenreCode(){
        this.genreCode = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GaHelper.screen(GaNames.ScreenName.Schedule);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onReady() {
        super.onReady();
    }

    /**
     * 주요 버튼 (탭 버튼)에 대한 클릭 핸들러를 통해 클릭 이벤트와 연결한다.
     */
    private void bindTabClickListeners() {
        mBtnTime.setOnClickListener(tabClickListener);
        mBtnChannel.setOnClickListener(tabClickListener);
    }

    /**
     * 편성표 목록을 탭 위젯을 통해 보여줄 수 있도록 초기화한다.
     * 첫 진입시에는 시간별 편성표가 보여질수있도록 구성한다.
     */
    public void initTab() {

        // A new manager is bound to the support fragment manager and told to show selectedTab; the
        // buttons are then restyled to match.
        tabController = new ScheduleTabManager(getSupportFragmentManager());
        tabController.onScheduleTabSelected(selectedTab);
        updateTabSelection();
    }

    /**
     * 선택된 탭을 활성화한다.
     * View의 selected 속성값과 함께 각 텍스트 굵기를 별도로 맞춰준다.
     */
    private void updateTabSelection() {
        // Unselects the currently highlighted button, checking the time button first, and restores
        // its normal text weight.
        if (mBtnTime.isSelected()) {
            mBtnTime.setSelected(false);
            mTvTime.setTypeface(null, Typeface.NORMAL);
        } else if (mBtnChannel.isSelected()) {
            mBtnChannel.setSelected(false);
            mTvChannel.setTypeface(null, Typeface.NORMAL);
        }

        // TAB_CHANNEL falls through into TAB_CHANNEL_DETAIL, so both highlight the channel button,
        // but only TAB_CHANNEL sends the Channelbase event; the time tab sends Timebase.
        switch (selectedTab) {
            case TAB_TIME:
                mBtnTime.setSelected(true);
                mTvTime.setTypeface(null, Typeface.BOLD);
                GaHelper.event(GaNames.EventCategory.ui_button, GaNames.EventAction.Timebase);
                break;

            case TAB_CHANNEL:
                GaHelper.event(GaNames.EventCategory.ui_button, GaNames.EventAction.Channelbase);
            case TAB_CHANNEL_DETAIL:
                mBtnChannel.setSelected(true);
                mTvChannel.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    /**
     * Queued through tabHandler like a click, so the handler's detail-page check applies here too.
     */
    protected void selectTimeTab() {
        Message message = tabHandler.obtainMessage();
        message.obj = ScheduleTabManager.ScheduleTab.TAB_TIME;
        tabHandler.sendMessage(message);
    }
    /**
     * 탭을 클릭한 경우 선택된 탭을 변경하고 해당 탭과 연결된 편성표 목록을 새로 갱신한다.
     * 선택된 항목을 다시 클릭하는 경우 아무런 동작이 수행하지 않는다.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The selected state set by updateTabSelection makes a repeat click on the active tab
            // a no-op.
            if (v.isSelected()) {
                return;
            }

            // A view that is neither button leaves obj null, which the handler ignores because
            // null matches neither instanceof check.
            Message message = tabHandler.obtainMessage();
            if (v == mBtnTime) {
                message.obj = ScheduleTabManager.ScheduleTab.TAB_TIME;
            } else if (v == mBtnChannel) {
                message.obj = ScheduleTabManager.ScheduleTab.TAB_CHANNEL;
            }

            tabHandler.sendMessage(message);
        }
    };

    /**
     * 탭 전환 및 채널 상세 이동 메시지를 처리하는 Handler.
     */
    private final Handler tabHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            // Dispatch is by the type of obj, not by what: a Bundle opens channel detail and a
            // ScheduleTab switches tabs.
            if (msg.obj instanceof Bundle) {
                selectedTab = ScheduleTabManager.ScheduleTab.TAB_CHANNEL_DETAIL;
                tabController.moveNextChannelDetailPage((Bundle) msg.obj);
            } else if(msg.obj instanceof ScheduleTabManager.ScheduleTab) {
                // Tab switches are ignored while a detail fragment is shown.
                if (tabController.isDetailFragment()) {
                    return;
                }
                ScheduleTabManager.ScheduleTab tab = (ScheduleTabManager.ScheduleTab) msg.obj;
                // Stays empty for TAB_CHANNEL_DETAIL, which gives a start point ending in an
                // underscore.
                String tabName = "";
                if(tab == ScheduleTabManager.ScheduleTab.TAB_TIME){
                    tabName = getString(R.string.schedule_tab_time);
                }else if(tab == ScheduleTabManager.ScheduleTab.TAB_CHANNEL){
                    tabName = getString(R.string.schedule_tab_channel);
                }

                selectedTab = tab;

                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.EPG.getCode() + "_" + tabName);
                AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.EPG, null, tabName, null, null, null, null, null, true);
                updateTabSelection();

                // The manager is told to unselect, and then to select, the same new tab.
                tabController.onMenuUnSelected(selectedTab);
                tabController.onScheduleTabSelected(selectedTab);
            }
        }
    };

    public void moveNextChannel() {
        Message message = tabHandler.obtainMessage();
        message.obj = ScheduleTabManager.ScheduleTab.TAB_CHANNEL;
        tabHandler.sendMessage(message);
    }

    public void moveNextChannelDetails(String serviceId, boolean isErosChannel) {
        LogWriter.d("ScheduleActivity", "moveNextChannelDetails()");
        Bundle bundle = new Bundle();
        bundle.putString("service_id", serviceId);
        bundle.putBoolean("isErosChannel", isErosChannel);

        Message message = tabHandler.obtainMessage();
        // what carries the detail tab id, but handleMessage only inspects obj.
        message.what = ScheduleTabManager.ScheduleTab.TAB_CHANNEL_DETAIL.getId();
        message.obj = bundle;
        tabHandler.sendMessage(message);
    }

    /**
     * 화면을 종료한다.
     */
    public void onMoveFinish() {
        // fragment가 남아있지 않다면 finish()
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // With no back stack entries and the channel tab highlighted, this sets the detail
            // fragment's static isOnKeyBack flag before finishing; every path finishes the
            // activity.
            if (mBtnChannel.isSelected()) {
                ScheduleChannelDetailFragment.isOnKeyBack = true;
            }
            finish();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two popup error codes close the screen; other codes get only the superclass
        // handling above.
        switch (requestCode) {
            case POPUP_SERVER_ERROR:
            case POPUP_DEVICE_ERROR:
                onMoveFinish();
                break;
        }
    }

    /**
     * 시간별/채널별 탭을 표시한다.
     */
    public void enableTab() {
        mTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 시간별/채널별 탭을 감춘다.
     */
    public void disableTab() {
        mTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first removes an open detail page and stays on this screen; the default back action
        // runs only when no detail page is open.
        if (tabController.isDetailFragment()) {
            tabController.removeDetailFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean setupWindow() {
        // Returns true when it consumed the action by removing the detail page, and false when no
        // detail page was shown.
        if (tabController.isDetailFragment()) {
            tabController.removeDetailFragment();
            return true;
        }
        return false;
    }
}
