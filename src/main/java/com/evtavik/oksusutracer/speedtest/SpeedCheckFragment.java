/*
 * Keeps the checked state of the speed-check toggle in the default SharedPreferences under
 * "KEY_SPEED_YN", so it survives leaving and returning to the tab. onCreateView sets up the
 * binding and preferences, onResume copies the stored value onto the toggle, and onPause writes
 * the toggle's current value back.
 */
package com.evtavik.oksusutracer.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.databinding.SpeedCheckBinding;

public class SpeedCheckFragment extends Fragment {

    private SpeedCheckBinding binding;
    private SharedPreferences preferences;
    private Context context;

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speed_check, container, false);
        // context and preferences are set here because onResume and onPause read them without null
        // checks, and in the fragment lifecycle they always follow onCreateView.
        context = getContext();

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return binding.getRoot();
    }

    @Override
    public void onResume () {
        super.onResume();
        restoreSpeedCheckState();
    }

    @Override
    public void onPause () {
        super.onPause();
        saveSpeedCheckState();
    }

    @Override
    public void onDestroy() {
        preferences = null;
        binding = null;
        context = null;
        super.onDestroy();
    }

    private void saveSpeedCheckState () {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("KEY_SPEED_YN", binding.speedCheckStartBtn.isChecked());
        // commit writes to disk synchronously before onPause returns, unlike apply.
        editor.commit();
    }

    private void restoreSpeedCheckState () {
        // A missing key reads as false, so the toggle starts unchecked on first use.
        if (preferences.getBoolean("KEY_SPEED_YN" ,false)) {
            binding.speedCheckStartBtn.setChecked(true);
        } else {
            binding.speedCheckStartBtn.setChecked(false);
        }
    }

}
