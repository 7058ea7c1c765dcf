/*
 * Wraps a process-wide key/value settings store held in native code, where every value is a
 * string. The first getInstance() call builds the single instance, loading the native library if
 * needed and running native_setup; every getter and setter then goes through _set and _get. Typed
 * helpers turn booleans into yes/no and integers into decimal text on the way in and parse them on
 * the way out. set() URL-encodes a fixed group of SKB parameter keys before storing them, and the
 * constants name the keys callers pass in.
 */
package com.lantalia.mediaplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Configuration {
    public static final String PLAYER_ENABLE_IPV6 = "player.enable.ipv6";
    public static final String PLAYER_USE_GLES_TEXTURE = "player.useGLESTexture";
    public static final String PLAYER_USE_SOFTWARE_RENDERER = "player.useSoftwareRenderer";
    public static final String PLAYER_USE_SOFTWARE_RGBA_RENDERER = "player.useRGBASoftwareRenderer";
    public static final String PLAYER_USE_OPEN_SL = "player.useOpenSL";
    public static final String PLAYER_USE_SOFTWARE_CODEC = "player.useSoftwareCodec";
    public static final String PLAYER_STREAMING_BANDWIDTH = "player.streaming.bandwidth";
    public static final String PLAYER_STREAMING_BANDWIDTH_MIN = "player.streaming.bandwidth.min";
    public static final String PLAYER_STREAMING_BANDWIDTH_MAX = "player.streaming.bandwidth.max";
    public static final String PLAYER_STREAMING_BANDWIDTH_STARTUP = "player.streaming.bandwidth.startup";
    public static final String PLAYER_STREAMING_HLS_DOWNLOAD_WHOLE_SEGMENT = "player.streaming.hlsDownloadWholeSegment";
    public static final String PLAYER_MEDIA_STREAM_BITRATES = "player.mediaStreamBitrates";
    public static final String PLAYER_SHOW_PLAYBACK_STATISTICS = "player.showPlaybackStatistics";
    public static final String DEVICE_5_1_CHANNEL_OUTPUT_ENABLED = "player.51chOutputEnabled";
    public static final String PLAYER_ENABLE_FMAS = "player.enableFMAS";

    public static final String DEVICE_CPU_NEON_SUPPORTED = "device.cpu.support.neon";
    public static final String DEVICE_PLATFORM = "ro.board.platform";
    public static final String DEVICE_MODEL = "ro.product.model";
    public static final String DEVICE_NAME = "ro.product.name";
    public static final String DEVICE_PROCESSOR = "ro.product.processor";
    public static final String DEVICE_SDK = "ro.build.version.sdk";

    public static final String SKB_DOWNLOAD_TIMEOUT = "skb.download.timeout";

    public static final String SKB_PARAM_MASTER_ID = "skb.param.masterId";
    public static final String SKB_PARAM_DEVICE_ID = "skb.param.deviceId";
    public static final String SKB_PARAM_X_AUTH_INFO = "skb.param.x-auth-info";
    public static final String SKB_PARAM_X_DEVICE_INFO = "skb.param.x-device-info";
    public static final String SKB_PARAM_X_LINK = "skb.param.x-link";
    public static final String SKB_PARAM_X_OS_INFO = "skb.param.x-os-info";
    public static final String SKB_PARAM_X_SERVICE_INFO = "skb.param.x-service-info";

    public static final String SKB_PARAM_CLIENT_ID = "skb.param.clientId";
    public static final String SKB_ENABLE_OTP_VALUE = "skb.enable.otp.value";
    public static final String SKB_OTP_VALUE = "skb.otp.value";

    private native void native_setup();
    public native void _set(String name, String value);
    public native String _get(String name);
    private native void native_release();
    private static native void native_init();

    private static boolean mLibLoaded = false;
    /**
     * volatile so the double-checked locking in getInstance() cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile Configuration gInstance = null;

    /**
     * The unlocked first check skips the lock once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static Configuration getInstance() {
        if (gInstance == null ) {
            synchronized (Configuration.class) {
                if( gInstance == null ) {
                    gInstance = new Configuration();
                }
            }
        }

        return gInstance;
    }

    /**
     * A failed load is only printed and mLibLoaded stays false, so a later constructor call tries
     * again.
     */
    private static void loadLibrary() {
        try {            
            MediaPlayer.loadLibrary(null);
            mLibLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Configuration() {
        if (mLibLoaded == false)
            loadLibrary();

        native_setup();
    }

    public void setBool(String name, boolean value) {
        _set(name, value ? "yes" : "no" );
    }

    /**
     * An empty stored value yields def_val; any other value is true only if, lowercased, it is
     * yes, y, true, t or 1, so "TRUE" gives true while "no" or "on" gives false.
     */
    public boolean getBool(String name, boolean def_val) {
        boolean ret_val = def_val;

        String str_val = _get(name);
        if (str_val.equals("") != true)
        {
            ret_val = false;

            str_val = str_val.toLowerCase();
            if(  str_val.equals("yes") || str_val.equals("y") || str_val.equals("true")
                || str_val.equals("t") || str_val.equals("1") )
                ret_val = true;
        }
        
        return ret_val;
    }

    public void setInt(String name, int value) {
        _set(name, Integer.toString(value));
    }

    /**
     * Returns def_val for an empty value; otherwise parses decimal text and lets
     * NumberFormatException escape for input such as "12a" or a number outside int range.
     */
    public int getInt(String name, int def_val) throws NumberFormatException {
        int ret_val = def_val;

        String str_val = _get(name);
        if (str_val.equals("") != true)
            ret_val = Integer.parseInt(str_val);

        return ret_val;
    }

    /**
     * Values for the device, master and client id keys and the x-auth, x-device, x-os and
     * x-service info keys are URL-encoded as UTF-8 first, so "a b&c" is stored as "a+b%26c";
     * X_LINK and every other key keep the value as given. A null value reaching the store is
     * written as the empty string, which the typed getters read as unset.
     */
    public void set(String name, String value) {
        String str_value = value;

        if (name.equals(SKB_PARAM_DEVICE_ID)
                || name.equals(SKB_PARAM_MASTER_ID)
                || name.equals(SKB_PARAM_X_AUTH_INFO)
                || name.equals(SKB_PARAM_X_DEVICE_INFO)
                || name.equals(SKB_PARAM_X_OS_INFO)
                || name.equals(SKB_PARAM_X_SERVICE_INFO)
                || name.equals(SKB_PARAM_CLIENT_ID)) {
            try {
                str_value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // keep the value unencoded
            }
        }

        _set(name, str_value == null ? "" : str_value);
    }

    /**
     * Returns the stored string as is, so values written through set() under the encoded keys come
     * back URL-encoded.
     */
    public String get(String name) {
        return _get(name);
    }

    public static void init() {
        native_init();
    }

    /**
     * Frees the native state created by native_setup when the garbage collector finalizes this
     * object.
     */
    @Override
    protected void finalize() {
        native_release();
    }    
}
