/*
 * Fetches a download OTP and URL for a DownloadItem and reports the outcome through a listener.
 * requestMergeWithPcsData wraps the item in a MergeResponseHandler bound to the main looper.
 * requestOtpInfo then starts a WatchThread with that handler, builds CommonRequestParams from
 * device, network, phone and content data, and posts the OTP request message to the thread's
 * manager handler. The reply arrives in handleMessage, which writes the OTP and URL into the item,
 * picks a result code and calls onMergedItem. setMergeResultListener should be called before a
 * request, and destroy clears the context and listener so that later replies are dropped.
 */
package com.evtavik.btvmobile.downloader.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 다운로드 요청전 필요한 PCS Data 와 Merge를 하기 위한 클래스.
 *
 */
public class PcsDataMergeHelper {
    /**
     * Result codes passed to onMergedItem: zero is success, and each negative value names a reason
     * the merge did not succeed.
     */
    public interface MergeResultListener {
        int RESULT_SUCCESS = 0;
        int RESULT_INVALID_PARAM = -100;
        int RESULT_ERROR_OTP = -101;
        int RESULT_NO_PURCHASED = -102;
        int RESULT_NEED_IDENTITY_VERIFICATION = -103;
        int RESULT_OVERSEAS_IP = -104;

        /**
         * pcs에 연동후 결과를 얻기 위한 콜백
         * @param resultCode 에러코드
         * @param item 다운로드 아이템
         */
        void onMergedItem(int resultCode, DownloadItem item);
    }

    /**
     * Used to construct the WatchThread and to detect the network type for the request; destroy
     * sets it to null.
     */
    private Context context;

    // pcs 연동후 결과를 확인하기 위한 콜백
    private MergeResultListener resultListener;

    /**
     * 생성자.
     * @param context 컨텍스트
     */
    public PcsDataMergeHelper(Context context) {
        this.context = context;
    }

