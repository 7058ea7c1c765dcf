/*
 * Settings screen where the user picks one of three server radio buttons and edits the server URLs
 * shown in a list. onCreateView builds the view binding and loads default shared preferences. It
 * then wires the server buttons, the config button, and the reset and unit toggles, and builds the
 * URL list adapter last. The checked button's index lives in selectedIndex, is saved under
 * KEY_SERVER on pause and is reapplied on resume. A clicked URL row is passed back through
 * OnUrlClickListener into the edit field, and the config button writes the edited URL back through
 * the adapter, whose reach depends on the unit toggle saved under KEY_CONFIG_CHANGE_OPTION.
 */
package com.evtavik.oksusutracer.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.databinding.ServerBinding;

import java.util.ArrayList;
import java.util.Iterator;

public class ServerSettingsFragment extends Fragment {

    /**
     * Host context taken in onCreateView; while it is null, most setup steps and listeners do
     * nothing.
     */
    private Context context = null;
    private ServerBinding binding = null;
    private SharedPreferences preferences = null;
    private ServerUrlAdapter adapter = null;
    /**
     * Radio buttons in index order: 0 product, 1 dev, 2 beta; selectedIndex and the saved
     * KEY_SERVER value index into this list.
     */
    private ArrayList<RadioButton> serverButtons = null;
    /**
     * Index of the checked server button; the change listener compares against it to tell a user
     * switch from its own programmatic toggles.
     */
    private int selectedIndex = 0;
    /**
     * Created once and handed to every adapter this fragment builds, so rebuilding the list keeps
     * the same click behaviour.
     */
    private OnUrlClickListener urlListener = null;

    public ServerSettingsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_server, container, false);
        context = getContext();
        if(context != null) preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Order matters: the saved index is restored before setupUrlList creates the adapter,
        // which works only because the restored button equals selectedIndex and the listener skips
        // it without touching the adapter.
        setupServerButtons();
        setupConfigButton();
        setupResetAndUnitListeners();
        setupUrlList();
        return binding.getRoot();
    }

    private void setupServerButtons(){
        // The list is created even without a context, so restoreSelectedIndex and the listeners
        // get an empty list rather than null.
        serverButtons = new ArrayList<>();
        if( context == null ) return;
        serverButtons.clear();
        serverButtons.add(binding.serverProductBtn);
        serverButtons.add(binding.serverDevBtn);
        serverButtons.add(binding.serverBetaBtn);
        for(Iterator<RadioButton> it = serverButtons.iterator(); it.hasNext();){
            RadioButton btn = it.next();
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean onChecked) {
                    // Events from the currently selected button are ignored, including its own
                    // uncheck below and the check in restoreSelectedIndex, where selectedIndex is
                    // set before setChecked.
                    if(button != serverButtons.get(selectedIndex)){
                        button.setChecked(true);
                        // The buttons are cleared by hand, so the old one is unchecked before
                        // selectedIndex moves; that uncheck fires this listener again, but the
                        // button still equals the selected one and is skipped.
                        serverButtons.get(selectedIndex).setChecked(false);
                        selectedIndex = serverButtons.indexOf(button);
                        // Tells the tracer-wide listener about the switch, then redraws the URL
                        // list.
                        TracerImpl.getInstance(context).getServerChangeListener().notifyServerChanged();
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        restoreSelectedIndex();
    }

    private void setupConfigButton(){
        binding.serverConfigChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved until a row has been clicked, because the adapter's selected
                // key stays null until then.
                if( adapter == null ) return;
                String key = adapter.getSelectedItemKey();
                String url = binding.serverConfigChangeEt.getText().toString();
                if( key != null && context != null ) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // The edited URL is stored under the clicked row's key. The adapter then
                    // rewrites the matching in-memory entries, and also those in the entire URL
                    // list when the unit toggle is checked.
                    editor.putString(key, url);
                    editor.commit();
                    adapter.changeServerUrl(url, binding.serverConfigUnitTb.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Persists the selected server index so it survives the fragment being recreated.
     */
    public void onPause() {
        super.onPause();
        saveSelectedIndex();
    }
    public void onResume() {
        super.onResume();
        // Reapplies the saved index; on the first resume it equals what onCreateView already
        // restored.
        restoreSelectedIndex();
    }
    public void onDestroy(){
        // Drops view and preference references; restoreSelectedIndex must not run after this,
        // because it reads serverButtons.
        serverButtons = null;
        preferences = null;
        binding = null;
        super.onDestroy();
    }

    private void saveSelectedIndex() {
        if( preferences != null ) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("KEY_SERVER", selectedIndex);
            editor.commit();
        }
    }

    private void restoreSelectedIndex() {
        if( preferences != null && !serverButtons.isEmpty()) {
            // Defaults to 0, the product button, when nothing has been saved.
            selectedIndex = preferences.getInt("KEY_SERVER", 0);
            serverButtons.get(selectedIndex).setChecked(true);
        }
    }

    private void setupUrlList(){
        if(context == null ) return;
        ServerUrlList urlList = TracerImpl.getInstance(context).getServerUrlList();
        // The unit toggle defaults to checked, meaning replacement across the entire URL list,
        // when there are no preferences or the key was never saved.
        if( preferences != null ) binding.serverConfigUnitTb.setChecked(preferences.getBoolean("KEY_CONFIG_CHANGE_OPTION", true));
        else binding.serverConfigUnitTb.setChecked(true);
        if( urlListener == null ) {
            urlListener = new OnUrlClickListener() {
                @Override
                public void onClickUrl(String url) {
                    // Null or one-character URLs, including the empty string ServerUrlInfo returns
                    // for a missing URL, leave the edit field unchanged.
                    if (url != null && url.length() > 1)
                        binding.serverConfigChangeEt.setText(url);
                }
            };
        }

        // Without a URL list no adapter is created, so adapter stays null and the config button
        // returns early.
        if(urlList != null ) {
            binding.serverConfigAutoRv.setHasFixedSize(true);
            binding.serverConfigAutoRv.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ServerUrlAdapter(urlList, urlListener);
            binding.serverConfigAutoRv.setAdapter(adapter);
        }
    }

    private void setupResetAndUnitListeners(){
        binding.serverConfigResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context != null ) {
                    // Reverts all URL edits through the tracer, then redraws the current adapter.
                    TracerImpl.getInstance(context).resetAllServerUrlChanges();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.serverConfigUnitTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(context != null && preferences != null) {
                    TracerConfig config = TracerImpl.getInstance(context);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // Persists the toggle so setupUrlList restores it the next time the view is
                    // built.
                    editor.putBoolean("KEY_CONFIG_CHANGE_OPTION", isChecked);
                    editor.commit();
                    // refresh list
                    adapter = new ServerUrlAdapter(config.getServerUrlList(), urlListener);
                    binding.serverConfigAutoRv.setAdapter(adapter);
                }
            }
        });
    }


    // implement interface to recognize url click event
    interface OnUrlClickListener{
        /**
         * Called by ServerUrlAdapter with the URL of the clicked row.
         */
        void onClickUrl(String url);
    }
}
