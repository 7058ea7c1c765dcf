/*
 * Drives an endlessly wrapping image banner on a ViewPager. The adapter exposes three copies of
 * the content list, and the page-change listener snaps the pager back to the middle copy whenever
 * it settles in an outer copy. While rolling is on, a Handler-posted runnable advances one page
 * and each selection re-arms it. A click maps the virtual position back to a list item, reports it
 * through BannerPopupManager (one request form when rolling, another when not) and passes the item
 * to BigBannerClickHandler.
 */
package com.evtavik.btvmobile.zeta2.view.BigBanner;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.menu.MenuButtonData;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.BannerPopupManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_004;

import java.util.ArrayList;

public class BannerManager {
	public static final String TAG = "BannerManager";
	private final String simpleName = getClass().getSimpleName();
	
	/**
	 * Private copy of the caller's list, never null after construction; every virtual pager
	 * position is reduced modulo its size.
	 */
	private ArrayList<HomeContentItem> contentList = null;

	private ViewPager 		viewPager 		= null;
	private Activity 		activity		= null;
	private BtvCodeEnums.MenuType serviceMenuType;
	private String			parentMenuId	= null;

	private Handler handler = null;
	private BannerPopupManager popupManager = null;

	/**
	 * Also chooses the image scale type and which click report is sent.
	 */
	private boolean bannerRolling = true;
	private final int rollingDelay = 3000;


	/**
	 * Copies the list so later changes by the caller cannot alter the adapter's count; a null list
	 * becomes empty. The popup manager is fetched only when an activity is given, otherwise click
	 * reports are skipped.
	 */
	public BannerManager(Activity activity, ViewPager viewPager, ArrayList<HomeContentItem> contentList) {
		ArrayList<HomeContentItem> tempContentList = new ArrayList<HomeContentItem>();
		if (contentList != null) tempContentList.addAll(contentList);

		this.activity 		= activity;
		this.viewPager 		= viewPager;
		this.contentList 	= tempContentList;

		handler = new Handler();
		if(this.activity != null){
			popupManager = BannerPopupManager.getInstance(this.activity.getApplicationContext());
		}
	}
	public BannerManager(Activity activity, ViewPager viewPager, ArrayList<HomeContentItem> contentList, boolean rolling) {
		ArrayList<HomeContentItem> tempContentList = new ArrayList<HomeContentItem>();
		if (contentList != null) tempContentList.addAll(contentList);

		this.activity 		= activity;
		this.viewPager 		= viewPager;
		this.contentList 	= tempContentList;
		this.bannerRolling = rolling;

		handler = new Handler();
		if(this.activity != null){
			popupManager = BannerPopupManager.getInstance(this.activity.getApplicationContext());
		}
	}
	public void setServiceMenuType(BtvCodeEnums.MenuType menuType) {
		this.serviceMenuType = menuType;
	}
	public void setParentMenuId(String menuId) {
		this.parentMenuId = menuId;
	}

	/**
	 * Opens on index size, the first item of the middle copy, so the user can swipe either way at
	 * once; with 4 items the count is 12 and the pager starts on page 4.
	 */
	public void bindView() {
		viewPager.addOnPageChangeListener(pageChangeListener);

		// Bind Adapter
		BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(bannerAdapter);
		viewPager.setCurrentItem(contentList.size(), false);
	}

	/**
	 * Maps a virtual position to a list index, e.g. with 4 items page 9 gives 1; needs a non-empty
	 * list, since size zero makes the modulo throw.
	 */
	public int getRealPosition(int position) {
		return (position % contentList.size());
	}
	
	/**
	 * Removing before posting keeps a single pending advance, so repeated calls never stack
	 * timers.
	 */
	public void startBannerRolling() {
		bannerRolling = true;
		handler.removeCallbacks(rollingRunnable);	// 기존에 쓰레드 제거
		handler.postDelayed(rollingRunnable, rollingDelay);
	}

