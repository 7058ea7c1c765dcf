/*
 * Keeps an in-memory cache of the signed-in user's TV program reservations and sends the NSCRPG
 * requests that register, force-register, cancel, cancel-all and list them. createInstance builds
 * one shared manager. Its receiver reruns init on login and logout, and destroy tears it down. The
 * cache is a two-level map keyed by service id and then by broadcast start time. Lookups such as
 * isReservedItem only read the cache. Each request's inner listener updates the cache on success,
 * shows a toast, then forwards the result to the caller's listener. The nested Reservation type
 * builds the request payload from several screen and response models.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupReservationDuplication;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgItem;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.request.NSCRPG.RequestNSCRPG_001;
import com.evtavik.btvmobile.zeta.model.network.request.NSCRPG.RequestNSCRPG_002;
import com.evtavik.btvmobile.zeta.model.network.request.NSCRPG.RequestNSCRPG_003;
import com.evtavik.btvmobile.zeta.model.network.request.NSCRPG.RequestNSCRPG_004;
import com.evtavik.btvmobile.zeta.model.network.request.NSCRPG.RequestNSCRPG_005;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.My;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_005;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.TeamLiveItemHolder;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * getEncryptedUserName, used for the register request, is not defined here, so it comes from
 * BaseUserInfoProvider.
 */
public class ReservationManager extends BaseUserInfoProvider {
    /**
     * Shared manager; null until createInstance and again after destroy, so getInstance can return
     * null.
     */
    private static ReservationManager instance;
    /**
     * Context given at creation. It is used to unregister the receiver, start the login screen and
     * log analytics, and the cancel-all and list callbacks use it for toasts. destroy nulls it,
     * after which those two callbacks return without doing anything.
     */
    private Context context2;

    /**
     * Builds a new manager with an empty cache and initialized false; reservations are only loaded
     * once init runs, either directly or through a login or logout broadcast.
     */
    public static void createInstance(Context context) {
        instance = new ReservationManager(context);
    }

    public static ReservationManager getInstance() {
        return instance;
    }

    /**
     * Order matters: the map is cleared, then the receiver is unregistered through context2 before
     * that field is nulled, and only then is the shared reference dropped. After this,
     * createInstance must run again before getInstance returns a manager.
     */
    public static void destroy() {
        LogWriter.debug(TAG, "destroy()");
        if (instance == null) {
            return;
        }
        if (instance.reservations != null) {
            instance.reservations.clear();
            instance.reservations = null;
            LogWriter.debug(TAG, "destroy() map is clear.");
        }
        if (instance.context2 != null) {
            LocalBroadcastManager.getInstance(instance.context2).unregisterReceiver(instance.receiver);
            LogWriter.debug(TAG, "destroy() receiver is unregistered.");
            instance.context2 = null;
        }
        instance.initialized = false;
        instance = null;
    }

    private static final String TAG = "ReservationManager";

    /**
     * Either the login or the logout action runs init, so the cache is refilled for the new user
     * or emptied after logout.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_LOG_IN".equals(action) ||
                    "ACTION_LOG_OUT".equals(action)) {
                LogWriter.debug(TAG, "onReceive() occur login or logout.");
                init();
            }
        }
    };

    /**
     * False while the cache is empty or being loaded. Only init with no login, or a list response
     * with non-null data, sets it to true.
     */
    private boolean initialized = false;
    /**
     * Outer key is the service id and inner key is the broadcast start time string, so each
     * service can hold at most one reservation per start time.
     */
    private Map<String, Map<String, Reservation>> reservations = new HashMap<String, Map<String, Reservation>>();

