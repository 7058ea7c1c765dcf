/*
 * Builds and sends the app's media-related server requests: content and clip info, purchase state,
 * streaming URLs, last play positions, login duplication checks, ratings and live programme data.
 * Each public method creates a request object bound to the caller's DataLoader, copies its
 * arguments plus device, login and network values from Btvmobile, ServerGlobal and MTVUtils into
 * the request fields, then calls request(). The Context given to the constructor is used only to
 * read the network type and the user name. Several methods return early on a missing id or user,
 * and in those cases the listener is not called, except in sendLastPlayPosition.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_023;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_302;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_102;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_199;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_200;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_005;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_119;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_023;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_023;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_302;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_102;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_005;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_023;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// 접속URL을 요청한다.
// 포함하는 명령들 :
//    - NSPCS_002
//
// 콘텐츠정보 요청
// 포함하는 명령들 :
//    - NSMXPG_003
//
// 클립콘텐츠정보 요청한다.
// 포함하는 명령들 :
//    - NSMXPG_015
public class MediaDataManager {
    /**
     * Passed to MTVUtils.whatNetwork for the comm type and to MTVUtils.getUserName for the user
     * name and the ESS encryption.
     */
    private Context context = null;

    public MediaDataManager(final Context context) {
        this.context = context;
    }

    /**
     * Group values for requestSaveLastPlayPosition: VOD puts the content id in the ConId field,
     * CLIP puts it in the ClipId field.
     */
    public static final String GROUP_VOD = "VOD";
    public static final String GROUP_CLIP = "CLIP";

    /**
     * Values for the Dsc field of the streaming request; requestStreamingInfo compares the
     * literals "iptv" and "token", which equal KIND_IPTV and KIND_TOKEN, and the NVOD request uses
     * KIND_NVOD.
     */
    public static final String KIND_VOD = "vod";
    public static final String KIND_LIVE = "live";
    public static final String KIND_CLIP = "clip";
    public static final String KIND_IPTV = "iptv";
    public static final String KIND_NVOD = "nvod";
    public static final String KIND_TOKEN = "token";
    public static final String KIND_DOWN = "down";


    /**
     * NSMXPG_023 요청
     */
    public void requestWatchingCount(final String serviceId, final DataLoader<ResponseNSMXPG_023> listener) {
        // Only the service id is set, and it is passed through without an empty check.
        RequestNSMXPG_023 request = new RequestNSMXPG_023(listener);
        request.mServiceId.mValue = serviceId;
        request.request();
    }

    /**
     * NSMXPG_003 요청
     */
    public void requestContentInfo(final String conId, final String comOrder, final String menuId, boolean isFocus, final DataLoader<ResponseNSMXPG_003> listener) {
        LogWriter.d("MediaDataManager", "requestContentInfo() ");
        // An empty or null conId ends the call after logging, so the listener gets no callback at
        // all.
        if (TextUtils.isEmpty(conId)) {
            LogWriter.e("MediaDataManager", "requestContentInfo() mandatory parameter is null.");
            return;
        }

        RequestNSMXPG_003 request = new RequestNSMXPG_003(listener);
        request.mConId.mValue = conId;
        request.mComOrder.mValue = comOrder;
        request.mMenuId.mValue = menuId;
        // FocusYn is written only when isFocus is true; otherwise the field keeps whatever value
        // the request class starts with.
        if (isFocus) {
            request.mFocusYn.mValue = "Y";
        }
        request.request();
    }

    /**
     * NSMXPG_015 요청
     */
    public void requestClipContentInfo(final String clipId, final String menuId, final String comOrder, final DataLoader<ResponseNSMXPG_015> listener) {
        LogWriter.d("MediaDataManager", "requestClipContentInfo() ");
        if (TextUtils.isEmpty(clipId)) {
            LogWriter.e("MediaDataManager", "requestClipContentInfo() mandatory parameter is null.");
            return;
        }

        // VR support and the age grade are read from Btvmobile on each call and sent along with
        // the clip id, the VR flag going through CommonHelper.getUppercaseYNBoolean.
        boolean isVRSupported = Btvmobile.isVRSupported();
        RequestNSMXPG_015 request = new RequestNSMXPG_015(listener);
        request.mClipId.mValue = clipId;
        request.mMenuId.mValue = menuId;
        request.mComOrder.mValue = comOrder;
        request.mHmdYn.mValue = CommonHelper.getUppercaseYNBoolean(isVRSupported);
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.request();
    }

    /**
     * NSPCS_013 요청
     */
    public void requestPurchaseState(final String contentId, final String stMid, final DataLoader<ResponseNSPCS_013> listener) {
        LogWriter.d("MediaDataManager", "requestPurchaseState() " + contentId + ", " + stMid);
        // Only contentId is required; stMid may be null or empty and is sent as given.
        if (TextUtils.isEmpty(contentId)) {
            LogWriter.e("MediaDataManager", "requestPurchaseState() mandatory parameter is null.");
            return;
        }

        RequestNSPCS_013 request = new RequestNSPCS_013(listener);
        // This request sends the number from getPhoneNumer, whereas the streaming requests send
        // getMIN.
        request.mDeviceId.mValue = Btvmobile.getDeviceId_2();
        request.mHppNo.mValue = Btvmobile.getPhoneNumer();
        request.mIdContents.mValue = contentId;
        request.mStMid.mValue = stMid;

        // The request time is formatted here with the default locale, using the same 14-digit
        // yyyyMMddHHmmss pattern as getRequestDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        request.mReqDate.mValue = dateFormat.format(date);

        request.request();
    }

    /**
     * NVOD 정보
     */
    public static class NvodInfo {

        /**
         * 추출유형코드
         */
        public String extr_type_cd;

        /**
         * NVOD아이디
         */
        public String nvod_id;

        /**
         * NVOD URL
         */
        public String nvod_url;

        /**
         * 시작시간
         */
        public String start_time;

        /**
         * 종료시간
         */
        public String end_time;

        /**
         * Joins the five fields as name=value pairs separated by ", "; a null field is appended as
         * the text null, so a fresh object prints extr_type_cd=null, nvod_id=null and so on.
         */
        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("extr_type_cd=");
            buffer.append(extr_type_cd);
            buffer.append(", ");
            buffer.append("nvod_id=");
            buffer.append(nvod_id);
            buffer.append(", ");
            buffer.append("nvod_url=");
            buffer.append(nvod_url);
            buffer.append(", ");
            buffer.append("start_time=");
            buffer.append(start_time);
            buffer.append(", ");
            buffer.append("end_time=");
            buffer.append(end_time);

            return buffer.toString();
        }
    }


    /**
     * 스트리밍URL 요청 (liveIpInfo 없이)
     */
    public void requestStreamingInfo(final String kind, final String contentId, final boolean previewYn, final DataLoader<ResponseNSPCS_002> listener) {
        // Delegates with a null liveIpInfo, which the full overload treats like an empty one,
        // leaving the LiveUrl field unset.
        requestStreamingInfo(kind, contentId, previewYn, null, listener);
    }

    /**
     * 스트리밍URL 요청
     *
     * @param kind       "live"(실시간TV) / "vod"(VOD) / "iptv"(실시간 IPTV)
     * @param contentId  dsc=vod이면 콘텐트ID ,dsc=live이면 채널ID ,dsc=iptv이면 서비스ID
     * @param previewYn  1이면 미리보기, 0이면 전체시청
     * @param liveIpInfo 비어 있지 않으면 LIVEURL 파라미터로 전송
     * @param listener   콜백 리스너
     */
    public void requestStreamingInfo(final String kind, final String contentId, final boolean previewYn, String liveIpInfo, final DataLoader<ResponseNSPCS_002> listener) {
        LogWriter.d("MediaDataManager", "requestStreamingInfo() " + kind + ", " + contentId + ", " + previewYn);
        RequestNSPCS_002 request = new RequestNSPCS_002(listener);
        request.mDsc.mValue = kind;

        // For kind "iptv" or "token" the id goes to ServiceId; every other kind, including "vod"
        // and "live", puts it in IdContents instead.
        if ("iptv".equals(kind) || "token".equals(kind)) {
            request.mServiceId.mValue = contentId;
        } else {
            request.mIdContents.mValue = contentId;
        }

        if (!TextUtils.isEmpty(liveIpInfo)) {
            request.mLiveUrl.mValue = liveIpInfo;
        }

        // The boolean is sent as text: true gives "1", false gives "0".
        request.mPreview.mValue = previewYn ? "1" : "0";
        request.mDeviceId.mValue = Btvmobile.getDeviceId_2();
        request.mHppNo.mValue = Btvmobile.getMIN();
        request.mReqDate.mValue = getRequestDate();
        // The comm type is taken from the current connection through the stored context at build
        // time; TValue and TGroup come from the ServerGlobal singleton.
        request.mCommType.mValue = MTVUtils.whatNetwork(context).getValue();
        request.mTValue.mValue = ServerGlobal.getInstance().getTValue();
        request.mTGroup.mValue = ServerGlobal.getInstance().getTGroup();

        // Without ESS login info the user number is sent as an empty string rather than left out.
        LoginInfo info = Btvmobile.getESSLoginInfo();
        request.mMuserNum.mValue = info != null ? info.mobileUserNumber : "";

        request.request();
    }

    /**
     * NVOD 스트리밍URL 요청
     *
     * @param nvodList NVOD 리스트
     * @param listener 콜백 리스너
     */
    public void requestNVODsStreamingInfo(final List<NvodInfo> nvodList, final DataLoader<ResponseNSPCS_002> listener) {
        LogWriter.d("MediaDataManager", "requestNVODsStreamingInfo()");
        // A null or empty list is logged as a warning and the listener is never called.
        if (nvodList == null || nvodList.isEmpty()) {
            LogWriter.w("MediaDataManager", "requestNVODsStreamingInfo() parameters is empty.");
            return;
        }

        RequestNSPCS_002 request = new RequestNSPCS_002(listener);
        // NVOD requests reuse the streaming request with Dsc fixed to nvod and preview always off.
        // Instead of a single content id, the caller's list is attached by reference. The device,
        // date, network and login fields are filled as in requestStreamingInfo.
        request.mDsc.mValue = KIND_NVOD;
        request.mPreview.mValue = "0";
        request.mNVODList = nvodList;
        request.mDeviceId.mValue = Btvmobile.getDeviceId_2();
        request.mHppNo.mValue = Btvmobile.getMIN();
        request.mReqDate.mValue = getRequestDate();
        request.mCommType.mValue = MTVUtils.whatNetwork(context).getValue();
        request.mTValue.mValue = ServerGlobal.getInstance().getTValue();
        request.mTGroup.mValue = ServerGlobal.getInstance().getTGroup();

        LoginInfo info = Btvmobile.getESSLoginInfo();
        request.mMuserNum.mValue = info != null ? info.mobileUserNumber : "";

        request.request();
    }

    /**
     * 모바일 마지막 시간 요청 파리미터
     *
     * @param conId    콘텐츠 아이디(VOD)
     * @param pid      프로그램 아이디(실시간,CLIP)
     * @param listener 결과 콜백 리스너
     */
    public void requestMobileLastPlayPosition(final String conId, final String pid, final DataLoader<ResponseMETV_023> listener) {
        // Mobile lookups send watchApp "2" with no STB id or character.
        sendLastPlayPosition("2", conId, pid, null, null, listener);
    }


    /**
     * STB 마지막 시간 요청 파리미터
     *
     * @param conId    콘텐츠 아이디(VOD)
     * @param pid      프로그램 아이디(실시간,CLIP)
     * @param stb_id   STB ID
     * @param char_id  STB 캐릭터
     * @param listener 결과 콜백 리스너
     */
    public void requestSTBLastPlayPosition(final String conId, final String pid, final String stb_id, final String char_id, final DataLoader<ResponseMETV_023> listener) {
        // STB lookups send watchApp "0" with the given STB id and character.
        sendLastPlayPosition("0", conId, pid, stb_id, char_id, listener);
    }

    /**
     * 마지막 시간 요청
     *
     * @param watchApp MOBILE("2") / STB("0")
     * @param conId    콘텐츠 아이디(VOD)
     * @param pid      프로그램 아이디(실시간,CLIP)
     * @param stb_id   STB ID
     * @param char_id  STB 캐릭터
     * @param listener 결과 콜백 리스너
     */
    private void sendLastPlayPosition(final String watchApp, final String conId, final String pid, final String stb_id, final String char_id, final DataLoader<ResponseMETV_023> listener) {
        // A true result from checkUserIdForMetv stops the call, and unlike the other early exits
        // the listener is failed with a LoaderException carrying code 203 and "empty userId", so
        // listener must be non-null here.
        if (ApiManager.getInstance().checkUserIdForMetv("requestPlayTime")) {
            listener.onDataChangeFailed(new LoaderException(203, "empty userId"));
            return;
        }

        RequestMETV_023 request = new RequestMETV_023(listener);
        // The user name is empty when logged out, and the user number falls back to the fixed
        // value in getUserNumber when no ESS login info exists.
        request.mUserId.mValue = getLoginUserName();
        request.mMuserNum.mValue = getUserNumber();
        request.mWatchApp.mValue = watchApp;
        request.mConId.mValue = conId;
        request.mPid.mValue = pid;
        request.mStbId.mValue = stb_id;
        request.mCharId.mValue = char_id;
        request.request();
    }

    /**
     * NSESS_101 요청
     */
    public void requestLoginDuplication(final DataLoader<ResponseNSESS_101> listener) {
        // Both duplication-login requests send only the login user name, which is empty when
        // logged out, and the device id.
        RequestNSESS_101 request = new RequestNSESS_101(listener);
        request.mUserId.mValue = getLoginUserName();
        request.mDeviceId.mValue = Btvmobile.getDeviceId_2();
        request.request();
    }

    /**
     * NSESS_102 요청
     */
    public void requestLoginDuplicateDisconnect(final DataLoader<ResponseNSESS_102> listener) {
        RequestNSESS_102 request = new RequestNSESS_102(listener);
        request.mUserId.mValue = getLoginUserName();
        request.mDeviceId.mValue = Btvmobile.getDeviceId_2();
        request.request();
    }

    /**
     * 마지막 시간을 저장한다.(VOD, 클립)
     */
    public void requestSaveLastPlayPosition(String group, final String contentId, final String watchApp, int nPlaySec) {
        LogWriter.d("MediaDataManager", "requestSaveLastPlayPosition() " + contentId + ", " + watchApp + ", " + nPlaySec);
        // With no usable user id the save is dropped silently, since there is no listener to
        // notify.
        if (ApiManager.getInstance().checkUserIdForMetv("requestSaveLastPlayPosition")) {
            return;
        }

        String section = null;
        // Section is derived from watchApp: "7" maps to WG003, any other non-empty value such as
        // "2" maps to WG002, and null or empty leaves it null.
        if (!TextUtils.isEmpty(watchApp)) {
            section = "7".equals(watchApp) ? "WG003" : "WG002";
        }

        // No listener is attached, so the caller learns nothing of success or failure.
        RequestMETV_101 request = new RequestMETV_101(null);
        request.mUserId.mValue = getLoginUserName();
        request.mGroup.mValue = group;

        // A group other than VOD or CLIP sends neither content field, only the user, group, PId,
        // play time and section.
        if (GROUP_VOD.equals(group)) {
            request.mConId.mValue = contentId;
        } else if (GROUP_CLIP.equals(group)) {
            request.mClipId.mValue = contentId;
        }

        // PId is always "0" and the play time goes as a decimal string, e.g. 95 seconds becomes
        // "95".
        request.mPId.mValue = "0";
        request.mPlayTime.mValue = String.valueOf(nPlaySec);
        request.mSection.mValue = section;
        request.request();
    }

    /**
     * 라이브 프로그램의 정보 요청
     *
     * @param svcId        서비스ID(라이브 채널 아이디)
     * @param programId    프로그램아이디
     * @param currentTime  현재시간
     * @param listener     콜백 리스너
     */

    public void requestCurrentLivePrograms(final String svcId, final String programId, final String currentTime, final DataLoader<ResponseNSMEPG_005> listener) {
        LogWriter.d("MediaDataManager", "requestCurrentLivePrograms() ");

        // The three values go through unchecked, and currentTime is sent as the StartTime field.
        RequestNSMEPG_005 request = new RequestNSMEPG_005(listener);
        request.mSvcId.mValue = svcId;
        request.mProgramId.mValue = programId;
        request.mStartTime.mValue = currentTime;
        request.request();
    }

    /**
     * NSCOMM_302 요청
     */
    public void requestScoreInput(final String contentId, final int score, final DataLoader<ResponseNSCOMM_302> listener) {
        LogWriter.d("MediaDataManager", "requestScoreInput() " + contentId + ", " + score);

        RequestNSCOMM_302 request = new RequestNSCOMM_302(listener);
        // The score is sent as a decimal string, e.g. 4 becomes "4", and the type code is always
        // the MOVIE service category, whatever the content is.
        request.mMasterId.mValue = contentId;
        request.mRating.mValue = String.valueOf(score);
        request.mTypCd.mValue = BtvCodeEnums.ServiceCategory.MOVIE.getCode();
        request.request();
    }


    /**
     * DUPLICATION PLAY
     * 중복재생을 방지하기위한 재생 시작을 알려준다.
     *
     * @param listener 결과 콜백 리스너
     */
    public void requestDuplicationPlay(final DataLoader listener) {
        RequestNSESS_199 request = new RequestNSESS_199(listener);
        // Sent without any login check; MuserNum is the encrypted value from getUserNumberForNSESS
        // and is null when no user number is known.
        request.mMuserNum.mValue = getUserNumberForNSESS();
        request.mUUID.mValue = Btvmobile.getDeviceId_2();
        request.request();
    }

    /**
     * DUPLICATION PLAY RESET
     * 중복재생을 방지하기위한 재생 종료을 알려준다.
     *
     * @param listener 결과 콜백 리스너
     */
    public void requestDuplicationPlayReset(final DataLoader listener) {
        String muserNum = getUserNumberForNSESS();
        // The end notice goes out only when logged in and an encrypted user number exists;
        // otherwise nothing is sent and the listener is not called.
        if (Btvmobile.getIsLogin() && muserNum != null) {
            RequestNSESS_200 request = new RequestNSESS_200(listener);
            request.mMuserNum.mValue = muserNum;
            request.mUUID.mValue = Btvmobile.getDeviceId_2();
            request.request();
        }
    }

    /**
     * NSMXPG_119 CHANNEL TIMESHIFT EVENT LIST 조회
     * @param svcId 서비스아이디
     * @param sttadtime 조회시작시간
     * @param listener 콜백 리스너
     */
    public void requestTimeShiftEventList(String svcId, String sttadtime, DataLoader listener) {
        // Service id and start time are passed through unchanged.
        RequestNSMXPG_119 iptv_119 = new RequestNSMXPG_119(listener);
        iptv_119.mSvcId.mValue = svcId;
        iptv_119.mStartTime.mValue = sttadtime;
        iptv_119.request();
    }

    /*****************************************************************************************
     * Private methods
     *****************************************************************************************/
    private String getRequestDate() {
        Date date = new Date();
        // The pattern yields 14 digits: four for the year, then two each for month, day, 24-hour
        // hour, minute and second. A new formatter is built on each call, so no SimpleDateFormat
        // instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = sdf.format(date);

        return dateString;
    }

    private String getLoginUserName() {
        // Logged-out users get an empty string rather than null.
        return Btvmobile.getIsLogin() ? MTVUtils.getUserName(context) : "";
    }

    private String getUserNumber() {
        // This fixed value is sent when there is no ESS login info or its user number is null.
        String userNumber = "btvmobile";
        if (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
            userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
        }

        return userNumber;
    }

    /**
     * Returns the user number encrypted by CryptoUtil.encryptForESS together with the user name,
     * or null when login info is missing or its number is null or empty;
     * requestDuplicationPlayReset reads null as no user.
     */
    public String getUserNumberForNSESS() {
        String muserNum = null;

        if (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
            muserNum = Btvmobile.getESSLoginInfo().mobileUserNumber;
        }

        if (muserNum != null && !muserNum.isEmpty()) {
            return CryptoUtil.encryptForESS(MTVUtils.getUserName(context), muserNum);
        }
        return null;
    }
}
