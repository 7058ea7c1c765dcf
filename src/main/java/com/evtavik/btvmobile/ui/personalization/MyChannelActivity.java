/*
 * Hosts a two-tab screen that switches between favorite and reserve content shown through
 * MyChannelTabs. The starting tab comes from the "tab_type" extra of the launching intent, or of a
 * later intent delivered to onNewIntent. handleIntent stores the tab in selectedTab, refreshes the
 * ImageLoader signature for it, then wires the buttons and shows the tab. Button clicks go through
 * the same steps. updateTabState marks the chosen button and bolds its label, and onResume closes
 * the screen when the user is not logged in.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.ImageLoader;

public class MyChannelActivity extends BaseActivity {

    @Bind(R.id.mychannel_btn_favorite)LinearLayout mBtnFavorite;
    @Bind(R.id.mychannel_btn_reserve)LinearLayout mBtnReserve;

    @Bind(R.id.mychannel_main_tab_favorite_textview)TextView mTvFavorite;
    @Bind(R.id.mychannel_main_tab_reserve_textview)TextView mTvReserve;

    private MyChannelTabs tabs;
    /**
     * Set by handleIntent or a tab click; null until the first handleIntent call in onCreate.
     */
    private MyChannelTabs.TabType selectedTab;

    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.mychannel_base;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabs must exist before handleIntent runs, because handleIntent calls initTab, which uses
        // it.
        tabs = new MyChannelTabs();
        initToolbar();
        disableToolbarScroll();
        disableSearch();
        enableSideMenu();
        setTitle(getString(R.string.mychannle));
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the screen closes when the user is no longer logged in on
        // return. Otherwise it logs the bookmark screen for the favorite tab and the reservation
        // screen for any other value.
        if(Btvmobile.getIsLogin() == false) {
            finish();
        } else {
            AppLogger.logging(this, selectedTab == MyChannelTabs.TabType.TAB_MYCHANNEL_FAVORITE ? BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK : BtvCodeEnums.TrackingScreen.LIVE_RESERVATION, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A bundle without "tab_type" reads as 0 and takes the default branch, which opens the
        // favorite tab.
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("tab_type")) {
            // 6 selects favorite and 7 selects reserve. Asking for the tab already selected
            // returns before bindTabClicks and initTab, so the content is not swapped again. For
            // example, a second intent with 6 while favorite is showing changes nothing.
            case 6:
                if (this.selectedTab != null && this.selectedTab == MyChannelTabs.TabType.TAB_MYCHANNEL_FAVORITE) {
                    return;
                }

                this.selectedTab = MyChannelTabs.TabType.TAB_MYCHANNEL_FAVORITE;
                ImageLoader.updateSignature("MY_CHANNEL_FAVORITE");
                break;
            case 7:
                if (this.selectedTab != null && this.selectedTab == MyChannelTabs.TabType.TAB_MYCHANNEL_RESERVE) {
                    return;
                }

                this.selectedTab = MyChannelTabs.TabType.TAB_MYCHANNEL_RESERVE;
                ImageLoader.updateSignature("MY_CHANNEL_RESERVE");
                break;
            // Unlike cases 6 and 7, this branch does not compare with the current tab, so it
            // always re-runs initTab.
            default:
                this.selectedTab = MyChannelTabs.TabType.TAB_MYCHANNEL_FAVORITE;
                ImageLoader.updateSignature("MY_CHANNEL_FAVORITE");
                break;
        }
        bindTabClicks();
        initTab();
    }

    /**
     * One listener serves both buttons and tells them apart by identity.
     */
    private void bindTabClicks() {
        mBtnFavorite.setOnClickListener(tabClickListener);
        mBtnReserve.setOnClickListener(tabClickListener);
    }

    /**
     * Runs for a click on either button, even the one already selected. It redraws the tab state
     * and then asks MyChannelTabs to swap content. Each MyChannelTabs call gets its own new
     * transaction, and committing it is left to MyChannelTabs.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtnFavorite) {
                MyChannelActivity.this.selectedTab = MyChannelTabs.TabType.TAB_MYCHANNEL_FAVORITE;
                ImageLoader.updateSignature("MY_CHANNEL_FAVORITE");
            } else if (v == mBtnReserve) {
                MyChannelActivity.this.selectedTab = MyChannelTabs.TabType.TAB_MYCHANNEL_RESERVE;
                ImageLoader.updateSignature("MY_CHANNEL_RESERVE");
            }

            updateTabState();
            tabs.onMenuUnSelected(getSupportFragmentManager().beginTransaction(), selectedTab);
            tabs.onMyChannelTabSelected(getSupportFragmentManager().beginTransaction(), selectedTab);
        }
    };

    public void initTab() {
        // Recreates tabs when it is null. Because onCreate sets tabs first, this matters only for
        // calls to initTab from elsewhere.
        if (tabs == null) {
            tabs = new MyChannelTabs();
        }
        // Unselect runs before select, each in a separate transaction, and both receive the same
        // selectedTab.
        tabs.onMenuUnSelected(getSupportFragmentManager().beginTransaction(), selectedTab);
        tabs.onMyChannelTabSelected(getSupportFragmentManager().beginTransaction(), selectedTab);

        updateTabState();
    }

    private void updateTabState() {

        // Only one previously selected button is cleared, with favorite checked first. This code
        // never marks both buttons selected, so one clear is enough.
        if (mBtnFavorite.isSelected()) {
            mBtnFavorite.setSelected(false);
            mTvFavorite.setTypeface(null, Typeface.NORMAL);
        } else if (mBtnReserve.isSelected()) {
            mBtnReserve.setSelected(false);
            mTvReserve.setTypeface(null, Typeface.NORMAL);
        }

        BtvCodeEnums.TrackingScreen action;
        // Any value other than reserve is shown as favorite.
        switch (this.selectedTab) {
            case TAB_MYCHANNEL_RESERVE:
                mBtnReserve.setSelected(true);
                mTvReserve.setTypeface(null, Typeface.BOLD);
                action = BtvCodeEnums.TrackingScreen.LIVE_RESERVATION;
                break;
            case TAB_MYCHANNEL_FAVORITE:
            default:
                mBtnFavorite.setSelected(true);
                mTvFavorite.setTypeface(null, Typeface.BOLD);
                action = BtvCodeEnums.TrackingScreen.LIVE_BOOKMARK;
                break;
        }

        // Logs the tab's screen on each call, so every tab click and every initTab logs once.
        // onResume logs separately through a different overload.
        AppLogger.logging(this, action);
    }
}
