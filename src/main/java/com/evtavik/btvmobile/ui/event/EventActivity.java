/*
 * Shows event banners as pages of a ViewPager, with a row of dot indicators. onCreate reads the
 * starting content number from the intent, restores the saved page and count, and prepares the
 * pager. onReady and onNewIntent then fetch the event list through EventDataManager. The loader
 * callback turns the response into HomeContentItem entries and calls showContent, which either
 * shows the empty views or builds the fragment adapter and dots and jumps to the matching page. A
 * one-shot pre-draw listener sizes the pager padding from the pager's height, and it is registered
 * again when multi-window mode changes.
 */
package com.evtavik.btvmobile.ui.event;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.model.home.ContentListResult;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EventDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_009;

public class EventActivity extends BaseActivity {
    private final String tag = getClass().getSimpleName();

    /**
     * Bundle keys for the selected page and the item count, kept across recreation.
     */
    private final String keyCurrentPosition = "STATE_CURRENT_POSITION";
    private final String keyCount = "STATE_COUNT";

    @BindView(R.id.event_pager)
    ViewPager mViewPager;
    @BindView(R.id.event_gallery_index_layout)
    LinearLayout mIndexLayout = null;
    @BindView(R.id.event_gallery_empty_image)
    ImageView mEmptyImage = null;
    @BindView(R.id.event_gallery_empty_text)
    TextView mEmptyText = null;

    private EventDataManager eventDataSource;
    private ContentListResult eventData = null;
    private EventPagerAdapter pagerAdapter = null;
    /**
     * showContent compares this case-insensitively with each item's contentNo to choose the first
     * page shown; null leaves the pager where it is.
     */
    private String startPosition = null;    // 시작 포지션값-컨텐츠 no값.

    private int contentCount = 0;
    private int currentPosition = 0;


