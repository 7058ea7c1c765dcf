/*
 * Popup activity that sets its layout and views after the base setup, binds ButterKnife, and can
 * cancel and close itself when paused.
 */
package com.evtavik.btvmobile.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtavik.btvmobile.util.MTVUtils;

public class BasePopupActivity extends BaseActivity2 {
    private Unbinder unbinder;
    private boolean removePopup = false;

    @Override
    protected int getLayoutId() {
        // Zero here; subclasses return the layout passed to setContentView.
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        markNotReady();

        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so the layout replaces any blank view the base set.
        setContentView(getLayoutId());

        MTVUtils.print("BasePopupActivity", "onCreate ");

        initViews();

        /*
         * Bind butterknife
         */
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After setRemovePopup(true), the next pause sets RESULT_CANCELED and closes the popup.
        if (removePopup) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            // Releases the view bindings made in onCreate.
            unbinder.unbind();
        }
    }

    public void setRemovePopup(boolean isRemove) {
        removePopup = isRemove;
    }

}
