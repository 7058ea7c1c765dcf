/*
 * Hosts the four watched-list tabs in a pager set up by BaseActivity2, each a WatchedFragment with
 * its own tag and tracking screen, and implements the activity view those fragments call. Header
 * and footer events go to the fragment at getPagePosition(), and selecting a page calls that
 * page's init. Edit mode lives in the shared UI: it is on while the footer is visible, and the
 * right header button's label separates the normal state from the selected one.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ActivityWatchedListBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class WatchedListActivity extends BaseActivity2 implements WatchedContract.WatchedActivityView {
    private static final String TAG = "PurchasedFragment";

    private List<WatchedFragment> fragments;
    private List<String> tabTitles;

    private ActivityWatchedListBinding binding;

    /**
     * Re-initialises the newly selected tab so the shared header and footer reflect its list, not
     * the previous tab's.
     */
    private PageSelectListener pagerListener = new PageSelectListener() {
        @Override
        public void onSelected(String title, int position) {
            LogWriter.d(TAG, "onSelected()");
            fragments.get(position).init();
        }
    };

    @Override
    protected void onBackAction() {
        LogWriter.i(TAG, "processBackButton()");
        finish();
    }

    /**
     * In edit mode, back first leaves edit mode by sending the selected label through
     * onSettingAction, just as a tap on the right button in that state would; otherwise normal
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode()) {
            onSettingAction(getString(R.string.gnb_btn_editor_sel));
        } else {
            super.onClickBackButton();
        }
    }

    /**
     * A tap while the button shows the normal label switches it to the selected label and puts the
     * current tab into edit mode; any other label switches back and leaves edit mode. Only the
     * current tab is told.
     */
    @Override
    protected void onSettingAction(String text) {
        LogWriter.i(TAG, "processRightButton()");

        if (getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(text)) {
            showRightTextButton(true, getString(R.string.gnb_btn_editor_sel));
        } else {
            showRightTextButton(true, getString(R.string.gnb_btn_editor_nor));
        }

        fragments.get(getPagePosition()).onChangeEditMode(getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(text));
    }

    /**
     * Hides the button at once and broadcasts ACTION_SCROLL_TOP; only the visible, resumed tab
     * acts on it.
     */
    @Override
    protected void onTopButtonClick() {
        LogWriter.i(TAG, "processTopButton()");
        showTopButton(false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("ACTION_SCROLL_TOP"));
    }

    @Override
    protected void onSortAction(String text) {
        LogWriter.i(TAG, "processSortButton() : " + text);
    }

    @Override
    protected void onFooterAction(boolean isLeft, String text) {
        fragments.get(getPagePosition()).onClickFooterButton(isLeft, text);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.d(TAG, "onCreate()");

        // Fragment index i must match tabTitles index i and the pager position, because
        // getPagePosition() indexes fragments directly.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.add(WatchedFragment.create(this, "WATCHING", BtvCodeEnums.TrackingScreen.VOD_WATCH_WATCHING));
        fragments.add(WatchedFragment.create(this, "VOD", BtvCodeEnums.TrackingScreen.VOD_WATCH_BROAD_VOD));
        fragments.add(WatchedFragment.create(this, "MOVIE", BtvCodeEnums.TrackingScreen.VOD_WATCH_MOVIE));
        fragments.add(WatchedFragment.create(this, "CLIP", BtvCodeEnums.TrackingScreen.VOD_WATCH_CLIP));

        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        tabTitles.clear();
        tabTitles.add(getString(R.string.watched_tab_watch));
        tabTitles.add(getString(R.string.watched_tab_vod));
        tabTitles.add(getString(R.string.watched_tab_movie));
        tabTitles.add(getString(R.string.watched_tab_clip));

        binding = (ActivityWatchedListBinding) setupViewPager(R.layout.activity_watched_list, fragments, tabTitles, pagerListener);
        setBackBtnVisible(true);
        initRightButton(false);
        setHeaderTitle(getString(R.string.watched_title));
    }

    @Override
    public BaseActivity2.PageSelectListener getPagerListener() {
        return pagerListener;
    }

    @Override
    protected void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.d(TAG, "onStart()");
    }

    @Override
    public void showLoading() {
        LogWriter.d(TAG, "showLoading()");
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.d(TAG, "hideLoading()");
        super.hideLoading();
    }

    @Override
    public void showTopButton(boolean isShow) {
        super.showTopButton(isShow);
    }

    @Override
    public void initRightButton(boolean isShow) {
        showRightTextButton(isShow, getString(R.string.gnb_btn_editor_nor));
    }

    /**
     * True whenever the right button's text is not the normal label; checkEmtpyMode reads it as a
     * state it must not reset.
     */
    @Override
    public boolean isSelRightButton() {
        return !getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(getRightBtnString2());
    }

    @Override
    public int getPagePosition() {
        return super.getCurrentPage();
    }

    /**
     * Returns an empty string for a position at or past the end of the list; WatchedFragment
     * compares the result with its own tag to tell whether it is on screen.
     */
    @Override
    public String getFragmentTag(int position) {
        String tag = "";
        if (fragments != null && fragments.size() > position) {
            tag = fragments.get(position).getFragmentTag();
        }
        LogWriter.d(TAG, "getFragmentTag() position : " + position + ", getFragmentTag : " + tag);
        return tag;
    }

    @Override
    public void showFooterButton(boolean isShow, String leftText, String rightText) {
        showFooterEditButton(isShow, leftText, rightText);
    }

    /**
     * Edit mode is read from the footer's visibility, which onChangeEditMode sets through
     * showFooterButton.
     */
    @Override
    public boolean isEditMode() {
        return isFooterButtonVisible();
    }

}
