/*
 * Activity that shows a license document bundled with the app in a WebView. onCreate runs the base
 * setup, turns off search and toolbar scrolling, sets up the toolbar, titles it with the license
 * string, and then loads an HTML page from the app's assets.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;

/**
 * OpenSourceLicense
 *             Setting 메뉴에서 License Document 를 전달해 주기위한 기능 구성
 *             현재는 WebView 로 Document 를 보여주는 형식
 */

public class OpenSourceLicense extends BaseActivity {

   /**
    * Uses the asset scheme, so the page is read from inside the app package rather than fetched
    * over the network.
    */
   private static final String WEB_LICENSE_PATH = "file:///android_asset/open_licence.html";

    @Bind(R.id.license_webview)
    WebView licenseWeb;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSearch();
        disableToolbarScroll();
        initToolbar();
        setTitle(getString(R.string.setting_license));

        // Runs after the toolbar and title setup, as the last step of onCreate.
        loadLicense();
    }

    @Override
    protected int getLayoutId() {
        // The parent's return value is discarded; this screen always inflates the license layout.
        super.getLayoutId();
        return R.layout.layout_license;
    }

    /* (non-Javadoc)
     * @see com.evtavik.btvmobile.ui.base.activity.BaseActivity#initViews()
     */
    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Load license.
     */
    private void loadLicense(){
        licenseWeb.loadUrl(WEB_LICENSE_PATH);
    }

}