    /**
     * Registers with the same context that destroy later uses to unregister, which is why context2
     * is kept.
     */
    private ReservationManager(Context context) {
        super(context);
        this.context2 = context;

        // 로그인, 로그아웃 시 이벤트 처리
        IntentFilter filter = new IntentFilter("ACTION_LOG_IN");
        filter.addAction("ACTION_LOG_OUT");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * clearCache2 empties the cache and resets the flag. The list request is asynchronous and has
     * no listener, so initialized stays false until its response arrives, and stays false if that
     * request fails.
     */
    public void init() {
        LogWriter.debug(TAG, "init()");

        initialized = false;
        clearCache2();

        // 초기화 시에 로그인 정보를 확인 한다.
        if (Btvmobile.getIsLogin()) {
            requestAllReservation(null);
        } else {
            initialized = true;
        }
    }

    public boolean isInitialized() {
        LogWriter.debug(TAG, "isInitialized() " + initialized);
        return initialized;
    }

    /**
     * Null input gives false; otherwise it checks the reservation's service id and start time
     * against the cache.
     */
    public boolean isReservedItem(Reservation reservation) {
        if (reservation == null) {
            LogWriter.error(TAG, "isReservedItem() reservation is null.");
            return false;
        }

        return isReservedItem(reservation.serviceId, reservation.broadcastStartTime);
    }

    /**
     * Empty or null ids give false without a cache lookup.
     */
    public boolean isReservedItem(String serviceId, String broadcastStartTime) {
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(broadcastStartTime)) {
            LogWriter.error(TAG, "isReservedItem() mandatory parameter is empty.");
            return false;
        }

        boolean isReserved = findReservation(serviceId, broadcastStartTime) != null;
        LogWriter.debug(TAG, "isReservedItem() " + serviceId + "/" + broadcastStartTime + " = " + isReserved);
        return isReserved;
    }

    public Reservation findReservation(Reservation reservation) {
        if (reservation == null) {
            LogWriter.error(TAG, "findReservation() reservation is null.");
            return null;
        }

        return findReservation(reservation.serviceId, reservation.broadcastStartTime);
    }

    /**
     * Keys are compared as exact strings, so the start time must have the same format the cache
     * was filled with: getFormattedTimeString's yyyyMMddHHmmss or the server's BROADCASTSTARTDATE
     * as returned. Null results when the service has no entries or none at that start time.
     */
    public Reservation findReservation(String serviceId, String broadcastStartTime) {
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(broadcastStartTime)) {
            LogWriter.error(TAG, "findReservation() mandatory parameter is empty.");
            return null;
        }

