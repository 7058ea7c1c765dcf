/*
 * An activity that shows the intro layout through BaseActivity and adds no behaviour of its own.
 * initViews does nothing, and the create, key and back callbacks it overrides hand off to the
 * superclass and return its result unchanged.
 */
package com.evtavik.btvmobile.temp;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;

public class TempActivity extends BaseActivity {
    /**
     * No views are looked up or wired here, so the intro layout is shown just as it was inflated.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean retval = super.dispatchKeyEvent(event);
        return retval;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = super.onKeyDown(keyCode, event);
        return retval;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
