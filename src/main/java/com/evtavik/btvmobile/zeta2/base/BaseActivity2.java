package com.evtavik.btvmobile.zeta2.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta2.view.common.ToolbarController2;

/**
 * Base of the intro and of the data-binding screens (container, sub more, hash keyword, search,
 * person). The layout from getLayoutId()/getLayoutResId() is set as content view and bound into
 * binding; then the screen's hooks run in this order: onPreInit, readIntentExtras, initIntent,
 * initToolbar, setupToolbar, initViews, initView, initListener, setListeners, initContent,
 * bindTabs, initData, requestData.
 */
public abstract class BaseActivity2<B extends ViewDataBinding> extends com.evtavik.btvmobile.ui.base.activity.BaseActivity2 {

    protected final String logTag = getClass().getSimpleName();

    protected B binding;

    /** Toolbar controller of the container screens. */
    protected ToolbarController2 fragment;

    private String menuId;

    private String fragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restart was requested in super.onCreate; the blank view stays.
        if (isForceStoped()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        onPreInit();
        readIntentExtras();
        initIntent();
        initToolbar();
        setupToolbar();
        initViews();
        initView();
        initListener();
        setListeners();
        initContent();
        bindTabs();
        initData();
        requestData();
    }

    @Override
    protected void onDestroy() {
        releaseData();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    protected void onPreInit() {
    }

    protected void readIntentExtras() {
    }

    protected void initIntent() {
    }

    protected void initToolbar() {
    }

    protected void setupToolbar() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    protected void initContent() {
    }

    protected void bindTabs() {
    }

    protected void initData() {
    }

    protected void requestData() {
    }

    protected void releaseData() {
    }

    protected void initExtra() {
    }

    protected String getTagName() {
        return logTag;
    }

    protected String getScreenName() {
        return logTag;
    }

    protected String getTitleText() {
        return null;
    }

    public int getAppbarHeight() {
        return 0;
    }

    /** NavigationListener: screens that move between fragments or activities override these. */
    public void nextFragment(int containerId, String fragmentType) {
    }

    public void nextActivity(String type, String title) {
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Shows the error popup; with restart, closing it restarts the app from the intro (request
     * 1230 of the base activity).
     */
    @Override
    protected void handleLoaderError(LoaderException e, boolean restart) {
        showLoaderError(e, restart);
    }

    protected void showLoaderError(LoaderException e, boolean restart) {
        int requestCode = restart ? 1230 : -1;
        int code;
        try {
            code = Integer.parseInt(e.getErrCode());
        } catch (Exception parseError) {
            PopupHelper.with(this).ERROR_SEV(e.getErrCode(), requestCode);
            return;
        }
        if (code == 202) {
            PopupHelper.with(this).ERROR_SEV(e.getErrCode(), requestCode);
        } else {
            PopupHelper.with(this).ERROR_DEV(code, requestCode);
        }
    }
}
