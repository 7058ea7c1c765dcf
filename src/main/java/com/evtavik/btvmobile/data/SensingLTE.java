/*
 * Builds a buffering-quality report for one playback event and broadcasts it.
 * sendBroadcastToLTESensingService fills a new SensingLTE from the player's fragment response, the
 * current network and the media type, turning each input into the small integer codes stored in
 * the fields. It then logs the report and sends it. The class itself only carries those fields.
 */
package com.evtavik.btvmobile.data;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;

import java.io.Serializable;

/**
 * Payload for the "com.evtavik.btvmobile.sensingltedata" broadcast. It is sent as a Serializable
 * extra, so the receiving side must use the same class and serialVersionUID.
 */
public class SensingLTE implements Serializable {
    /** LOG TAG */
    private static final String TAG = "SensingLTE";
    private static final long serialVersionUID = -6292965525189545198L;

    public static final int QOS_BUFFERING_START = 1;
    public static final int QOS_BUFFERING_END = 2;

    public String device_id;
    public int network_info;
    public int retry_count;
    public int bitrate;
    public int resolution;
    public String url;
    public int event_type;
    public int buffering_duration;
    public int content_mode;
    public String content_id;

    public static void sendBroadcastToLTESensingService(Context context, String mediatype, String mediaid, int resolution, int eventType, int bufferingCount, long bufferingDuration, com.lantalia.media.callback.FragmentCallback.FragmentResponse response) {
        // A null response sends nothing; a null response.uri only leaves url null, and the report
        // is still sent.
        if (response == null) { return; }

        SensingLTE sensingLteData = new SensingLTE();
        sensingLteData.device_id = Btvmobile.getDeviceId_2();
        sensingLteData.bitrate = response.bitrate;
        sensingLteData.retry_count = bufferingCount;
        if (response.uri != null) {
            sensingLteData.url = response.uri.toString();
        }
        sensingLteData.event_type = eventType;
        // The narrowing cast keeps only the low 32 bits, so a duration above Integer.MAX_VALUE
        // wraps around instead of being clamped.
        sensingLteData.buffering_duration = (int) bufferingDuration;

        // Network codes: Wi-Fi is 1, LTE 2, 3G 3, and every other result of MTVUtils.whatNetwork
        // is 4.
        switch (MTVUtils.whatNetwork(context)) {
            case COMM_WIFI:
                sensingLteData.network_info = 1;
                break;
            case COMM_LTE:
                sensingLteData.network_info = 2;
                break;
            case COMM_3G:
                sensingLteData.network_info = 3;
                break;
            default:
                sensingLteData.network_info = 4;
                break;
        }

        // An input of 0 is reported as 2, and inputs 2, 3 and 4 each shift up by one to 3, 4 and
        // 5; any other input, such as 1 or 5, is reported as 0.
        if (resolution != 0) {
            switch (resolution) {
                case 2: sensingLteData.resolution = 3; break;
                case 3: sensingLteData.resolution = 4; break;
                case 4: sensingLteData.resolution = 5; break;
                default: sensingLteData.resolution = 0; break;
            }
        } else {
            sensingLteData.resolution = 2;
        }

        sensingLteData.content_id = mediaid;

        // Mode stays 0 when the media type is not live, VOD or clip; the checks run in that order
        // and the first match wins.
        sensingLteData.content_mode = 0;
        if (MediaUtil.isMediaTypeLive(mediatype)) {
            sensingLteData.content_mode = 1;
        } else if (MediaUtil.isMediaTypeVOD(mediatype)) {
            sensingLteData.content_mode = 2;
        } else if (MediaUtil.isMediaTypeClip(mediatype)) {
            sensingLteData.content_mode = 3;
        }

        LogWriter.debug(TAG, "sendBroadcastToLTESensingService() device_id: " + sensingLteData.device_id + " / network_info: " + sensingLteData.network_info
                + " / retry_count: " + sensingLteData.retry_count + " / bitrate: " + sensingLteData.bitrate + " / resolution: " + sensingLteData.resolution
                + " / event_type: " + sensingLteData.event_type + " / buffering_duration: " + sensingLteData.buffering_duration + " / content_mode: " + sensingLteData.content_mode
                + " / content_id: " + sensingLteData.content_id);

        Intent sensingLTEIntent = new Intent("com.evtavik.btvmobile.sensingltedata");
        sensingLTEIntent.putExtra("SENSING_LTE_DATA", sensingLteData);
        context.sendBroadcast(sensingLTEIntent);
    }
}
