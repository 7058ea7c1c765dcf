/*
 * Sets up the app bar of a BaseContainerActivity from its data binding. The constructor makes the
 * custom title area visible and takes the view pager from the same app bar. setToolbar installs
 * the bound Toolbar as the support action bar, hides the built-in title and shows the up button.
 * setTitle writes to the custom title view, and setCustomColorTheme switches title color, arrow
 * image and up icon. setCustomColorTheme calls getSupportActionBar(), so it relies on setToolbar
 * having installed the toolbar first.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivityBaseContainerBinding;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity;

public class ToolbarController2 {
	private Toolbar toolbar;
	private BaseContainerActivity activity;
	private ActivityBaseContainerBinding binding;
	private SearchCallback searchCallback;
	protected ViewPager viewPager;

	public ToolbarController2(BaseContainerActivity activity,
			ActivityBaseContainerBinding binding) {
		this.binding = binding;
		this.activity = activity;
		this.binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitleContainer
				.setVisibility(View.VISIBLE);
		this.viewPager = this.binding.widgetAppbar.viewPagerContainer;
	}

	public void setToolbar(SearchCallback callback) {
		toolbar = this.binding.widgetAppbar.widgetToolbarLayout.toolbar;
		this.searchCallback = callback;
		if (!CommonUtil.isEmpty(toolbar)) {
			activity.setSupportActionBar(toolbar);
			// The built-in title is hidden because the title is drawn by the custom
			// toolbarTextTitle view that setTitle writes to.
			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	public void setTitle(String title) {
		this.binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle.setText(title);
	}

	/**
	 * true gives white title text with the white arrow and back icons, false gives black text with
	 * the regular icons.
	 */
	public void setCustomColorTheme(boolean isWhiteTheme) {
		if (isWhiteTheme) {
			this.binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle
					.setTextColor(activity.getResources().getColor(R.color.c_ffffff));
			this.binding.widgetAppbar.widgetToolbarLayout.ivArrowImage
					.setBackgroundResource(R.drawable.btn_3depth__w_arrow);
			
			activity.getSupportActionBar().setHomeAsUpIndicator(
					R.drawable.btn_back_w_nor);
		} else {
			this.binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle
					.setTextColor(activity.getResources().getColor(R.color.c_000000));
			this.binding.widgetAppbar.widgetToolbarLayout.ivArrowImage
					.setBackgroundResource(R.drawable.btn_3depth_arrow);
			activity.getSupportActionBar().setHomeAsUpIndicator(
					R.drawable.btn_back_nor);
		}
	}
	public interface SearchCallback {
		public void onSearchButtonCallback(View v);
	}

}