        Reservation r = null;
        Map<String, Reservation> map = reservations.get(serviceId);
        if (map != null) {
            r = map.get(broadcastStartTime);
        }
        LogWriter.debug(TAG, "findReservation() " + serviceId + "/" + broadcastStartTime + "is found : " + (r == null ? "false" : "true"));
        return r;
    }

    /**
     * NSCRPG-001 예약 등록하기
     */
    public void requestRegisterReservation(Reservation reservation, final DataLoader listener) {
        requestRegisterReservation(context2, reservation, listener);
    }

    /**
     * A null reservation returns without calling the listener. When the user is not logged in, the
     * listener is failed and the login screen is started. The new-task flag lets startActivity run
     * from a context that is not an Activity.
     */
    public void requestRegisterReservation(final Context context, final Reservation reservation, final DataLoader listener) {
        LogWriter.debug(TAG, "requestRegisterReservation()");

        if (reservation == null) {
            LogWriter.error(TAG, "requestRegisterReservation() mandatory parameter is null.");
            return;
        }

        // 로그인 체크
        if (!Btvmobile.getIsLogin()) {
            LogWriter.error(TAG, "requestRegisterReservation() user is not login.");

            if (listener != null) {
                listener.onDataChangeFailed(new LoaderException("user is not login"));
            }

            Intent intent = new Intent(context2, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context2.startActivity(intent);
            return;
        }

        LogWriter.debug(TAG, reservation.toString());

        // context is a final parameter, so the null checks in both callbacks skip everything,
        // including the caller's listener, only when the caller passed null.
        DataLoader innerListener = new DataLoader<ResponseNSCRPG_001>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_001 data) {
                if (context == null) {
                    return;
                }

                LogWriter.debug(TAG, "ResponseNSCRPG_001 innerListener::onDataChanged()");

                // 성공 시엔 예약 캐시 맵에 결과를 반영 한다.
                addReservationToCache(reservation);

                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_complete));
                printAllReservationLog2();


                // Analytics errors are caught here so they cannot stop the caller's listener from
                // being notified below.
                try {
                    Answers.getInstance().logCustom(new CustomEvent("Watching Reservation").putCustomAttribute("contents", "tv : " + reservation.programName));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (context == null) {
                    return;
                }

                String showMessage = context.getString(R.string.channel_total_reservation_add_fail);

                try {
                    // If the error body is null or of another type, the cast or the read of result
                    // throws. The catch then keeps the add-failed text, and the listener is still
                    // notified.
                    ResponseNSCRPG_001 responseBody = (ResponseNSCRPG_001) e.getErrorResponseBody();

                    String result = responseBody.result;
                    LogWriter.error(TAG, "ResponseNSCRPG_001 innerListener::onDataChangeFailed() " + result);

                    if ("CR-910001".equals(result)) {
                        // 예약처리 TIMEOUT 에러
                        showMessage = context.getString(R.string.channel_total_reservation_timeout);
                    } else if ("CR-910002".equals(result)) {
                        // 중복 예약 발생
                        if (responseBody.node != null) {
                            // The node holds the clashing reservation's service id and start time.
                            // Only when that reservation is in the local cache is the duplication
                            // popup shown instead of a toast. The popup receives both reservations
                            // and the caller's listener.
                            Reservation dpsReservation = findReservation(responseBody.node.SVC_ID, responseBody.node.BROADCASTSTARTDATE);
                            if (dpsReservation != null) {
                                showMessage = null;
                                PopupReservationDuplication.launch(context, dpsReservation, reservation, listener);
                            }
                        }
                    } else if ("CR-910004".equals(result)) {
                        // 이미 예약됨
                        showMessage = context.getString(R.string.channel_total_reservation_already);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    showMessage = context.getString(R.string.channel_total_reservation_add_fail);
                }

                if (showMessage != null) {
                    MTVUtils.showToast(context, showMessage);
                }

                // The caller's listener gets the failure even when the duplication popup was
                // launched.
                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }
        };

        // Copies every reservation field into the request; the user number comes from the
        // inherited getEncryptedUserName.
        RequestNSCRPG_001 request = new RequestNSCRPG_001(innerListener);
        request.mSvcId.mValue = reservation.serviceId;
        request.mSvcName.mValue = reservation.channelName;
        request.mMasterId.mValue = reservation.programId;
        request.mMasterName.mValue = reservation.programName;
        request.mFrequency.mValue = reservation.frequency;
        request.mUserNum.mValue = getEncryptedUserName();
        request.mBroadcastStartDate.mValue = reservation.broadcastStartTime;
        request.mBroadcastEndDate.mValue = reservation.broadcastEndTime;
        request.mAdultGradeCd.mValue = reservation.ynAdult;
        request.mChannelImgFile.mValue = reservation.logoImageFilename;
        request.request();


        // Logged right after sending, before any response, so it records attempts whatever their
        // outcome.
        AppLogger.logging(context2, BtvCodeEnums.TrackingScreen.LIVE_RESERVATION_ON, reservation.serviceId);
    }

    /**
     * NSCRPG-002 예약 등록하기(duplicate)
     */
    public void requestRegisterReservationForcibly(final Context context, final Reservation reservation, final Reservation dpsReservation, final DataLoader<ResponseNSCRPG_002> listener) {
        LogWriter.debug(TAG, "requestRegisterReservationForcibly()");

        if (reservation == null) {
            LogWriter.error(TAG, "requestRegisterReservationForcibly() mandatory parameter is null.");
            return;
        }

        LogWriter.debug(TAG, reservation.toString());

        DataLoader innerListener = new DataLoader<ResponseNSCRPG_002>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_002 data) {
                if (context == null) {
                    return;
                }

                LogWriter.debug(TAG, "ResponseNSCRPG_002 innerListener::onDataChanged()");

                addReservationToCache(reservation);
                if (dpsReservation != null) {
                    removeReservationFromCache(dpsReservation);
                }

                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_add_complete));
                printAllReservationLog2();

                if (listener != null) {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (context == null) {
                    return;
                }

                LogWriter.error(TAG, "ResponseNSCRPG_002 innerListener::onDataChangeFailed()");

                // Here the toast is shown inside the try. If reading the error body throws, the
                // catch only prints the trace, so no toast appears, though the listener is still
                // told of the failure.
                try {
                    ResponseNSCRPG_002 responseBody = (ResponseNSCRPG_002) e.getErrorResponseBody();

                    String result = responseBody.result;
                    LogWriter.error(TAG, "ResponseNSCRPG_002 innerListener::onDataChangeFailed() " + result);

                    String showMessage = context.getString(R.string.channel_total_reservation_add_fail);

                    if ("CR-910001".equals(result)) {
                        // 예약처리 TIMEOUT 에러
                        showMessage = context.getString(R.string.channel_total_reservation_timeout);
                    } else if ("CR-910004".equals(result)) {
                        // 이미 예약됨
                        showMessage = context.getString(R.string.channel_total_reservation_already);
                    }

                    if (showMessage != null) {
                        MTVUtils.showToast(context, showMessage);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }

                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }
        };

        // Sends the same fields as the normal register request, with the user number from
        // UserInfoUtils.
        RequestNSCRPG_002 request = new RequestNSCRPG_002(innerListener);
        request.mSvcId.mValue = reservation.serviceId;
        request.mSvcName.mValue = reservation.channelName;
        request.mMasterId.mValue = reservation.programId;
        request.mMasterName.mValue = reservation.programName;
        request.mFrequency.mValue = reservation.frequency;
        request.mUserNum.mValue = UserInfoUtils.getEncryptedUserNumber();
        request.mBroadcastStartDate.mValue = reservation.broadcastStartTime;
        request.mBroadcastEndDate.mValue = reservation.broadcastEndTime;
        request.mAdultGradeCd.mValue = reservation.ynAdult;
        request.mChannelImgFile.mValue = reservation.logoImageFilename;
        request.request();


    }

    /**
     * NSCRPG-003 예약 해지하기
     */
    public void requestCancelReservation(Reservation reservation, DataLoader listener) {
        requestCancelReservation(context2, reservation, listener);
    }

    /**
     * A null reservation returns without calling the listener. Only the service id, program id,
     * user number and start time are sent.
     */
    public void requestCancelReservation(final Context context, final Reservation reservation, final DataLoader listener) {
        LogWriter.debug(TAG, "requestCancelReservation()");

        if (reservation == null) {
            LogWriter.error(TAG, "requestCancelReservation() mandatory parameter is null.");
            return;
        }

        DataLoader innerListener = new DataLoader<ResponseNSCRPG_003>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_003 data) {
                if (context == null) {
                    return;
                }

                LogWriter.debug(TAG, "ResponseNSCRPG_003 innerListener::onDataChanged()");

                // Removing the last reservation of a service leaves an empty inner map behind;
                // findReservation still returns null for it.
                removeReservationFromCache(reservation);

                MTVUtils.showToast(context, context.getString(R.string.channel_total_reservation_delete_complete));
                printAllReservationLog2();

                if (listener != null) {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (context == null) {
                    return;
                }

                LogWriter.error(TAG, "ResponseNSCRPG_003 innerListener::onDataChangeFailed()");

                // The default is set outside the try, so a failure toast is shown even if the
                // error body cannot be read. Only the cancel-timeout code changes the text.
                String showMessage = context.getString(R.string.channel_total_reservation_delete_fail);
                try {
                    ResponseNSCRPG_003 responseBody = (ResponseNSCRPG_003) e.getErrorResponseBody();
                    String result = responseBody.result;
                    LogWriter.error(TAG, "ResponseNSCRPG_003::onDataChangeFailed() " + result);

                    if ("CR-910003".equals(result)) {
                        // 해지처리 TIMEOUT 에러
                        showMessage = context.getString(R.string.channel_total_reservation_cancel_timeout);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }

                MTVUtils.showToast(context, showMessage);

                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }
        };

        RequestNSCRPG_003 request = new RequestNSCRPG_003(innerListener);
        request.mSvcId.mValue = reservation.serviceId;
        request.mMasterId.mValue = reservation.programId;
        request.mUserNum.mValue = UserInfoUtils.getEncryptedUserNumber();
        request.mBroadcastStartDate.mValue = reservation.broadcastStartTime;
        request.request();

        // Logged as soon as the request is sent, before the outcome is known.
        AppLogger.logging(context2, BtvCodeEnums.TrackingScreen.LIVE_RESERVATION_OFF, reservation.serviceId);
    }

    /**
     * NSCRPG-004 예약 전체 해지하기
     */
    public void requestCancelAllReservation(final DataLoader<ResponseNSCRPG_004> listener) {
        LogWriter.debug(TAG, "requestCancelAllReservation()");

        DataLoader innerListener = new DataLoader<ResponseNSCRPG_004>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_004 data) {
                if (context2 == null) {
                    return;
                }

                LogWriter.debug(TAG, "ResponseNSCRPG_004 innerListener::onDataChanged()");

                // clearCache2 also sets initialized to false, and nothing in this callback sets it
                // back, so isInitialized reports false until a later init or list response.
                clearCache2();

                MTVUtils.showToast(context2, context2.getString(R.string.reservation_all_cancel_complete));
                printAllReservationLog2();

                if (listener != null) {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (context2 == null) {
                    return;
                }

                LogWriter.error(TAG, "ResponseNSCRPG_004 innerListener::onDataChangeFailed()");

                try {
                    e.printStackTrace();
                } catch (Exception err) {
                    err.printStackTrace();
                }

                // Uses the same delete-failed text as a single cancel.
                String showMessage = context2.getString(R.string.channel_total_reservation_delete_fail);

                if (context2 != null) {
                    MTVUtils.showToast(context2, showMessage);
                }

                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }
        };

        RequestNSCRPG_004 request = new RequestNSCRPG_004(innerListener);
        request.mUserNum.mValue = UserInfoUtils.getEncryptedUserNumber();
        request.request();
    }

    /**
     * NSCRPG-005 예약조회하기
     */
    public void requestAllReservation(final DataLoader<ResponseNSCRPG_005> listener) {
        LogWriter.debug(TAG, "requestAllReservation()");

        DataLoader innerListener = new DataLoader<ResponseNSCRPG_005>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_005 data) {
                if (context2 == null) {
                    return;
                }

                LogWriter.debug(TAG, "ResponseNSCRPG_005 innerListener::onDataChanged()");

                // A null response leaves the cache and the flag as they were, but the caller's
                // listener still receives the null.
                if (data != null) {
                    // 초기화
                    clearCache2();

                    // 새롭게 추가
                    if (data.my != null && !data.my.isEmpty()) {
                        for (My response : data.my) {
                            addResponseReservation(response);
                        }
                    }

                    initialized = true;
                    printAllReservationLog2();
                }

                if (listener != null) {
                    listener.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (context2 == null) {
                    return;
                }

                // Failure leaves the cache and the flag untouched, and those stay as init left
                // them: empty and false.
                LogWriter.error(TAG, "ResponseNSCRPG_005 innerListener::onDataChangeFailed()");

                if (listener != null) {
                    listener.onDataChangeFailed(e);
                }
            }
        };

        RequestNSCRPG_005 request = new RequestNSCRPG_005(innerListener);
        request.mMUserNum.mValue = UserInfoUtils.getEncryptedUserNumber();
        request.request();
    }

    /**
     * 서버 응답의 예약 정보를 캐시에 추가한다.
     *
     * @param response 서버 응답에서 예약 정보를 담고 있는 바디의 데이터
     */
    private void addResponseReservation(My response) {
        if (response != null) {
            addReservationToCache(Reservation.fromResponse(response));
        }
    }

    /**
     * 예약 정보를 캐시에 추가한다.
     */
    private void addReservationToCache(Reservation reservation) {
        if (reservation != null) {
            String serviceId = reservation.serviceId;

            LogWriter.debug(TAG, "addReservationToCacheMap() " + serviceId);

            Map<String, Reservation> map = reservations.get(serviceId);
            if (map == null) {
                map = new HashMap<String, Reservation>();
            }
            map.put(reservation.broadcastStartTime, reservation);

            reservations.put(serviceId, map);
        }
    }

    /**
     * 예약 정보를 캐시에서 삭제한다.
     */
    private void removeReservationFromCache(Reservation reservation) {
        if (reservation != null) {
            String serviceId = reservation.serviceId;

            LogWriter.debug(TAG, "removeReservationFromCacheMap() " + serviceId);

            Map<String, Reservation> map = reservations.get(serviceId);
            if (map != null) {
                map.remove(reservation.broadcastStartTime);
                reservations.put(serviceId, map);
            }
        }
    }

    /**
     * 예약 캐시 맵을 비운다.
     */
    private void clearCache2() {
        LogWriter.debug(TAG, "clearCache()");

        reservations.clear();
        initialized = false;
    }

    /**
     * Walks every service and, inside it, every start time, logging each reservation's multi-line
     * toString.
     */
    private void printAllReservationLog2() {
        LogWriter.debug(TAG, "printAllReservationLog()");

        Iterator<String> it = reservations.keySet().iterator();
        while (it.hasNext()) {
            Map<String, Reservation> map = reservations.get(it.next());

            Set<Map.Entry<String, Reservation>> set = map.entrySet();
            Iterator<Map.Entry<String, Reservation>> it2 = set.iterator();
            while (it2.hasNext()) {
                Map.Entry<String, Reservation> entry = it2.next();
                LogWriter.debug(TAG, entry.getValue().toString());
            }
        }
    }

    /**
     * Serializable, so a Reservation can be put in a Bundle or Intent extra. Its public fields are
     * the payload copied into the register requests.
     */
    public static class Reservation implements Serializable {
        public String serviceId;        // 서비스 ID
        public String channelName;        // 채널명
        public String programId;        // 프로그램 ID
        public String programName;        // 프로그램명
        public String frequency;
        /**
         * Filled when the object is constructed, so it holds the user number current at that
         * moment; toString prints it.
         */
        public String mUserNum = Btvmobile.getESSUserNumber();
        /**
         * Used as the inner cache key; the factories here fill it as yyyyMMddHHmmss, as a
         * preformatted string from the source model, or as the concatenated sports fallback.
         */
        public String broadcastStartTime;    // 방송 시작 시간
        public String broadcastEndTime;    // 방송 종료 시간
        /**
         * The factories here set "Y" or "N" from a rating or flag; fromResponse and the team item
         * overload copy the source value unchanged.
         */
        public String ynAdult;            // 성인 프로그램 여부
        public String logoImageFilename;

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("\n----- Reservation Start-----");
            sb.append("\n");
            sb.append("serviceId").append(" : ").append(serviceId);
            sb.append("\n");
            sb.append("channelName").append(" : ").append(channelName);
            sb.append("\n");
            sb.append("programId").append(" : ").append(programId);
            sb.append("\n");
            sb.append("programName").append(" : ").append(programName);
            sb.append("\n");
            sb.append("frequency").append(" : ").append(frequency);
            sb.append("\n");
            sb.append("mUserNum").append(" : ").append(mUserNum);
            sb.append("\n");
            sb.append("broadcastStartTime").append(" : ").append(broadcastStartTime);
            sb.append("\n");
            sb.append("broadcastEndTime").append(" : ").append(broadcastEndTime);
            sb.append("\n");
            sb.append("ynAdult").append(" : ").append(ynAdult);
            sb.append("\n");
            sb.append("logoImageFilename").append(" : ").append(logoImageFilename);
            sb.append("\n");
            sb.append("----- Reservation End -----");
            sb.append("\n");
            return sb.toString();
        }

        /**
         * Program start and end times are parsed as millisecond strings. If either parse throws,
         * the times not yet set stay null and the reservation is still returned. A null start time
         * then makes isReservedItem return false for it.
         */
        public static Reservation fromChannelAndProgram(LiveChannel channel, LiveProgram program) {
            if (channel == null || program == null) {
                return null;
            }

            Reservation reservation = new Reservation();
            reservation.serviceId = channel.serviceId;
            reservation.channelName = channel.channelName;
            reservation.programId = program.programId;
            reservation.programName = program.programName;
            reservation.ynAdult = AdultChecker.isAdultContent(program.ratingCd) ? "Y" : "N";
            reservation.logoImageFilename = channel.channelImageName;
            try {
                reservation.broadcastStartTime = getFormattedTimeString(Long.parseLong(program.startTime));
                reservation.broadcastEndTime = getFormattedTimeString(Long.parseLong(program.endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return reservation;
        }

        /**
         * When both full team names are empty, the name is the golf title or stays null. Otherwise
         * it is "left VS right"; for example, a left name "A" with an empty right name gives "A VS
         * ". The fallback start time is mGameDate, mGameTime and "00" joined, and the end time
         * stays null unless the channel's program supplies one.
         */
        public static Reservation fromSportsSchedule(GameInfo info) {
            if (info == null) {
                return null;
            }

            Reservation reservation = new Reservation();
            reservation.serviceId = info.mServiceId;
            reservation.programId = info.mContentsId;
            reservation.ynAdult = "N";
            if (TextUtils.isEmpty(info.mLeftTeamNameFull) && TextUtils.isEmpty(info.mRightTeamNameFull)) {
                if (!TextUtils.isEmpty(info.mGolfGameTitle)) {
                    reservation.programName = info.mGolfGameTitle;
                }
            } else {
                reservation.programName = info.mLeftTeamNameFull + " VS " + info.mRightTeamNameFull;
            }
            reservation.broadcastStartTime = info.mGameDate + info.mGameTime + "00";

            if (info.mChannel != null) {
                reservation.channelName = info.mChannel.channelName;
                reservation.logoImageFilename = info.mChannel.channelImageName;
                // The channel's rank replaces the default "N" for the adult flag.
                reservation.ynAdult = LiveUtils.isErosChannel(info.mChannel.chRank) ? "Y" : "N";

                if (info.mChannel.program != null) {
                    // A non-empty program name from the channel's program takes priority over the
                    // team or golf name.
                    reservation.programName = TextUtils.isEmpty(info.mChannel.program.programName) ? reservation.programName : info.mChannel.program.programName;
                    try {
                        reservation.broadcastStartTime = getFormattedTimeString(Long.parseLong(info.mChannel.program.startTime));
                        reservation.broadcastEndTime = getFormattedTimeString(Long.parseLong(info.mChannel.program.endTime));
                    } catch (Exception e) {
                        reservation.broadcastStartTime = info.mGameDate + info.mGameTime + "00";
                        e.printStackTrace();
                    }
                }
            }
            return reservation;
        }

        /**
         * Copies the item's start and end strings unchanged, so they must already be in the
         * cache's key format. The item's title becomes programName.
         */
        public static Reservation fromReservationItem(ReservationItem item) {
            if (item == null) {
                return null;
            }

            Reservation reservation = new Reservation();
            reservation.serviceId = item.serviceId;
            reservation.channelName = item.channelName;
            reservation.programId = item.programId;
            reservation.programName = item.title;
            reservation.broadcastStartTime = item.broadcastStartTime;
            reservation.broadcastEndTime = item.broadcastEndTime;
            reservation.ynAdult = item.isAdultProgram ? "Y" : "N";
            reservation.logoImageFilename = item.logoImageFilename;
            return reservation;
        }
        /**
         * Same mapping for team live items, with the adult flag copied as given.
         */
        public static Reservation fromReservationItem(TeamLiveItemHolder.ReserveItem item) {
            if (item == null) {
                return null;
            }

            Reservation reservation = new Reservation();
            reservation.serviceId = item.serviceId;
            reservation.channelName = item.channelName;
            reservation.programId = item.programId;
            reservation.programName = item.programName;
            reservation.broadcastStartTime = item.broadcastStartTime;
            reservation.broadcastEndTime = item.broadcastEndTime;
            reservation.ynAdult = item.ynAdult;
            reservation.logoImageFilename = item.logoImageFilename;
            return reservation;
        }




        /**
         * Used when rebuilding the cache from the list response; every field is copied as the
         * server sent it.
         */
        public static Reservation fromResponse(My response) {
            if (response == null) {
                return null;
            }

            Reservation reservation = new Reservation();
            reservation.serviceId = response.SVC_ID;
            reservation.channelName = response.SVC_NAME;
            reservation.programId = response.MASTER_ID;
            reservation.programName = response.MASTER_NAME;
            reservation.broadcastStartTime = response.BROADCASTSTARTDATE;
            reservation.broadcastEndTime = response.BROADCASTENDDATE;
            reservation.ynAdult = response.ADULT_GRADE_CD;
            reservation.logoImageFilename = response.CHANNEL_IMG_FILE;
            return reservation;
        }

        /**
         * Takes the item's already formatted start and end strings, so no parsing can fail here.
         */
        public static Reservation fromMiniEpgItem(MiniEpgItem item) {
            if (item == null) {
                return null;
            }

            Reservation reservation = new Reservation();
            reservation.serviceId = item.serviceId;
            reservation.channelName = item.channelName;
            reservation.programId = item.programId;
            reservation.programName = item.title;
            reservation.broadcastStartTime = item.broadcastStartTimeFormatted;
            reservation.broadcastEndTime = item.broadcastEndTimeFormatted;
            reservation.ynAdult = AdultChecker.isAdultContent(item.programRating) ? "Y" : "N";
            reservation.logoImageFilename = item.logoImageFilename;
            return reservation;
        }

        /**
         * Builds a new formatter on each call, because SimpleDateFormat is not thread-safe. The
         * result is 14 digits, year down to second, in the device's default time zone.
         */
        public static String getFormattedTimeString(long timeInMilliseconds) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(timeInMilliseconds);
            String sDate = sdf.format(date);
            return sDate;
        }
    }
}
