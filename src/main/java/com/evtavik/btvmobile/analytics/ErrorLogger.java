/*
 * Builds error log records and passes each to LogDataManager for sending. The records cover server
 * interface failures, client-side request errors, and failures reported by third-party components
 * such as the player, ads and in-app purchase. Each public entry point that sends a log starts
 * from createLogEntry, which fills the device, OS, service and network fields, plus user fields
 * when logged in. It then sets the error type, point, code, display type and description, and
 * finishes with sendLog. Server errors take their display type and description from a static table
 * keyed by interface code. Client and player errors are classified by integer code in switch
 * methods.
 */
package com.evtavik.btvmobile.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.data.BtvCodeEnums.ErrorType;
import com.evtavik.btvmobile.data.BtvCodeEnums.MessageDisplayType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.log.entry.ErrorLogInfo;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.LogDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Holds only static members and is never instantiated in the shown code. Callers use the public
 * static methods directly, and the lookup table is filled once when the class is initialized.
 */
public class ErrorLogger {

    /**
     * Used by thirdPartyStreamingError together with the next constant. For either code it skips
     * code-based classification and keeps BYPASS with an empty description. Only this code sets
     * the buffering field of the error point to 1.
     */
    public static final int ERR_CODE_HLS_BUFFERING = -1300000;
    public static final int ERR_CODE_MEDIA_PREPARE_TIMEOUT = -1300001;
    /**
     * Event name used for the Answers custom event that is sent whenever an error code of zero is
     * seen.
     */
    private static final String CATEGORY = "zero log";
    /**
     * Tag passed to MTVUtils.print and LogWriter.d for every debug line written here.
     */
    private static final String TAG = "BTV QLOGGER";

