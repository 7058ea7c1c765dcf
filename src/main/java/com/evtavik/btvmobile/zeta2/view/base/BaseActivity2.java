package com.evtavik.btvmobile.zeta2.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.BigBanner.BigBannerActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentFactory;

/**
 * Base of the main screen. The layout from getLayoutResId() is bound into mBinding, the main
 * fragment (OksusuMainFragment) goes into widget_appbar, setupViews() runs, and every intent (the
 * first and each new one) goes to handleIntent(). Results of the
 * login recommend popup (100), of the web screens (101) and of the purchase browser (1001) are
 * handled here.
 */
public abstract class BaseActivity2<B extends ViewDataBinding> extends com.evtavik.btvmobile.ui.base.activity.BaseActivity2 {

    protected B mBinding;

    /** 첫번째, 두번째 뎁스 메뉴 ID */
    protected String mFirstMenuId;
    protected String mSecondMenuId;

    private boolean topButtonHidden = true;
    private boolean statusbarTransparent;
    private boolean backPressedOnce;
    private OksusuMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restart was requested in super.onCreate; the blank view stays.
        if (isForceStoped()) {
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId());

        // The main fragment starts on the home menu and hosts every menu page on top of it.
        mainFragment = new OksusuMainFragment();
        Bundle arguments = new Bundle();
        arguments.putString("f_type", FragmentFactory.FRAGMENT_HOME_TAG);
        MenuManager.MenuItem2 homeMenu = MenuManager.getInstance().finMainHomeMenu();
        arguments.putString("f_menu_id", homeMenu != null ? homeMenu.id : null);
        mainFragment.setArguments(arguments);
        // The main fragment is this screen's page (as SubMoreActivity declares its own), so the
        // menu pages on top of it can be the current page.
        mainFragment.setCurrentPage(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.widget_appbar, mainFragment).commitAllowingStateLoss();

        IntentFilter filter = new IntentFilter("ACTION_MENU_MOVE_HOME_FROM_CATEGORY");
        filter.addAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
        filter.addAction("ACTION_MENU_GOTO_SUB_MORE_FRAGMENT");
        registerLocalReceiver(menuReceiver, filter);

        setupViews();
        handleIntent(getIntent());
        showPopupBannerIfNeeded();
    }

    @Override
    protected void onDestroy() {
        if (mainFragment != null) {
            unregisterLocalReceiver(menuReceiver);
        }
        super.onDestroy();
    }

    /**
     * Menu moves (MenuManager, content clicks, handleIntent): a move from a category first goes
     * back to the home page; the menu page is then put on top of the main fragment.
     */
    private final BroadcastReceiver menuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogWriter.d("BaseActivity2", "menuReceiver " + intent.getAction());
            if ("ACTION_MENU_MOVE_HOME_FROM_CATEGORY".equals(intent.getAction())) {
                mainFragment.clearFragment();
            }
            mainFragment.addFragment(intent);
        }
    };

    /**
     * The launch popup banner (loaded at the intro) opens once per app start, unless the user hid
     * it for today.
     */
    protected void showPopupBannerIfNeeded() {
        if ((Boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_POPUP_SHOW_FLAG")) {
            return;
        }
        MTVUtils.setSharedPreferences(this, "BOOLEAN_POPUP_SHOW_FLAG", true);
        Btvmobile btvmobile = Btvmobile.getInstance();
        if (!MTVUtils.checkToday(this) && btvmobile.getPopupBannerInfo() != null
                && btvmobile.getPopupBannerInfo().contentList != null && btvmobile.getPopupBannerInfo().contentList.size() != 0) {
            startActivityForResult(new Intent(getApplicationContext(), BigBannerActivity.class), 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    protected abstract int getLayoutResId();

    protected abstract void setupViews();

    protected abstract void handleIntent(Intent intent);

    protected abstract void showLoading();

    protected abstract void hideLoading();

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    protected void initViews() {
    }

    /**
     * Back closes the main fragment's top child first; at its root, two presses within 5 seconds
     * leave the app.
     */
    @Override
    public void onBackPressed() {
        if (mainFragment != null && mainFragment.onBackPressed()) {
            return;
        }
        if (backPressedOnce) {
            IntroNpsManager.getInstance(Btvmobile.getInstance()).releaseNpsSdk();
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            MTVUtils.showToast(getBaseContext(), getString(R.string.popup_finish_app_back_pressed));
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 5000);
        }
    }

    protected void setTopButtonHidden(boolean hidden) {
        topButtonHidden = hidden;
    }

    public boolean isTopButtonHidden() {
        return topButtonHidden;
    }

    public void setIsStatusbarTransparent(boolean transparent) {
        statusbarTransparent = transparent;
    }

    public boolean isStatusbarTransparent() {
        return statusbarTransparent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for fragments carry the fragment index in the upper 16 bits.
        int code = requestCode & 0xFFFF;
        LogWriter.d("BaseActivity2", "onActivityResult() " + code + ", " + resultCode);

        if (code == 100) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
        } else if (code == 101) {
            if (resultCode == 201) {
                DialogConfig config = new DefaultDialogOptions(this, 1021);
                config.setMessage(getString(R.string.webview_network_error));
                config.setSubMessage(100);
                DialogBuilder.makeDialog(config).show();
            } else if (resultCode == 202) {
                DialogConfig config = new DefaultDialogOptions(this, 1021);
                config.setMessage(getString(R.string.webview_server_error));
                config.setSubMessage(101);
                config.setItemData(data);
                DialogBuilder.makeDialog(config).show();
            }
        } else if (code == 1001) {
            int mwsResultType = data != null ? data.getIntExtra("RESULT_MWS_KEY_STRING", -1) : -1;
            // Result 30: an in-app payment finished, so the purchase browser confirms it.
            if (mwsResultType == 30) {
                IapResult iapResult = null;
                if (data.hasExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS") && Btvmobile.getInstance().getIAP() != null) {
                    iapResult = (IapResult) data.getSerializableExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS");
                } else if (!data.hasExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT")) {
                    iapResult = Btvmobile.getInstance().getIAP();
                }
                if (iapResult != null) {
                    Btvmobile.getInstance().setIAP(null);
                    Intent intent = new Intent(getBaseContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3300);
                    intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapResult.tid);
                    intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapResult.message);
                    startActivityForResult(intent, 1001);
                }
            }
        }
    }
}
