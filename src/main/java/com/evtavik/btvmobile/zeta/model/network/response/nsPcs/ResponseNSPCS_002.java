/*
 * Holds one server reply with an OTP value and its lifetime, content URLs by quality, token and
 * encrypted fields, and per-service preview and permission entries. The creation instant is taken
 * from SystemClock.elapsedRealtime when the object is built. getExpiredTime turns otp_life_time
 * minutes into an absolute deadline on that clock and caches it, isExpired compares the deadline
 * with the current clock, and invalidate forces it into the past. The channel helpers scan
 * serviceid_list by service_id to find preview minutes, permission and product id.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import android.os.SystemClock;
import android.text.TextUtils;

import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSPCS_002 extends BaseResponse {
    private static final String TAG = "ResponseNSPCS_002";
    /**
     * Uses the monotonic clock since boot, so the expiry check ignores wall-clock changes. Marked
     * transient, so it stays out of the serialized form.
     */
    private transient long mCreateTime = SystemClock.elapsedRealtime();
    /**
     * -1 means the deadline has not been computed yet. getExpiredTime replaces it once, and
     * invalidate sets it to 0.
     */
    private transient long mExpiredTime = -1;

    public String otp_value;
    public String otp_life_time; // minute
    public String preview_time; // minute

    public String cnt_url_hd;
    public String cnt_url_sd;
    public String cnt_url_fhd;
    // 자동 화질
    public String cnt_url_auto;

    // 개별매장 URL (내부에서 전달받은 temp URL)
    public String cp_token_url;

    // 개별매장 암호화 정보
    public String assert_token;
    public String encrypt_data;

    // 예약어 생방송 암호화 구간 URL
    public String live_otp_url;

    // '단말 복제'를 통한 생방송 및 VOD영상 재생 차단을 위한 파라미터값
    public String ci_exst_yn;

    // 생방송 앱 URL 변경을 위한 파라미터
    // Y일 경우 변경된 URL 사용 <그 외 구 URL>
    public String url_cd;

    // 가이드 Down URL link
    public String down_url;



    /** nVOD 스트리밍 정보 리스트 */
    public List<NVODStreamingInfo> nvod_token_list;

    /** 서비스ID. 상품ID를 전달 받을 서비스 Id 리스트 */
    public List<ServiceIdList> serviceid_list;

    /** 인증API 호출시 허용IP 여부 */
    public String permissionip_yn;



    /**
     * True only for an exact, case-sensitive match of the inherited result with "OK". null or "ok"
     * gives false.
     */
    public boolean isOk() {
        return "OK".equals(this.result);
    }



    /**
     * 서비스ID. 상품ID를 전달 받을 서비스 Id 리스트 중에서 하나
     */
    public static class ServiceIdList {
        /** 서비스 아이디 */
        public String service_id;
        /** 인증 상품 아이디 */
        public String permission_pid;
        /** 유료 or 무료 여부. N : 무료, 그 외 유료 */
        public String permission;
        /** 채널 미리보기 시간 */
        public String preview_time;
    }



    /**
     * nVOD스트리밍 정보
     */
    public static class NVODStreamingInfo {
        public String nvod_id;
        public String nvod_token;
    }



    /**
     * 유효시간을 반환한다.
     */
    public long getExpiredTime() {
        // Computed once, so later changes to otp_life_time are ignored. After invalidate the value
        // is 0, not -1, so it is never recomputed.
        if (mExpiredTime == -1) {
            long expiredTime = 0;
            // A null, empty or unparsable lifetime leaves expiredTime at 0, so the deadline equals
            // the creation time and isExpired is true at once. When parsing throws, the
            // multiplication is skipped.
            if (!TextUtils.isEmpty(otp_life_time)) {
                try {
                    expiredTime = Long.parseLong(otp_life_time);
                    expiredTime *= (60 * 1000);
                } catch (Exception e) {
                    LogWriter.error(TAG, e.toString());
                }
            }

            // Example: otp_life_time "5" gives 5 × 60000 = 300000 ms, so the deadline is
            // mCreateTime + 300000.
            mExpiredTime = mCreateTime + expiredTime;
        }

        LogWriter.debug(TAG, "getExpiredTime() otp_life_time : " + otp_life_time);
        LogWriter.debug(TAG, "getExpiredTime() mExpiredTime : " + mExpiredTime);
        return mExpiredTime;
    }



    /**
     * 유효시간을 무효화한다.
     */
    public void invalidate() {
        LogWriter.debug(TAG, "invalidate()");

        // 0 is never later than elapsedRealtime, so isExpired returns true from now on.
        mExpiredTime = 0;
    }



    /**
     * 미리보기 여부를 반환한다.
     */
    public boolean isPreview() {
        // Only a positive preview time counts. "0", negative, empty or unparsable values all give
        // false.
        return getPreviewTime() > 0;
    }



    /**
     * 미리보기 시간을 반환한다.
     */
    public long getPreviewTime() {
        long previewTime = 0;
        // Not cached, so it is recomputed on each call. Example: "3" becomes 180000 ms, and parse
        // errors silently yield 0.
        if (!TextUtils.isEmpty(preview_time)) {
            try {
                previewTime = Long.parseLong(preview_time);
                previewTime *= (60 * 1000);
            } catch (Exception e) {

            }
        }

        LogWriter.debug(TAG, "getPreviewTime() " + previewTime);

        return previewTime;
    }



    /**
     * 채널 미리보기가 가능한 시간을 분 단위로 반환한다.
     */
    public int getChannelPreviewTimeByMinutes(String serviceId) {
        // The result is in minutes. An empty id or a missing list returns 0.
        if (TextUtils.isEmpty(serviceId) || serviceid_list == null) {
            return 0;
        }

        int previewTimeMinutes = 0;
        for (ServiceIdList serviceIdList : serviceid_list) {
            if (serviceId.equals(serviceIdList.service_id)) {
                // 미리보기 시간이 없는 항목은 건너뛴다
                if (!TextUtils.isEmpty(serviceIdList.preview_time)) {
                    try {
                        previewTimeMinutes = Integer.parseInt(serviceIdList.preview_time);
                    } catch (Exception e) {

                    }
                    // The scan stops at the first matching entry that has text, even when that
                    // text fails to parse, and 0 is returned in that case.
                    break;
                }
            }
        }

        LogWriter.debug(TAG, "getChannelPreviewTimeByMinutes() serviceId : " + serviceId + ", previewTimeMinutes : " + previewTimeMinutes);

        return previewTimeMinutes;
    }



    /**
     * 채널 미리보기가 가능한 시간을 반환한다.
     */
    public int getChannelPreviewTime(String serviceId) {
        // Converts minutes to milliseconds, e.g. 10 minutes gives 600000.
        return getChannelPreviewTimeByMinutes(serviceId) * 60 * 1000;
    }



    /**
     * 유/무료 여부를 반환한다.
     */
    public boolean isAvailableChannel(String serviceId) {
        if (TextUtils.isEmpty(serviceId) || serviceid_list == null) {
            return false;
        }

        boolean isAvaliableChannel =  false;
        // Only the first entry whose service_id matches is used. Its permission string goes
        // through CommonHelper.getBooleanUppercaseYN, and with no match the result stays false.
        for (ServiceIdList serviceIdList : serviceid_list) {
            if (serviceId.equals(serviceIdList.service_id)) {
                isAvaliableChannel = CommonHelper.getBooleanUppercaseYN(serviceIdList.permission);
                break;
            }
        }

        LogWriter.debug(TAG, "isAvailableChannel() " + isAvaliableChannel);
        return isAvaliableChannel;
    }



    public boolean isPermissionedIP() {
        // True for anything except exactly "N", so null, "Y" and "n" all count as permitted.
        boolean isPermissionedIP = ! "N".equals(permissionip_yn);
        LogWriter.debug(TAG, "isPermissionedIP() " + isPermissionedIP);
        return isPermissionedIP;
    }



    /**
     * 유효시간 체크
     */
    public boolean isExpired() {
        // Equal times count as expired. The first call also fixes the cached deadline.
        boolean isExpired = getExpiredTime() <= SystemClock.elapsedRealtime();
        LogWriter.debug(TAG, "isExpired() " + isExpired);
        return isExpired;
    }



    /**
     * 서비스 아이디에 해당하는 상품 아이디 반환.
     *
     * @return 상품 아이디 리스트 에서 매치된 serviceId가 있으면 해당하는 상품 아이디 넘겨주고, 없다면 null 반환.
     */
    public String findProductIdUsedLiveChannel(String serviceId) {
        if (TextUtils.isEmpty(serviceId) || serviceid_list == null) {
            return null;
        }
        String pid = null;
        // No break, so when several entries share the id the last one's permission_pid wins. This
        // differs from the first-match rule in the other lookups.
        for (ServiceIdList serviceIdList : serviceid_list) {
            if (serviceId.equals(serviceIdList.service_id)) {
                pid = serviceIdList.permission_pid;
            }
        }
        return pid;
    }



    @Override
    public String toString() {
        // String.valueOf prints "null" for unset fields. serviceid_list, cnt_url_fhd and
        // cnt_url_auto are not printed.
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n================ ResponseNSPCS_002 ================\n");
        buffer.append("otp_value=");
        buffer.append(String.valueOf(otp_value));
        buffer.append("\n");
        buffer.append("otp_life_time=");
        buffer.append(String.valueOf(otp_life_time));
        buffer.append("\n");
        buffer.append("preview_time=");
        buffer.append(String.valueOf(preview_time));
        buffer.append("\n");
        buffer.append("cnt_url_hd=");
        buffer.append(String.valueOf(cnt_url_hd));
        buffer.append("\n");
        buffer.append("cnt_url_sd=");
        buffer.append(String.valueOf(cnt_url_sd));
        buffer.append("\n");
        buffer.append("cp_token_url=");
        buffer.append(String.valueOf(cp_token_url));
        buffer.append("\n");
        buffer.append("assert_token=");
        buffer.append(String.valueOf(assert_token));
        buffer.append("\n");
        buffer.append("encrypt_data=");
        buffer.append(String.valueOf(encrypt_data));
        buffer.append("\n");
        buffer.append("live_otp_url=");
        buffer.append(String.valueOf(live_otp_url));
        buffer.append("\n");
        buffer.append("down_url=");
        buffer.append(String.valueOf(down_url));
        buffer.append("\n");
        buffer.append("url_cd=");
        buffer.append(String.valueOf(url_cd));
        buffer.append("\n");
        buffer.append("ci_exst_yn=");
        buffer.append(String.valueOf(ci_exst_yn));
        buffer.append("\n");
        buffer.append("result=");
        buffer.append(String.valueOf(result));
        buffer.append("\n");
        buffer.append("message=");
        buffer.append(String.valueOf(message));
        buffer.append("\n");
        buffer.append("permissionip_yn=");
        buffer.append(String.valueOf(permissionip_yn));
        buffer.append("\n");

        // nvod_token_list entries are printed only when the list is non-null, each one framed by
        // dashed lines.
        if (nvod_token_list != null) {
            for (NVODStreamingInfo nvodStreamingInfo : nvod_token_list) {
                buffer.append("--------------------------------------------");
                buffer.append("\n");
                buffer.append("    nvodStreamingInfo.nvod_id=");
                buffer.append(String.valueOf(nvodStreamingInfo.nvod_id));
                buffer.append("\n");
                buffer.append("    nvodStreamingInfo.nvod_token=");
                buffer.append(String.valueOf(nvodStreamingInfo.nvod_token));
                buffer.append("\n");
                buffer.append("--------------------------------------------");
                buffer.append("\n");
            }
        }

        buffer.append("==============================================");
        return buffer.toString();
    }
}
