/*
 * Auto-rolling notice banner over an OViewPager. The grid list is copied, and with more than one
 * notice the adapter reports three times as many pages, each showing the notice at its position
 * modulo the list size. bindView starts in the middle copy, and when scrolling settles outside it
 * the pager jumps without animation to the matching middle page, so paging looks endless. While
 * rolling is on, a Handler re-posts a one-page advance after every page selection. Tapping a page
 * opens the menu, VOD, clip or live channel it references.
 */
package com.evtavik.btvmobile.zeta2.view.news.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta2.view.news.customview.OViewPager;

import java.util.ArrayList;

public class NewsNotificationBanner {

    /**
     * Delay between automatic advances, in milliseconds.
     */
    private final int bannerInterval = 5000;
    private Context context;
    private OViewPager viewPager;
    private ArrayList<ResponseNSMXPG_022.Grids> grids;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the banner.
     */
    private Handler handler;
    /**
     * Read in onPageSelected; only startBannerRolling and stopBannerRolling change it.
     */
    private boolean isRolling = true;

    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page with animation. The resulting selection schedules the next step.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    };

    public NewsNotificationBanner(Context context, OViewPager viewPager, ArrayList<ResponseNSMXPG_022.Grids> grids) {
        // Copying means later changes to the caller's list do not alter the page count or
        // contents.
        ArrayList<ResponseNSMXPG_022.Grids> tmpGrids = new ArrayList<>();
        tmpGrids.addAll(grids);

        this.context = context;
        this.viewPager = viewPager;
        this.grids = tmpGrids;

        this.handler = new Handler();
    }

    public void bindView() {
        viewPager.setAdapter(new NotificationPagerAdapter());
        // Starts at index size, the first page of the middle copy; with 4 notices the pages run 0
        // to 11 and the banner opens on 4. Rolling does not start here, since startBannerRolling
        // posts the first step.
        viewPager.setCurrentItem(grids.size(), false);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setScrollDurationFactor(20d);
    }

    /**
     * viewPager 3배로 생성되어 있기 때문에 position % grids.size() 해주어야 한다.
     */
    public int getRealPosition(int position) {
        // With 4 notices, page 9 shows notice 1. The list must not be empty.
        return position % grids.size();
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        // Last selected page index, read when scrolling goes idle.
        int currentPage;

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            currentPage = i;

            if (isRolling) {
                // Removing first keeps a single pending advance, so a manual swipe restarts the
                // full interval instead of adding a second timer.
                handler.removeCallbacks(rollTask);
                handler.postDelayed(rollTask, bannerInterval);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

            LinearLayout mView = (LinearLayout) View.inflate(context, R.layout.card_news_notification_header, null);
            ImageView ivShadowLeft = (ImageView) mView.findViewById(R.id.iv_news_notice_shadow_left);
            ImageView ivShadowRight = (ImageView) mView.findViewById(R.id.iv_news_notice_shadow_right);
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // 멈춘 상태 -> 왼쪽 오른쪽 그림자 숨김
                    ivShadowLeft.setVisibility(View.GONE);
                    ivShadowRight.setVisibility(View.GONE);
                    // case ViewPager.SCROLL_STATE_IDLE -> case ViewPager.SCROLL_STATE_SETTLING 완료 후, currentItem을 다시 설정한다.
                    if (currentPage >= (grids.size() * 2)) {
                        viewPager.setCurrentItem(grids.size(), false);
                    } else if (currentPage < grids.size()) {
                        viewPager.setCurrentItem((grids.size() * 2) - 1, false);
                    }

                    break;

                case ViewPager.SCROLL_STATE_DRAGGING:
                    // 드래깅상태 그림자 보임
                    ivShadowLeft.setVisibility(View.VISIBLE);
                    ivShadowRight.setVisibility(View.VISIBLE);
                    break;

                case ViewPager.SCROLL_STATE_SETTLING:
                    // 부드럽게 자동으로 바뀌는 상태, 왼쪽 오른쪽 그림자 보임
                    ivShadowLeft.setVisibility(View.VISIBLE);
                    ivShadowRight.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    public void startBannerRolling() {
        isRolling = true;
        // Removing before posting avoids two pending advances when this is called repeatedly.
        handler.removeCallbacks(rollTask);
        handler.postDelayed(rollTask, bannerInterval);
    }

    public void stopBannerRolling() {
        isRolling = false;
        // Drops any pending advance, and the cleared flag also stops onPageSelected from
        // scheduling a new one.
        handler.removeCallbacks(rollTask);
    }

    private class NotificationPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            LinearLayout mView = (LinearLayout) View.inflate(context, R.layout.card_news_notification_header, null);
            ImageView mIvNotice = (ImageView) mView.findViewById(R.id.iv_icon_news_notice);
            TextView mTvTagText = (TextView) mView.findViewById(R.id.tv_tag_news_notice);
            TextView mTvTitle = (TextView) mView.findViewById(R.id.tv_news_notice);

            // Each of the three listeners captures the pager position and resolves the real notice
            // at click time. Each one logs the tap before opening the target.
            mIvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.NEWS_NOTIBAR);
                    handleItemClick(grids.get(getRealPosition(position)));
                }
            });
            mTvTagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.NEWS_NOTIBAR);
                    handleItemClick(grids.get(getRealPosition(position)));
                }
            });
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.NEWS_NOTIBAR);
                    handleItemClick(grids.get(getRealPosition(position)));
                }
            });

            if (grids.size() >= 0 && grids != null) {
                mIvNotice.setVisibility(View.VISIBLE);
                String tag = grids.get(getRealPosition(position)).noty_tag;
                // A non-empty tag is shown as is. Otherwise the type code maps NOTY, LIVE and WTCH
                // to fixed labels, and any other code leaves the label text null.
                if (tag != null && !tag.isEmpty()) {
                    mTvTagText.setVisibility(View.VISIBLE);
                    mTvTagText.setText(tag);
                } else {
                    String type = grids.get(getRealPosition(position)).noty_typ_cd;
                    mTvTagText.setVisibility(View.VISIBLE);
                    String value = null;
                    if(type.equalsIgnoreCase("NOTY")) {
                        value = "NOTICE";
                    }else if(type.equalsIgnoreCase("LIVE")){
                        value = "WATCH LIVE";
                    }else if(type.equalsIgnoreCase("WTCH")){
                        value = "WATCH";
                    }
                    mTvTagText.setText(value);
                }
                String text = grids.get(getRealPosition(position)).noty_cnts;
                if (text != null && !text.isEmpty()) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText(text);
                    // Setting the selected state lets the TextView run its marquee scroll.
                    mTvTitle.setSelected(true);
                } else {
                    // Without content, the tag is hidden and a fixed promotional line is shown as
                    // the title.
                    mTvTagText.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText("oksusu에서 이시각 발생하는 다양한 뉴스를 빠르게 받아보세요");
                    mTvTitle.setSelected(true);
                }
            } else {
                mIvNotice.setVisibility(View.GONE);
                mTvTagText.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText("oksusu에서 이시각 발생하는 다양한 뉴스를 빠르게 받아보세요");
            }
            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            if (grids == null) {
                return 0;
            } else if (grids.size() > 1) {
                // Several notices give three copies for wrapping. A single notice gives one static
                // page, and an empty list gives none.
                return grids.size() * 3;
            } else {
                return grids.size();
            }
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        private void handleItemClick(ResponseNSMXPG_022.Grids notice) {
            // Only notices with a non-empty reference id open anything.
            if (notice != null && notice.noty_ref_id != null && !notice.noty_ref_id.isEmpty()) {
                openTarget(notice.noty_ref_cd, notice.noty_ref_id);
            }
        }

        private void openTarget(String noty_ref_cd, String ref_id) {
            int type = 0;
            try {
                // A non-numeric code is caught and leaves type at 0, which falls to the default
                // case and opens nothing.
                type = Integer.parseInt(noty_ref_cd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            switch (type) {
                case 1:
                    // Code 1 goes through MenuManager and 2 opens a VOD; 3 and 4 open a clip or a
                    // live channel with autoplay on.
                    MenuManager.getInstance().moveByCall(context, "7", ref_id, null);
                    break;
                case 2:
                    MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", ref_id).launch(context);
                    break;
                case 3:
                    MediaActivity.LaunchBuilder builder1 = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", ref_id);
                    builder1.setAutoPlay(true);
                    builder1.launch(context);
                    break;
                case 4:
                    MediaActivity.LaunchBuilder builder2 = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", ref_id);
                    builder2.setAutoPlay(true);
                    builder2.launch(context);
                    break;
                default:
                    break;
            }
        }
    }
}
