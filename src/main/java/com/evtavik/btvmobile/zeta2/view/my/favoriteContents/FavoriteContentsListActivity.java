/*
 * Hosts three FavoriteContentsFragment pages, for the MOVIE, VOD and CLIP types, in a tabbed pager
 * built by the base class's setupViewPager(). It also handles the header, back and top buttons.
 * onCreate() fills the page list and the tab-title list in matching order, and selecting a tab
 * calls init() on the page at that position. The top button hides itself and sends a local
 * ACTION_SCROLL_TOP broadcast for receivers to act on. The sort, footer and right-button hooks do
 * nothing beyond logging.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivityFavoriteContentsListBinding;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class FavoriteContentsListActivity extends BaseActivity2 implements FavoriteContentsContract.FavoritePageView {
    private ActivityFavoriteContentsListBinding binding3;
    /**
     * Pages indexed by tab position, kept in the same order as tabTitles.
     */
    private List<FavoriteContentsFragment> pages2;
    private List<String> tabTitles;

    // 선택된 탭
    private PageSelectListener pagerListener = new PageSelectListener() {
        @Override
        public void onSelected(String tabName, int position) {
            LogWriter.d("FavoriteContentsListActivity", "onSelected()");

            // Each tab's page is initialized when it is selected; position indexes pages2
            // directly, so it must fall within the three pages added in onCreate().
            pages2.get(position).init();
        }
    };

    @Override
    public void showLoading() {
        LogWriter.d("FavoriteContentsListActivity", "showLoading()");

        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.d("FavoriteContentsListActivity", "hideLoading()");
        super.hideLoading();
    }

    @Override
    protected void onBackAction() {
        LogWriter.i("FavoriteContentsListActivity", "processBackButton()");

        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the base class's back-button handling instead of
        // the default Activity behaviour.
        super.onClickBackButton();
    }

    @Override
    public void initRightButton() {

    }

    @Override
    protected void onSettingAction(String s) {
        LogWriter.i("FavoriteContentsListActivity", "processRightButton()");
    }

    @Override
    protected void onFooterAction(boolean b, String s) {

    }

    @Override
    public void showFooterButton(boolean b, String s, String s1) {

    }

    @Override
    protected void onTopButtonClick() {
        LogWriter.i("FavoriteContentsListActivity", "processTopButton()");

        showTopButton(false); //화살표 다시 숨기기
        // The local broadcast reaches only receivers in this app process that are registered for
        // ACTION_SCROLL_TOP.
        LocalBroadcastManager.getInstance(FavoriteContentsListActivity.this).sendBroadcast(new Intent().setAction("ACTION_SCROLL_TOP"));
    }

    @Override
    protected void onSortAction(String s) {
        LogWriter.i("FavoriteContentsListActivity", "processSortButton() : " + s);

    }

    @Override
    public void showTopButton(boolean isShow) {
        super.showTopButton(isShow);
    }

    @Override
    public boolean isSelRightButton() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.d("FavoriteContentsListActivity", "onCreate()");

        // The lists are reused if present and cleared before filling, so each holds exactly these
        // three entries.
        if (pages2 == null) {
            pages2 = new ArrayList<>();
        }
        pages2.clear();
        pages2.add(FavoriteContentsFragment.create(FavoriteContentsListActivity.this,"MOVIE", BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_MOVIE));
        pages2.add(FavoriteContentsFragment.create(FavoriteContentsListActivity.this,"VOD", BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_BROAD_VOD));
        pages2.add(FavoriteContentsFragment.create(FavoriteContentsListActivity.this,"CLIP", BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_CLIP));
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        tabTitles.clear();
        tabTitles.add(getString(R.string.favorite_contents_movie));
        tabTitles.add(getString(R.string.favorite_contents_vod));
        tabTitles.add(getString(R.string.favorite_contents_clip));

        // Must run after both lists are filled. The returned binding is cast to this layout's
        // binding class.
        binding3 = (ActivityFavoriteContentsListBinding) setupViewPager(R.layout.activity_favorite_contents_list, pages2, tabTitles, pagerListener);
        setBackBtnVisible(true);
        initRightButton();
        setHeaderTitle(getString(R.string.favorite_contents_title));
    }

    @Override
    public PageSelectListener getPagerListener() {
        return pagerListener;
    }

    @Override
    protected void onDestroy() {
        LogWriter.d("FavoriteContentsListActivity", "onDestroy()");

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        LogWriter.d("FavoriteContentsListActivity", "onStart()");
    }

    @Override
    public int getPagePosition() {
        // Reports the pager's current page as tracked by the base class.
        return super.getCurrentPage();
    }
}
