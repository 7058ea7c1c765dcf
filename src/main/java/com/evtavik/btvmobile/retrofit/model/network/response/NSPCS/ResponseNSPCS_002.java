/*
 * Holds a key authentication result: an OTP value and lifetime, preview length, stream and
 * download URLs, and NVOD id/token pairs. getExpiredTime turns the lifetime in seconds into an
 * elapsedRealtime deadline measured from when the object was created, and caches it.
 * getPreviewTime turns minutes into milliseconds, and isPreview is built on it.
 */
package com.evtavik.btvmobile.retrofit.model.network.response.NSPCS;

import android.os.SystemClock;
import android.text.TextUtils;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 키 인증 응답<br>
 *
 */
public class ResponseNSPCS_002 extends BaseResponse {

    private static final String TAG = "ResponseNSPCS_002";

    /**
     * The creation time is taken from the monotonic clock, so the deadline can only be compared
     * with SystemClock.elapsedRealtime(), never with wall-clock time. transient keeps both fields
     * out of the response data.
     */
    private transient long mCreateTime = SystemClock.elapsedRealtime();
    /**
     * -1 means the deadline has not been computed yet.
     */
    private transient long mExpiredTime = -1L;

    public String otp_value;
    /**
     * OTP 유효 시간(초)
     */
    public String otp_life_time;

    /**
     * 미리보기 시간(분)<br>
     * 0보다 크면 미리보기
     */
    public String preview_time;

    public String cnt_url_hd;

    public String cnt_url_sd;

    public String cp_token_url;

    public String down_url;

    public List<NVODStreamingInfo> nvod_token_list;

    /**
     * Compares result with "OK" case-sensitively; a null result gives false.
     */
    public boolean isOk() {
        return "OK".equals(result);
    }


    /**
     * Example: created at 10000 ms with otp_life_time "300" gives 10000 + 300000 = 310000. An
     * empty or unparsable lifetime leaves time at 0, so the deadline equals the creation time.
     * Later edits to otp_life_time are ignored once the value is cached.
     */
    public long getExpiredTime() {
        if (mExpiredTime == -1L) {
            long time = 0L;
            if (!TextUtils.isEmpty(otp_life_time)) {
                try {
                    time = Long.parseLong(otp_life_time) * 1000L;

                } catch (Exception e) {
                    Tracer.e(TAG, e.toString());
                }
            }

            mExpiredTime = mCreateTime + time;
        }

        Tracer.d(TAG, "getExpiredTime() " + mExpiredTime);

        return mExpiredTime;
    }

    public boolean isPreview() {
        return (getPreviewTime() > 0);
    }

    /**
     * Parsed again on every call. For example, "5" gives 5 * 60 * 1000 = 300000 ms; an empty or
     * bad value gives 0.
     */
    public long getPreviewTime() {
        long result = 0L;
        if (!TextUtils.isEmpty(preview_time)) {
            try {
                result = Long.parseLong(preview_time) * 60 * 1000L;

            } catch (Exception e) {
                // 잘못된 값이면 0으로 둔다
            }
        }

        Tracer.d(TAG, "getPreviewTime() " + result);

        return result;
    }

    /**
     * Returns null, not an empty map, when nvod_token_list is absent. If an nvod_id repeats, the
     * last token wins.
     */
    public Map<String, String> getNVODStreamingUrlMap() {
        Tracer.d(TAG, "getNVODStreamingUrlMap()");

        Map<String, String> mapNVODStreamingUrls = null;

        if (nvod_token_list != null) {
            mapNVODStreamingUrls = new HashMap<String, String>();

            for (NVODStreamingInfo nvodStreamingInfo : nvod_token_list) {
                mapNVODStreamingUrls.put(nvodStreamingInfo.nvod_id, nvodStreamingInfo.nvod_token);
            }
        }

        return mapNVODStreamingUrls;
    }

    /**
     * String.valueOf prints "null" for missing fields, and each NVOD pair is framed by dashed
     * lines.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n================ ResponseNSPCS_002 ================\n");
        sb.append("otp_value=").append(String.valueOf(otp_value)).append("\n");
        sb.append("otp_life_time=").append(String.valueOf(otp_life_time)).append("\n");
        sb.append("preview_time=").append(String.valueOf(preview_time)).append("\n");

        sb.append("cnt_url_hd=").append(String.valueOf(cnt_url_hd)).append("\n");
        sb.append("cnt_url_sd=").append(String.valueOf(cnt_url_sd)).append("\n");
        sb.append("cp_token_url=").append(String.valueOf(cp_token_url)).append("\n");
        sb.append("down_url=").append(String.valueOf(down_url)).append("\n");

        sb.append("result=").append(String.valueOf(result)).append("\n");
        sb.append("message=").append(String.valueOf(message)).append("\n");

        if (nvod_token_list != null) {
            for (NVODStreamingInfo nvodStreamingInfo : nvod_token_list) {
                sb.append("--------------------------------------------").append("\n");
                sb.append("    nvodStreamingInfo.nvod_id=").append(String.valueOf(nvodStreamingInfo.nvod_id)).append("\n");
                sb.append("    nvodStreamingInfo.nvod_token=").append(String.valueOf(nvodStreamingInfo.nvod_token)).append("\n");
                sb.append("--------------------------------------------").append("\n");

            }
        }

        sb.append("==============================================");

        return sb.toString();
    }

    /**
     * One id and token pair from nvod_token_list; the id becomes the map key in
     * getNVODStreamingUrlMap.
     */
    public static class NVODStreamingInfo {
        public String nvod_id;
        public String nvod_token;
    }
}