	/**
	 * With the flag false, onPageSelected no longer reschedules, so the chain ends here.
	 */
	public void stopBannerRolling() {
		bannerRolling = false;
		handler.removeCallbacks(rollingRunnable);	
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		int position = 0;
		@Override
		public void onPageSelected(int position) {
			this.position = position;
			// Every selection, including the runnable's own, re-arms the timer, which is what
			// keeps rolling going.
			if (bannerRolling) {
				handler.removeCallbacks(rollingRunnable);	// 기존에 쓰레드 제거
				handler.postDelayed(rollingRunnable, rollingDelay);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		@Override
		public void onPageScrollStateChanged(int state) {
			// Jumps only once idle so the swap follows the animation; both ends show the same
			// item, e.g. with 4 items page 8 jumps to 4 (item 0) and page 3 jumps to 7 (item 3).
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (position >= contentList.size() * 2) {
					viewPager.setCurrentItem(contentList.size(), false);
				} else if (position < contentList.size()) {
					viewPager.setCurrentItem(contentList.size() * 2 - 1, false);
				}
			}
		}
	};

	/**
	 * The onPageSelected that this move triggers posts the next run.
	 */
	private Runnable rollingRunnable = new Runnable() {
		public void run() {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	};

	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			if (contentList == null) {
				return 0;
			}
			// Three copies leave room to swipe past either end before recentring; a single item is
			// shown once and cannot be swiped.
			if (contentList.size() > 1) {
				return contentList.size() * 3;
			} else {
				return contentList.size();
			}
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o ? true:false;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView container2 = (ImageView) View.inflate(activity, R.layout.content_item_banner_inner_item, null);
			if (!bannerRolling)	container2.setScaleType(ImageView.ScaleType.FIT_XY);

			container2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HomeContentItem item = contentList.get(getRealPosition(position));
					// Case - Exception
					if (item == null || item.contentType == null || item.contentLocation == null || item.contentLocation.equals("")) return;

					// Attaches click context carrying the parent menu id, so setParentMenuId must
					// be called before clicks for it to be included.
					item.homeItemClickInfo = new MenuButtonData(300, null, parentMenuId, 0, false, null);
					handleBannerClick(item);

				}
			});

			// Image loading is skipped once the activity is finishing, but the page is still added
			// and returned.
			if(activity != null && !activity.isFinishing()) {
				ImageLoader.loadImage(container2, contentList.get(getRealPosition(position)).contentImage);
			}

			container.addView(container2);

			return container2;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clearing the bitmap first means the removed view no longer holds its image.
			if (object != null) {
				((ImageView) object).setImageBitmap(null);
			}
			container.removeView((View)object);
		}

		private void handleBannerClick(HomeContentItem info) {
			// Case - Exception
			if (info == null) return;

			// Rolling banners send the menu-typed request using serviceMenuType; non-rolling ones
			// send the plain report.
			if (bannerRolling) {
				sendPopupClick(info.contentNo);
			} else {
				reportPopupClick(info.contentNo);
			}
			BigBannerClickHandler.processOnClickBanner(activity, info, bannerRolling, true);
		}
	}
	
	/**
	 * Fires the request and ignores both the response and any failure.
	 */
	private void sendPopupClick(final String contentId) {
		DataLoader<ResponseNSPOP_004> dataLoader = new DataLoader<ResponseNSPOP_004>() {

			@Override
			public void onDataChanged(ResponseNSPOP_004 data) {
				
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {

			}
		};

	if (popupManager != null) {
		popupManager.clickPopup(dataLoader, serviceMenuType, "0" , contentId);
	}
}

	/**
	 * Only logs the outcome: OK counts as success, any other result longer than one character is
	 * logged as an error code, and a null or one-character result gets just the entry log.
	 */
	private void reportPopupClick(final String contentId) {
		DataLoader<ResponseNSPOP_002> dataLoader = new DataLoader<ResponseNSPOP_002>() {

			@Override
			public void onDataChanged(ResponseNSPOP_002 data) {
				LogWriter.debug(TAG, "requestClickPopup onDataChanged()");
				if (data == null) {
					LogWriter.debug(TAG, "requestClickPopup onDataChanged() : data is null");
					return;
				} else if ("OK".equals(data.result)) {
					LogWriter.debug(TAG, "requestClickPopup onDataChanged() : result is ok");
					return;
				} else if (data.result != null && data.result.length() > 1) {
					LogWriter.debug(TAG, "requestClickPopup onDataChanged() : error_code / " + data.result);
					return;
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				LogWriter.debug(TAG, "requestClickPopup onDataChangeFailed() : " + e.getMessage());
			}
		};

		if (popupManager != null) {
			popupManager.clickPopup(dataLoader, contentId);
		}
	}
}
