/*
 * Shows the set-top box information screen with a data-binding layout. The activity passes itself
 * to the binding as its activity variable, which gives the layout access to onClickBackButton.
 * Status bar colouring, applied only from API level 23, and toolbar setup happen before the
 * content is set.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.StbInfoActivityBinding;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;

public class StbInfoActivity extends BaseActivity {

    private final String logTag = "StbInfoActivity";
    private StbInfoActivityBinding binding;
    private Context context = null;

    public StbInfoActivity() {
    	super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > 22){
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this , false);
        }
        disableSearch();
        disableToolbarScroll();
        initToolbar();

        // The activity is set on the binding right after inflation, so it is available as soon as
        // the layout first binds.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_stb_info);
        binding.setActivity(this);

        context = this;
    }

    @Override
    protected void onResume() {
    	super.onResume();
    }

    /**
     * Logs the tap and closes the screen.
     */
    public void onClickBackButton() {
        LogWriter.info(logTag, "onClickBackButton()");

        finish();
    }
}