    /**
     * pcs 연동후 결과를 확인하기 위한 콜백 호출할 리스너 설정.
     * @param resultListener 콜백 리스너
     */
    public void setMergeResultListener(MergeResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * pcs와의 merge 요청
     * @param item 다운로드 아이템
     */
    public void requestMergeWithPcsData(DownloadItem item) {
        LogWriter.d("NSPCSDataMergeHelper", "requestMergeWithPcsData()");
        // When a listener is set, a null item is reported as RESULT_INVALID_PARAM together with
        // the null item, and no request is sent.
        if (item == null && resultListener != null) {
            resultListener.onMergedItem(MergeResultListener.RESULT_INVALID_PARAM, item);
            return;
        }
        // The handler captures this exact item, so the asynchronous reply is merged into the same
        // object the caller passed in.
        MergeResponseHandler handler = new MergeResponseHandler(item);
        boolean isSuccess = requestOtpInfo(item.getContentId(), item.getResolutionQuality(), handler);
        // A false return means no request was sent, so an OTP error is reported at once; otherwise
        // the result arrives later through the handler on the main thread.
        if (!isSuccess) {
            LogWriter.d("NSPCSDataMergeHelper", "MTVPCSManager handler is null!!!");
            resultListener.onMergedItem(MergeResultListener.RESULT_ERROR_OTP, item);
        }
    }

    /**
     * otp 를 얻기위한 요청
     * @param contentId 컨텐츠 아이디
     * @param quality 다운로드 하고자 하는 화질 (1: SD, 2: HD, 3: FHD)
     * @param handler 핸들러
     * @return 요청 성공 여부
     */
    private boolean requestOtpInfo(String contentId, int quality, MergeResponseHandler handler) {
        LogWriter.d("NSPCSDataMergeHelper","requestOTPInfo() " + contentId);
        // Stays true unless the watch thread exposes no manager handler.
        boolean result = true;

        WatchThread rt = new WatchThread(context, handler, "NSPCSDataMergeHelper");

        rt.start();

        // The manager handler is read right after start; if it is null, nothing is sent and the
        // method returns false.
        Handler p = rt.getManagerHandler();
        if(p != null) {
            CommonRequestParams input = new CommonRequestParams();
            input.deviceId = Btvmobile.getRequestDeviceId();
            input.comType = MTVUtils.whatNetwork(context);
            input.serviceType = BtvCodeEnums.ProductType.DOWNLOAD;
            input.phoneNumber = Btvmobile.getMIN();
            LogWriter.d("NSPCSDataMergeHelper","input.phoneNumber : " + input.phoneNumber);
            input.identifier = contentId;

            // Quality maps 1 to sd, 2 to hd and 3 to fhd; any other value, for example 4, leaves
            // resolution at whatever CommonRequestParams starts with.
            if (quality == 1) {
                input.resolution = "sd";
            } else if (quality == 2) {
                input.resolution = "hd";
            } else if (quality == 3) {
                input.resolution = "fhd";
            }

            LogWriter.d("NSPCSDataMergeHelper", "input.deviceId : " + input.deviceId);
            LogWriter.d("NSPCSDataMergeHelper", "input.comType : " + input.comType);
            LogWriter.d("NSPCSDataMergeHelper", "input.serviceType : " + input.serviceType);
            LogWriter.d("NSPCSDataMergeHelper", "input.identifier : " + contentId);
            LogWriter.d("NSPCSDataMergeHelper", "input.resolution : " + input.resolution);
            // obtainMessage takes a pooled Message whose target is already p, so sendMessage
            // queues it on the watch thread's handler.
            Message msg = p.obtainMessage();
            // OTP(watch) 요청 메시지
            msg.what = 15101;
            msg.obj = input;
            p.sendMessage(msg);
        } else {
            result = false;
        }

        // rt.destroy is called on both paths, right after the request message has been queued.
        rt.destroy();
        return result;
    }

    public void destroy() {
        context = null;
        resultListener = null;
    }

    /**
     * Handles the watch replies on the main looper and merges them into the captured item. It
     * reads the outer resultListener on every message, so destroy or a new setMergeResultListener
     * affects replies that are still in flight.
     */
    private class MergeResponseHandler extends Handler {
        private DownloadItem item;

        private MergeResponseHandler(DownloadItem item) {
            // Bound to the main looper so onMergedItem runs on the UI thread, whichever thread
            // posts the reply.
            super(Looper.getMainLooper());
            this.item = item;
        }

        @Override
        public void handleMessage(Message msg) {
            // A message without an obj, or one that arrives after the listener is cleared, is
            // dropped without any callback.
            if (msg == null || msg.obj == null || resultListener == null) return;

            LogWriter.d("NSPCSDataMergeHelper","handleMessage() " + msg.what);
            // Starts as success; only the checks in the success branch change it.
            int resultCode = MergeResultListener.RESULT_SUCCESS;
            switch (msg.what) {
                // watch 응답 오류
                case 15202:
                case 15203:
                    LogWriter.d("NSPCSDataMergeHelper", "--- MESSAGE_RESPONSE_WATCH_ERROR ---");
                    // An error reply may carry an OtpInfo holding the server result, or any other
                    // object describing a device error; both cases end as RESULT_ERROR_OTP.
                    if(msg.obj instanceof OtpInfo) {
                        LogWriter.d("NSPCSDataMergeHelper","server error : " + ((OtpInfo)(msg.obj)).result);
                    } else {
                        LogWriter.d("NSPCSDataMergeHelper", "device error : " + msg.obj);
                    }
                    LogWriter.d("NSPCSDataMergeHelper", "-----------------------------------");
                    if (resultListener != null) {
                        resultListener.onMergedItem(MergeResultListener.RESULT_ERROR_OTP, item);
                    }
                    break;
                // watch 응답 성공
                case 15201:
                    OtpInfo otpInfo = (OtpInfo) msg.obj;
                    // The OTP and URL are written into the item before any checks, so each branch
                    // that rejects the item must clear them again.
                    item.setDownloadOtp(otpInfo.OTP);
                    item.setDownloadUrl(otpInfo.downloadUrl);

                    //CI값은 업데이트 하지 않는다.

                    boolean isAbroadUser = (otpInfo.permissionip_yn != null && otpInfo.permissionip_yn.equalsIgnoreCase("N"));

                    LogWriter.d("NSPCSDataMergeHelper", "--- MESSAGE_RESPONSE_WATCH_OK ---");
                    LogWriter.d("NSPCSDataMergeHelper", "result:" + otpInfo.result);
                    LogWriter.d("NSPCSDataMergeHelper", "reason:" + otpInfo.reason);
                    LogWriter.d("NSPCSDataMergeHelper", "clipUrl:" + otpInfo.clipUrl);
                    LogWriter.d("NSPCSDataMergeHelper", "contentHDUrl:" + otpInfo.contentHDUrl);
                    LogWriter.d("NSPCSDataMergeHelper", "downloadUrl:" + otpInfo.downloadUrl);
                    LogWriter.d("NSPCSDataMergeHelper", "contentSDUrl:" + otpInfo.contentSDUrl);
                    // The log shows only whether an OTP is present, never its value.
                    LogWriter.d("NSPCSDataMergeHelper", "OTP:" + (otpInfo.OTP != null ? "****" : "null"));
                    LogWriter.d("NSPCSDataMergeHelper", "purchaseInfo:" + otpInfo.purchaseInfo);
                    LogWriter.d("NSPCSDataMergeHelper", "eRightsCode:" + otpInfo.eRightsCode);
                    LogWriter.d("NSPCSDataMergeHelper", "eTFPJoinType:" + otpInfo.eTFPJoinType);
                    LogWriter.d("NSPCSDataMergeHelper", "eUrlCode:" + otpInfo.eUrlCode);
                    LogWriter.d("NSPCSDataMergeHelper", "isPreview:" + otpInfo.isPreview);
                    LogWriter.d("NSPCSDataMergeHelper", "isRights:" + otpInfo.isRights);
                    LogWriter.d("NSPCSDataMergeHelper", "OTPBlockTime:" + otpInfo.OTPBlockTime);
                    LogWriter.d("NSPCSDataMergeHelper", "OTPLifeTime:" + otpInfo.OTPLifeTime);
                    LogWriter.d("NSPCSDataMergeHelper", "eCIExist:" + otpInfo.eCIExist);

                    LogWriter.d("NSPCSDataMergeHelper", "-----------------------------------");

                    // Order of checks: abroad overrides everything, then isRights. With rights,
                    // the result stays success unless the item needs a CI check. For example,
                    // isRights true, CI check needed, eCIExist NOT_EXIST and a social login: the
                    // OTP and URL are cleared and RESULT_NEED_IDENTITY_VERIFICATION is sent. The
                    // same case with a non-social login keeps success with the OTP set.
                    if (isAbroadUser) {
                        item.setDownloadOtp(null);
                        item.setDownloadUrl(null);
                        resultCode = MergeResultListener.RESULT_OVERSEAS_IP;
                    } else if (otpInfo.isRights){
                        // CI 확인이 필요한 아이템인데 CI가 없고 소셜 로그인 사용자면 본인인증 필요
                        if (item.isCiCheckNeeded()) {
                            if (otpInfo.eCIExist == BtvCodeEnums.ExistStatus.NOT_EXIST) {
                                LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
                                if (loginInfo != null && loginInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
                                    item.setDownloadOtp(null);
                                    item.setDownloadUrl(null);
                                    resultCode = MergeResultListener.RESULT_NEED_IDENTITY_VERIFICATION;
                                }
                            }
                        }

                    } else {
                        // Without rights, the OTP and URL stay in the item, but the code tells the
                        // caller the content is not purchased.
                        resultCode = MergeResultListener.RESULT_NO_PURCHASED;
                    }

                    if (resultListener != null) {
                        resultListener.onMergedItem(resultCode, item);
                    }
                    break;
                // Any other message code produces no callback.
                default:
                    break;
            }
        }
    }
}
