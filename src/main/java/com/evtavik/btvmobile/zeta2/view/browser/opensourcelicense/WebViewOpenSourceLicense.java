/*
 * Shows the open-source license page in a WebView. On create it sets a white status bar on API
 * levels above LOLLIPOP_MR1, turns off search and toolbar scrolling, sets up the toolbar and
 * title, then loads a configured license URL tagged with the device id. The binding class fills
 * licenseWeb, and the WebViewClient is created on demand and dropped in onDestroy.
 */
package com.evtavik.btvmobile.zeta2.view.browser.opensourcelicense;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;

public class WebViewOpenSourceLicense extends BaseActivity {

    @BindView(R.id.license_webview) WebView licenseWeb;

    private WebViewClient webViewClient;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only API 23 and up run the status bar colour calls; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        // no search...
        disableSearch();

        // scroll 고정.
        disableToolbarScroll();

        // init toolbar...
        initToolbar();

        setTitle(getString(R.string.setting_license));

        // licenseWeb must already be bound here, because loadLicenseUrl uses it with no null
        // check.
        loadLicenseUrl();

    }

    @Override protected int getLayoutId() {
        // The parent's value is ignored; this screen always uses layout_license.
        super.getLayoutId();
        // WebView에 OpenSourceLicense 보여 주는 화면
        return R.layout.layout_license;
    }

    @Override protected void initViews() {
        super.initViews();
    }

    // 오픈소스 라이선스 URL을 웹뷰에 로딩 처리...
    private void loadLicenseUrl() {
        // A client is created only when MTVUtils.isEmpty reports the field empty, so repeated
        // loads reuse one client.
        if (MTVUtils.isEmpty(webViewClient)) {
            webViewClient = new WebViewClient();
        }
        licenseWeb.setWebViewClient(webViewClient);
        licenseWeb.getSettings().setJavaScriptEnabled(true);

        AppConfig appConfig = new AppConfig(this);
        // 라이선스 URL 세팅...
        String configUrl = appConfig.get_CONFIG_OPENSOURCE_LICENSE() + "?device_id=" + Btvmobile.getDeviceId_2() + "&";

        // The URL is the base, then "?device_id=", the id, and "&". A base ".../license" and id
        // "abc" give ".../license?device_id=abc&".
        licenseWeb.loadUrl(configUrl);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. The WebView still holds the client it was given.
        webViewClient = null;
    }
}
