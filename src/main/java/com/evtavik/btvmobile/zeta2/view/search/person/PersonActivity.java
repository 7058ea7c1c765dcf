/*
 * Hosts a person's detail screen as two swipeable tabs, profile first and related movies second.
 * initIntent stores the person id from the launching intent. initView builds the tab labels and
 * passes them to initTabs, which creates a PersonPagerAdapter with that id and links the TabLayout
 * and ViewPager in both directions. Page changes are logged as screen views, and ProfileFragment
 * fills the title through setToolbarTitle. Opening and finishing use custom transition animations.
 */
package com.evtavik.btvmobile.zeta2.view.search.person;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ActivityPersonBinding;
import com.evtavik.btvmobile.zeta2.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;
import com.evtavik.btvmobile.zeta2.view.search.helper.FadeScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class PersonActivity extends BaseActivity2<ActivityPersonBinding> implements NavigationListener {
    Context context;

    PersonPagerAdapter adapter;
    String query;
    String personId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called right after super.onCreate, so this pair replaces the default opening transition.
        overridePendingTransition(R.anim.activity_start_up_animation, R.anim.activity_start_enter_animation);

        context = getApplicationContext();
    }

    @Override
    protected void initListener() {
        binding.personBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when the activity is really closing, so a plain pause does not swap
        // animations; the pair replaces the default closing transition.
        if(isFinishing()){
            overridePendingTransition(R.anim.activity_finish_enter_animation, R.anim.activity_finish_down_animation);
        }

    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pager adapter and application context references once the activity is
        // destroyed.
        if(!CommonUtil.isEmpty(adapter)) adapter = null;
        context = null;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getIntent().getExtras();

        // Without extras personId stays null, and the fragments then receive a null argument;
        // ProfileFragment answers that with a popup and finishes the activity.
        if(!CommonUtil.isEmpty(bundle)) {
            personId = bundle.getString("person_id");
        }
    }

    @Override protected void initView() {
        // Label order must match PersonPagerAdapter positions: index 0 is the profile fragment and
        // index 1 the movie list.
        List<String> tabItems = new ArrayList<>();
        tabItems.add(getResources().getString(R.string.search_detail_tab_profile));
        tabItems.add(getResources().getString(R.string.search_detail_tab_movie));

        initTabs(tabItems);
        // Logs the profile screen once at startup, since the pager opens on page 0.
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.PROFILE);
    }

    private void initTabs(List<String> tabList) {
        new ArrayList<>();
        // Clearing first means a repeated call rebuilds the tabs instead of appending duplicates.
        binding.personTab.removeAllTabs();
        for (String tab : tabList) {
            binding.personTab.addTab(binding.personTab.newTab().setText(tab));
        }
        binding.personTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.c_ffd601));

        adapter = new PersonPagerAdapter(getSupportFragmentManager(), personId);
        binding.personViewPager.setAdapter(adapter);
        // The superclass moves the tab selection when the pager is swiped. The tab listener below
        // covers the other direction and selects a page when a tab is tapped.
        binding.personViewPager.addOnPageChangeListener(new PageChangeListener(binding.personTab));
        binding.personViewPager.setCurrentItem(0);
        binding.personViewPager.setPageTransformer(true, new FadeScalePageTransformer());

        binding.personTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.personViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Keeps the tab indicator in step with the pager and also logs screen views. Position 0 logs
     * PROFILE and any other position logs PROFILE_RELATED, so swiping to page 1 and back logs
     * PROFILE_RELATED and then PROFILE.
     */
    private class PageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
        public PageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if(position == 0) AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.PROFILE);
            else AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.PROFILE_RELATED);
        }
    }

    @Override
    public void nextActivity(String className, String data) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    public void setQuery(String query){
        this.query = query;
    }

    /**
     * Called from ProfileFragment once the profile arrives. The title is an empty string when the
     * server sends none.
     */
    public void setToolbarTitle(String title) {
        binding.personTitle.setText(title);
    }

    @Override
    public void nextFragment(int layoutId, String testData) {

    }
}
