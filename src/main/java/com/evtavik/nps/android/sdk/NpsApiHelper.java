/*
 * Wraps each NPS server endpoint in a POST request built from the guest info and the stored
 * pairing ID. Each request then runs on the shared executor from NpsManager. Results are written
 * back to the preference store under keys such as pref_pairingID, pref_sessionID and pref_nps_ip,
 * and outcomes are reported as NpsEvent objects through NpsManager.sendEvent. Most paired
 * operations first check for a stored pairing ID. If none is stored, a blocking hello request runs
 * to recover one, and the operation is abandoned if that fails. Every URL comes from buildUrl,
 * which prefers a server base address saved by setNPSIP over a fixed default chosen by environment
 * or service type.
 */
package com.evtavik.nps.android.sdk;

import android.net.Uri;
import android.text.TextUtils;

import com.evtavik.nps.android.sdk.network.Callback2;
import com.evtavik.nps.android.sdk.model.AgreementInfo;
import com.evtavik.nps.android.sdk.model.AgreementRequest;
import com.evtavik.nps.android.sdk.model.AuthRequest;
import com.evtavik.nps.android.sdk.model.ControlRequest;
import com.evtavik.nps.android.sdk.model.Environment;
import com.evtavik.nps.android.sdk.model.HelloRequest;
import com.evtavik.nps.android.sdk.model.HostDeviceInfo;
import com.evtavik.nps.android.sdk.model.HostDeviceInfoRequest;
import com.evtavik.nps.android.sdk.model.MessageRequest;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.PairedHostRequest;
import com.evtavik.nps.android.sdk.model.PairingStatusRequest;
import com.evtavik.nps.android.sdk.model.ResponseHeader;
import com.evtavik.nps.android.sdk.model.UnPairingRequest;
import com.evtavik.nps.android.sdk.model.UpdateAgreementRequest;
import com.evtavik.nps.android.sdk.network.CallbackRunnable;
import com.evtavik.nps.android.sdk.network.HttpPostTask;
import com.evtavik.nps.android.sdk.network.NetworkTask;
import com.evtavik.nps.android.sdk.network.RequestParser;
import com.evtavik.nps.android.sdk.util.Logger;
import com.evtavik.nps.android.sdk.util.NetUtils;
import com.evtavik.nps.android.sdk.util.PrefStore;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NpsApiHelper {
    /**
     * 기본 HTTP 헤더
     */
    private static Map<String, String> httpHeaders = new HashMap<>();

    /**
     * The header map is static but is filled here, so no header entries exist until the first
     * instance is built; later instances only put the same two values again.
     */
    public NpsApiHelper() {
        httpHeaders.put("Accept-Charset", "UTF-8");
        httpHeaders.put("Content-Type", "application/json; charset=utf-8");
    }

    /**
     * NPS 서버정보를 동기 방식으로 요청한다
     *
     * @param eventType 요청한 eventType
     * @return true(성공)
     */
    private static Boolean requestHelloSync(NpsEvent.EventType eventType) {
        // The hello exchange runs on the NpsManager executor while the calling thread blocks
        // below, waiting for the Boolean result.
        Future<Boolean> future = NpsManager.getExecutor().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    HelloRequest helloRequest = new HelloRequest();
                    helloRequest.guestInfo = NpsManager.instance().getGuestInfo();
                    JSONObject jsonRequest = helloRequest.toJSONRequest();

                    // The empty HelloRequest passed last is the object the task fills from the
                    // response; task.call() returns that filled object, which replaces the local
                    // request.
                    HttpPostTask<HelloRequest> task = new HttpPostTask<>(buildUrl("/reqHello"), jsonRequest, getHttpHeader(), new HelloRequest());
                    helloRequest = task.call();

                    int resultCode = helloRequest.getResult();
                    // Both 0 and 1000 count as success here; any other result is turned into an
                    // error event through NetUtils.toErrorCode and the method reports false.
                    if (resultCode == 0 || resultCode == 1000) {
                        Logger.d("NPS-APIHelper", "[requestHelloSync] onCompleted... " + helloRequest);
                        PrefStore pref = NpsManager.instance().getPreferenceManager();
                        // With no preference store, nothing is saved and no event is posted; the
                        // callable falls through to return false.
                        if (pref != null) {
                            // True is returned only when the server sends a non-empty pairing ID,
                            // because only then can callers go on with a paired request.
                            Boolean isPairingID = !TextUtils.isEmpty(helloRequest.pairingID);
                            if (isPairingID) {
                                // The stored host record is loaded first so that only the host
                                // device ID and the STB MAC address are overwritten, and its other
                                // saved fields are kept.
                                HostDeviceInfo hostDeviceInfo = HostDeviceInfo.fromPreference(pref);
                                hostDeviceInfo.hostDeviceId = helloRequest.hostDeviceID;
                                hostDeviceInfo.stbMacAddress = helloRequest.stbMacAddress;
                                hostDeviceInfo.savePreference(pref);

                                pref.putString("pref_pairingID", helloRequest.pairingID);
                                pref.putString("pref_sessionID", helloRequest.sessionID);
                                return true;
                            } else {
                                // The session ID is still saved without a pairing, but the
                                // caller's event type gets a NOT_PAIRED_ERROR with header code
                                // 1004, and false is returned at the end.
                                pref.putString("pref_sessionID", helloRequest.sessionID);
                                postEvent(new NpsEvent(eventType, NpsEvent.ErrorCode.NOT_PAIRED_ERROR, new ResponseHeader(1004, "not paired")));
                            }
                        }
                    } else {
                        Logger.e("NPS-APIHelper", "[requestHelloSync] onError... result=" + resultCode + ", reason=" + helloRequest.getReason());
                        postEvent(new NpsEvent(eventType, NetUtils.toErrorCode(resultCode), helloRequest));
                    }
                } catch (IOException e) {
                    // IOException is caught before the general Exception so that transport
                    // failures report NETWORK_ERROR with code 5001, while everything else reports
                    // INTERNAL_ERROR with code 5000.
                    e.printStackTrace();
                    Logger.e("NPS-APIHelper", "[requestHelloSync] onError");
                    postEvent(new NpsEvent(eventType, NpsEvent.ErrorCode.NETWORK_ERROR, new ResponseHeader(5001, e.getMessage())));
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("NPS-APIHelper", "[requestHelloSync] onError");
                    postEvent(new NpsEvent(eventType, NpsEvent.ErrorCode.INTERNAL_ERROR, new ResponseHeader(5000, e.getMessage())));
                }
                return false;
            }
        });

        try {
            // The callable's own answer is returned as is, including false after it has already
            // posted its own error event, so in that case no second event is sent.
            return future.get(5000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

        // Reached only on interrupt, execution failure or a wait longer than 5000 ms. The future
        // is not cancelled, so after a timeout the callable may still finish and post its own
        // event later.
        postEvent(new NpsEvent(eventType, NpsEvent.ErrorCode.INTERNAL_ERROR, new ResponseHeader(5000, "[reqHelloSync] final error")));
        return false;
    }

    /**
     * NPS 서버정보를 동기 방식으로 요청한다
     */
    public HelloRequest requestHelloSyncTask() throws Exception {
        // Runs on the calling thread with no result-code check, and any exception from the network
        // task reaches the caller.
        HelloRequest helloRequest = new HelloRequest();
        helloRequest.guestInfo = NpsManager.instance().getGuestInfo();
        JSONObject jsonRequest = helloRequest.toJSONRequest();

        HttpPostTask<HelloRequest> task = new HttpPostTask<>(buildUrl("/reqHello"), jsonRequest, NpsApiHelper.getHttpHeader(), new HelloRequest());
        helloRequest = task.call();
        // Unlike requestHelloSync, the session ID is saved whether or not a pairing ID came back,
        // and a pairing ID is only written when it is non-empty.
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        if (pref != null) {
            Boolean isPairingID = !TextUtils.isEmpty(helloRequest.pairingID);
            if (isPairingID) {
                HostDeviceInfo hostDeviceInfo = HostDeviceInfo.fromPreference(pref);
                hostDeviceInfo.hostDeviceId = helloRequest.hostDeviceID;
                hostDeviceInfo.stbMacAddress = helloRequest.stbMacAddress;
                hostDeviceInfo.savePreference(pref);

                pref.putString("pref_pairingID", helloRequest.pairingID);
            }
            pref.putString("pref_sessionID", helloRequest.sessionID);
        }
        return helloRequest;
    }

    /**
     * NPS 서버정보를 비동기 방식으로 요청한다
     */
    public void requestHelloAsync() {
        // The request is built on the calling thread, but the exchange runs on the executor, so
        // this returns at once.
        HelloRequest helloRequest = new HelloRequest();
        helloRequest.guestInfo = NpsManager.instance().getGuestInfo();
        JSONObject jsonRequest = helloRequest.toJSONRequest();

        HttpPostTask<HelloRequest> task = new HttpPostTask<>(buildUrl("/reqHello"), jsonRequest, getHttpHeader(), new HelloRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<HelloRequest>(task, new Callback2<HelloRequest>() {
                    @Override
                    public void onCompleted(HelloRequest request) {
                        //reset Nps server
                        NpsManager.instance().getAPIHelper().setNPSIP(request.ip, request.port);

                        PrefStore pref = NpsManager.instance().getPreferenceManager();
                        if (pref != null) {
                            Boolean isPairingID = !TextUtils.isEmpty(request.pairingID);
                            if (isPairingID) {
                                HostDeviceInfo hostDeviceInfo = HostDeviceInfo.fromPreference(pref);
                                hostDeviceInfo.hostDeviceId = request.hostDeviceID;
                                hostDeviceInfo.stbMacAddress = request.stbMacAddress;
                                hostDeviceInfo.savePreference(pref);

                                pref.putString("pref_pairingID", request.pairingID);
                            }
                            pref.putString("pref_sessionID", request.sessionID);
                        }
                    }
                    // Failures of the asynchronous hello are dropped: no event is posted and
                    // nothing is stored.
                    @Override
                    public void onError(HelloRequest request, int errorCode, Throwable t) {}
                })
        );

    }

    /**
     * 수신된 인증번호로 Pairing을 시도한다.
     *
     * @param authCode 수신된 인증번호
     */
    void requestAuth(String authCode) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.guestInfo = NpsManager.instance().getGuestInfo();
        authRequest.authCode = authCode;
        JSONObject jsonRequest = authRequest.toJSONRequest();

        // The body carries the guest info and the auth code the user typed. A non-empty pairing ID
        // in the reply means the pairing succeeded.
        NetworkTask<AuthRequest> task = new NetworkTask<>(buildUrl("/reqAuth"), jsonRequest, httpHeaders, new AuthRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<AuthRequest>(task, new Callback2<AuthRequest>() {
                    @Override
                    public void onCompleted(AuthRequest authRequest) {
                        Logger.d("NPS-APIHelper", "[requestAuth] onCompleted() " + authRequest);
                        // A reply with no pairing ID still counts as completed by the network
                        // layer, so it is reported here as SERVER_ERROR on DID_RECEIVE_AUTH_CODE.
                        if (TextUtils.isEmpty(authRequest.pairingID)) {
                            postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE,
                                    NpsEvent.ErrorCode.SERVER_ERROR, authRequest));
                        } else {
                            PrefStore pref = NpsManager.instance().getPreferenceManager();
                            if (pref != null) {
                                // Only the host device ID is taken from the auth reply; the stored
                                // STB MAC address and other host fields stay as they were.
                                HostDeviceInfo hostDeviceInfo = HostDeviceInfo.fromPreference(pref);
                                hostDeviceInfo.hostDeviceId = authRequest.hostDeviceID;
                                hostDeviceInfo.savePreference(pref);

                                pref.putString("pref_pairingID", authRequest.pairingID);
                            }
                            // The success event is posted even when the preference store is null
                            // and nothing was saved.
                            postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE));
                        }
                    }

                    @Override
                    public void onError(AuthRequest request, int errorCode, Throwable t) {
                        Logger.e("NPS-APIHelper", "[requestAuth] onError()... " + t.getMessage());
                        // The error event carries a new HostDeviceInfo holding whatever IDs the
                        // failed request object has; if no request object exists, its fields stay
                        // at their defaults.
                        HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();
                        if (request != null) {
                            hostDeviceInfo.hostDeviceId = request.hostDeviceID;
                            hostDeviceInfo.pairingID = request.pairingID;
                        }
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE,
                                NetUtils.toErrorCode(errorCode), hostDeviceInfo));
                    }
                })
        );
    }

    /**
     * 메세지 전송 요청을 생성한다.
     *
     * @param message 전송할 메세지
     * @return 네트워크 태스크
     */
    private NetworkTask<MessageRequest> createSendMessageRequest(ControlRequest message) {
        // The pairing ID is read from preferences when the task is built and is frozen into the
        // JSON body.
        PrefStore pref = NpsManager.instance().getPreferenceManager();

        MessageRequest messageRequest = new MessageRequest();
        messageRequest.guestInfo = NpsManager.instance().getGuestInfo();
        messageRequest.pairingID = pref.getString("pref_pairingID");
        messageRequest.message = message;
        JSONObject jsonRequest = messageRequest.toJSONRequest();
        NetworkTask<MessageRequest> task = new NetworkTask<>(buildUrl("/reqSendMessage"), jsonRequest, httpHeaders, new MessageRequest());
        return task;
    }

    void sendMessageAsync(ControlRequest message) {
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        // The task is built before the pairing check, so its body uses the pairing ID stored at
        // this moment.
        NetworkTask<MessageRequest> task = createSendMessageRequest(message);

        // isNotPaired is true only when no pairing ID is stored and the blocking hello either
        // fails or returns no pairing. On false the message is still sent, and the hello may have
        // just stored a pairing ID.
        if (isNotPaired(pref, NpsEvent.EventType.DID_RECEIVE_MESSAGE)) {
            Logger.e("NPS-APIHelper", "[sendMessageAsync] not paired");
            return;
        }
        NpsManager.getExecutor().execute(
                new CallbackRunnable<MessageRequest>(task, new Callback2<MessageRequest>() {
                    @Override
                    public void onCompleted(MessageRequest messageRequest) {
                        Logger.d("NPS-APIHelper", "[sendMessage] onCompleted() " + messageRequest);
                        // Each successful send reply may carry a new server address, which becomes
                        // the base for all later buildUrl calls.
                        setNPSIP(messageRequest.ip, messageRequest.port);
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MESSAGE));
                    }

                    @Override
                    public void onError(MessageRequest messageRequest, int errorCode, Throwable t) {
                        Logger.e("NPS-APIHelper", "[sendMessage] onError()... " + t.getMessage());
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MESSAGE,
                                NetUtils.toErrorCode(errorCode), messageRequest));
                    }
                })
        );
    }

    /**
     * 페어링 완료후, Host device info를 서버에 등록한다
     *
     * @param hostDeviceInfo host device info
     */
    void registerPairingInfo(final HostDeviceInfo hostDeviceInfo) {
        // Sent after pairing has been done out of band. The guest info and the caller's host
        // record are registered, and the reply must supply the pairing ID.
        PairedHostRequest pairedHostRequest = new PairedHostRequest();
        pairedHostRequest.guestInfo = NpsManager.instance().getGuestInfo();
        pairedHostRequest.hostDeviceInfo = hostDeviceInfo;
        JSONObject jsonRequest = pairedHostRequest.toJSONRequest();

        HttpPostTask<PairedHostRequest> task = new HttpPostTask<>(buildUrl("/reqPairingInfoRegist"), jsonRequest, httpHeaders, new PairedHostRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<PairedHostRequest>(task, new Callback2<PairedHostRequest>() {
                    @Override
                    public void onCompleted(PairedHostRequest pairedHostRequest) {
                        Logger.d("NPS-APIHelper", "[registerPairingInfo] onCompleted() " + pairedHostRequest);
                        // As in requestAuth, a reply without a pairing ID is reported as
                        // SERVER_ERROR, using the same auth event type.
                        if (TextUtils.isEmpty(pairedHostRequest.pairingID)) {
                            Logger.e("NPS-APIHelper", "[registerPairingInfo] pairingID is null");
                            postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE,
                                    NpsEvent.ErrorCode.SERVER_ERROR, pairedHostRequest));
                        } else {
                            PrefStore pref = NpsManager.instance().getPreferenceManager();
                            if (pref != null) {
                                // The caller's hostDeviceInfo is saved, not anything from the
                                // reply; the reply contributes only the pairing ID.
                                hostDeviceInfo.savePreference(pref);

                                pref.putString("pref_pairingID", pairedHostRequest.pairingID);
                                postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE));
                                // Done after the success event is posted; the saved host record's
                                // STB address is passed on to NpsManager.
                                NpsManager.instance().completeMdnsMessage(hostDeviceInfo.stbAddress);
                            } else {
                                Logger.e("NPS-APIHelper", "[registerPairingInfo] preferenceManager is null");
                                postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE,
                                        NpsEvent.ErrorCode.INTERNAL_ERROR, pairedHostRequest));
                            }
                        }
                    }

                    @Override
                    public void onError(PairedHostRequest request, int errorCode, Throwable t) {
                        Logger.e("NPS-APIHelper", "[registerPairingInfo] onError()... " + t.getMessage());
                        // Only IDs from the request object are copied; a null request gives an
                        // event holding a default HostDeviceInfo.
                        HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();
                        if (request != null) {
                            hostDeviceInfo.hostDeviceId = request.hostDeviceID;
                            hostDeviceInfo.pairingID = request.pairingID;
                        }
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE,
                                NetUtils.toErrorCode(errorCode), hostDeviceInfo));
                    }
                })
        );
    }

    /**
     * Host device 정보를 동기 방식으로 요청한다
     */
    public void reqHostDeviceInfoSyncTask() throws Exception {
        // Runs on the calling thread, and exceptions from the network task reach the caller. It
        // uses the stored pairing ID as it stands and does not run the pairing check.
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        HostDeviceInfoRequest request = new HostDeviceInfoRequest();
        request.guestInfo = NpsManager.instance().getGuestInfo();
        request.pairingID = pref.getString("pref_pairingID");
        JSONObject jsonRequest = request.toJSONRequest();

        NetworkTask<HostDeviceInfoRequest> task = new NetworkTask<>(buildUrl("/reqHostDeviceInfo"), jsonRequest, httpHeaders, new HostDeviceInfoRequest());
        request = task.call();

        // Only result 0 counts as success here, unlike the hello path, which also accepts 1000.
        // Failures are logged only, with no event.
        if (request.getResult() == 0) {
            Logger.d("NPS-APIHelper", "[reqtHostDeviceInfo] onCompleted... " + request);
            HostDeviceInfo hostDeviceInfo = request.hostDeviceInfo;
            if (hostDeviceInfo != null) {
                // The host info from the reply replaces the stored host record only when the reply
                // contains one.
                hostDeviceInfo.savePreference(NpsManager.instance().getPreferenceManager());
            }
        } else {
            Logger.e("NPS-APIHelper", "[reqStbInfo] onError... result=" + request.getResult() + ", reason=" + request.getReason());
        }
    }

    /**
     * Host device 정보를 비동기 방식으로 요청한다
     */
    void requestHostDeviceInfo() {
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        // May block for up to 5000 ms in the hello retry when no pairing ID is stored.
        if (isNotPaired(pref, NpsEvent.EventType.DID_RECEIVE_STB_INFO)) {
            Logger.e("NPS-APIHelper", "[reqHostDeviceInfo] not paired");
            return;
        }

        HostDeviceInfoRequest request = new HostDeviceInfoRequest();
        request.guestInfo = NpsManager.instance().getGuestInfo();
        // Read after the check, so a pairing ID just recovered by the hello retry is used.
        request.pairingID = pref.getString("pref_pairingID");
        JSONObject jsonRequest = request.toJSONRequest();

        NetworkTask<HostDeviceInfoRequest> task = new NetworkTask<>(buildUrl("/reqHostDeviceInfo"), jsonRequest, httpHeaders, new HostDeviceInfoRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<HostDeviceInfoRequest>(task, new Callback2<HostDeviceInfoRequest>() {
                    @Override
                    public void onCompleted(HostDeviceInfoRequest hostDeviceInfoRequest) {
                        Logger.d("NPS-APIHelper", "[reqtHostDeviceInfo] onCompleted... " + hostDeviceInfoRequest);
                        HostDeviceInfo hostDeviceInfo = hostDeviceInfoRequest.hostDeviceInfo;
                        if (hostDeviceInfo != null) {
                            hostDeviceInfo.savePreference(NpsManager.instance().getPreferenceManager());
                        }
                        // The event carries the reply's host info even when it is null and nothing
                        // was saved.
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_STB_INFO, hostDeviceInfoRequest.hostDeviceInfo));
                    }

                    @Override
                    public void onError(HostDeviceInfoRequest hostDeviceInfoRequest, int errorCode, Throwable t) {
                        Logger.e("NPS-APIHelper", "[reqStbInfo] onError..." + t.getMessage());
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_STB_INFO,
                                NetUtils.toErrorCode(errorCode), hostDeviceInfoRequest));
                    }
                })
        );
    }

    //@formatter:off
    /**
     * 페어링 상태를 요청한다.
     *
     * @param deviceInfo    device info
     * @param checkPairing   paired 체크 여부
     */
    void requestPairingStatus(RequestParser deviceInfo, boolean checkPairing) {
        PrefStore pref = NpsManager.instance().getPreferenceManager();

        // With checkPairing false, the request goes out even without a stored pairing, with an
        // empty pairing ID.
        if (checkPairing && isNotPaired(pref, NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS)) {
            Logger.e("NPS-APIHelper", "[reqPairingStatus] not paired!");
            return;
        }

        PairingStatusRequest request = new PairingStatusRequest();
        request.deviceInfo = deviceInfo;
        // The empty-string default keeps the JSON field present when no pairing is stored.
        request.pairingID = pref.getString("pref_pairingID", "");
        JSONObject jsonRequest = request.toJSONRequest();

        HttpPostTask<PairingStatusRequest> task = new HttpPostTask<>(buildUrl("/reqPairingStatus"), jsonRequest, httpHeaders, new PairingStatusRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<PairingStatusRequest>(task, new Callback2<PairingStatusRequest>() {
                    @Override
                    public void onCompleted(PairingStatusRequest request) {
                        // The status is posted before the local pairing ID is cleared, so a
                        // handler that runs during sendEvent may still read the old ID.
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS, Boolean.valueOf(request.pairingStatus)));
                        PrefStore pref = NpsManager.instance().getPreferenceManager();
                        // A server answer of not paired drops the local pairing ID, so the next
                        // paired call goes through the hello retry.
                        if (pref != null && !request.pairingStatus) {
                            pref.putString("pref_pairingID", "");
                        }
                    }
                    @Override
                    public void onError(PairingStatusRequest request, int errorCode, Throwable t) {
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS,
                                NetUtils.toErrorCode(errorCode), request));
                    }
                })
        );
    }
    //@formatter:on

    /**
     * 페어링을 종료한다.
     *
     * @param hostDeviceInfo    스마트 TV device info
     */
    void requestUnpairing(HostDeviceInfo hostDeviceInfo) {
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        // The pairing check applies only to the guest-side case; when a host record is given, its
        // own IDs are used as they are.
        if (hostDeviceInfo == null && isNotPaired(pref, NpsEvent.EventType.DID_RECEIVE_UNPAIRING)) {
            Logger.e("NPS-APIHelper", "[reqUnpairing] not paired");
            return;
        }

        UnPairingRequest request = new UnPairingRequest();
        request.guestInfo = NpsManager.instance().getGuestInfo();
        // With no host record, the request names this guest device and the stored pairing ID under
        // type "G". Otherwise it names the given host's device ID and pairing ID under type "H".
        if (hostDeviceInfo == null) {
            request.pairingDeviceType = "G";
            request.pairingDeviceID = request.guestInfo.guestDeviceID;
            request.pairingID = pref.getString("pref_pairingID");
        } else {
            request.pairingDeviceType = "H";
            request.pairingDeviceID = hostDeviceInfo.hostDeviceId;
            request.pairingID = hostDeviceInfo.pairingID;
        }
        JSONObject jsonRequest = request.toJSONRequest();

        HttpPostTask<UnPairingRequest> task = new HttpPostTask<>(buildUrl("/reqUnPairing"), jsonRequest, httpHeaders, new UnPairingRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<UnPairingRequest>(task, new Callback2<UnPairingRequest>() {
                    @Override
                    public void onCompleted(UnPairingRequest request) {
                        // The event reports the device and pairing IDs echoed in the reply, not
                        // the values that were sent.
                        HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();
                        hostDeviceInfo.hostDeviceId = request.pairingDeviceID;
                        hostDeviceInfo.pairingID = request.pairingID;
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UNPAIRING, hostDeviceInfo));

                        //페어링정보 삭제
                        PrefStore pref = NpsManager.instance().getPreferenceManager();
                        if (pref != null) {
                            // The stored pairing ID is cleared whichever side was unpaired.
                            pref.putString("pref_pairingID", "");

                            // Saving a freshly constructed HostDeviceInfo overwrites the stored
                            // host record with default field values.
                            HostDeviceInfo hostDeviceInfo2 = new HostDeviceInfo();
                            hostDeviceInfo2.savePreference(pref);
                        }
                    }
                    @Override
                    public void onError(UnPairingRequest request, int errorCode, Throwable t) {
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UNPAIRING,
                                NetUtils.toErrorCode(errorCode), request));
                    }
                })
        );
    }

    /**
     * 정책정보를 업데이트 한다.
     *
     * @param agreementInfo 정책정보
     */
    void requestUpdateAgreement(AgreementInfo agreementInfo) {
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        // Same guard as the other paired calls: a failed hello retry has already posted an error
        // event for DID_RECEIVE_UPDATE_AGREEMENT, so this only logs and returns.
        if (isNotPaired(pref, NpsEvent.EventType.DID_RECEIVE_UPDATE_AGREEMENT)) {
            Logger.e("NPS-APIHelper", "[reqUpdateAgreement] not paired");
            return;
        }

        UpdateAgreementRequest request = new UpdateAgreementRequest();
        request.guestInfo = NpsManager.instance().getGuestInfo();
        request.pairingID = pref.getString("pref_pairingID");
        // The caller's agreement object is sent as is; the reply contents are not used on success.
        request.agreement = agreementInfo;
        JSONObject jsonRequest = request.toJSONRequest();

        HttpPostTask<UpdateAgreementRequest> task = new HttpPostTask<>(buildUrl("/reqUpdateAgreement"), jsonRequest, httpHeaders, new UpdateAgreementRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<UpdateAgreementRequest>(task, new Callback2<UpdateAgreementRequest>() {
                    @Override
                    public void onCompleted(UpdateAgreementRequest request) {
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UPDATE_AGREEMENT));
                    }
                    @Override
                    public void onError(UpdateAgreementRequest request, int errorCode, Throwable t) {
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UPDATE_AGREEMENT,
                                NetUtils.toErrorCode(errorCode), request));
                    }
                })
        );
    }

    /**
     * 동의 정책 정보를 조회한다.
     */
    void requestAgreement() {
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        // The guard and the pairing ID read follow the same order as requestUpdateAgreement.
        if (isNotPaired(pref, NpsEvent.EventType.DID_RECEIVE_AGREEMENT)) {
            Logger.e("NPS-APIHelper", "[reqAgreement] not paired");
            return;
        }

        AgreementRequest request = new AgreementRequest();
        request.guestInfo = NpsManager.instance().getGuestInfo();
        request.pairingID = pref.getString("pref_pairingID");
        JSONObject jsonRequest = request.toJSONRequest();

        HttpPostTask<AgreementRequest> task = new HttpPostTask<>(buildUrl("/reqAgreement"), jsonRequest, httpHeaders, new AgreementRequest());
        NpsManager.getExecutor().execute(
                new CallbackRunnable<AgreementRequest>(task, new Callback2<AgreementRequest>() {
                    @Override
                    public void onCompleted(AgreementRequest request) {
                        // The event carries the reply's agreement field, which may be null if the
                        // server left it out.
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AGREEMENT, request.agreement));
                    }

                    @Override
                    public void onError(AgreementRequest request, int errorCode, Throwable t) {
                        postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AGREEMENT,
                                NetUtils.toErrorCode(errorCode), request));
                    }
                })
        );
    }

    /**
     * Pairing 여부를 판단한다.
     *
     * @param pref      Preference Manager
     * @param eventType NPS event type
     * @return paired true(pairing lost)
     */
    private static boolean isNotPaired(PrefStore pref, NpsEvent.EventType eventType) {
        //pairing ID가 없으면 server로 부터 재요청한다.
        return TextUtils.isEmpty(pref.getString("pref_pairingID"))
                && !requestHelloSync(eventType);
    }

    /**
     * 이벤트를 전달한다.
     *
     * @param event NPS event
     */
    private static void postEvent(NpsEvent event) {
        // Every outcome in this class goes through here, so all NPS events reach listeners by way
        // of NpsManager.sendEvent.
        NpsManager.instance().sendEvent(event);
    }

    /**
     * NPS Server IP address 설정
     *
     * @param ip    IP address
     * @param port  port number
     */
    public void setNPSIP(final String ip, final int port) {
        // An empty address clears the stored base rather than keeping the old one, so buildUrl
        // returns to its default servers.
        if (TextUtils.isEmpty(ip)) {
            NpsManager.instance().getPreferenceManager().putString("pref_nps_ip", "");
            Logger.e("NPS-APIHelper", "ip address is empty!");
            return;
        }
        // The authority is set as encoded text, so ip is used verbatim and may already include a
        // port.
        Uri.Builder uri = new Uri.Builder()
                .scheme("http")
                .encodedAuthority(ip)
                .encodedPath("/nps/v5");
        if (port != 0) {
            uri.encodedAuthority(ip+":"+port);
        }
        try {
            // Uri.Builder.build can throw UnsupportedOperationException; in that case the stored
            // base is left unchanged.
            Uri responseUri = uri.build();
            NpsManager.instance().getPreferenceManager().putString("pref_nps_ip", responseUri.toString());
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 서버 URL 생성한다.
     *
     * @param url   기본 url
     * @return      서버URL
     */
    private static String buildUrl(String url) {
        String buildUrl;
        String ip = NpsManager.instance().getPreferenceManager().getString("pref_nps_ip");
        if (!TextUtils.isEmpty(ip)) {
            buildUrl = ip +url;
        }
        else if (NpsManager.instance().getEnvironment() == Environment.DEV) {
            // With no stored base, the DEV, STG and BMT environments each map to a fixed default
            // server.
            buildUrl = "http://203.0.113.1:9090/nps/v5" + url;
        } else if (NpsManager.instance().getEnvironment() == Environment.STG) {
            buildUrl = "http://203.0.113.2:9090/nps/v5" + url;
        } else if (NpsManager.instance().getEnvironment() == Environment.BMT) {
            buildUrl = "http://203.0.113.3:9090/nps/v5" + url;
        } else if ("O".equals(NpsManager.instance().getGuestInfo().serviceType)) {
            // Any other environment picks between two default servers by the guest's serviceType:
            // exactly "O" selects this one, and any other value, including null, selects the next.
            buildUrl = "http://service-one.example:9090/nps/v5" + url;
        } else {
            buildUrl = "http://service-two.example:9090/nps/v5" + url;
        }
        return buildUrl;
    }

    /**
     * Returns the shared static map itself, not a copy, so changes made through it affect the
     * headers of every later request.
     */
    public static Map<String, String> getHttpHeader() {
        return httpHeaders;
    }
}
