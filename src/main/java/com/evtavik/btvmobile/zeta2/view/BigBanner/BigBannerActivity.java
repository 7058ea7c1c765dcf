/*
 * Shows the intro popup banner as a full-screen activity. onCreate pulls the banner list from the
 * Btvmobile singleton and finishes at once when it is missing or empty; otherwise it sizes the
 * containers for the current orientation and hands the list to a non-rolling BannerManager. A row
 * of dots follows the pager through onPageScrolled, the check boxes store or clear a one-day hide
 * preference, and the close buttons finish the activity.
 */
package com.evtavik.btvmobile.zeta2.view.BigBanner;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.IntroBigBannerBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.model.home.ContentListResult;
import com.evtavik.btvmobile.util.MTVUtils;

public class BigBannerActivity extends AppCompatActivity implements View.OnClickListener {
	private static final String TAG = "BigBannerActivity";

	/**
	 * Set only after setup completes and cleared in onDestroy, so it stays null when onCreate
	 * finishes early.
	 */
	public static BigBannerActivity	sBigBannerActivity	= null;

	private IntroBigBannerBinding binding;
	private RelativeLayout bgContainer, bannerContainer, mainContainer;
	private RelativeLayout bottomContainer, bottomLandContainer;
	private LinearLayout positionContainer;
	private Button closeButton, closeButtonLand;
	private ImageButton checkBox, checkBoxLand;
	private View[] indicators;
	private ViewPager bannerPager;
	private BannerManager bannerManager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.intro_big_banner);
		ContentListResult bannerInfo = Btvmobile.getInstance().getPopupBannerInfo();
		// Returning before initViews leaves the view fields, indicators and manager null, which
		// updateIndicator guards against.
		if(bannerInfo == null || bannerInfo.contentList == null || bannerInfo.contentList.size() == 0) {
			finish();
			return;
		}

		initViews();

		setupBanner(bannerInfo);

		// Reads the requested orientation, not the current configuration that setupBanner uses.
		if (bgContainer != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			bgContainer.setFitsSystemWindows(true);
		}

		sBigBannerActivity = this;
	}

	private void initViews() {
		bgContainer = binding.containerIntroBigBannerBg;
		bannerContainer = binding.containerIntroBigBanner;
		mainContainer = binding.containerIntroBigBannerMain;
		bottomContainer = binding.containerIntroBigBannerBottom;
		bottomLandContainer = binding.containerIntroBigBannerBottomLand;
		bannerPager = binding.pagerIntroBigBanner;
		checkBox = binding.btnIntroBigBannerCheckBox;
		checkBox.setOnClickListener(this);
		checkBoxLand = binding.btnIntroBigBannerCheckBoxLand;
		checkBoxLand.setOnClickListener(this);
		closeButton = binding.btnIntroBigBannerClose;
		closeButton.setOnClickListener(this);
		closeButtonLand = binding.btnIntroBigBannerCloseLand;
		closeButtonLand.setOnClickListener(this);
		positionContainer = binding.containerIntroBigBannerPosition;
	}

	private void setupBanner(ContentListResult bannerInfo) {
		int bannerWidth, bannerHeight, mainContainerHeight;
		// Portrait picks one of two fixed dp sizes by whether the screen is wider than 480 pixels;
		// landscape uses a single smaller size and swaps in the landscape bottom bar. The hidden
		// bar is INVISIBLE, not GONE, so it keeps its layout space.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (MTVUtils.getDisplayMetricsWidth(this) > 480) {
				bannerWidth = MTVUtils.changeDP2Pixel(this, 320);
				bannerHeight = MTVUtils.changeDP2Pixel(this, 534);
				mainContainerHeight = MTVUtils.changeDP2Pixel(this, 500);
			} else {
				bannerWidth = MTVUtils.changeDP2Pixel(this, 260);
				bannerHeight = MTVUtils.changeDP2Pixel(this, 474);
				mainContainerHeight = MTVUtils.changeDP2Pixel(this, 440);
			}
			bottomContainer.setVisibility(View.VISIBLE);
			bottomLandContainer.setVisibility(View.INVISIBLE);
		} else {
			bannerWidth = MTVUtils.changeDP2Pixel(this, 180);
			bannerHeight = MTVUtils.changeDP2Pixel(this, 281);
			mainContainerHeight = MTVUtils.changeDP2Pixel(this, 281);
			bottomContainer.setVisibility(View.INVISIBLE);
			bottomLandContainer.setVisibility(View.VISIBLE);
		}

		// Layout params are edited in place, so requestLayout is needed for the new sizes to
		// apply.
		bgContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		bgContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		bgContainer.requestLayout();

		bannerContainer.getLayoutParams().width = bannerWidth;
		bannerContainer.getLayoutParams().height = bannerHeight;
		bannerContainer.requestLayout();

		mainContainer.getLayoutParams().height = mainContainerHeight;
		mainContainer.requestLayout();

		// With rolling off, pages never auto-advance, images are stretched with FIT_XY and clicks
		// use the plain click report.
		bannerManager = new BannerManager(BigBannerActivity.this, bannerPager, bannerInfo.contentList, false);
		bannerManager.bindView();

		int pointMargin = MTVUtils.changeDP2Pixel(this, 5);
		int pointSize = MTVUtils.changeDP2Pixel(this, 8);

		// A single banner gets no dots and indicators stays null, so updateIndicator does nothing.
		if (bannerInfo.contentList.size() > 1) {
			indicators = new View[bannerInfo.contentList.size()];

			// One params object is shared by all dots, each 8dp square with 5dp side margins; the
			// first dot starts selected because the pager opens on the first item.
			LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(pointSize, pointSize);
			pointLp.setMargins(pointMargin, 0, pointMargin, 0);
			for (int i = 0; i < bannerInfo.contentList.size(); ++i) {
				View v = new View(this);
				v.setLayoutParams(pointLp);
				v.setBackgroundResource(R.drawable.indicator_on_off_selector);

				if (i == 0) {
					v.setSelected(true);
				}

				indicators[i] = v;
				positionContainer.setVisibility(View.VISIBLE);
				positionContainer.addView(v);
			}
		}

		// Added after bindView, so this listener and the manager's own both receive every event.
		bannerPager.addOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Clears every dot, then selects the real index, e.g. with 3 banners virtual position 7
	 * selects dot 1.
	 */
	private void updateIndicator(int position) {
		if (indicators == null || bannerManager == null) {
			return;
		}
		for (int i = 0; i < indicators.length; ++i) {
			indicators[i].setSelected(false);
		}
		indicators[bannerManager.getRealPosition(position)].setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_intro_big_banner_check_box:
		case R.id.btn_intro_big_banner_check_box_land: {
			ImageButton btn = null;
			if(v.getId() == R.id.btn_intro_big_banner_check_box) {
				btn = checkBox;
			} else {
				btn = checkBoxLand;
			}

			// Toggles first, then acts on the new state: checking stores today via saveToday,
			// unchecking resets LONG_POPUP_ONEDAY_HIDE to 0. Each orientation's box keeps its own
			// selected state.
			btn.setSelected(!btn.isSelected());
			if(btn.isSelected()) {
				MTVUtils.saveToday(this);
			} else {
				MTVUtils.setSharedPreferences(this, "LONG_POPUP_ONEDAY_HIDE", 0L);
			}
		}
		break;
		case R.id.btn_intro_big_banner_close:
		case R.id.btn_intro_big_banner_close_land: {
			finish();
		}
		break;
		default: break;
		}
	}

	@Override
	protected void onDestroy() {
		sBigBannerActivity = null;
		super.onDestroy();
	}

    /**
     * onPageScrolled fires repeatedly during a drag with the leftmost visible page, so the dot
     * follows the page under the finger instead of waiting for selection.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            updateIndicator(position);
        }

        public void onPageSelected(int position) {

        }

        public void onPageScrollStateChanged(int state) {

        }
    };

}
