/*
 * Finds a platform decoder for a MIME type and describes it as text. findDecoder builds a format
 * carrying the MIME type, asks the regular-codec list for a matching decoder name, then picks the
 * codec info with that name that also lists the MIME type. The chosen codec is rendered as
 * newline-separated key:value lines, and an empty string means no decoder was found.
 */
package com.lantalia.mediaplayer;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

@TargetApi(21)
class NativeCodecHelper {
    private final static String TAG = "NativeCodecHelper";

    public static String findDecoder(String mimeType, int width, int height, int maxInputSize, int rotationDegrees) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, mimeType); // set MIME type (string)
        return findDecoderForFormat(mediaFormat, mimeType);
    }

    private static String findDecoderForFormat(MediaFormat format, String mimeType) {
        // list only the codecs suitable for regular use
        MediaCodecList mcl = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

        MediaCodecInfo codecInfo = null;

        // instruct codec lister to look for decoders matching the format
        String codecName = mcl.findDecoderForFormat(format);

        // get a list of all codecs
        MediaCodecInfo[] infos = mcl.getCodecInfos();

        // mcl.findDecoderForFormat returns null when no decoder fits; no codec name equals null,
        // so the loop then matches nothing and the result is an empty string.
        for (MediaCodecInfo info : infos) {
            if(matches(info, codecName, mimeType)){
                codecInfo = info;
                break;
            }
        }

        return codecInfo == null ? "" : convertMediaCodecInfoToString(codecInfo, mimeType);
    }

    /**
     * True only when the codec has exactly the chosen name and lists the MIME type among its
     * supported types, compared case-sensitively.
     */
    private static boolean matches(MediaCodecInfo info, String codecName, String mimeType){
        // the codec must have the found name and support the MIME type
        if(info.getName().equals(codecName)){
            for(String type : info.getSupportedTypes()){
                if(type.equals(mimeType)){
                    return true;
                }
            }
        }

        return false;
    }

    @TargetApi(21)
    private static String convertMediaCodecInfoToString(MediaCodecInfo info, String mimeType){
        StringBuffer result = new StringBuffer();
        addKeyValue(result, "name", info.getName());

        MediaCodecInfo.CodecCapabilities codecCap =  info.getCapabilitiesForType(mimeType);

        if (codecCap.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback)) {
            addKeyValue(result, "adaptive-playback", "1");
        }

        if (codecCap.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback) ) {
                addKeyValue(result, "secure-playback", "1");
        }

        if (codecCap.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback)) {
                addKeyValue(result, "tunneled-playback", "1");
        }

        // getAudioCapabilities is null for video codecs, so the channel-count line appears only
        // for audio decoders.
        MediaCodecInfo.AudioCapabilities audioCap = codecCap.getAudioCapabilities();
        if(audioCap != null){
            addKeyValue(result, "audio.max-input-channel", audioCap.getMaxInputChannelCount() + "");
        }

        codecCap.getVideoCapabilities();

        return result.toString();
    }

    /**
     * A newline is added only once the buffer holds an entry, so the text has no leading or
     * trailing newline.
     */
    private static void addKeyValue(StringBuffer sb, String key, String value){
        if(sb.length() > 0){
            sb.append("\n");
        }
        sb.append(key).append(":").append(value);
    }

}
