/*
 * Shows a tappable benefit banner whose image and click behaviour follow the viewer's band play
 * pack state, then drives the purchase and login screens launched from it. updateBandPlayBanner
 * sorts the state into bandPlayType from the info held by Btvmobile. When no info is held, it asks
 * BandManager and passes bandDataListener, whose onDataChanged sorts the response. A banner tap
 * goes to openPurchase, and the PurchaseBrowserActivity result returns through onActivityResult to
 * processPurchaseResult, which may launch the browser again, open login, or set needToRefresh.
 * onResume then requests the info again with bandDataRefreshListener, so the banner can reflect a
 * finished purchase.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames.ScreenName;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.databinding.FragmentAndTabViewpagerBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.BandManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.list.ToolbarViewPagerFragment;

/**
 * Casts binding to FragmentAndTabViewpagerBinding in several places, so the binding built by the
 * parent class has to be of that type or those casts throw ClassCastException.
 */
public class BandPlayBenefitActivity extends ToolbarViewPagerFragment implements View.OnClickListener {
    private final int requestCodeBase = 1001;
    /**
     * Request code of the login screen. It is private final with a constant initializer, which
     * makes it a compile-time constant that onActivityResult can use as a case label. Purchase
     * browser launches use 1003 instead.
     */
    private final int requestCodeLogin = 1002;

    private ScreenName screenName2;
    private TrackingScreen productType;
    /**
     * Set when a purchase flow ends while logged in, or when login returns, and read by onResume.
     * Only onCreate clears it, so once it is set, every later resume requests the pack info again.
     */
    private boolean needToRefresh = false;
    /**
     * Drives both the banner image and openPurchase. TYPE_1 shows banner 01 and opens browser type
     * 3500, TYPE_2 shows banner 02 and opens 3200 with product extras, and TYPE_3 shows banner 03
     * and ignores taps. It stays TYPE_1 until a classification runs.
     */
    private BandPlayType bandPlayType = BandPlayType.TYPE_1;

    private enum BandPlayType {
        TYPE_1,
        TYPE_2,
        TYPE_3
    }

