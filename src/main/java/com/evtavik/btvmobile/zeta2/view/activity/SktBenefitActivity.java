/*
 * Shows the benefit banner as a clickable entry to a purchase browser opened with type 3600, and
 * handles what that browser returns. A tap calls openSktPurchase with request code 1003, and the
 * result goes through onActivityResult to processPurchaseResult. That method may send a stored or
 * returned IAP result on to browser type 3300, or open login, after which the purchase browser
 * opens again. Results for the two error request codes finish the host activity.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames.ScreenName;
import com.evtavik.btvmobile.databinding.FragmentAndTabViewpagerBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.list.ToolbarViewPagerFragment;

public class SktBenefitActivity extends ToolbarViewPagerFragment implements View.OnClickListener {

    private final int requestCodeBase = 1001;
    private final int requestCodeLogin = 1002;

    /**
     * Request codes derived from BASE. ACT_CODE_BASE is 1010, so ACT_CODE_DEVICE_ERROR is 1011,
     * ACT_CODE_SERVER_ERROR 1012, ACT_CODE_LOGIN_MY_CHANNEL 1013 and ACT_CODE_CAST_SETTING 1015.
     * None equals 1002 or 1003, so the case labels in onActivityResult stay distinct.
     */
    public static final int BASE = 1000;
    public static final int ACT_CODE_BASE = BASE + 10;
    public static final int ACT_CODE_DEVICE_ERROR = ACT_CODE_BASE + 1;
    public static final int ACT_CODE_SERVER_ERROR = ACT_CODE_BASE + 2;
    public static final int ACT_CODE_LOGIN_MY_CHANNEL = ACT_CODE_BASE + 3;
    public static final int ACT_CODE_CAST_SETTING = ACT_CODE_BASE + 5;

    /**
     * Start ten above ACT_CODE_BASE: HND_CODE_ERROR_BASE is 1020, so HND_CODE_ERROR_SERVER is 1021
     * and HND_CODE_ERROR_DEVICE is 1022.
     */
    public static final int HND_CODE_ERROR_BASE = ACT_CODE_BASE + 10;
    public static final int HND_CODE_ERROR_SERVER = HND_CODE_ERROR_BASE + 1;
    public static final int HND_CODE_ERROR_DEVICE = HND_CODE_ERROR_BASE + 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is reported once at creation, not on each resume.
        GaHelper.screen(ScreenName.SKT_only);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initContent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the toolbar arrow, then calls unregisterActionReceiver, which shows the banner and
     * attaches this fragment as its click listener.
     */
    protected void initContent() {
        ((FragmentAndTabViewpagerBinding) binding).widgetAppbar.widgetToolbarLayout.ivArrowImage.setVisibility(View.GONE);
        unregisterActionReceiver();
    }

    private void unregisterActionReceiver() {
        getBenefitBanner().setVisibility(View.VISIBLE);
        getBenefitBanner().setOnClickListener(this);
    }

    private ImageView getBenefitBanner() {
        return ((FragmentAndTabViewpagerBinding) binding).widgetAppbar.ivBenefitBanner;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (getBenefitBanner().getId() == v.getId()) {
            openSktPurchase();
        }
    }

    /**
     * Opens the purchase browser with no product extras; request code 1003 routes its result to
     * processPurchaseResult.
     */
    private void openSktPurchase() {
        Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
        intent.putExtra("MWS_TYPE", 3600);
        startActivityForResult(intent, 1003);
    }


    /**
     * Only code 70 of RESULT_MWS_KEY_STRING is handled. A null intent or a missing extra yields
     * -1, and nothing happens. No refresh flag is kept here.
     */
    private void processPurchaseResult(int resultCode, Intent data) {
        LogWriter.info(screenName, "processMwsPurchaseActivityResult : " + resultCode);

        int result = -1;
        if (data != null) {
            result = data.getIntExtra("RESULT_MWS_KEY_STRING", -1);
        }
        switch (result) {
            case 70: {
                // The IAP-success extra takes priority over the login extra. The stored IAP result
                // must exist and is cleared before the relaunch, so the fallback branch cannot
                // send it again.
                if (data != null && data.hasExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS") && Btvmobile.getInstance().getIAP() != null) {

                    Btvmobile.getInstance().setIAP(null);

                    IapResult iapData = (IapResult) data.getSerializableExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS");
                    Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3300);
                    intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapData.tid);
                    intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapData.message);
                    startActivityForResult(intent, 1003);
                } else if (data != null && data.hasExtra("RESULT_STRING_EXTRA_LOGIN")) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, requestCodeLogin);
                } else {
                    // With neither extra, a stored IAP result is used up and sent on. If none is
                    // stored, the result is dropped.
                    IapResult iapData = Btvmobile.getInstance().getIAP();

                    if (iapData != null) {

                        Btvmobile.getInstance().setIAP(null);

                        Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
                        intent.putExtra("MWS_TYPE", 3300);
                        intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapData.tid);
                        intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapData.message);
                        startActivityForResult(intent, 1003);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeLogin: {
                // 구매를 시작합니다.
                openSktPurchase();
            }
            break;
            case 1003: {
                processPurchaseResult(resultCode, data);
            }
            break;
            // Either error request code finishes the host activity, not only this fragment.
            case ACT_CODE_DEVICE_ERROR:
            case ACT_CODE_SERVER_ERROR: {
                finishActivity();
            }
            break;
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }
}
