/*
 * Persists the log settings screen to the default SharedPreferences. onPause writes the current
 * spinner positions and the tag text, and onResume puts them back, so the values survive leaving
 * and returning to the screen. Spinners are stored by item index, not by the value shown, so
 * reordering a spinner's entries changes what a stored index means.
 */
package com.evtavik.oksusutracer.log.fragment;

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
import com.evtavik.oksusutracer.databinding.LogSettingBinding;
import com.evtavik.oksusutracer.AppConstants;

/**
 * 로그 설정 프래그먼트
 */

public class LogSettingFragment extends Fragment {
    private LogSettingBinding binding;
    private SharedPreferences preferences;  /** 쉐어드 프리퍼런스 **/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = (LogSettingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_log_setting, container, false);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The path label shows the fixed default path, not a stored setting.
        this.binding.logTvFilePath.setText(AppConstants.LOGFILE_DEFAULT_PATH);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSettings();
    }

    @Override
    public void onDestroy() {
        this.preferences = null;
        this.binding = null;
        super.onDestroy();
    }

    private void saveSettings(){
        // commit writes synchronously before onPause returns, so the values are on disk before
        // another screen reads them.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("KEY_LOG_YN", this.binding.logSpinnerUseYn.getSelectedItemPosition());
        editor.putInt("KEY_LOG_COUNT", this.binding.logSpinnerCount.getSelectedItemPosition());
        editor.putInt("KEY_LOG_SIZE", this.binding.logSpinnerSize.getSelectedItemPosition());
        editor.putInt("KEY_LOG_EXPIRE", this.binding.logSpinnerExpireDay.getSelectedItemPosition());
        editor.putString("KEY_LOG_TAG", this.binding.logEtTagName.getText().toString());
        editor.commit();
    }

    private void loadSettings(){
        // Defaults apply when a key has never been saved; for example, the count and size spinners
        // start at index 4, the fifth entry, and the tag field starts as "[btv]".
        this.binding.logSpinnerUseYn.setSelection(this.preferences.getInt("KEY_LOG_YN", 0));
        this.binding.logSpinnerCount.setSelection(this.preferences.getInt("KEY_LOG_COUNT", 4));
        this.binding.logSpinnerSize.setSelection(this.preferences.getInt("KEY_LOG_SIZE", 4));
        this.binding.logSpinnerExpireDay.setSelection(this.preferences.getInt("KEY_LOG_EXPIRE", 1));
        this.binding.logEtTagName.setText(this.preferences.getString("KEY_LOG_TAG", "[btv]"));
    }
    
}