    /**
     * First-load callback used by updateBandPlayBanner when no pack info is held. It stores the
     * response through Btvmobile and classifies it by the same rules, including the join toast for
     * TYPE_1.
     */
    private final DataLoader<ResponseNSESS_192> bandDataListener = new DataLoader<ResponseNSESS_192>() {
        @Override
        public void onDataChanged(ResponseNSESS_192 data) {
            LogWriter.debug(BandPlayBenefitActivity.this.screenName, "mBandDataListener onDataChanged");

            // Stored before the null check, so a null response is stored as well.
            Btvmobile.setBandplaypackInfo(data);

            // A null response falls back to TYPE_1 and returns before any field of the stored info
            // is read. No toast is shown in this case.
            if (data == null) {
                bandPlayType = BandPlayType.TYPE_1;
                unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_01);
                return;
            }

            // Both flags compare case-insensitively with "Y". For example, bandplaypack_yn "y"
            // with band_ppm_join_yn "Y" gives TYPE_3, and "Y" with "N" or null gives TYPE_2. Any
            // value other than "Y" in bandplaypack_yn gives TYPE_1, whatever the join flag holds.
            if ("Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().bandplaypack_yn)) {
                if ("Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().band_ppm_join_yn)) {
                    bandPlayType = BandPlayType.TYPE_3;
                    unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_03);
                } else {
                    bandPlayType = BandPlayType.TYPE_2;
                    unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_02);
                }
            } else {
                bandPlayType = BandPlayType.TYPE_1;
                unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_01);
                MTVUtils.showToast(getContext(), getString(R.string.band_play_notify_join));

            }

        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.debug(BandPlayBenefitActivity.this.screenName, "mBandDataListener onDataChangeFailed");
        }
    };

    /**
     * Callback for the onResume refresh after a purchase or login. Unlike bandDataListener, it
     * shows no join toast for TYPE_1.
     */
    private final DataLoader<ResponseNSESS_192> bandDataRefreshListener = new DataLoader<ResponseNSESS_192>() {
        @Override
        public void onDataChanged(ResponseNSESS_192 data) {
            LogWriter.debug(BandPlayBenefitActivity.this.screenName, "mBandDataRefreshListener onDataChanged");

            Btvmobile.setBandplaypackInfo(data);

            // Returns when the banner view is null, so a response arriving then still updates the
            // stored info but not the type or the image.
            if (unregisterActionReceiver() == null) {
                return;
            }

            if (data == null) {
                bandPlayType = BandPlayType.TYPE_1;
                unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_01);
                return;
            }

            if ("Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().bandplaypack_yn)) {
                if ("Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().band_ppm_join_yn)) {
                    bandPlayType = BandPlayType.TYPE_3;
                    unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_03);
                } else {
                    bandPlayType = BandPlayType.TYPE_2;
                    unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_02);
                }
            } else {
                bandPlayType = BandPlayType.TYPE_1;
                unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_01);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.debug(BandPlayBenefitActivity.this.screenName, "mBandDataRefreshListener onDataChangeFailed");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productType = TrackingScreen.BAND_PLAY_PACK;
        screenName2 = ScreenName.bandplay;
        needToRefresh = false;
    }

    @Override
    public void onResume() {
        // Reports screenName2 to GaHelper on every resume, then requests pack info only when a
        // purchase or login result has set needToRefresh.
        super.onResume();
        MTVUtils.print(screenName, "onResume()");

        GaHelper.screen(screenName2);


        if (needToRefresh) {
            LogWriter.debug(screenName, "onResume needToRefresh");
            BandManager.getInstance(getContext()).requestBandPlaypackInfo(bandDataRefreshListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindView();
    }

    /**
     * Hides the toolbar arrow and sets the banner image and type, then makes the banner visible
     * and clickable. When a request is made, the type can still change later, when
     * bandDataListener receives the response.
     */
    public void bindView() {
        ((FragmentAndTabViewpagerBinding) binding).widgetAppbar.widgetToolbarLayout.ivArrowImage.setVisibility(View.GONE);

        updateBandPlayBanner();
        initContent();
    }

    /**
     * Attaches this fragment as the banner's click listener; onClick then compares view ids to
     * route banner taps to openPurchase.
     */
    private void initContent() {
        unregisterActionReceiver().setVisibility(View.VISIBLE);
        unregisterActionReceiver().setOnClickListener(this);
    }

    /**
     * Returns the benefit banner image view from the app bar binding; every banner read and update
     * in this class goes through it.
     */
    private ImageView unregisterActionReceiver() {
        return ((FragmentAndTabViewpagerBinding) binding).widgetAppbar.ivBenefitBanner;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (unregisterActionReceiver().getId() == v.getId()) {
            openPurchase();
        }
    }

    /**
     * TYPE_3 returns without launching anything. Both other types start PurchaseBrowserActivity
     * with request code 1003, so the result reaches processPurchaseResult. TYPE_2 also passes the
     * product id when info is held, the product type "3" and the menu id from AppConfig, and logs
     * an analytics event after launching.
     */
    private void openPurchase() {
        if (bandPlayType == BandPlayType.TYPE_3) {
            return;
        }

        if (bandPlayType == BandPlayType.TYPE_1) {
            Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
            intent.putExtra("MWS_TYPE", 3500);
            startActivityForResult(intent, 1003);
        } else if (bandPlayType == BandPlayType.TYPE_2) {
            Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
            intent.putExtra("MWS_TYPE", 3200);
            if (Btvmobile.getBandplaypackInfo() != null) {
                intent.putExtra("INTENT_PURCHASE_ID_EXTRA", Btvmobile.getBandplaypackInfo().id_product);
            }
            intent.putExtra("INTENT_PRODUCT_TYPE_EXTRA", String.valueOf(3));
            intent.putExtra("INTENT_MENU_ID_EXTRA", new AppConfig(getContext()).get_XPG_MENU_ID_BAND_PLAY());
            startActivityForResult(intent, 1003);

            AppLogger.logging(getContext(), TrackingScreen.SKT_BENFIT_INFO);
        }
    }


    /**
     * Only a logged-in viewer with stored info can get TYPE_2 or TYPE_3. Logged-out viewers, and
     * those whose pack flag is not "Y", get TYPE_1 plus the join toast.
     */
    private void updateBandPlayBanner() {
        if (Btvmobile.getIsLogin()) {
            // With no stored info, it requests the info and returns, leaving bandPlayType and the
            // banner unchanged until bandDataListener runs.
            if (Btvmobile.getBandplaypackInfo() == null) {
                LogWriter.debug(screenName, "showBandDataToast bandData is null");
                BandManager.getInstance(getContext()).requestBandPlaypackInfo(bandDataListener);
                return;
            }

            if ("Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().bandplaypack_yn)) {
                if ("Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().band_ppm_join_yn)) {
                    bandPlayType = BandPlayType.TYPE_3;
                    unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_03);
                } else {
                    bandPlayType = BandPlayType.TYPE_2;
                    unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_02);
                }
            } else {
                LogWriter.debug(screenName, "showBandDataToast bandData bandplaypack_yn is false");
                bandPlayType = BandPlayType.TYPE_1;
                unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_01);
                MTVUtils.showToast(getContext(), getString(R.string.band_play_notify_join));
            }
        } else {
            LogWriter.debug(screenName, "showBandDataToast not login");
            bandPlayType = BandPlayType.TYPE_1;
            unregisterActionReceiver().setBackgroundResource(R.drawable.banner_bandplay_top_01);
            MTVUtils.showToast(getContext(), getString(R.string.band_play_notify_join));
        }
    }


    /**
     * Branches on the int extra RESULT_MWS_KEY_STRING, not on resultCode, which is only logged. A
     * null intent or a missing extra gives -1, which matches no case, so nothing follows.
     */
    private void processPurchaseResult(int resultCode, Intent data) {
        LogWriter.info(screenName, "processMwsPurchaseActivityResult : " + resultCode);

        int result = -1;
        if (data != null) {
            result = data.getIntExtra("RESULT_MWS_KEY_STRING", -1);
        }
        switch (result) {
            // Code 60 opens login only when the result carries the login extra; the login result
            // then comes back under requestCodeLogin.
            case 60: {
                if (data != null && data.hasExtra("RESULT_STRING_EXTRA_LOGIN")) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, requestCodeLogin);
                }
            }
            break;
            case 30: {
                // The serialized result in the intent is used only when a stored IAP result also
                // exists. The stored one is cleared first, so the fallback branch below cannot
                // send the same result again.
                if (data != null && data.hasExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS") && Btvmobile.getInstance().getIAP() != null) {

                    Btvmobile.getInstance().setIAP(null);

                    IapResult iapData = (IapResult) data.getSerializableExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS");
                    Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3300);
                    intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapData.tid);
                    intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapData.message);
                    startActivityForResult(intent, 1003);
                } else if (data != null && data.hasExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT")) {
                    // The purchase result value is only logged; this branch then refreshes or
                    // opens login the same way code 40 does.
                    int purchaseResult = data.getIntExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT", -1);
                    LogWriter.info(screenName, "RESULT_STRING_EXTRA_PURCHASE_RESULT : " + purchaseResult);

                    if (Btvmobile.getIsLogin()) {
                        LogWriter.debug(screenName, "onActivityResult is login");
                        needToRefresh = true;
                    } else {
                        LogWriter.debug(screenName, "onActivityResult is not login");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivityForResult(intent, requestCodeLogin);
                    }
                } else {
                    // With neither extra, a stored IAP result is used up and sent to browser type
                    // 3300. With none stored, it goes on to the refresh-or-login step.
                    IapResult iapData = Btvmobile.getInstance().getIAP();

                    if (iapData != null) {

                        Btvmobile.getInstance().setIAP(null);

                        Intent intent = new Intent(getContext(), PurchaseBrowserActivity.class);
                        intent.putExtra("MWS_TYPE", 3300);
                        intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapData.tid);
                        intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapData.message);
                        startActivityForResult(intent, 1003);
                    } else {
                        if (Btvmobile.getIsLogin()) {
                            LogWriter.debug(screenName, "onActivityResult is login");
                            needToRefresh = true;
                        } else {
                            LogWriter.debug(screenName, "onActivityResult is not login");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivityForResult(intent, requestCodeLogin);
                        }
                    }
                }
            }
            break;
            case 40: {
                // Logged-in viewers get a refresh on the next onResume. Others are sent to login,
                // whose result sets needToRefresh and opens the purchase flow again.
                if (Btvmobile.getIsLogin()) {
                    LogWriter.debug(screenName, "onActivityResult is login");
                    needToRefresh = true;
                } else {
                    LogWriter.debug(screenName, "onActivityResult is not login");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, requestCodeLogin);
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogWriter.debug(screenName, "onActivityResult requestCode : " + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            // Sets needToRefresh and reopens the purchase with the bandPlayType computed before
            // login, because the refresh only runs in the onResume that follows.
            case requestCodeLogin: {
                needToRefresh = true;
                openPurchase();
            }
            break;
            case 1003: {
                processPurchaseResult(resultCode, data);
            }
            break;
        }
    }
}
