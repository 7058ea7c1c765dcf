/*
 * Sets up the shared toolbar of the fragment-and-tab ViewPager layout for an OksusuMainActivity.
 * The constructor shows the custom title container and keeps the layout's ViewPager. setToolbar
 * installs the toolbar as the activity's support action bar with an up arrow and no default title,
 * so titles go through setTitle into the custom text view. setCustomColorTheme switches the title
 * color, arrow background and back icon between a white set and a black set.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FragmentAndTabViewpagerBinding;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

/**
 * 몇몇 화면에서 동일하게 사용되는 Toolbar UI 를 관리하는 Helper class.
 */
public class ToolbarController {

    private Toolbar toolbar;

    private FragmentAndTabViewpagerBinding binding;

    private OnSearchButtonListener listener;

    private OksusuMainActivity activity;

    /**
     * ViewPager 객체
     */
    protected ViewPager viewPager;

    public ToolbarController(OksusuMainActivity activity, FragmentAndTabViewpagerBinding binding) {
        super();
        this.binding = binding;
        this.activity = activity;
        this.binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitleContainer.setVisibility(View.VISIBLE);

        viewPager = this.binding.widgetAppbar.viewPagerContainer;
    }

    public void setToolbar(OnSearchButtonListener searchButtonListener) {
        this.toolbar = binding.widgetAppbar.widgetToolbarLayout.toolbar;
        this.listener = searchButtonListener;

        // The action bar is configured only when CommonUtil does not report the toolbar as empty.
        if (!CommonUtil.isEmpty(toolbar)) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitle(String titleText) {
        binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle.setText(titleText);
    }

    public interface OnSearchButtonListener {
        void onSearchButtonCallback(View v);
    }

    /**
     * Uses getSupportActionBar, so call it after setToolbar has installed the toolbar; true
     * selects white text and the white arrow and back drawables.
     */
    public void setCustomColorTheme(boolean useWhiteTheme) {
        if (useWhiteTheme) {
            binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle.setTextColor(activity.getResources().getColor(R.color.c_ffffff));
            binding.widgetAppbar.widgetToolbarLayout.ivArrowImage.setBackgroundResource(R.drawable.btn_3depth__w_arrow);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back_w_nor);
        } else {
            binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle.setTextColor(activity.getResources().getColor(R.color.c_000000));
            binding.widgetAppbar.widgetToolbarLayout.ivArrowImage.setBackgroundResource(R.drawable.btn_3depth_arrow);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back_nor);
        }
    }
}