    /**
     * Pads the pager so the visible page is 0.6 times the pager height wide, and the neighbouring
     * pages show in the padding. Example: width 1080 and height 1500 give 1500 × 0.6 = 900, an
     * offset of 180, and 90 pixels of padding on each side. The listener removes itself, so it
     * runs once per registration. Returning false cancels the current draw, so the first frame
     * that is drawn already uses the new padding.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {

            int height = mViewPager.getMeasuredHeight();
            int width = mViewPager.getMeasuredWidth();

            int offset = Math.abs(width - (int) (height * 0.6f));

            mViewPager.setPadding(offset / 2, 0, offset / 2, 0);
            mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
            return false;
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour and icon colour are set only on API levels above LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        disableToolbarScroll();

        initToolbar();

        // intent 처리
        startPosition = getIntent().getStringExtra("startPosition");

        //인스턴스 복구
        if (savedInstanceState != null) {
            // Both values default to 0 when the keys are missing; showContent later uses
            // currentPosition to pick the selected dot.
            contentCount = savedInstanceState.getInt(keyCount, 0);
            currentPosition = savedInstanceState.getInt(keyCurrentPosition, 0);
        }

        eventDataSource = EventDataManager.getInstance(this);

        setupViewPager();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onReady() {
        super.onReady();
        loadEventList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GaHelper.screen(GaNames.ScreenName.Events);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // viewPager position save.
        outState.putInt(keyCurrentPosition, mViewPager.getCurrentItem());
        // The pager's live page is saved, not the currentPosition field, so the restored dot
        // matches the page the user last saw.
        outState.putInt(keyCount, contentCount);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // intent 처리
        startPosition = intent.getStringExtra("startPosition");

        // Fetches the whole list again so showContent can rebuild the pages and jump to the new
        // start position.
        loadEventList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        preDrawListener = null;

        // view unbind
        ViewUnbinder.unbindReferences2(getWindow().getDecorView());

        // 이미지 캐시 정리.
        ImageLoader.clearMemory(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadEventList() {

        // Both loader callbacks stop the loading indicator that starts here.
        startLoading();

        // Event 정보 조회.
        DataLoader<ResponseNSPOP_009> loader = new DataLoader<ResponseNSPOP_009>() {
            @Override
            public void onDataChanged(ResponseNSPOP_009 response) {

                // The response can arrive after the activity is destroyed; returning early keeps
                // the callback from touching released views.
                if (isDestroyed()) {
                    return;
                }

                stopLoading();

                eventData = new ContentListResult();
                eventData.reason = response.reason;
                eventData.result = response.result;
                // A missing count string becomes 0. A present one is parsed with Integer.valueOf,
                // which throws NumberFormatException on non-numeric text.
                if (response.count == null) {
                    eventData.count = 0;
                } else {
                    eventData.count = Integer.valueOf(response.count);
                }

                if (response.events != null) {
                    for (int i = 0; i < response.events.size(); i++) {
                        ResponseNSPOP_009.Events eventInfo = response.events.get(i);

                        HomeContentItem item = new HomeContentItem();
                        item.contentImage = eventInfo.event_image;
                        item.eServiceMenuType = BtvCodeEnums.MenuType.m_oCodeEnumMap.find(eventInfo.service_menu);
                        item.contentNo = eventInfo.event_no;
                        item.contentType = BtvCodeEnums.LinkTargetType.m_oCodeEnumMap.find(eventInfo.content_type);

                        // contentType에 따라 링크 location이 형식이 다르다.(일반, VOD)
                        if (item.contentType == BtvCodeEnums.LinkTargetType.VOD_MENU) {
                            String location = eventInfo.content_location;
                            if (location == null) {
                                item.contentLocation = null;
                                item.subContentLocation = null;
                                item.thirdContentLocation = null;
                            } else {
                                String[] vodContentLocation = location.split("\\|");

                                if (vodContentLocation.length > 0) {
                                    item.contentLocation = vodContentLocation[0];
                                } else {
                                    item.contentLocation = null;
                                }

                                if (vodContentLocation.length > 1) {
                                    item.subContentLocation = vodContentLocation[1];
                                } else {
                                    item.subContentLocation = null;
                                }

                                if (vodContentLocation.length > 2) {
                                    item.thirdContentLocation = vodContentLocation[2];
                                } else {
                                    item.thirdContentLocation = null;
                                }

                            }
                        } else {
                            // Other link types keep the whole string in contentLocation and leave
                            // the sub and third locations untouched.
                            item.contentLocation = eventInfo.content_location;
                        }

                        // Items are added without creating the list, so a new ContentListResult is
                        // expected to already hold a contentList.
                        eventData.contentList.add(item);
                    }
                }

                // Runs on every successful load, including one with no events, so the empty views
                // can be shown.
                showContent();
            }

            @Override
            public void onDataChangeFailed(LoaderException error) {

                if (isDestroyed()) {
                    return;
                }

                stopLoading();

                handleLoaderError(error, true);
            }
        };

        eventDataSource.getEventList(loader);
    }

    /**
     * View pager 셋업
     */
    private void setupViewPager() {
        setTitle(getResources().getString(R.string.web_event));

        // ViewPager
        mViewPager.setClipToPadding(false);
        // This is only a starting value; showContent raises the limit to the item count once the
        // list is known.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects only the dot whose index equals the new page, so the dots must be in
                // page order, as showContent adds them.
                int count = mIndexLayout.getChildCount();

                for (int i = 0; i < count; i++) {
                    if (i == position) {
                        mIndexLayout.getChildAt(i).setSelected(true);
                    } else {
                        mIndexLayout.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The empty views start hidden; showContent shows them only when no events arrive.
        mEmptyImage.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
    }

    private void showContent() {

        // With no events, the pager and dots are hidden and the method returns before any adapter
        // is set.
        if (eventData.contentList == null || eventData.contentList.size() == 0) {
            mViewPager.setVisibility(View.GONE);
            mIndexLayout.setVisibility(View.GONE);
            mEmptyImage.setVisibility(View.VISIBLE);
            mEmptyText.setVisibility(View.VISIBLE);
            return;
        }

        contentCount = eventData.contentList.size();

        // set pager view adapter.
        pagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), eventData.contentList);
        // Making every page an offscreen page keeps all event fragments alive, so the adapter does
        // not drop distant ones.
        mViewPager.setOffscreenPageLimit(contentCount);
        mViewPager.setAdapter(pagerAdapter);

        int size = MTVUtils.changeDP2Pixel(this, 15);
        mIndexLayout = (LinearLayout) findViewById(R.id.event_gallery_index_layout);
        LinearLayout.LayoutParams indexParams = new LinearLayout.LayoutParams(size, size);
        indexParams.setMargins(MTVUtils.changeDP2Pixel(this, 5), 0, 0, 0);

        if (mIndexLayout != null) {
            // The old dots are removed first so that a reload after onNewIntent does not add a
            // second set.
            mIndexLayout.removeAllViewsInLayout();
        }

        for (int k = 0; k < contentCount; k++) {
            ImageView imageview = new ImageView(this);
            imageview.setBackgroundResource(R.drawable.event_icon_dot);
            mIndexLayout.addView(imageview, indexParams);
        }

        // currentPosition comes only from saved state, and it is expected to be below the new item
        // count so that a dot exists at that index.
        if (currentPosition != 0) {
            mIndexLayout.getChildAt(currentPosition).setSelected(true);
        } else {
            mIndexLayout.getChildAt(0).setSelected(true);
        }

        // gallery뷰 위치 초기화 처리.
        if (startPosition != null) {
            int movePosition = 0;
            for (int i = 0; i < eventData.contentList.size(); i++) {
                String no = eventData.contentList.get(i).contentNo;
                if (startPosition.equalsIgnoreCase(no)) {
                    movePosition = i;
                }
            }
            // Changing the page fires onPageSelected, which moves the dot selection to that page.
            mViewPager.setCurrentItem(movePosition);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window mode changes the pager size, so the padding listener is registered
        // again to recompute the padding before the next draw.
        if (isInMultiWindowMode) {
            mViewPager.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isInMultiWindowMode needs API level N, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                mViewPager.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
    }
}
