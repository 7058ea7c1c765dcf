/*
 * Gathers requests used around synopsis screens. Some go through ApiManager, while the game,
 * stadium and highlight methods build NSMXPG request objects directly, fill their parameter fields
 * and send them. For game and stadium requests, the user-number field comes from the ESS login
 * info, and the caller's mMuserNum argument fills the service id field instead. The 5G methods
 * send NSPCS requests through a wrapping DataLoader that ignores results while the manager's
 * Context is null and otherwise passes success or failure on. getInstance(Context) creates the
 * single instance lazily.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums.ProductType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_113;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_114;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_115;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_116;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_117;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_217;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_218;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_217;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_218;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_113;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_114;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115;

public class SpecialManager {
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static SpecialManager instance = null;

    private SpecialManager(Context context) {
        mContext = context;
        // The ApiManager is fetched once at construction and reused by every forwarding method
        // below.
        mApiClient = ApiManager.getInstance();
    }

    public static SpecialManager getInstance() {
        // Returns null until getInstance(Context) has run.
        return instance;
    }

    public static SpecialManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpecialManager.class) {
                if (instance == null) {
                    instance = new SpecialManager(context);
                }
            }
        }
        return instance;
    }

    public void getVodSynopsis(final DataLoader listener) {

    }

    public void getVodRecommend(final DataLoader listener) {

    }

    public void getMyOksusuRecommendContents(final DataLoader listener, String reqContID, boolean isFromWish) {
        // isFromWish is passed through unchanged to getCastRecommendContents.
        mApiClient.getCastRecommendContents(listener, reqContID, isFromWish);
    }

    public void getSeriesContentsList(final DataLoader listener, String reference_contents_id) {
        mApiClient.getSeriesList(listener, reference_contents_id);
    }

    public void getRecommendVideoInfo(final DataLoader listener, String synopContentsID, String genreCode, String assetLicenseKey, String nServiceType, String seriesID, String actorConID, int startIndex, int count) {
        // All nine caller values go to getRecommendListForSynop in the same order.
        mApiClient.getRecommendListForSynop(listener, synopContentsID, genreCode, assetLicenseKey, nServiceType, seriesID, actorConID, startIndex, count);
    }

    public void getClipSynopsis(final DataLoader listener) {

    }

    public void getRelatedClipInfo(final DataLoader listener, String conts_id, String singer_conts_id, int start_num, int fetch_cnt) {
        // Makes the same ApiManager call as ContentManager.loadRecommendClipInfo.
        mApiClient.getRecommendClipInfo(listener, conts_id, singer_conts_id, start_num, fetch_cnt);
    }

    public void getRecommendProductInfo(ProductType productType, String mRecommendId, String adultAuth, final DataLoader listener) {
        // The listener is the last parameter here but the first argument to ApiManager.
        mApiClient.requestRecommendProduct(listener, productType, mRecommendId, adultAuth);
    }

    public void getPurchaseInfo(final DataLoader listener, String synopContentsID, String purchasePwd) {
        mApiClient.requestPurchaseInfo(listener, synopContentsID, purchasePwd);
    }

    public void requestGameCondition(String mMuserNum, String mStartTime, final DataLoader<ResponseNSMXPG_113> listener) {
        // The caller's listener is given straight to the request, so the response reaches it with
        // no Context check, unlike the 5G methods.
        RequestNSMXPG_113 request = new RequestNSMXPG_113(listener);
        LoginInfo msiteLoginInfo = Btvmobile.getESSLoginInfo();
        // Without login info, the user number is sent as an empty string rather than null.
        request.mMuserNum.mValue = msiteLoginInfo != null ? msiteLoginInfo.mobileUserNumber : "";
        // The caller's mMuserNum fills the service id field, not the user-number field set just
        // above.
        request.mSvcId.mValue = mMuserNum;
        request.mStartTime.mValue = mStartTime;
        // Sends the request only after every field is filled, so all values must be set before
        // this call.
        request.request();

    }

    public void requestStadiumCondition(String mSpoItmCd, String mMuserNum, String mStartTime, final DataLoader<ResponseNSMXPG_114> listener) {
        // Follows the same field pattern as requestGameCondition, with the sport item code added.
        RequestNSMXPG_114 request = new RequestNSMXPG_114(listener);
        LoginInfo msiteLoginInfo = Btvmobile.getESSLoginInfo();
        request.mMuserNum.mValue = msiteLoginInfo != null ? msiteLoginInfo.mobileUserNumber : "";
        request.mSpoItmCd.mValue = mSpoItmCd;
        request.mSvcId.mValue = mMuserNum;
        request.mStartTime.mValue = mStartTime;
        request.request();
    }

    public void requestHighlightInfo(String mMuserNum, String mStartTime, final DataLoader<ResponseNSMXPG_115> listener) {
        RequestNSMXPG_115 request = new RequestNSMXPG_115(listener);
        // Highlight requests carry the age-grade string from Btvmobile and set no user-number
        // field.
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.mSvcId.mValue = mMuserNum;
        request.mStartTime.mValue = mStartTime;
        request.request();
    }

    public void requestGameConditionRefresh(String mFullUrl, final DataLoader<ResponseNSMXPG_113> listener) {
        RequestNSMXPG_116 request = new RequestNSMXPG_116(listener);
        // The refresh reuses a full URL the caller already holds. RequestNSMXPG_116 reports to a
        // listener typed for ResponseNSMXPG_113, the same type requestGameCondition uses.
        request.mFullUrl = mFullUrl;
        request.request();
    }

    public void requestStadiumConditionRefresh(String mFullUrl, final DataLoader<ResponseNSMXPG_114> listener) {
        // Works the same way as the game refresh, using RequestNSMXPG_117 and a listener typed for
        // ResponseNSMXPG_114.
        RequestNSMXPG_117 request = new RequestNSMXPG_117(listener);
        request.mFullUrl = mFullUrl;
        request.request();
    }

    public void get5GInfo(final DataLoader listener) {
        // The wrapper sits between the request and the caller, so the Context check and the error
        // log happen before the caller sees anything.
        DataLoader innerListener = new DataLoader<ResponseNSPCS_217>() {

            @Override
            public void onDataChanged(final ResponseNSPCS_217 response) {
                // 컨텍스트가 없으면 처리하지 않는다.
                if (mContext == null) {
                    return;
                }

                // A null caller listener is allowed; the request is still sent and its result is
                // discarded.
                if (listener != null) {
                    listener.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // 컨텍스트가 없으면 처리하지 않는다.
                if (mContext == null) {
                    return;
                }
                LogWriter.error("SynopsisDataManager", "ResponseNSPCS_217 innerListener::onDataChangeFailed()");

                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }

        };

        // The request is sent immediately, and this method returns before either callback runs.
        new RequestNSPCS_217(innerListener).request();

    }

    public void get5GCuponRegiste(final DataLoader listener) {
        // Uses the same wrapping as get5GInfo, here for the coupon registration request.
        DataLoader innerListener = new DataLoader<ResponseNSPCS_218>() {

            @Override
            public void onDataChanged(final ResponseNSPCS_218 response) {
                // 컨텍스트가 없으면 처리하지 않는다.
                if (mContext == null) {
                    return;
                }

                if (listener != null) {
                    listener.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // 컨텍스트가 없으면 처리하지 않는다.
                if (mContext == null) {
                    return;
                }
                LogWriter.error("SynopsisDataManager", "ResponseNSPCS_217 innerListener::onDataChangeFailed()");

                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }

        };

        // Fire-and-return: the outcome arrives only through innerListener.
        new RequestNSPCS_218(innerListener).request();
    }
}
