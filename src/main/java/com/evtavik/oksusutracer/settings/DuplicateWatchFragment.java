/*
 * Settings screen that mirrors boolean entries in the default SharedPreferences onto the toggles
 * of fragment_duplicate_watch. Each policy toggle has a listener that commits its key as soon as
 * it changes, while the duplicate toggle is saved only in onPause. loadSettings pushes stored
 * values into the toggles on create and on every resume. Because the listeners are registered
 * first, any toggle whose state actually changes during loading fires its listener and rewrites
 * that key.
 */
package com.evtavik.oksusutracer.settings;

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
import android.widget.CompoundButton;

import com.evtavik.oksusutracer.AppConstants;
import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.databinding.FragmentDuplicateWatchBinding;

public class DuplicateWatchFragment extends Fragment {

	/**
	 * These fields are assigned in onCreateView and cleared in onDestroy. The listeners and
	 * loadSettings dereference preferences and binding, so they require onCreateView to have run.
	 */
	private Context context;
	private SharedPreferences preferences;
	private FragmentDuplicateWatchBinding binding;

	private CompoundButton.OnCheckedChangeListener customizingListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_COSTOMIZING_YN, isChecked);
			// commit writes synchronously, so the value can be read back from preferences as soon
			// as this returns.
			editor.commit();

			binding.llSubSettings.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		}
	};

	private CompoundButton.OnCheckedChangeListener uhdListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_UHD_YN, isChecked);
			editor.commit();

			// Checking UHD forces FHD on, which fires fhdListener and commits KEY_POLICY_FHD_YN as
			// true. Unchecking UHD leaves FHD unchanged, and unchecking FHD does not touch UHD.
			if(isChecked)
				binding.tbFhd.setChecked(true);
		}
	};

	private CompoundButton.OnCheckedChangeListener fhdListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_FHD_YN, isChecked);
			editor.commit();

		}
	};

	private CompoundButton.OnCheckedChangeListener chattingListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_CHATTING_YN, isChecked);
			editor.commit();
		}
	};

	private CompoundButton.OnCheckedChangeListener tlsListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_TLS_YN, isChecked);
			editor.commit();
		}
	};

	private CompoundButton.OnCheckedChangeListener vr360Listener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_360VR_YN, isChecked);
			editor.commit();
		}
	};

	private CompoundButton.OnCheckedChangeListener gearVrListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_GEARVR_YN, isChecked);
			editor.commit();
		}
	};

	private CompoundButton.OnCheckedChangeListener daydreamListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_DAYDREAM_YN, isChecked);
			editor.commit();
		}
	};

	private CompoundButton.OnCheckedChangeListener gyroSensorListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(AppConstants.KEY_POLICY_GYRO_SENSOR_YN, isChecked);
			editor.commit();
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the root view and the framework
		// attaches it to the container.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_duplicate_watch, container, false);

		context = getContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		// Register listeners
		binding.tbCustomizing.setOnCheckedChangeListener(customizingListener);
		binding.tbUhd.setOnCheckedChangeListener(uhdListener);
		binding.tbFhd.setOnCheckedChangeListener(fhdListener);
		binding.tbChatting.setOnCheckedChangeListener(chattingListener);
		binding.tbTls.setOnCheckedChangeListener(tlsListener);
		binding.tb360vr.setOnCheckedChangeListener(vr360Listener);
		binding.tbGearvr.setOnCheckedChangeListener(gearVrListener);
		binding.tbDaydream.setOnCheckedChangeListener(daydreamListener);
		binding.tbGyroSensor.setOnCheckedChangeListener(gyroSensorListener);

		// Runs after the listeners are attached, so loading a stored value that differs from a
		// toggle's current state fires that toggle's listener. setChecked with an unchanged state
		// fires nothing.
		loadSettings();

		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		// duplicateTb has no listener, so this is the only place its state reaches
		// KEY_DUPLICATE_YN.
		saveDuplicateSetting();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from preferences on every resume. Right after onCreateView the toggles already
		// match, so no listener fires.
		loadSettings();
	}

	@Override
	public void onDestroy() {
		preferences = null;
		context = null;
		binding = null;
		super.onDestroy();
	}

	private void saveDuplicateSetting() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(AppConstants.KEY_DUPLICATE_YN, binding.duplicateTb.isChecked());
		editor.commit();
	}

	private void loadSettings() {
		// Every key defaults to false when it has never been written.
		binding.duplicateTb.setChecked(preferences.getBoolean(AppConstants.KEY_DUPLICATE_YN, false));
		binding.tbCustomizing.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_COSTOMIZING_YN, false));
		// Example: UHD is stored true and FHD false, with both toggles unchecked. Setting tbUhd
		// checked makes uhdListener check tbFhd and commit FHD as true, so the next line reads
		// true and tbFhd stays checked.
		binding.tbUhd.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_UHD_YN, false));
		binding.tbFhd.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_FHD_YN, false));
		binding.tbChatting.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_CHATTING_YN, false));
		binding.tbTls.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_TLS_YN, false));
		binding.tb360vr.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_360VR_YN, false));
		binding.tbGearvr.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_GEARVR_YN, false));
		binding.tbDaydream.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_DAYDREAM_YN, false));
		binding.tbGyroSensor.setChecked(preferences.getBoolean(AppConstants.KEY_POLICY_GYRO_SENSOR_YN, false));

		// Set directly because customizingListener runs only when the checked state changes. If
		// the stored value already equals the toggle's state, visibility would otherwise not be
		// updated.
		binding.llSubSettings.setVisibility(binding.tbCustomizing.isChecked() ? View.VISIBLE : View.GONE);
	}
}