    /**
     * Maps an interface code string to its display type and description. It is written only in the
     * static block below and read only by serverError. A code that is not in the table falls back
     * to POPUP with an empty description.
     */
    private static HashMap<String,ErrorInfo> errorTable = new HashMap();
    static {
        // Entries are grouped by interface prefix, and each key appears once. Most use POPUP.
        // BYPASS marks failures whose stored display type is bypass. TOAST is used by three
        // entries only: IF-METV-002, IF-METV-003 and IF-NSCOMM-221.
        errorTable.put("IF-NSMEPG-001", new ErrorInfo(MessageDisplayType.POPUP, "전체채널 & 블랙아웃 조회 실패"));
        errorTable.put("IF-NSMEPG-006", new ErrorInfo(MessageDisplayType.BYPASS, "채널이미지 조회 실패"));
        errorTable.put("IF-NSMEPG-007", new ErrorInfo(MessageDisplayType.POPUP, "채널, 프로그램별 장르코드 조회 실패"));
        errorTable.put("IF-NSMEPG-004", new ErrorInfo(MessageDisplayType.POPUP, "시간별 채널 조회 실패"));
        errorTable.put("IF-NSMEPG-003", new ErrorInfo(MessageDisplayType.POPUP, "특정 채널 프로그램 조회 실패"));
        errorTable.put("IF-NSMEPG-011", new ErrorInfo(MessageDisplayType.POPUP, "가로 oksusu추천 채널 조회 실패"));

        errorTable.put("IF-NSMXPG-002", new ErrorInfo(MessageDisplayType.POPUP, "그리드 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-001", new ErrorInfo(MessageDisplayType.POPUP, "메뉴 목록 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-003", new ErrorInfo(MessageDisplayType.POPUP, "상세 시놉시스 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-005", new ErrorInfo(MessageDisplayType.POPUP, "관련인물 상세정보 조회 실패"));
        errorTable.put("IF-NSMXPG-007", new ErrorInfo(MessageDisplayType.POPUP, "추천 영상 그리드 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-010", new ErrorInfo(MessageDisplayType.POPUP, "홈 그리드 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-011", new ErrorInfo(MessageDisplayType.POPUP, "가로 oksusu 추천 그리드 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-015", new ErrorInfo(MessageDisplayType.POPUP, "클립 상세 시놉시스 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-016", new ErrorInfo(MessageDisplayType.POPUP, "연관 추천 클립 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-017", new ErrorInfo(MessageDisplayType.POPUP, "스포츠 팀 정보 리스트 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-018", new ErrorInfo(MessageDisplayType.POPUP, "스포츠 순위 정보 조회 실패"));
        errorTable.put("IF-NSMXPG-019", new ErrorInfo(MessageDisplayType.POPUP, "스포츠 일정 및 결과 조회 실패"));

        // The two TOAST entries in this group and IF-NSCOMM-221 are the only table values that
        // differ from POPUP and BYPASS.
        errorTable.put("IF-METV-001", new ErrorInfo(MessageDisplayType.BYPASS, "즐겨찾기 목록 조회 실패"));
        errorTable.put("IF-METV-002", new ErrorInfo(MessageDisplayType.TOAST, "즐겨찾기 등록 실패"));
        errorTable.put("IF-METV-003", new ErrorInfo(MessageDisplayType.TOAST, "즐겨찾기 취소 실패"));
        errorTable.put("IF-METV-021", new ErrorInfo(MessageDisplayType.POPUP, "시청내역 조회 실패"));
        errorTable.put("IF-METV-022", new ErrorInfo(MessageDisplayType.POPUP, "시청내역 삭제 실패"));
        errorTable.put("IF-METV-023", new ErrorInfo(MessageDisplayType.BYPASS, "콘텐츠의 시청내역 조회 실패"));
        errorTable.put("IF-METV-031", new ErrorInfo(MessageDisplayType.POPUP, "구매내역 조회 실패"));
        errorTable.put("IF-METV-032", new ErrorInfo(MessageDisplayType.POPUP, "소장용 구매내역 조회 실패"));
        errorTable.put("IF-METV-033", new ErrorInfo(MessageDisplayType.POPUP, "일반/소장용/365 구매내역 삭제 실패"));
        errorTable.put("IF-METV-101", new ErrorInfo(MessageDisplayType.BYPASS, "시청내역 등록 실패"));

        errorTable.put("IF-NSESS-001", new ErrorInfo(MessageDisplayType.POPUP, "회원 가입 페이지 로드 실패"));
        errorTable.put("IF-NSESS-002", new ErrorInfo(MessageDisplayType.POPUP, "회원 정보 수정 페이지 로드 실패"));
        errorTable.put("IF-NSESS-003", new ErrorInfo(MessageDisplayType.POPUP, "회원 탈퇴 페이지 로드 실패"));
        errorTable.put("IF-NSESS-008", new ErrorInfo(MessageDisplayType.POPUP, "회원 성인인증 페이지 로드 실패"));
        errorTable.put("IF-NSESS-009", new ErrorInfo(MessageDisplayType.POPUP, "비로그인 사용자 세션 발급 실패"));
        errorTable.put("IF-NSESS-012", new ErrorInfo(MessageDisplayType.POPUP, "로그아웃 실패"));
        errorTable.put("IF-NSESS-015", new ErrorInfo(MessageDisplayType.POPUP, "비밀번호 확인 실패"));
        errorTable.put("IF-NSESS-101", new ErrorInfo(MessageDisplayType.POPUP, "중복 로그인 확인 실패"));
        errorTable.put("IF-NSESS-102", new ErrorInfo(MessageDisplayType.POPUP, "중복 로그인 대상 로그아웃 요청 실패"));
        errorTable.put("IF-NSESS-153", new ErrorInfo(MessageDisplayType.POPUP, "통합로그인 실패"));
        errorTable.put("IF-NSESS-118", new ErrorInfo(MessageDisplayType.POPUP, "유통망 가입자 페이지 로드 실패"));
        errorTable.put("IF-NSESS-128", new ErrorInfo(MessageDisplayType.BYPASS, "고객 알림 상태 조회"));
        errorTable.put("IF-NSESS-129", new ErrorInfo(MessageDisplayType.POPUP, "고객 알림 상태 변경 실패"));
        errorTable.put("IF-NSESS-138", new ErrorInfo(MessageDisplayType.POPUP, "키즈락 인증 번호 등록/수정 실패"));
        errorTable.put("IF-NSESS-139", new ErrorInfo(MessageDisplayType.POPUP, "키즈락 인증번호 확인 실패"));
        errorTable.put("IF-NSESS-140", new ErrorInfo(MessageDisplayType.POPUP, "키즈락 등급 설정 저장 실패"));
        errorTable.put("IF-NSESS-141", new ErrorInfo(MessageDisplayType.POPUP, "구매 인증번호 등록/수정 실패"));
        errorTable.put("IF-NSESS-142", new ErrorInfo(MessageDisplayType.POPUP, "구매 인증번호 확인 실패"));
        errorTable.put("IF-NSESS-143", new ErrorInfo(MessageDisplayType.POPUP, "구매인증 설정여부 저장 실패"));
        errorTable.put("IF-NSESS-144", new ErrorInfo(MessageDisplayType.BYPASS, "구매인증 설정여부, 키즈락 시청등급 조회 실패"));
        errorTable.put("IF-NSESS-155", new ErrorInfo(MessageDisplayType.POPUP, "사용자 CAST 정보조회 실패"));
        errorTable.put("IF-NSESS-156", new ErrorInfo(MessageDisplayType.POPUP, "MDN 회원 가입 페이지 로드 실패"));
        errorTable.put("IF-NSESS-159", new ErrorInfo(MessageDisplayType.POPUP, "MDN 아이디 전환 페이지 로드 실패"));
        errorTable.put("IF-NSESS-161", new ErrorInfo(MessageDisplayType.POPUP, "MDN 가입대상 조회 실패"));
        errorTable.put("IF-NSESS-162", new ErrorInfo(MessageDisplayType.POPUP, "사용자 CAST 정보등록 실패"));
        errorTable.put("IF-NSESS-164", new ErrorInfo(MessageDisplayType.POPUP, "Hoppin Nate 약관동의 페이지 로드 실패"));
        errorTable.put("IF-NSESS-166", new ErrorInfo(MessageDisplayType.POPUP, "최초 실행 Intro 페이지 로드 실패"));
        errorTable.put("IF-NSESS-167", new ErrorInfo(MessageDisplayType.POPUP, "아이디 찾기 페이지 로드 실패"));
        errorTable.put("IF-NSESS-168", new ErrorInfo(MessageDisplayType.POPUP, "비밀번호 찾기 페이지 로드 실패"));
        errorTable.put("IF-NSESS-169", new ErrorInfo(MessageDisplayType.POPUP, "Hoppin Nate 약관동의 페이지 로드 실패"));
        errorTable.put("IF-NSESS-173", new ErrorInfo(MessageDisplayType.POPUP, "MDN 본인인증 페이지 로드 실패"));
        errorTable.put("IF-NSESS-174", new ErrorInfo(MessageDisplayType.POPUP, "응원팀 등록 실패"));
        errorTable.put("IF-NSESS-175", new ErrorInfo(MessageDisplayType.POPUP, "응원팀 주요알림 등록 실패"));
        errorTable.put("IF-NSESS-176", new ErrorInfo(MessageDisplayType.POPUP, "응원팀 알림 등록 실패"));
        errorTable.put("IF-NSESS-177", new ErrorInfo(MessageDisplayType.POPUP, "응원팀 알림 조회 실패"));
        errorTable.put("IF-NSESS-178", new ErrorInfo(MessageDisplayType.POPUP, "닉네임 등록 / 수정 실패"));
        errorTable.put("IF-NSESS-179", new ErrorInfo(MessageDisplayType.POPUP, "닉네임 1달 이내 변경여부 조회 실패"));
        errorTable.put("IF-NSESS-180", new ErrorInfo(MessageDisplayType.POPUP, "닉네임 조회 실패"));

        errorTable.put("IF-NSCSS-101", new ErrorInfo(MessageDisplayType.BYPASS, "인기검색어 조회 실패"));
        errorTable.put("IF-NSCSS-103", new ErrorInfo(MessageDisplayType.POPUP, "VOD 검색결과 조회 실패"));
        errorTable.put("IF-NSCSS-104", new ErrorInfo(MessageDisplayType.POPUP, "TV 검색결과 조회 실패"));
        errorTable.put("IF-NSCSS-105", new ErrorInfo(MessageDisplayType.POPUP, "인물 검색결과 조회 실패"));
        errorTable.put("IF-NSCSS-106", new ErrorInfo(MessageDisplayType.BYPASS, "인기콘텐츠&인기CAST 조회 실패"));
        errorTable.put("IF-NSCSS-108", new ErrorInfo(MessageDisplayType.POPUP, "클립 검색결과 조회 실패"));

        errorTable.put("IF-NSCOMM-101", new ErrorInfo(MessageDisplayType.POPUP, "채팅방 입장 정보 조회 실패"));
        errorTable.put("IF-NSCOMM-201", new ErrorInfo(MessageDisplayType.POPUP, "댓글 목록 조회 실패"));
        errorTable.put("IF-NSCOMM-202", new ErrorInfo(MessageDisplayType.POPUP, "댓글 입력 실패"));
        errorTable.put("IF-NSCOMM-204", new ErrorInfo(MessageDisplayType.POPUP, "댓글 삭제 실패"));
        errorTable.put("IF-NSCOMM-211", new ErrorInfo(MessageDisplayType.POPUP, "내 댓글 목록 조회 실패"));
        errorTable.put("IF-NSCOMM-221", new ErrorInfo(MessageDisplayType.TOAST, "댓글 좋아요 실패"));
        errorTable.put("IF-NSCOMM-222", new ErrorInfo(MessageDisplayType.POPUP, "댓글 좋아요 취소 실패"));
        errorTable.put("IF-NSCOMM-401", new ErrorInfo(MessageDisplayType.POPUP, "댓글 신고 사유 목록 조회"));
        errorTable.put("IF-NSCOMM-411", new ErrorInfo(MessageDisplayType.POPUP, "댓글 신고 실패"));
        errorTable.put("IF-NSCOMM-412", new ErrorInfo(MessageDisplayType.POPUP, "채팅 신고 실패"));
        errorTable.put("IF-NSCOMM-302", new ErrorInfo(MessageDisplayType.POPUP, "평점 등록/수정 실패"));

        errorTable.put("IF-NSDM-001", new ErrorInfo(MessageDisplayType.BYPASS, "앱 버전 정보 조회 실패"));
        errorTable.put("IF-NSPCS-002", new ErrorInfo(MessageDisplayType.POPUP, "시청 요청 실패"));
        errorTable.put("IF-NSPCS-003", new ErrorInfo(MessageDisplayType.POPUP, "상품 구매 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-013", new ErrorInfo(MessageDisplayType.POPUP, "VOD 콘텐츠 구매여부 조회 실패"));
        errorTable.put("IF-NSPCS-016", new ErrorInfo(MessageDisplayType.POPUP, "구매 확정 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-027", new ErrorInfo(MessageDisplayType.POPUP, "쿠폰함 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-028", new ErrorInfo(MessageDisplayType.POPUP, "쿠폰 등록 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-029", new ErrorInfo(MessageDisplayType.POPUP, "T멤버십 정보 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-030", new ErrorInfo(MessageDisplayType.POPUP, "T멤버십 등록 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-031", new ErrorInfo(MessageDisplayType.POPUP, "B포인트함 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-032", new ErrorInfo(MessageDisplayType.POPUP, "B포인트 등록 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-304", new ErrorInfo(MessageDisplayType.BYPASS, "GNB 마이상품 정보 조회 실패"));
        errorTable.put("IF-NSPCS-309", new ErrorInfo(MessageDisplayType.POPUP, "T freemium plus 가입요청 실패"));
        errorTable.put("IF-NSPCS-310", new ErrorInfo(MessageDisplayType.POPUP, "혜택관 상세 혜택 안내 페이지 로드 실패"));
        errorTable.put("IF-NSPCS-311", new ErrorInfo(MessageDisplayType.BYPASS, "메뉴 무료혜택 안내문구 조회 실패"));

        errorTable.put("IF-NSPOP-009", new ErrorInfo(MessageDisplayType.POPUP, "이벤트 목록 조회 실패"));
        errorTable.put("IF-NSPOP-005", new ErrorInfo(MessageDisplayType.POPUP, "공지사항 목록 조회 실패"));
        errorTable.put("IF-NSPOP-006", new ErrorInfo(MessageDisplayType.POPUP, "공지사항 상세정보 조회 실패"));
        errorTable.put("IF-NSPOP-007", new ErrorInfo(MessageDisplayType.POPUP, "FAQ 목록 조회 실패"));
        errorTable.put("IF-NSPOP-008", new ErrorInfo(MessageDisplayType.POPUP, "FAQ 상세정보 조회 실패"));
        errorTable.put("IF-NSPOP-013", new ErrorInfo(MessageDisplayType.BYPASS, "통합 배너 조회 실패"));

        errorTable.put("IF-NSVCNT-001", new ErrorInfo(MessageDisplayType.BYPASS, "클립 뷰 카운트 등록 실패"));
    }

    /**
     * Returns after its two null checks without building or sending a log, whatever pbResult
     * holds.
     */
    public static void serverError(final Context context, final Object pbResult) {
        if(context == null) return;
        if(pbResult == null) return;
    }

    /**
     * Logs a failed server interface call. Nothing is sent when the context is null or when
     * errorCode is empty, null or "no" in any letter case. The error point is the interface code
     * and transaction id joined by a pipe, for example "IF-METV-021|T1". The display type and
     * description come from errorTable.
     */
    public static void serverError(final Context context, String ifCode, String errorCode, String tranId) {
        if(context == null) return;
        // equalsIgnoreCase means "NO" and "No" are also treated as "no error" and return early.
        if(TextUtils.isEmpty(errorCode) || errorCode.equalsIgnoreCase("no")) return;

        MTVUtils.print(TAG, "serverError IF : " + ifCode + " result : " + errorCode + " tranId : " + tranId);

        ErrorLogInfo log = createLogEntry(context);

        log.eErrorType = ErrorType.HE_ERROR;
        // String concatenation writes "null" for a null ifCode or tranId instead of failing, for
        // example "null|T1".
        log.errorPoint = ifCode + "|" + tranId;
        log.errorCode = errorCode;

        if(errorTable != null) {
            // A null ifCode is allowed here because HashMap accepts null lookups and returns null,
            // which leads to the fallback branch.
            ErrorInfo info = errorTable.get(ifCode);
            if (info != null) {
                log.eErrorDisplay = info.displayType;
                log.errorDesc = info.description;
            } else {
                // Unknown interface codes are still sent, as a POPUP with an empty description, so
                // no server failure is dropped for lack of a table entry.
                log.eErrorDisplay = MessageDisplayType.POPUP;
                log.errorDesc = "";
            }
        }

        // Device and user fields were already set by createLogEntry; only the error fields were
        // filled in this method.
        sendLog(log);
    }

    /**
     * Logs a client-side failure identified by an integer code. The code is stored as its decimal
     * string, and setErrorByCode then fills the type, point, display and description. packageName
     * becomes the description prefix. For example, packageName "main" with code 150 gives
     * COMM_ERROR, point "network", POPUP, and the description "main|" followed by the code-150
     * text.
     */
    public static void clientError(final Context context, final String packageName, final int errorCode) {
        if(context == null) return;

        MTVUtils.print(TAG, "clientError errorCode : " + errorCode);

        ErrorLogInfo log = createLogEntry(context);

        log.errorCode = Integer.toString(errorCode);

        // Must run after errorCode is set, and it overwrites the type, point, display and
        // description fields.
        setErrorByCode(log, packageName, errorCode);

        sendLog(log);
    }

    /**
     * Logs a third-party failure with product and subscription context. The error point has the
     * form kind|group|name|package|usim|bandplaypack|speedlimit|allshow. The package field, with
     * its separator, is present only when packageName is non-empty. For example, INI_PLAYER with a
     * null group, prdName "A", an empty package, null data and flag 0 gives
     * "ini_player||A|N|N|N|Y".
     */
    public static void thirdPartyError(final Context context, final ThirdPartyKind thirdPartyKind, final int errorCode, ProductGroup  productGroup, String prdName, String packageName, ResponseNSESS_192 data, int flag) {
        // Written before the null checks, so this debug line appears even when the call then
        // returns without sending.
        LogWriter.d(TAG, "thirdPartyError() " + thirdPartyKind + ", " + errorCode + ", " + productGroup + ", " + prdName + ", " + packageName + ", " + flag );
        if(context == null || thirdPartyKind == null) return;

        MTVUtils.print(TAG, "thirdPartyError name : " + thirdPartyKind.getCode() + " errorCode : " + errorCode);

        ErrorLogInfo log = createLogEntry(context);

        log.eErrorType = ErrorType.THIRD_PARTY_ERROR;
        log.errorCode = Integer.toString(errorCode);

        // check zero for zero error debugging
        try{
            // A zero code is reported to Answers and then replaced with the Integer.MIN_VALUE
            // string "-2147483648". The replacement comes after the event call, so if that call
            // throws, the catch prints the trace and the code stays "0".
            if(log.errorCode.equals("0") == true){
                Answers.getInstance().logCustom(new CustomEvent(CATEGORY).putCustomAttribute("contents", "thirdPartyError:errorCode : " + errorCode));
                log.errorCode = Integer.toString(Integer.MIN_VALUE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Fields are appended in a fixed order, each followed by a pipe, except the last flag,
        // which ends the string.
        StringBuffer buffer = new StringBuffer();
        buffer.append(thirdPartyKind.getCode()).append("|");
        // A null product group or name becomes an empty field, so the positions of the later
        // fields stay the same.
        buffer.append(productGroup != null ? productGroup.getCode() : "").append("|");
        buffer.append(prdName != null ? prdName : "").append("|");

        if(!TextUtils.isEmpty(packageName)) {
            String encodeStr = "";
            try {
                // URL encoding turns characters such as a pipe into "%7C" and a space into "+". A
                // package name therefore cannot add field separators.
                encodeStr = URLEncoder.encode(packageName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            buffer.append(encodeStr).append("|");
        }

        // Defaults of "N" are used when no response data is given. When data is present, its three
        // values are copied as they are, and a null value would be appended as the text "null".
        String usimPhoneNumberEqualMdnYN = "N";
        String bandplaypackYN = "N";
        String speedLimitYN = "N";
        // This field does not come from data. It depends only on flag.
        String allShowPurchasedYN = "N";

        if(data != null) {
            usimPhoneNumberEqualMdnYN = data.usim_phone_num_eq_yn;
            bandplaypackYN = data.bandplaypack_yn;
            speedLimitYN = data.speed_limit_yn;
        }

        // Only flag 0 gives "Y"; every other value, including negatives, leaves "N".
        if (flag == 0) {
            allShowPurchasedYN = "Y";
        }

        buffer.append(usimPhoneNumberEqualMdnYN).append("|");
        buffer.append(bandplaypackYN).append("|");
        buffer.append(speedLimitYN).append("|");
        buffer.append(allShowPurchasedYN);

        log.errorPoint = buffer.toString();

        LogWriter.d(TAG, "thirdPartyStreamingError() log.errorPoint : " + log.errorPoint);

        // Classification only has a branch for INI_PLAYER. For the other kinds, this method sets
        // no display type or description on the entry.
        setThirdPartyErrorByCode(log, thirdPartyKind, errorCode);

        sendLog(log);
    }

    /**
     * Logs a player streaming failure, always classified as INI_PLAYER. The whole body sits in a
     * try block, so any exception while reading the application state or building the record is
     * printed and nothing is sent. The record layout is given by the field comment further down.
     * Unlike thirdPartyError, the product fields come after the subscription flags.
     */
    public static void thirdPartyStreamingError(final Context context, final int errorCode, ProductGroup  productGroup, String prdName, String packageName, ResponseNSESS_192 data, int flag) {
        LogWriter.d(TAG, "thirdPartyStreamingError() " + errorCode + ", " + flag );
        if(context == null) return;

        try {
            ErrorLogInfo log = createLogEntry(context);

            log.eErrorType = ErrorType.THIRD_PARTY_ERROR;
            log.errorCode = Integer.toString(errorCode);
            // BYPASS and an empty description are set first as defaults. They are kept only for
            // the two special codes checked next; all other codes overwrite them.
            log.eErrorDisplay = MessageDisplayType.BYPASS;
            log.errorDesc = "";

            if (errorCode != ERR_CODE_HLS_BUFFERING && errorCode != ERR_CODE_MEDIA_PREPARE_TIMEOUT) {
                // The kind is fixed to INI_PLAYER here, so every other code gets a description and
                // display type from the player switch. A code missing from that switch gets "기타"
                // with POPUP.
                setThirdPartyErrorByCode(log, ThirdPartyKind.INI_PLAYER, errorCode);
            }

            // check zero for zero error debugging
            try{
                // Runs after classification, so code 0 has already fallen to the player switch
                // default (POPUP) before it is replaced with the Integer.MIN_VALUE string. As
                // above, the replacement happens only if the Answers call returns normally.
                if(log.errorCode.equals("0") == true){
                    Answers.getInstance().logCustom(new CustomEvent(CATEGORY).putCustomAttribute("contents", "thirdPartyStreamingError:errorCode : " + errorCode));
                    log.errorCode = Integer.toString(Integer.MIN_VALUE);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            // network | DNS server | buffering flag | SSID | USIM match | band play pack | speed limit | all-show flag | product group | product name | package
            int bufferingEnd = errorCode == ERR_CODE_HLS_BUFFERING ? 1 : 0;

            Btvmobile btvInstance = Btvmobile.getInstance();
            String dnsServerIp = btvInstance.getDns_1();
            String ssid = btvInstance.getSSID();
            // Quote characters are removed and spaces become underscores, so a reported SSID of
            // "\"My Wifi\"" is written as "My_Wifi". This call requires getSSID to return a
            // non-null value; otherwise the outer catch stops the send.
            ssid = ssid.replaceAll("\"", "");
            ssid = ssid.replaceAll(" ", "_");

            StringBuffer buffer = new StringBuffer();
            // The first field is always the literal "network", followed by the DNS value, the
            // buffering flag and the SSID, each ending with a pipe.
            buffer.append("network").append("|");
            buffer.append(dnsServerIp).append("|");
            buffer.append(String.valueOf(bufferingEnd)).append("|");
            buffer.append(ssid).append("|");

            // The same defaults and copying rules apply as in thirdPartyError: "N" without data,
            // the values as they are with data, and "Y" only for flag 0.
            String usimPhoneNumberEqualMdnYN = "N";
            String bandplaypackYN = "N";
            String speedLimitYN = "N";
            String allShowPurchasedYN = "N";

            if(data != null) {
                usimPhoneNumberEqualMdnYN = data.usim_phone_num_eq_yn;
                bandplaypackYN = data.bandplaypack_yn;
                speedLimitYN = data.speed_limit_yn;
            }

            if (flag == 0) {
                allShowPurchasedYN = "Y";
            }

            buffer.append(usimPhoneNumberEqualMdnYN).append("|");
            buffer.append(bandplaypackYN).append("|");
            buffer.append(speedLimitYN).append("|");
            // Unlike thirdPartyError, the all-show flag is followed by a pipe here because the
            // product group and name come after it.
            buffer.append(allShowPurchasedYN).append("|");
            buffer.append(productGroup != null ? productGroup.getCode() : "").append("|");
            // The product name is the last field with no trailing pipe. With a null group and
            // name, the record ends in "Y||".
            buffer.append(prdName != null ? prdName : "");

            // The package is appended with a leading pipe, and only when encoding produced
            // non-empty text. Otherwise the record ends at the product name field.
            if(!TextUtils.isEmpty(packageName)) {
                String encodeStr = "";
                try {
                    encodeStr = URLEncoder.encode(packageName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if(!TextUtils.isEmpty(encodeStr)) {
                    buffer.append("|").append(encodeStr);
                }
            }

            log.errorPoint = buffer.toString();

            LogWriter.d(TAG, "thirdPartyStreamingError() log.errorPoint : " + log.errorPoint);

            sendLog(log);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a third-party failure that comes with a string code and description. The error point is
     * just the kind's code, for example "ad". Only the context is checked for null before
     * thirdPartyKind.getCode() is called.
     */
    public static void thirdPartyError(final Context context, final ThirdPartyKind thirdPartyKind, final String errorCode, final String errorDescription) {
        if(context == null) return;

        MTVUtils.print(TAG, "thirdPartyError name : " + thirdPartyKind.getCode() + " errorCode : " + errorCode + " errorDesc : " + errorDescription);

        ErrorLogInfo log = createLogEntry(context);

        log.eErrorType = ErrorType.THIRD_PARTY_ERROR;
        log.errorPoint = thirdPartyKind.getCode();
        log.errorCode = errorCode;
        log.errorDesc = errorDescription;

        // Only IAP and AD choose a display type here. For the other kinds, eErrorDisplay is left
        // as createLogEntry produced it.
        switch(thirdPartyKind) {
            case IAP:
                log.eErrorDisplay = MessageDisplayType.POPUP;
                break;
            case AD:
                log.eErrorDisplay = MessageDisplayType.BYPASS;
                break;
        }

        sendLog(log);
    }

    /**
     * Pairs a display type with a description for one table entry. Its fields are written only by
     * the constructor and read only by serverError.
     */
    private static class ErrorInfo {
        MessageDisplayType displayType;
        String description;

        ErrorInfo(MessageDisplayType displayType, String description) {
            this.displayType = displayType;
            this.description = description;
        }
    }

    /**
     * Creates a new log entry filled with device-wide values. The context is used for the network
     * link type and the user name. The user ID and MDN are added only when logged in. The user
     * number also requires getESSLoginInfo to return non-null.
     */
    private static ErrorLogInfo createLogEntry(Context context) {
        ErrorLogInfo logData = new ErrorLogInfo();

        logData.deviceId = Btvmobile.getDeviceId_2();
        logData.osInfo = Btvmobile.getOsInfo();
        logData.serviceInfo = Btvmobile.getServiceInfo();
        logData.deviceInfo = Btvmobile.getDeviceInfo();
        logData.eLinkType = MTVUtils.whatNetwork4Log(context);

        if(Btvmobile.getIsLogin() == true) {
            logData.btvUserId = MTVUtils.getUserName(context);
            logData.mdn = Btvmobile.getMIN();

            // getESSLoginInfo is called twice, once for the null check and once to read
            // mobileUserNumber.
            if(Btvmobile.getESSLoginInfo() != null) {
                logData.userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
            }
        }

        return logData;
    }

    /**
     * Passes only the type, point, display, code and description to LogDataManager. This method
     * does not read the device and user fields set by createLogEntry.
     */
    private static void sendLog(ErrorLogInfo log) {
        LogDataManager.getInstance().sendErrorLog(log.eErrorType, log.errorPoint, log.eErrorDisplay, log.errorCode, log.errorDesc);
    }

    /**
     * Marks an entry as a communication error with point "network" and POPUP display. A non-empty
     * tag is prepended with a pipe, so tag "net" gives "net|" followed by the description. A null
     * or empty tag leaves the description alone.
     */
    private static void setCommError(ErrorLogInfo log, String tag, String defaultDescription) {
        log.eErrorType = ErrorType.COMM_ERROR;
        log.errorPoint = "network";
        log.eErrorDisplay = MessageDisplayType.POPUP;

        if (tag != null && tag.length() > 0) {
            log.errorDesc = tag + "|" + defaultDescription;
        } else {
            log.errorDesc = defaultDescription;
        }
    }

    /**
     * Same as setCommError, but sets APP_ERROR with point "App". The tag rule is the same, so tag
     * "main" gives "main|" followed by the description.
     */
    private static void setAppError(ErrorLogInfo log, String tag, String defaultDescription) {
        log.eErrorType = ErrorType.APP_ERROR;
        log.errorPoint = "App";
        log.eErrorDisplay = MessageDisplayType.POPUP;

        if (tag != null && tag.length() > 0) {
            log.errorDesc = tag + "|" + defaultDescription;
        } else {
            log.errorDesc = defaultDescription;
        }
    }

    /**
     * Changes only the display type and description. The caller must set the error type and point
     * separately, as thirdPartyError and thirdPartyStreamingError do before calling the
     * third-party classifier.
     */
    private static void setErrorDisplay(ErrorLogInfo log, String description, MessageDisplayType type) {
        log.eErrorDisplay = type;
        log.errorDesc = description;
    }

    /**
     * Chooses app or communication error, plus a description, from a client error code. Codes that
     * fall through to a shared case get the same description, for example 154 and 156. Any code
     * not listed takes the default, an app error described as "syntax error", so every code gets a
     * type and point.
     */
    private static void setErrorByCode(ErrorLogInfo log, String tag, int code) {
        switch(code) {
            case 100:
                setAppError(log, tag, "입력 파라미터가 유효하지 않음");
                break;
            case 101:
                setAppError(log, tag, "전문 생성 실패 (HTTP Get)");
                break;
            case 102:
                setAppError(log, tag, "전문 생성 실패 (BSON format)");
                break;
            case 103:
                setAppError(log, tag, "전문 생성 실패 (JSON format)");
                break;
            case 104:
                setAppError(log, tag, "이미지 unzip 실패");
                break;

            case 150:
                setCommError(log, tag, "네트워크 Socket 타임아웃");
                break;
            case 151:
                setCommError(log, tag, "프로토콜 에러");
                break;
            case 152:
                setCommError(log, tag, "통신 과정 중 입출력 에러");
                break;
            case 153:
                setAppError(log, tag, "통신 과정 중 Exception");
                break;
            case 154:
            case 156:
                setCommError(log, tag, "데이터 요청 실패");
                break;
            case 158:
                setAppError(log, tag, "Data 파싱 중 Index 에러");
                break;
            case 159:
                setAppError(log, tag, "Data 파싱 중 Number 포멧 에러");
                break;
            case 160:
                setCommError(log, tag, "물리적인 네트워크 Connection 에러");
                break;
            case 161:
                setCommError(log, tag, "서버 연결 타임아웃");
                break;
            case 162:
                setCommError(log, tag, "소켓 연결 실패");
                break;
            case 163:
                setAppError(log, tag, "전문 생성 실패");
                break;
            case 164:
            case 166:
                setAppError(log, tag, "파싱 에러");
                break;
            case 167:
                setAppError(log, tag, "URI Syntax 에러");
                break;
            case 168:
                setAppError(log, tag, "Thread 에러");
                break;
            case 169:
                setAppError(log, tag, "인증서 관련 에러");
                break;

            case 200:
                setAppError(log, tag, "URL 생성 에러");
                break;
            case 201:
                setCommError(log, tag, "HTTP client 에러");
                break;
            case 202:
                setCommError(log, tag, "HTTP server 에러");
                break;
            case 203:
                setCommError(log, tag, "HTTP 기타 에러");
                break;
            case 205:
            case 208:
            case 254:
                setCommError(log, tag, "지원하지 않는 Content Type");
                break;
            case 207:
                setCommError(log, tag, "Content Type missing");
                break;
            case 209:
            case 210:
            case 211:
            case 212:
                setAppError(log, tag, "전문은 받았으나 object로 가져오기 실패");
                break;
            case 213:
                setAppError(log, tag, "URL scheme 에러");
                break;
            case 250:
            case 251:
            case 252:
            case 253:
                setAppError(log, tag, "response 전문이 유효하지 않음");
                break;

            case 300:
                setAppError(log, tag, "어플리케이션 버전 조회 실패");
                break;
            case 303:
                setAppError(log, tag, "어플리케이션 버전 변환 실패");
                break;
            case 306:
                setAppError(log, tag, "URL 생성 실패");
                break;
            // These case labels are the integer values of framework attribute constants. A code
            // matches them only when it equals those values.
            case android.R.attr.cacheColorHint:
                setAppError(log, tag, "NPS 로그인 서버에러");
                break;
            case android.R.attr.tileMode:
                setAppError(log, tag, "NPS 페어링 서버에러");
                break;
            case android.R.attr.textAppearanceLargePopupMenu:
                setAppError(log, tag, "NPS Remocon 서버에러");
                break;

            // message build / parse errors
            case 1107362049:
                setAppError(log, tag, "단말의 IMEI, PhoneNumber 조회 실패");
                break;
            case 1090584833:
            case 1107362305:
            case 1124139265:
            case 1140916481:
            case 1157693697:
            case 1174470913:
                setAppError(log, tag, "요청 전문 생성시 input parameter 오류");
                break;
            case 1090584834:
            case 1107362050:
            case 1124139266:
            case 1140916482:
            case 1157693698:
            case 1174470914:
                setAppError(log, tag, "요청 전문 생성시 기타 오류");
                break;
            case 1090585089:
            case 1124139521:
            case 1140916737:
            case 1157693953:
            case 1174471169:
                setAppError(log, tag, "응답 전문 파싱시 parameter value 오류");
                break;
            case 1090585090:
            case 1107362306:
            case 1124139522:
            case 1140916738:
            case 1157693954:
            case 1174471170:
                setAppError(log, tag, "응답 전문 파싱시 파서 초기화 오류");
                break;
            case 1090585091:
            case 1107362307:
            case 1124139523:
            case 1140916739:
            case 1157693955:
            case 1174471171:
                setAppError(log, tag, "응답 전문 파싱시 기타 오류");
                break;

            // Unlisted codes, including negatives and zero, end up here rather than leaving the
            // entry unclassified.
            default:
                setAppError(log, tag, "syntax error");
                break;
        }
    }

    /**
     * Sets the description and display type for a third-party error code; the error type and point
     * are left unchanged. Only INI_PLAYER has a mapping. Most player codes map to POPUP. BYPASS is
     * used only for the three invalid-OTP codes, the session-expiry code -1000001, -38 and -1. Any
     * other player code gets "기타" with POPUP.
     */
    private static void setThirdPartyErrorByCode(ErrorLogInfo log, ThirdPartyKind thirdPartyKind, int code) {
        switch(thirdPartyKind) {
            case INI_PLAYER:
                // Negative player codes are matched exactly. For example, -101404 gives the 404
                // description with POPUP, while -1000001 gives the session-expiry description with
                // BYPASS.
                switch (code) {
                    // OTP errors
                    case -1250019:
                    case -1250018:
                    case -1250016:
                        setErrorDisplay(log, "유효하지 않은 OTP일 경우", MessageDisplayType.BYPASS);
                        break;

                    // content segment errors
                    case -1230006:
                        setErrorDisplay(log, "content segment index 정보가 잘못된 경우", MessageDisplayType.POPUP);
                        break;
                    case -1230005:
                        setErrorDisplay(log, "content segment offset 정보가 잘못된 경우", MessageDisplayType.POPUP);
                        break;
                    case -1230004:
                        setErrorDisplay(log, "content segment pts 정보가 잘못된 경우", MessageDisplayType.POPUP);
                        break;
                    case -1230003:
                        setErrorDisplay(log, "content segment count 정보가 잘못된 경우", MessageDisplayType.POPUP);
                        break;
                    case -1230002:
                        setErrorDisplay(log, "content segment duration 정보가 잘못된 경우", MessageDisplayType.POPUP);
                        break;
                    case -1230001:
                        setErrorDisplay(log, "content version 정보가 잘못된 경우", MessageDisplayType.POPUP);
                        break;

                    // DRM errors
                    case -1250000:
                        setErrorDisplay(log, "drm content cipher uri error", MessageDisplayType.POPUP);
                        break;
                    case -1240000:
                        setErrorDisplay(log, "drm content decrypt error", MessageDisplayType.POPUP);
                        break;
                    case -1220000:
                        setErrorDisplay(log, "drm content offset error", MessageDisplayType.POPUP);
                        break;
                    case -1210000:
                        setErrorDisplay(log, "clientId가 존재하지 않는 경우.", MessageDisplayType.POPUP);
                        break;
                    case -1200000:
                        setErrorDisplay(log, "Drm open error  실패 에러", MessageDisplayType.POPUP);
                        break;

                    // TS errors
                    case -1100030:
                        setErrorDisplay(log, "페이로드가 충분하지 않다.  보통 TS가 잘린 경우에 발생한다.", MessageDisplayType.POPUP);
                        break;
                    case -1100004:
                        setErrorDisplay(log, "Section ID 오류", MessageDisplayType.POPUP);
                        break;
                    case -1100003:
                        setErrorDisplay(log, "Table ID 오류", MessageDisplayType.POPUP);
                        break;
                    case -1100002:
                        setErrorDisplay(log, "Payload start code가 잘못되었다.", MessageDisplayType.POPUP);
                        break;
                    case -1100001:
                        setErrorDisplay(log, "TS sync byte가 0x47이 아닌 값일 경우.  일반적으로 DRM 오류", MessageDisplayType.POPUP);
                        break;

                    // OTP error codes
                    case -1049999:
                        setErrorDisplay(log, "OTP 에러코드 최대 값", MessageDisplayType.POPUP);
                        break;
                    case -1040113:
                        setErrorDisplay(log, "OTP 에러코드 HL-40113", MessageDisplayType.POPUP);
                        break;
                    case -1040112:
                        setErrorDisplay(log, "OTP 에러코드 HL-40112", MessageDisplayType.POPUP);
                        break;
                    case -1040111:
                        setErrorDisplay(log, "OTP 에러코드 HL-40111", MessageDisplayType.POPUP);
                        break;
                    case -1040103:
                        setErrorDisplay(log, "OTP 에러코드 HL-40103", MessageDisplayType.POPUP);
                        break;
                    case -1040102:
                        setErrorDisplay(log, "OTP 에러코드 HL-40102", MessageDisplayType.POPUP);
                        break;
                    case -1040101:
                        setErrorDisplay(log, "OTP 에러코드 HL-40101", MessageDisplayType.POPUP);
                        break;
                    case -1040007:
                        setErrorDisplay(log, "OTP 에러코드 HL-40007", MessageDisplayType.POPUP);
                        break;
                    case -1040000:
                        setErrorDisplay(log, "OTP 에러코드 최소 값", MessageDisplayType.POPUP);
                        break;
                    case -1000005:
                        setErrorDisplay(log, "OTP query가 올바르지 않음", MessageDisplayType.POPUP);
                        break;
                    case -1000004:
                        setErrorDisplay(log, "OTP query가 존재하지 않음", MessageDisplayType.POPUP);
                        break;
                    case -1000001:
                        setErrorDisplay(log, "세션 만료.  플레이어를 다시 시작해야 한다.", MessageDisplayType.BYPASS);
                        break;

                    // HTTP status codes
                    case -101999:
                        setErrorDisplay(log, "HTTP 상태 코드 최대값", MessageDisplayType.POPUP);
                        break;
                    case -101500:
                        setErrorDisplay(log, "HTTP 상태 코드: 500 Internal Server Error", MessageDisplayType.POPUP);
                        break;
                    case -101404:
                        setErrorDisplay(log, "HTTP 상태 코드: 404 Not found", MessageDisplayType.POPUP);
                        break;
                    case -101403:
                        setErrorDisplay(log, "HTTP 상태 코드: 403 Forbidden", MessageDisplayType.POPUP);
                        break;
                    case -101401:
                        setErrorDisplay(log, "HTTP 상태 코드: 401 Unauthorized", MessageDisplayType.POPUP);
                        break;
                    case -101400:
                        setErrorDisplay(log, "HTTP 상태 코드: 400 Bad Request", MessageDisplayType.POPUP);
                        break;
                    case -101000:
                        setErrorDisplay(log, "HTTP 상태 코드 시작", MessageDisplayType.POPUP);
                        break;

                    // codec / media errors
                    case -100800:
                        setErrorDisplay(log, "Audio is invalid state.", MessageDisplayType.POPUP);
                        break;
                    case -100781:
                        setErrorDisplay(log, "audio 코덱 생성 실패", MessageDisplayType.POPUP);
                        break;
                    case -100780:
                        setErrorDisplay(log, "video 코덱 생성 실패", MessageDisplayType.POPUP);
                        break;
                    case -100724:
                        setErrorDisplay(log, "invalid param", MessageDisplayType.POPUP);
                        break;
                    case -100723:
                        setErrorDisplay(log, "invalid object", MessageDisplayType.POPUP);
                        break;
                    case -100722:
                        setErrorDisplay(log, "unsupported codec", MessageDisplayType.POPUP);
                        break;
                    case -100721:
                        setErrorDisplay(log, "Codec error : malformed", MessageDisplayType.POPUP);
                        break;
                    case -100720:
                        setErrorDisplay(log, "Codec error : unknown", MessageDisplayType.POPUP);
                        break;
                    case -100703:
                        setErrorDisplay(log, "Buffer가 충분하지 않음", MessageDisplayType.POPUP);
                        break;
                    case -100702:
                        setErrorDisplay(log, " Codec open 에러", MessageDisplayType.POPUP);
                        break;
                    case -100701:
                        setErrorDisplay(log, "코덱 initialize 에러(롤리팝 이후 버전)", MessageDisplayType.POPUP);
                        break;
                    case -100700:
                        setErrorDisplay(log, "Unknown codec error", MessageDisplayType.POPUP);
                        break;
                    case -100505:
                        setErrorDisplay(log, "timestamp missing", MessageDisplayType.POPUP);
                        break;
                    case -100502:
                        setErrorDisplay(log, "잘못된 mime type", MessageDisplayType.POPUP);
                        break;
                    case -100501:
                        setErrorDisplay(log, "media track이 존재하지 않음", MessageDisplayType.POPUP);
                        break;
                    case -100500:
                        setErrorDisplay(log, "지원하지 않는 미디어 포맷", MessageDisplayType.POPUP);
                        break;
                    case -100305:
                        setErrorDisplay(log, "프로토콜 또는 서버에서 컨텐츠 사이즈를 제공하지 않음", MessageDisplayType.POPUP);
                        break;
                    case -100301:
                        setErrorDisplay(log, "지원하지 않는 protocol", MessageDisplayType.POPUP);
                        break;

                    // player API errors
                    case -100206:
                        setErrorDisplay(log, "외부 디스플레이 접근 권한 없음", MessageDisplayType.POPUP);
                        break;
                    case -100205:
                        setErrorDisplay(log, "라이센스 설정 에러", MessageDisplayType.POPUP);
                        break;
                    case -100204:
                        setErrorDisplay(log, "플레이어에서 버퍼링 컨트롤을 제공하지 않음", MessageDisplayType.POPUP);
                        break;
                    case -100203:
                        setErrorDisplay(log, "unsupported feature", MessageDisplayType.POPUP);
                        break;
                    case -100202:
                        setErrorDisplay(log, "컨텐츠 prepare 취소됨", MessageDisplayType.POPUP);
                        break;
                    case -100201:
                        setErrorDisplay(log, "플레이어 상태 에러.", MessageDisplayType.POPUP);
                        break;
                    case -100101:
                        setErrorDisplay(log, "알수 없는 operation.", MessageDisplayType.POPUP);
                        break;

                    // data / connection errors
                    case -1010:
                        setErrorDisplay(log, "지원하지 않는 플레이어의 기능을 호출하거나 단말에서 지원하지 않는 코덱으로 인코딩된 영상인 경우", MessageDisplayType.POPUP);
                        break;
                    case -1017:
                        setErrorDisplay(log, "잘못된 JSON 포맷의 데이터가 들어오는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1009:
                        setErrorDisplay(log, "데이터를 위한 버퍼가 실제보다 작은 경우", MessageDisplayType.POPUP);
                        break;
                    case -1008:
                        setErrorDisplay(log, "잘못된 포맷의 파일 형식인 경우", MessageDisplayType.POPUP);
                        break;
                    case -1007:
                        setErrorDisplay(log, "잘못된 포맷의 데이터가 들어오는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1005:
                        setErrorDisplay(log, "접속이 비정상적으로 끊어지는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1004:
                        setErrorDisplay(log, "데이터 읽기가 실패하는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1003:
                        setErrorDisplay(log, "해당 서버(호스트)에 접속할 수 없는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1002:
                        setErrorDisplay(log, "해당 서버(호스트)를 찾을 수 없는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1001:
                        setErrorDisplay(log, "접속되어 있지 않는 상태에서 데이터를 읽으려 시도하는 경우", MessageDisplayType.POPUP);
                        break;
                    case -1000:
                        setErrorDisplay(log, "이미 접속되어 있는 상태에서 접속을 시도하는 경우", MessageDisplayType.POPUP);
                        break;
                    case -113:
                        setErrorDisplay(log, "Host is unreachable", MessageDisplayType.POPUP);
                        break;
                    case -112:
                        setErrorDisplay(log, "Host is shutdown", MessageDisplayType.POPUP);
                        break;
                    case -111:
                        setErrorDisplay(log, "connection이 거절됨", MessageDisplayType.POPUP);
                        break;
                    case -110:
                        setErrorDisplay(log, "네트워크 타임 아웃", MessageDisplayType.POPUP);
                        break;
                    case -108:
                        setErrorDisplay(log, "네트워크가 종료됨", MessageDisplayType.POPUP);
                        break;
                    case -101:
                        setErrorDisplay(log, "네트워크에 연결할 수 없다.", MessageDisplayType.POPUP);
                        break;

                    // system errors
                    case -38:
                        setErrorDisplay(log, "잘못된  operation", MessageDisplayType.BYPASS);
                        break;
                    case -22:
                        setErrorDisplay(log, "bad value", MessageDisplayType.POPUP);
                        break;
                    case -19:
                        setErrorDisplay(log, "초기화되지 않고 시작되는 경우", MessageDisplayType.POPUP);
                        break;
                    case -12:
                        setErrorDisplay(log, "메모리 부족", MessageDisplayType.POPUP);
                        break;
                    case -11:
                        setErrorDisplay(log, "네트워크 would block", MessageDisplayType.POPUP);
                        break;
                    case -1:
                        setErrorDisplay(log, "접근 권한 없음", MessageDisplayType.BYPASS);
                        break;

                    // Also reached by the zero code from thirdPartyStreamingError before that code
                    // is replaced.
                    default:
                        setErrorDisplay(log, "기타", MessageDisplayType.POPUP);
                        break;
                }
                break;

            // TLS_PLAYER, PUSH, AD and IAP leave the entry unchanged here.
            default:
                break;
        }
    }

    /**
     * Identifies the third-party component in a log. Its code string is the first field, or the
     * whole value, of the error point written by the third-party methods.
     */
    public enum ThirdPartyKind {
        INI_PLAYER("ini_player"),
        TLS_PLAYER("tls_player"),
        PUSH("push"),
        AD("ad"),
        IAP("iap");

        private final String code;

        private ThirdPartyKind(String code) {
            this.code = code;
        }

        /**
         * Returns the lowercase identifier given in the constant's declaration, for example
         * "ini_player" for INI_PLAYER.
         */
        public String getCode() {
            return code;
        }
    }
}
