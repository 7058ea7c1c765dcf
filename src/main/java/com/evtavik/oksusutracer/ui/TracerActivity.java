/*
 * Builds the tracer's main screen as a tab bar over a ViewPager, adding only the pages that the
 * TracerConfig flags allow. Each enabled flag adds its fragments and their titles to the adapter
 * in matching order. Once all flags are checked, the adapter is attached and the tab layout is
 * linked to the pager.
 */
package com.evtavik.oksusutracer.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.databinding.TracerMainBinding;
import com.evtavik.oksusutracer.fragment.MailSettingFragment;
import com.evtavik.oksusutracer.log.fragment.LogListFragment;
import com.evtavik.oksusutracer.log.fragment.LogSettingFragment;
import com.evtavik.oksusutracer.server.ServerSettingsFragment;
import com.evtavik.oksusutracer.settings.DuplicateWatchFragment;
import com.evtavik.oksusutracer.speedtest.SpeedCheckFragment;

public class TracerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TracerMainBinding binding = DataBindingUtil.setContentView(this, R.layout.tracer_main);

        // Fragments and titles are added to this adapter in pairs, so the page at position n gets
        // the n-th title.
        TracerPagerAdapter adapter = new TracerPagerAdapter(getSupportFragmentManager());
        TracerConfig tracerConfig = TracerImpl.getInstance(getApplicationContext());

        // Log access adds three pages (log settings, log file list and mail sending), so one flag
        // can contribute several tabs.
        if (tracerConfig.getLogAuth()) {
            binding.homeTabLayout.addTab(binding.homeTabLayout.newTab());
            adapter.addFragmentItem(new LogSettingFragment());
            adapter.addFragmentTitle("로그설정");

            adapter.addFragmentItem(new LogListFragment());
            adapter.addFragmentTitle("로그파일");

            adapter.addFragmentItem(new MailSettingFragment());
            adapter.addFragmentTitle("메일전송");
        }

        if (tracerConfig.getServerAuth()) {
            binding.homeTabLayout.addTab(binding.homeTabLayout.newTab());
            adapter.addFragmentItem(new ServerSettingsFragment());
            adapter.addFragmentTitle("서버변경");
        }

        if (tracerConfig.getDuplicateStreamAuth()) {
            binding.homeTabLayout.addTab(binding.homeTabLayout.newTab());
            adapter.addFragmentItem(new DuplicateWatchFragment());
            adapter.addFragmentTitle("재생 설정");
        }

        if (tracerConfig.getSpeedCheckAuth()) {
            binding.homeTabLayout.addTab(binding.homeTabLayout.newTab());
            adapter.addFragmentItem(new SpeedCheckFragment());
            adapter.addFragmentTitle("실행속도");
        }

        binding.homeViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab list from the adapter and takes each tab's text from
        // getPageTitle, so the tab count and labels follow the fragments added above.
        binding.homeTabLayout.setupWithViewPager(binding.homeViewPager);

    }
}
