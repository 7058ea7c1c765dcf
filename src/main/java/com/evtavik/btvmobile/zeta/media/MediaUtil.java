/*
 * Static helpers for the media player screens, with no fields of their own. The first group picks
 * a streaming URL, or lists selectable definitions, from a live channel or a content response; the
 * map keys pair 0 with SD fields, 1 with AUTO, 2 with HD and 3 with FHD. A second group reads
 * purchase and permission codes from responses, and a third formats times and values. The rest
 * wrap intents with action names under the MediaActivity prefix and send them through
 * LocalBroadcastManager, so only receivers registered in this process with that manager and the
 * same action string get them. Shared state is read from the Btvmobile singleton and from shared
 * preferences.
 */
package com.evtavik.btvmobile.zeta.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecList;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_023;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MediaUtil {
    /**
     * Int codes a caller can pass as purchaseType to requestPurchase, which forwards the value
     * unchanged in EXTRA_PURCHASE_TYPE. Declaration order differs from numeric order: VOD is 2 and
     * PRODUCT is 3.
     */
    public static final int PURCHASE_TYPE_IPTV = 1;
    public static final int PURCHASE_TYPE_PRODUCT = 3;
    public static final int PURCHASE_TYPE_VOD = 2;
    /**
     * Log tag used by every LogWriter call in this class.
     */
    private static final String TAG = "MediaUtil";

    /**
     * Builds a definition-to-URL map from the channel's fields and returns the URL for the
     * requested definition, or the best filled one when that entry is empty. Returns null only for
     * a null channel. When no field holds a URL, it returns an object with a null URL and
     * definition 0, the int default, so callers must check streamingUrl rather than the returned
     * reference.
     */
    public static StreamingUrlInfo findStreamingUrlByDefinition(LiveChannel liveChannel, int definition) {
        if (liveChannel == null) {
            return null;
        }
        StreamingUrlInfo streamingUrlInfo = new StreamingUrlInfo();
        HashMap hashMap = new HashMap();
        // hevc_yn must be exactly "Y" to pick the HEVC fields for every key; any other value,
        // including null or "y", selects the HLS phone fields.
        boolean equals = "Y".equals(liveChannel.hevc_yn);
        // Without FHD support key 3 is never inserted. A request for 3 then gets null, and the
        // fallback below starts at HD. For example, requesting 3 with a filled HD field returns
        // that HD URL with definition 2.
        if (Btvmobile.isFHDSupported()) {
            hashMap.put(3, equals ? liveChannel.hevc_url_fhd_fixed : liveChannel.hlsUrlPhoneFHD);
        }
        hashMap.put(2, equals ? liveChannel.hevc_url_hd_fixed : liveChannel.hlsUrlPhoneFixHD);
        hashMap.put(0, equals ? liveChannel.hevc_url_sd_fixed : liveChannel.hlsUrlPhoneFixSD);
        hashMap.put(1, equals ? liveChannel.hevc_url_auto : liveChannel.hlsUrlPhoneAUTO);
        // Key 10 always maps to the HLS SD field, even for HEVC channels. The fallback loop below
        // only scans 3 down to 0, so 10 is reachable only when requested directly.
        hashMap.put(10, liveChannel.hlsUrlPhoneFixSD);
        // The map uses raw types, so the key is boxed explicitly and the value cast to String. A
        // definition with no key, such as 5, yields null and falls into the fallback.
        String str = (String) hashMap.get(Integer.valueOf(definition));
        // TextUtils.isEmpty treats both a missing key (null) and an empty field as unusable.
        if (TextUtils.isEmpty(str)) {
            // Fall back to the highest definition that has a URL
            for (int i = 3; i >= 0; i--) {
                String str2 = (String) hashMap.get(Integer.valueOf(i));
                if (!TextUtils.isEmpty(str2)) {
                    streamingUrlInfo.streamingUrl = str2;
                    streamingUrlInfo.definition = i;
                    return streamingUrlInfo;
                }
            }
        } else {
            streamingUrlInfo.streamingUrl = str;
            streamingUrlInfo.definition = definition;
        }
        // Reached either with the directly matched URL or, after the loop finds nothing, with the
        // empty default object.
        return streamingUrlInfo;
    }

    /**
     * Same lookup and fallback as the LiveChannel variant, but only over the TLS HEVC fields.
     * There is no AUTO entry, so the result definition is always 0, 2 or 3, or the default 0 with
     * a null URL.
     */
    public static StreamingUrlInfo findTLSHEVCByDefinition(LiveChannel liveChannel, int definition) {
        if (liveChannel == null) {
            return null;
        }
        StreamingUrlInfo streamingUrlInfo = new StreamingUrlInfo();
        HashMap hashMap = new HashMap();
        if (Btvmobile.isFHDSupported()) {
            hashMap.put(3, liveChannel.tlsHevcUrlCntsFhd);
        }
        hashMap.put(2, liveChannel.tlsHevcUrlCntsHd);
        hashMap.put(0, liveChannel.tlsHevcUrlCntsSd);
        String str = (String) hashMap.get(Integer.valueOf(definition));
        if (TextUtils.isEmpty(str)) {
            // Key 1 is never put in this map, so the loop's pass over 1 gets null and moves on to
            // 0.
            for (int i = 3; i >= 0; i--) {
                String str2 = (String) hashMap.get(Integer.valueOf(i));
                if (!TextUtils.isEmpty(str2)) {
                    streamingUrlInfo.streamingUrl = str2;
                    streamingUrlInfo.definition = i;
                    return streamingUrlInfo;
                }
            }
        } else {
            streamingUrlInfo.streamingUrl = str;
            streamingUrlInfo.definition = definition;
        }
        return streamingUrlInfo;
    }

    /**
     * Variant for a content response. FHD is inserted without the device FHD check used for live
     * channels, so an FHD URL here can be returned on any device. The fallback order is FHD, HD,
     * AUTO, then SD.
     */
    public static StreamingUrlInfo findStreamingUrlByDefinition(ResponseNSPCS_002 resMsg, int definition) {
        if (resMsg == null) {
            return null;
        }
        StreamingUrlInfo streamingUrlInfo = new StreamingUrlInfo();
        HashMap hashMap = new HashMap();
        hashMap.put(3, resMsg.cnt_url_fhd);
        hashMap.put(2, resMsg.cnt_url_hd);
        hashMap.put(0, resMsg.cnt_url_sd);
        hashMap.put(1, resMsg.cnt_url_auto);
        String str = (String) hashMap.get(Integer.valueOf(definition));
        if (TextUtils.isEmpty(str)) {
            for (int i = 3; i >= 0; i--) {
                String str2 = (String) hashMap.get(Integer.valueOf(i));
                if (!TextUtils.isEmpty(str2)) {
                    streamingUrlInfo.streamingUrl = str2;
                    streamingUrlInfo.definition = i;
                    return streamingUrlInfo;
                }
            }
        } else {
            streamingUrlInfo.streamingUrl = str;
            streamingUrlInfo.definition = definition;
        }
        return streamingUrlInfo;
    }

    /**
     * Lists the definitions that have a non-empty URL, in the order AUTO, SD, HD, FHD. Returns
     * null for a null response and an empty list when no URL is set.
     */
    public static List<Integer> findAvailableDefinitions(ResponseNSPCS_002 resMsg) {
        if (resMsg == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(resMsg.cnt_url_auto)) {
            arrayList.add(1);
        }
        if (!TextUtils.isEmpty(resMsg.cnt_url_sd)) {
            arrayList.add(0);
        }
        if (!TextUtils.isEmpty(resMsg.cnt_url_hd)) {
            arrayList.add(2);
        }
        if (!TextUtils.isEmpty(resMsg.cnt_url_fhd)) {
            arrayList.add(3);
        }
        // A non-empty cp_token_url adds 2 as well, so the list holds 2 twice when cnt_url_hd is
        // also set. Callers that count entries or build UI rows from them will see both.
        if (!TextUtils.isEmpty(resMsg.cp_token_url)) {
            arrayList.add(2);
        }
        // The list may be empty but is never null past the null check above.
        return arrayList;
    }

    /**
     * Chooses which fields define the selectable definitions from the channel type. Each branch
     * checks the same fields that the matching URL lookup reads, so a listed definition has a URL
     * to play. An FHD entry appears only when the device reports FHD support.
     */
    public static List<Integer> findAvailableDefinitions(Context context, LiveChannel liveChannel) {
        if (liveChannel == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // The preference is true when TLS channels should play over HLS, so the flag is inverted
        // here and TLS URLs are offered only when it is false. The cast and unboxing expect
        // MTVUtils.getSharedPreferences to return a non-null Boolean for this key.
        boolean booleanValue = ((Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS")).booleanValue() ^ true;
        // Branch order matters: a channel matching several checks takes only the first. An NVOD
        // channel is offered HD alone, regardless of which URL fields it has.
        if (LiveUtils.isNVODChannel(liveChannel)) {
            arrayList.add(2);
        } else if (LiveUtils.isLiveStreamingChannel(liveChannel)) {
            // Live-streaming and CJ OTT channels read URLs from the program airing now. With no
            // current program the list stays empty rather than falling back to the channel's own
            // fields.
            LiveProgram findCurrentProgram = EPGManager.findCurrentProgram(liveChannel);
            if (findCurrentProgram != null) {
                if (!TextUtils.isEmpty(findCurrentProgram.extr_contentUrlSD)) {
                    arrayList.add(0);
                }
                if (!TextUtils.isEmpty(findCurrentProgram.extr_contentUrl)) {
                    arrayList.add(2);
                }
                if (Btvmobile.isFHDSupported() && !TextUtils.isEmpty(findCurrentProgram.extr_contentUrlFHD)) {
                    arrayList.add(3);
                }
            }
        } else if (LiveUtils.isCjOttChannel(liveChannel)) {
            LiveProgram findCurrentProgram2 = EPGManager.findCurrentProgram(liveChannel);
            if (findCurrentProgram2 != null) {
                if (!TextUtils.isEmpty(findCurrentProgram2.extr_contentUrlAUTO)) {
                    arrayList.add(1);
                }
                if (!TextUtils.isEmpty(findCurrentProgram2.extr_contentUrlSD)) {
                    arrayList.add(0);
                }
                if (!TextUtils.isEmpty(findCurrentProgram2.extr_contentUrl)) {
                    arrayList.add(2);
                }
                if (Btvmobile.isFHDSupported() && !TextUtils.isEmpty(findCurrentProgram2.extr_contentUrlFHD)) {
                    arrayList.add(3);
                }
            }
        } else if (LiveUtils.isTLSAvailable(liveChannel) && booleanValue) {
            if (!TextUtils.isEmpty(liveChannel.tlsHevcUrlCntsSd)) {
                arrayList.add(0);
            }
            if (!TextUtils.isEmpty(liveChannel.tlsHevcUrlCntsHd)) {
                arrayList.add(2);
            }
            if (Btvmobile.isFHDSupported() && !TextUtils.isEmpty(liveChannel.tlsHevcUrlCntsFhd)) {
                arrayList.add(3);
            }
        } else {
            if (!TextUtils.isEmpty(liveChannel.hlsUrlPhoneAUTO)) {
                arrayList.add(1);
            }
            if (!TextUtils.isEmpty(liveChannel.hlsUrlPhoneFixSD)) {
                arrayList.add(0);
            }
            if (!TextUtils.isEmpty(liveChannel.hlsUrlPhoneFixHD)) {
                arrayList.add(2);
            }
            if (Btvmobile.isFHDSupported() && !TextUtils.isEmpty(liveChannel.hlsUrlPhoneFHD)) {
                arrayList.add(3);
            }
        }
        return arrayList;
    }

    /**
     * Maps a definition code to a bandwidth cap: 0 gives 1,000,000; 1 and 2 give 2,000,000; 3
     * gives 4,000,000.
     */
    public static int getMaxBandwidthByDefinition(int definition) {
        int i = -1;
        switch (definition) {
            case 0:
                i = 1000000;
                break;
            case 1:
            case 2:
                i = 2000000;
                break;
            case 3:
                i = 4000000;
                break;
        }
        // Any other code, including 10, keeps the initial -1, and the caller has to handle that
        // value.
        LogWriter.d(TAG, "getMaxBandwidthByDefinition() " + i);
        return i;
    }

    public static void requestOrientationToggle(Context context) {
        if (context != null) {
            LogWriter.d(TAG, "requestOrientationToggle()");
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_ORIENTATION_TOGGLE"));
        }
    }

    /**
     * Turns milliseconds into an "HH:MM:SS" string. DecimalFormat "##00" pads each part to at
     * least two digits but does not cap hours, so 100 hours prints as "100".
     */
    public static String getFormattedVODTimeString(int time) {
        int i;
        int i2;
        int i3 = 0;
        DecimalFormat decimalFormat = new DecimalFormat("##00");
        // Zero skips the arithmetic and gives "00:00:00", the same result the arithmetic would
        // give.
        if (time != 0) {
            // Sub-second parts are truncated. Example: 3,725,999 ms becomes 3725 s, so hours = 1,
            // minutes = (3725 % 3600) / 60 = 2, seconds = 3725 % 60 = 5, giving "01:02:05".
            int i4 = time / 1000;
            i = (i4 % 3600) / 60;
            i2 = i4 % 60;
            i3 = i4 / 3600;
        } else {
            i = 0;
            i2 = 0;
        }
        // Negative input gives negative parts, which DecimalFormat prints with a minus sign, such
        // as "-01".
        return decimalFormat.format(i3) + ":" + decimalFormat.format(i) + ":" + decimalFormat.format(i2);
    }

    /**
     * Computes exactly the same string as getFormattedVODTimeString for every input.
     */
    public static String convertFormattedVODTimeString(int time) {
        int i;
        int i2;
        int i3 = 0;
        DecimalFormat decimalFormat = new DecimalFormat("##00");
        if (time != 0) {
            int i4 = time / 1000;
            i = (i4 % 3600) / 60;
            i2 = i4 % 60;
            i3 = i4 / 3600;
        } else {
            i = 0;
            i2 = 0;
        }
        return decimalFormat.format(i3) + ":" + decimalFormat.format(i) + ":" + decimalFormat.format(i2);
    }

    /**
     * Grants permission when the content is free or already purchased. Because of the
     * short-circuit OR, isPurchasedContent is not called, and not logged, when isFreeContent is
     * true.
     */
    public static boolean hasPermission(ResponseNSPCS_013 response) {
        boolean isFreeContent = isFreeContent(response) || isPurchasedContent(response);
        LogWriter.d(TAG, "hasPermission() " + isFreeContent);
        return isFreeContent;
    }

    /**
     * Returns true when the result is "90006" or purchase_info_cd is "9"; either one alone is
     * enough. A null response gives false.
     */
    public static boolean isDistributionExpired(ResponseNSPCS_013 response) {
        boolean z = false;
        if (response != null) {
            String str = response.result;
            // The result comparison is exact and case-sensitive, unlike the "OK" check in
            // isPurchasedContent.
            if ("90006".equals(str) || "9".equals(response.purchase_info_cd)) {
                z = true;
            }
        }
        LogWriter.d(TAG, "isDistributionExpired() " + z);
        return z;
    }

    /**
     * Looks the channel up in the live OTP info cached on the Btvmobile singleton. Returns false
     * when that info, its service id list or channelId is null, without logging.
     */
    public static boolean isPurchasedChannel(String channelId) {
        List<ResponseNSPCS_002.ServiceIdList> list;
        boolean z = false;
        // This reads cached state only and makes no network request, so the answer is only as
        // current as the last stored live OTP info.
        ResponseNSPCS_002 oTPInfoLIVE = Btvmobile.getInstance().getOTPInfoLIVE();
        if (!(oTPInfoLIVE == null || (list = oTPInfoLIVE.serviceid_list) == null || channelId == null)) {
            Iterator<ResponseNSPCS_002.ServiceIdList> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    ResponseNSPCS_002.ServiceIdList next = it.next();
                    // Entries with a matching service_id but a permission other than "Y" do not
                    // stop the scan. If the list holds duplicates for one channel, any of them
                    // with "Y" makes the result true.
                    if (channelId.equals(next.service_id)) {
                        if ("Y".equals(next.permission)) {
                            z = true;
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    break;
                }
            }
            LogWriter.d(TAG, "isPurchasedChannel() serviceId, " + z);
            return z;
        }
        return false;
    }

    /**
     * Purchased means result is "OK" in any letter case and purchase_info_cd is "1", "2" or "3".
     * Any other code, including "0" for free, gives false.
     */
    public static boolean isPurchasedContent(ResponseNSPCS_013 response) {
        boolean z = false;
        // A null response short-circuits to false before any field is read.
        if (response != null && "OK".equalsIgnoreCase(response.result) && ("1".equals(response.purchase_info_cd) || "2".equals(response.purchase_info_cd) || "3".equals(response.purchase_info_cd))) {
            z = true;
        }
        LogWriter.d(TAG, "isPurchasedContent() " + z);
        return z;
    }

    /**
     * Free depends only on purchase_info_cd being "0"; the result field is not checked, so a "NO"
     * result with code "0" still counts as free.
     */
    public static boolean isFreeContent(ResponseNSPCS_013 response) {
        boolean z = false;
        if (response != null) {
            z = "0".equals(response.purchase_info_cd);
        }
        LogWriter.d(TAG, "isFreeContent() " + z);
        return z;
    }

    /**
     * True only for a logged-in user whose response has result exactly "NO" and code "0". Any
     * response passing this check also passes isFreeContent, so a caller that checks hasPermission
     * first will never reach this case.
     */
    public static boolean isFreeContentButNeedSilentPurchasing(ResponseNSPCS_013 response) {
        // Btvmobile.getIsLogin() is evaluated first, so a logged-out user gets false even for a
        // null response.
        boolean z = Btvmobile.getIsLogin() && response != null && "NO".equals(response.result) && "0".equals(response.purchase_info_cd);
        LogWriter.d(TAG, "isFreeButNeedSilentPurchasing() " + z);
        return z;
    }

    /**
     * Returns the last selected definition code, or 1 when nothing has been saved yet. A null
     * context returns 0 instead of that default and does not log.
     */
    public static int loadSavedDefinition(Context context) {
        int i = 0;
        if (context != null) {
            // Reads the "MTVSharedPreferences" file directly in mode 0, while saveDefinition
            // writes the same key through MTVUtils.setSharedPreferences.
            i = context.getSharedPreferences("MTVSharedPreferences", 0).getInt("INTEGER_LAST_SELECTED_DEFINITION", 1);
            LogWriter.d(TAG, "loadSavedDefinition() " + i);
        }
        return i;
    }

    /**
     * Stores the code as given, without checking that it is 0 to 3, so a later loadSavedDefinition
     * returns whatever was saved here.
     */
    public static void saveDefinition(Context context, int definition) {
        if (context != null) {
            MTVUtils.setSharedPreferences(context, "INTEGER_LAST_SELECTED_DEFINITION", definition);
            LogWriter.d(TAG, "saveDefinition() " + definition);
        }
    }

    /**
     * Returns the preview length in milliseconds, or 0 for a null response, an empty value or a
     * value that does not parse as an int.
     */
    public static int getPreviewTimeInMilliseconds(ResponseNSPCS_002 contentInfo) {
        int i = 0;
        if (contentInfo != null) {
            String str = contentInfo.preview_time;
            if (!TextUtils.isEmpty(str)) {
                // Example: "3" gives 3 * 60 * 1000 = 180,000. The int multiplication wraps
                // silently for values above 35,791 minutes, and any parse exception is swallowed,
                // leaving 0.
                try {
                    // preview_time is given in minutes
                    i = Integer.parseInt(str) * 60 * 1000;
                } catch (Exception e) {
                }
            }
        }
        return i;
    }

    /**
     * Visible means the decor view's system UI visibility flags are all clear. Any set flag, such
     * as a hide-navigation or fullscreen flag, gives false, as do a null or finishing activity.
     */
    public static boolean isSystemUiVisible(Activity activity) {
        boolean z = false;
        if (!(activity == null || activity.isFinishing())) {
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // A whole-value comparison, so any single flag counts as hidden, not only the hide
            // flags.
            z = systemUiVisibility == 0;
            LogWriter.d(TAG, "isSystemUiVisible() systemUiVisibility : " + systemUiVisibility);
        }
        LogWriter.d(TAG, "isSystemUiVisible() " + z);
        return z;
    }

    /**
     * Live means an exact match with one of six MediaActivity media type strings. A null or
     * unknown type gives false.
     */
    public static boolean isMediaTypeLive(String mediaType) {
        return "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_NVOD".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_STREAMING".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_CJ_OTT".equals(mediaType);
    }

    /**
     * VOD includes both local playback types, so every type for which isLocalFilePlay is true also
     * passes this check.
     */
    public static boolean isMediaTypeVOD(String mediaType) {
        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(mediaType)) {
            return true;
        }
        return false;
    }

    /**
     * Clip covers the plain clip type and the VR clip type only.
     */
    public static boolean isMediaTypeClip(String mediaType) {
        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP_VR".equals(mediaType)) {
            return true;
        }
        return false;
    }

    /**
     * Local playback is the pair of VOD_LOCAL types, online and offline.
     */
    public static boolean isLocalFilePlay(String mediaType) {
        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaType) || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(mediaType)) {
            return true;
        }
        return false;
    }

    /**
     * True when watch_app is exactly "0"; a null response or any other value gives false.
     */
    public static boolean isLastPlayPositionInSTB(ResponseMETV_023 response) {
        boolean z = false;
        if (response != null) {
            z = "0".equals(response.watch_app);
        }
        return z;
    }

    /**
     * Plays without a seek position by passing -1 as seekTo.
     */
    public static void requestPlayMedia(Context context, String mediaType, boolean isInternal) {
        requestPlayMedia(context, mediaType, isInternal, -1);
    }

    /**
     * Sends the play request. Media type, internal flag and seek position travel as extras, and
     * the receiver has to read them under the same keys. Nothing is sent when context is null,
     * though the call is still logged.
     */
    public static void requestPlayMedia(Context context, String mediaType, boolean isInternal, int seekTo) {
        LogWriter.d(TAG, "requestPlayMedia() " + mediaType + ", " + isInternal, ", " + seekTo);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_PLAY_MEDIA");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE", mediaType);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_INTERNAL", isInternal);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SEEK_TO", seekTo);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Fire-and-forget stop request: no extras, and nothing tells the caller whether a receiver
     * handled it.
     */
    public static void requestStopMedia(Context context) {
        LogWriter.d(TAG, "requestStopMedia()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_STOP_MEDIA"));
        }
    }

    /**
     * Pause counterpart of requestStopMedia, with the same null-context behavior.
     */
    public static void requestPauseMedia(Context context) {
        LogWriter.d(TAG, "requestPauseMedia()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_PAUSE_MEDIA"));
        }
    }

    /**
     * Carries the same media type and internal extras as requestPlayMedia but under the
     * MEDIA_TYPE_UPDATE action, and without a seek position.
     */
    public static void requestMediaTypeUpdate(Context context, String mediaType, boolean isInternal) {
        LogWriter.d(TAG, "requestPlayMedia() " + mediaType + ", " + isInternal);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_MEDIA_TYPE_UPDATE");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE", mediaType);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_INTERNAL", isInternal);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Asks the receiver to show the system UI; isSystemUiVisible can then read the resulting
     * flags.
     */
    public static void requestShowSystemUi(Context context) {
        LogWriter.d(TAG, "requestShowSystemUi()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_SYSTEM_UI"));
        }
    }

    /**
     * Counterpart of requestShowSystemUi with its own action string.
     */
    public static void requestHideSystemUi(Context context) {
        LogWriter.d(TAG, "requestHideSystemUi()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_SYSTEM_UI"));
        }
    }

    /**
     * Sends the lock level and the adult flag so the receiver can choose how to scramble the
     * picture.
     */
    public static void requestShowKidsLockScramble(Context context, int level, boolean isAdultMedia) {
        LogWriter.d(TAG, "requestShowKidsLockScramble()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_KIDS_LOCK_LEVEL", level);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", isAdultMedia);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Clears the scramble requested by requestShowKidsLockScramble; it carries no level or flag.
     */
    public static void requestHideKidsLockScramble(Context context) {
        LogWriter.d(TAG, "requestHideKidsLockScramble()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE"));
        }
    }

    /**
     * Extra-free request to show the recommendation view.
     */
    public static void requestShowOksusuRecommend(Context context) {
        LogWriter.d(TAG, "requestShowOksusuRecommend()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_OKSUSU_RECOMMEND"));
        }
    }

    /**
     * Landscape channel list show request; requestHideLandscapeChannelList is its counterpart.
     */
    public static void requestShowLandscapeChannelList(Context context) {
        LogWriter.d(TAG, "requestShowLandscapeChannelList()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_LANDSCAPE_CHANNEL_LIST"));
        }
    }

    public static void requestHideLandscapeChannelList(Context context) {
        LogWriter.d(TAG, "requestHideLandscapeChannelList()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_LANDSCAPE_CHANNEL_LIST"));
        }
    }

    /**
     * Hides the landscape UI as a whole, through an action separate from the channel-list hide.
     */
    public static void requestHideLandscapeUi(Context context) {
        LogWriter.d(TAG, "requestHideLandscapeUi()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_LANDSCAPE_UI"));
        }
    }

    /**
     * Extra-free request to open the share dialog.
     */
    public static void requestShowSnsShareDialog(Context context) {
        LogWriter.d(TAG, "requestShowSnsShareDialog()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_SNS_SHARE_DIALOG"));
        }
    }

    /**
     * The score is sent as a float extra, so the receiver must read it with a float getter under
     * the same key.
     */
    public static void requestShowScoreInputDialog(Context context, String masterId, float displayScore, boolean isWatched) {
        LogWriter.d(TAG, "requestShowScoreInputDialog()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_SCORE_INPUT_DIALOG");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_MASTER_ID", masterId);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_DISPLAY_SCORE", displayScore);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_WITH_WATCHED", isWatched);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Unlike most senders here, this one logs nothing.
     */
    public static void requestLogin(Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_REQUEST_LOGIN"));
        }
    }

    /**
     * Short form with defaults: not adult, no support terminal and no auto play.
     */
    public static void requestPurchase(Context context, int purchaseType, String purchaseId) {
        requestPurchase(context, purchaseType, purchaseId, false, null, false);
    }

    /**
     * Sends the purchase request with its type code and id. The receiver decides how to run the
     * purchase; this method only passes the values on.
     */
    public static void requestPurchase(Context context, int purchaseType, String purchaseId, boolean isAdultMedia, String supportTerminal, boolean needAutoPlay) {
        LogWriter.d(TAG, "requestPurchase() " + purchaseType + ", " + purchaseId);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_PURCHASE");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_PURCHASE_TYPE", purchaseType);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_PURCHASE_ID", purchaseId);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", isAdultMedia);
            // supportTerminal is stored under the EXTRA_MEDIA_LEVEL key, so the receiver reads it
            // by that name.
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_LEVEL", supportTerminal);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_NEED_AUTO_PLAY", needAutoPlay);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Defaults useUiContext to true.
     */
    public static void requestFavorite(Context context, String mediaType, String mediaId, String mediaPrice, String vodType, String supportTerminal, boolean isAdultMedia, boolean isAdd) {
        requestFavorite(context, mediaType, mediaId, mediaPrice, vodType, supportTerminal, isAdultMedia, isAdd, true);
    }

    /**
     * The boolean isAdd decides between adding and removing, and is sent as EXTRA_BOOLEAN_ADD. The
     * price and VOD type are passed as plain strings.
     */
    public static void requestFavorite(Context context, String mediaType, String mediaId, String mediaPrice, String vodType, String supportTerminal, boolean isAdultMedia, boolean isAdd, boolean useUiContext) {
        LogWriter.d(TAG, "requestFavorite() " + mediaType + ", " + mediaId + ", " + mediaPrice + ", " + vodType + ", " + supportTerminal + ", " + isAdultMedia + ", " + isAdd);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_REQUEST_FAVORITE");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE", mediaType);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_ID", mediaId);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_PRICE", mediaPrice);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_VOD_TYPE", vodType);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_LEVEL", supportTerminal);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", isAdultMedia);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_BOOLEAN_ADD", isAdd);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_USE_UI_CONTEXT", useUiContext);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Passes useUiContext true to the longer overload.
     */
    public static void requestSubscribe(Context context, String mediaId, String masterId, String supportTerminal, boolean isAdultMedia, boolean isSubscribe) {
        requestSubscribe(context, mediaId, masterId, supportTerminal, isAdultMedia, isSubscribe, true);
    }

    /**
     * Reuses EXTRA_BOOLEAN_ADD for the subscribe flag, with the same key the favorite request uses
     * for adding.
     */
    public static void requestSubscribe(Context context, String mediaId, String masterId, String supportTerminal, boolean isAdultMedia, boolean isSubscribe, boolean useUiContext) {
        LogWriter.d(TAG, "requestSubscribe() " + mediaId + ", " + masterId + ", " + supportTerminal + ", " + isAdultMedia + ", " + isSubscribe);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_REQUEST_SUBSCRIBE");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_ID", mediaId);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MASTER_ID", masterId);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_LEVEL", supportTerminal);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", isAdultMedia);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_BOOLEAN_ADD", isSubscribe);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Defaults both flags to false: request the version, and not triggered by a blackout check.
     */
    public static void requestRefreshEPG(Context context) {
        requestRefreshEPG(context, false, false);
    }

    /**
     * Both flags are always put in the intent, so the receiver sees explicit false values rather
     * than missing extras.
     */
    public static void requestRefreshEPG(Context context, boolean withoutRequestVersion, boolean triggeredByBlackoutCheck) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_REFRESH_EPG");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_WITHOUT_REQUEST_VERSION", withoutRequestVersion);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_TRIGGERED_BY_BLACKOUT_CHECK", triggeredByBlackoutCheck);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Reports whether video is playing. It shares EXTRA_IS_PLAYING with the advertisement
     * broadcast, but the action strings differ.
     */
    public static void broadcastVideoPlayingChanged(Context context, boolean isPlaying) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_VIDEO_PLAYING_CHANGED");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_PLAYING", isPlaying);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Advertisement counterpart of broadcastVideoPlayingChanged.
     */
    public static void broadcastAdvertisementPlayingChanged(Context context, boolean isPlaying) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_AD_PLAYING_CHANGED");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_PLAYING", isPlaying);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Logs the flag before the null check, so a log line appears even when nothing is sent.
     */
    public static void broadcastOrientationLockedChanged(Context context, boolean isOrientationLocked) {
        LogWriter.d(TAG, "broadcastOrientationLockedChanged() " + isOrientationLocked);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_ORIENTATION_LOCK_CHANGED");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_ORIENTATION_LOCKED", isOrientationLocked);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Sends nothing unless context, channel and program are all non-null.
     */
    public static void broadcastProgramChanged(Context context, LiveChannel liveChannel, LiveProgram liveProgram) {
        LogWriter.d(TAG, "broadcastProgramChanged()");
        if (context != null && liveChannel != null && liveProgram != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_PROGRAM_CHANGED");
            // The objects are attached whole. For these putExtra overloads to compile, LiveChannel
            // and LiveProgram implement Parcelable or Serializable.
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_LIVE_CHANNEL", liveChannel);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_LIVE_PROGRAM", liveProgram);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Keyboard visibility change, sent with EXTRA_IS_VISIBLE.
     */
    public static void broadcastIMEVisibilityChanged(Context context, boolean isVisible) {
        LogWriter.d(TAG, "broadcastIMEVisibilityChanged() " + isVisible);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_IME_VISIBILITY_CHANGED");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_VISIBLE", isVisible);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Uses the same EXTRA_IS_VISIBLE key as the keyboard broadcast, but a separate action.
     */
    public static void broadcastIMEPopupVisibilityChanged(Context context, boolean isVisible) {
        LogWriter.d(TAG, "broadcastIMEPopupVisibilityChanged()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_IME_POPUP_VISIBILITY_CHANGED");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_VISIBLE", isVisible);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * This extra and several below use short literal keys such as "isFull" instead of the
     * MediaActivity-prefixed names, so receivers must match these exact strings.
     */
    public static void requestVideoResizing(Context context, boolean isFull) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_VIDEO_LAYOUT_RESIZE");
            intent.putExtra("isFull", isFull);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Turns the rotation sensor on or off through the "isRotationSensorEnable" extra.
     */
    public static void requestRotationSensorSet(Context context, boolean isRotationSensorEnable) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_ROTATION_SENSOR_SETTING");
            intent.putExtra("isRotationSensorEnable", isRotationSensorEnable);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Sends both the chat on/off state and the finish flag in one intent.
     */
    public static void requestChattingToggle(Context context, boolean chattOn, boolean isFinish) {
        LogWriter.d(TAG, "requestChattingToggle()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_TOGGLE");
            intent.putExtra("chattOn", chattOn);
            intent.putExtra("isFinish", isFinish);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The enabled state goes under the key "chatYN" as a boolean, not a "Y"/"N" string.
     */
    public static void requestChattingEnable(Context context, boolean isEnabled) {
        LogWriter.d(TAG, "requestChattingEnable()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_BUTTON_STATE");
            intent.putExtra("chatYN", isEnabled);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The navigation bar flag goes under "chatInputWithNavibar" with the CHATTING_INPUT_STATE
     * action.
     */
    public static void requestShowNaviBarWithChatting(Context context, boolean isNaviBarVisible) {
        LogWriter.d(TAG, "requestShowNaviBarWithChatting()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_INPUT_STATE");
            intent.putExtra("chatInputWithNavibar", isNaviBarVisible);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Extra-free refresh request for the like count.
     */
    public static void requestLikeCountRefresh(Context context) {
        LogWriter.d(TAG, "requestLikeCountRefresh()");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_LIKE_COUNT_REFRESH"));
        }
    }

    /**
     * Returns the cached remaining data amount, or -1 for a null context or when MTVUtils reports
     * the cached data is not from today.
     */
    public static int getCachedRemainBandData(Context context) {
        if (context == null) {
            return -1;
        }
        if (!MTVUtils.checkBandDataInToday(context, "LONG_POPUP_BAND_DATA_IN_DATE_CHECK")) {
            return -1;
        }
        // The getInstance() result is discarded; getBandData is called statically.
        Btvmobile.getInstance();
        return refineRemainBandData(Btvmobile.getBandData());
    }

    /**
     * Parses remain_data into an int after removing every "M" and every "G". The unit is dropped,
     * so "500M" gives 500 and "2G" gives 2. A null response or empty value gives -1.
     */
    public static int refineRemainBandData(ResponseNSESS_191 response) {
        int i = -1;
        LogWriter.d(TAG, "refineRemainBandData()");
        if (response != null) {
            String str = response.remain_data;
            LogWriter.d(TAG, "refineRemainBandData() original string : " + str);
            if (!TextUtils.isEmpty(str)) {
                // Only these two letters are removed. A value such as "1.5G" becomes "1.5", which
                // fails to parse.
                String replace = str.replace("M", "").replace("G", "");
                try {
                    i = Integer.parseInt(replace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogWriter.d(TAG, "refineRemainBandData() result : " + i);
        return i;
    }

    /**
     * Formats elapsed milliseconds as whole minutes followed by the before_minute string resource.
     * A null context gives an empty string.
     */
    public static String makePreviousMomentText(Context context, long time) {
        LogWriter.d(TAG, "makePreviousMomentText() " + time);
        if (context != null) {
            // Integer division truncates, so 150,000 ms gives 2. Values over about 4 billion
            // minutes overflow the int cast.
            return ((int) ((time / 1000) / 60)) + context.getString(R.string.before_minute);
        }
        return "";
    }

    /**
     * The flag tells the receiver whether to hide the system UI as the tutorial closes.
     */
    public static void requestHideMediaTutorial(Context context, boolean isSystemUiHide) {
        LogWriter.d(TAG, "requestHideMediaTutorial() " + isSystemUiHide);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_TUTORIAL");
            intent.putExtra("isSystemUiHide", isSystemUiHide);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Adds the id of the context's default display, or -1 for a null context, so the receiver can
     * tell which display asked.
     */
    public static void requestShowPortraitMediaTutorial(Context context, int tutorialType) {
        LogWriter.d(TAG, "requestShowPortraitMediaTutorial() " + tutorialType);
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_PORTRAIT_TUTORIAL");
            intent.putExtra("tutorialType", tutorialType);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_DISPLAY_ID", getDisplayId(context));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Carries only the display id, taken the same way as in requestShowPortraitMediaTutorial.
     */
    public static void requestShowVideoGestureTutorial(Context context) {
        LogWriter.d(TAG, "requestShowVideoGestureTutorial()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_VIDEO_GESTURE_TUTORIAL");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_DISPLAY_ID", getDisplayId(context));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * showForcibly is passed on for the receiver to decide whether to skip its own check.
     */
    public static void requestShow5GXMaxTutorialIfNeeded(Context context, boolean showForcibly) {
        LogWriter.d(TAG, "requestShow5GXMaxTutorialIfNeeded()");
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_5GX_MAX_TUTORIAL");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SHOW_FORCIBLY", showForcibly);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The flag goes under the lowercase key "setupui".
     */
    public static void requestPopupPlayStop(Context context, boolean isSetupUi) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_POPUPPLYAER_ONSTOP");
            intent.putExtra("setupui", isSetupUi);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Reload with every flag false.
     */
    public static void requestReloadMediaActivity(Context context) {
        requestReloadMediaActivity(context, false, false, false);
    }

    /**
     * Sends all three flags explicitly but no VR service id; the five-argument overload adds that
     * extra.
     */
    public static void requestReloadMediaActivity(Context context, boolean pendingBaseballInformation, boolean withoutBaseballInformation, boolean withoutVideoArea) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_RELOAD");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_PENDING_BASEBALL_INFORMATION", pendingBaseballInformation);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_WITHOUT_BASEBALL_INFORMATION", withoutBaseballInformation);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_WITHOUT_VIDEO_AREA", withoutVideoArea);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The service id may be null and is still put in the intent, where the receiver reads it as a
     * null String.
     */
    public static void requestReloadMediaActivity(Context context, boolean pendingBaseballInformation, boolean withoutBaseballInformation, boolean withoutVideoArea, String withoutBaseballVrServiceId) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_RELOAD");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_PENDING_BASEBALL_INFORMATION", pendingBaseballInformation);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_WITHOUT_BASEBALL_INFORMATION", withoutBaseballInformation);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_WITHOUT_VIDEO_AREA", withoutVideoArea);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_WITHOUT_BASEBALL_VR_SERVICEID", withoutBaseballVrServiceId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Extra-free go-back request.
     */
    public static void requestGoBack(Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_GO_BACK"));
        }
    }

    /**
     * Extra-free media-button request.
     */
    public static void requestMediaButton(Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_MEIDA_BUTTON_RECEIVER"));
        }
    }

    /**
     * All three values are strings under short keys. The video mode is the first parameter but is
     * put into the intent last.
     */
    public static void requestVideoMode(Context context, String videoMode, String mediaType, String mediaId) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_MULTI_MEDIA");
            intent.putExtra("mediaType", mediaType);
            intent.putExtra("mediaId", mediaId);
            intent.putExtra("videoMode", videoMode);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Sends the on/off flag under "onOff".
     */
    public static void requestPortTypeUWV(Context context, boolean bOnOff) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_LOAD_PORT_TYPE_UWV");
            intent.putExtra("onOff", bOnOff);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The count is sent as given, with no range check.
     */
    public static void requestMultiViewPlayingCount(Context context, int playingCount) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_MULTI_VIEW_PLAYING_COUNT");
            intent.putExtra("playingCount", playingCount);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Sends the mute state under "isMute".
     */
    public static void requestMuteStateChange(Context context, boolean isMute) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_AUDIO_VOLUME_MUTE");
            intent.putExtra("isMute", isMute);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Not the same broadcast as requestUpdateTimeShiftAvailable: action and extra key both differ,
     * so each has its own receiver contract.
     */
    public static void requestChangeTimeShiftButtonVisible(Context context, boolean isAvailable) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_TIME_SHIFT_AVAILABLE");
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_AVAILABLE", isAvailable);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Availability goes under "isTimeShiftAvailable", not the prefixed EXTRA_IS_AVAILABLE used
     * just above.
     */
    public static void requestUpdateTimeShiftAvailable(Context context, boolean isAvailable) {
        if (context != null) {
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_TIME_SHIFT_AVAILABLE_UPDATE");
            intent.putExtra("isTimeShiftAvailable", isAvailable);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Builds a ResponseNSPCS_013 from the first list entry whose con_id equals contentId, so the
     * purchase checks above can run on integrated list data. Returns null when no entry matches.
     */
    public static ResponseNSPCS_013 findPurchaseStateInIntegratedContentList(String contentId, List<ResponseNSMXPG_003.Contents> contentList) {
        ResponseNSPCS_013 responseNSPCS_013 = null;
        LogWriter.d(TAG, "findPurchaseStateInIntegratedContentList() " + contentId);
        // Empty or null input returns null straight away and logs an error.
        if (TextUtils.isEmpty(contentId) || contentList == null || contentList.isEmpty()) {
            LogWriter.e(TAG, "findPurchaseStateInIntegratedContentList() parameter is null");
            return null;
        }
        Iterator<ResponseNSMXPG_003.Contents> it = contentList.iterator();
        while (true) {
            if (it.hasNext()) {
                ResponseNSMXPG_003.Contents next = it.next();
                // contentId is the receiver of equals, so entries with a null con_id are skipped
                // safely, and the scan stops at the first match.
                if (contentId.equals(next.con_id)) {
                    responseNSPCS_013 = new ResponseNSPCS_013();
                    responseNSPCS_013.url_cd = next.url_cd;
                    responseNSPCS_013.purchase_info_cd = next.purchase_info_cd;
                    responseNSPCS_013.nm_product = next.nm_product;
                    responseNSPCS_013.wat_to_dt = next.wat_to_dt;
                    responseNSPCS_013.svod_yn = next.svod_yn;
                    responseNSPCS_013.purchase_id_product = next.purchase_id_product;
                    responseNSPCS_013.purchase_prd_typ_cd = next.purchase_prd_typ_cd;
                    // purchase_yn "Y" maps to "OK", and anything else, including null, maps to
                    // "NO". An entry with code "0" and no purchase therefore satisfies
                    // isFreeContentButNeedSilentPurchasing. Fields not copied keep their defaults.
                    responseNSPCS_013.result = "Y".equals(next.purchase_yn) ? "OK" : "NO";
                    break;
                }
            } else {
                break;
            }
        }
        return responseNSPCS_013;
    }

    /**
     * Shows a long toast with the name of the first listed codec matching one of three HEVC
     * decoder names, and then stops. With no match, or below API 16, it only logs.
     */
    public static void showHevcDecoderToast(Context context) {
        LogWriter.d(TAG, "showHevcDecoderToast()");
        // MediaCodecList.getCodecCount and getCodecInfoAt require API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            int codecCount = MediaCodecList.getCodecCount();
            for (int i = 0; i < codecCount; i++) {
                String name = MediaCodecList.getCodecInfoAt(i).getName();
                LogWriter.d(TAG, " + codec name : " + name);
                // Names are compared ignoring case, and encoder entries share the same list, so
                // only these exact strings match.
                if ("OMX.Exynos.hevc.dec".equalsIgnoreCase(name) || "OMX.qcom.video.decoder.hevc".equalsIgnoreCase(name)
                        || "OMX.MTK.VIDEO.DECODER.HEVC".equalsIgnoreCase(name)) {
                    // Duration 1 is Toast.LENGTH_LONG. The context is not null-checked here,
                    // unlike in the broadcast helpers.
                    Toast.makeText(context, name, 1).show();
                    return;
                }
            }
        }
    }

    /**
     * Sends the action that the floating-mode activity uses for finishing.
     */
    public static void requestFloatingPlayerMode(Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_FLOATING_MODE_ACTIVITY_FINISH"));
        }
    }

    /**
     * While floating play is active, a drag-start (false) is turned into a drag-stop (true), so
     * receivers always see true in that state.
     */
    public static void requestFloatingPlayerDragStateChange(Context context, boolean isDragStop) {
        if (context != null) {
            // Both getInstance() calls must return non-null for the floating check to run;
            // otherwise the flag passes through unchanged.
            if (!isDragStop && Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
                isDragStop = true;
            }
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_FLOATING_MODE_DRAG_STATE");
            intent.putExtra("isDragStop", isDragStop);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Extra-free request with the LAUNCH_OR_FINISH action; the receiver decides which of the two
     * to do.
     */
    public static void requestLaunchOrFinishMediaActivityExtend(Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_LAUNCH_OR_FINISH_MEDIA_ACTIVITY_EXTEND"));
        }
    }

    /**
     * Returns the default display's id for this context's window manager, or -1 for a null
     * context.
     */
    public static int getDisplayId(Context context) {
        if (context != null) {
            // "window" is the value of Context.WINDOW_SERVICE, so the cast to WindowManager holds.
            return ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getDisplayId();
        }
        return -1;
    }

    /**
     * Returns the time-shift variant of a streaming URL by adding "-tm" to the text before its
     * first dot. Returns null for a null context, and returns an empty or null URL unchanged.
     */
    public static String makeUwvTimeShiftStreamingUrl(String streamingUrl, Context context) {
        LogWriter.d(TAG, "makeUwvTimeShiftStreamingUrl() origin : " + streamingUrl);
        if (context == null) {
            return null;
        }
        TracerConfig instance = TracerImpl.getInstance(context);
        // The URL is returned unchanged only when the tracer's current server is non-zero and the
        // URL already has "-tm.". With server 0, "abc-tm.def" becomes "abc-tm-tm.def".
        if (instance != null && instance.getCurrentServer() != 0 && !TextUtils.isEmpty(streamingUrl) && streamingUrl.contains("-tm.")) {
            return streamingUrl;
        }
        // An empty or null URL is returned unchanged, and the split below is never reached with
        // null.
        if (TextUtils.isEmpty(streamingUrl)) {
            return streamingUrl;
        }
        // Append "-tm" to the first dot-separated segment of the URL
        String[] split = streamingUrl.split("\\.");
        // split drops trailing empty strings, so a URL made only of dots gives an empty array and
        // is returned unchanged.
        if (split.length < 1) {
            return streamingUrl;
        }
        // Example: "abc.def.ghi" splits into three parts and becomes "abc-tm.def.ghi". A URL with
        // no dot, such as "abc", becomes "abc-tm".
        StringBuilder append = new StringBuilder().append(split[0]).append("-tm");
        // Rejoins the remaining parts with dots. Trailing dots lost in the split are not restored,
        // so "abc." becomes "abc-tm".
        for (int i = 1; i < split.length; i++) {
            append.append(".").append(split[i]);
        }
        String sb = append.toString();
        LogWriter.d(TAG, "makeUwvTimeShiftStreamingUrl() result : " + sb);
        return sb;
    }

    /**
     * Result of the URL lookups: a definition code paired with its URL. Both keep their defaults,
     * 0 and null, when no URL was found.
     */
    public static class StreamingUrlInfo {
        /**
         * 0, 1, 2 or 3, or 10 when the LiveChannel lookup was asked for 10 directly and that field
         * was filled.
         */
        public int definition;
        public String streamingUrl;
    }
}
