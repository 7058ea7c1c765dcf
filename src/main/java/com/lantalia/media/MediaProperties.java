/*
 * Holds a process-wide map of string properties behind a lazily created singleton, keyed by the
 * names declared below. Construction copies device facts from android.os.Build into the map and
 * locks the name, model, SDK, board, hardware and manufacturer keys (and, on API 21 and later, the
 * first ABI), so later writes to them throw IllegalStateException. It then sets one option for a
 * specific device. Typed setters and getters for booleans, ints and string arrays encode
 * everything as strings and go through the synchronized set and get. A missing key reads as the
 * empty string, which the typed getters treat as absent and answer with the caller's default.
 */
package com.lantalia.media;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@Deprecated
public class MediaProperties {
    // Device information
    public static final String DEVICE_SDK = "ro.build.version.sdk";
    /**
     * These keys share names with Android system properties, but the constructor fills them from
     * android.os.Build fields rather than reading those properties.
     */
    public static final String DEVICE_HARDWARE = "ro.hardware";
    public static final String DEVICE_NAME = "ro.product.name";
    public static final String DEVICE_MODEL = "ro.product.model";
    public static final String DEVICE_MANUFACTURER = "ro.product.manufacturer";
    public static final String DEVICE_BOARD = "ro.product.board";
    public static final String DEVICE_PROCESSOR = "ro.product.processor";
    public static final String DEVICE_CPU_ABI = "ro.product.cpu.abi";
    public static final String DEVICE_CPU_ABI2 = "ro.product.cpu.abi2";
    public static final String DEVICE_PLATFORM = "ro.board.platform";

    // 사용자 에이전트 변경(HTTP)
    public static final String PLAYER_HTTP_REQUEST_USER_AGENT = "player.userAgent";

    // 소프트웨어 코덱 사용 여부 설정
    public static final String PLAYER_USE_SOFTWARE_CODEC = "player.useSoftwareCodec";

    // 안드로이드 MediaDrm 설정
    public static final String PLAYER_ENABLE_ANDROID_MEDIA_DRM = "player.enableMediaDrm";
    public static final String PLAYER_SUPPORTED_MEDIA_DRM_SCHEME = "player.supportedMediaDrmScheme";

    // PlayReady 추가 설정
    public static final String PLAYREADY_ADDITIONAL_ERROR_CATEGORY = "playready.notifyAdditionalErrorCotegory";

    // 루팅 검사 설정
    public static final String PLAYER_DISABLE_SUPERUSER_APK_CHECK = "player.disableSuperuserApkCheck";
    public static final String PLAYER_ENABLE_ROOTING_CHECK = "player.enableRootingCheck";

    /**
     * HLS 세그먼트 전체를 다운로드한다.
     */
    public static final String PLAYER_STREAMING_HLS_DOWNLOAD_WHOLE_SEGMENT =
            "player.streaming.hlsDownloadWholeSegment";

    /**
     * 소프트웨어 렌더러 사용 여부 설정
     **/
    public static final String PLAYER_USE_SOFTWARE_RENDERER = "player.useSoftwareRenderer";
    public static final String PLAYER_USE_SOFTWARE_RGBA_RENDERER = "player.useRGBASoftwareRenderer";

    // --------  fine seek를 사용하도록 한다.
    public static final String PLAYER_ENABLE_FINE_SEEK = "player.enableFineSeek";

    @Deprecated
    public static final String PLAYER_SEGMENT_START_INDEX = "player.segment.start.index" ;

    // 라이브 스트리밍 startup 대기 시간
    public static final String PLAYER_STREAMING_LIVE_STARTUP_DELAY =
            "player.streaming.liveStartupDelay";

    // 버퍼용량의 정책을 결정하는 watermark 설정
    public static final String PLAYER_STREAMING_BUFFERING_HIGH_WATERMARK =
            "player.streaming.buffer.highWaterMark";
    public static final String PLAYER_STREAMING_BUFFERING_LOW_WATERMARK =
            "player.streaming.buffer.lowWaterMark";

    // 버퍼용량 유무를 결정하는 크기/시간 설정
    public static final String PLAYER_STREAMING_BUFFERING_SIZE_MAX = "player.streaming.buffer.size.max";
    public static final String PLAYER_STREAMING_BUFFERING_DURATION_MAX =
            "player.streaming.buffer.duration.max";

    // 초기 대역폭 설정
    public static final String PLAYER_STREAMING_BANDWIDTH_STARTUP =
            "player.streaming.bandwidth.startup";

    public static final String PLAYER_STREAMING_BANDWIDTH_MIN = "player.streaming.bandwidth.min";
    public static final String PLAYER_STREAMING_BANDWIDTH_MAX = "player.streaming.bandwidth.max";
    public static final String PLAYER_STREAMING_BANDWIDTH_ESTIMATION_WEIGHT =
            "player.streamimg.bandwidth.estimationWeight";
    public static final String PLAYER_STREAMING_SMOOTH_BANDWIDTH_INCREMENT =
            "player.streaming.bandwidth.smoothIncrement";

    public static final String PLAYER_STREAMING_KEEP_LIVE_POINT =
            "player.streaming.keepLivePoint";

    public static final String PLAYER_STREAMING_CHANGE_REPRESENTATION_IMMEDIATELY =
            "player.streaming.changeRepresentationImmediately";

    /**
     * HLS 재생 첫 시작시 플레이 리스트 내부 스트림의 순서에 따라 시작 여부 설정
     */
    public static final String PLAYER_STREAMING_HLS_START_FROM_FIRST_STREAM = "player.streaming.hlsStartFromFirstStream";

    /**
     * HLS variant stream 을 PTS 기준으로 맞춘다.
     */
    public static final String PLAYER_STREAMING_HLS_MATCH_VARIANT_STREAM_BY_PTS = "player.streaming.hlsMatchVariantStreamByPTS";

    /**
     * 돌비 디코더 사용 여부 설정
     */
    public static final String PLAYER_USE_DOLBY_DECODER = "player.useDolbyDecoder";

    /**
     * GZip encoding 지원 여부 설정
     */
    public static final String PLAYER_STREAMING_SUPPORT_HTTP_GZIP_ENCODING = "player.streaming.supportHttpGZipEncoding";

    /**
     * 재생 중 라이선스 만료 확인 여부 설정
     */
    public static final String PLAYER_CHECK_LICENSE_EXPIRATION_DURING_PLAYBACK =
            "player.checkLicenseExpirationDuringPlayback";

    /**
     * SU(Super User) 확인 사용 안함
     */
    public static final String PLAYER_DISABLE_SU_CHECK = "player.disableSuCheck";

    /** Test key check 사용 안함 */
    public static final String PLAYER_DISABLE_TEST_KEY_CHECK = "player.disableTestKeyCheck";

    @Deprecated
    public static final String SKB_PARAM_TIME_ZONE = "CUSTOM_CONFIGURATION3";
    @Deprecated
    public static final String SKB_PARAM_CLIENT_ID = "CUSTOM_CONFIGURATION2";
    @Deprecated
    public static final String SKB_ENABLE_OTP_VALUE = "CUSTOM_CONFIGURATION1";

    public static final String PLAYER_SHOW_PLAYBACK_STATISTICS = "player.showPlaybackStatistics";

    //Playready Acquire License To Renew
    public static final String PLAYREADY_ACQUIRE_LICENSE_ON_EXPIRED = "playready.bind.acquireLicenseOnExpired";

    public static final String PLAYER_STREAMING_RANDOM_BANDWIDTH = "player.streaming.randomBandwidth";

    public static final String PLAYER_CODEC_MEDIATEK_PLAYREADY = "player.codec.mediaTekPlayReady";
    public static final String PLAYER_CODEC_SEAMLESS_RESOLUTION_CHANGE = "player.codec.seamlessResolutionChange";
    public final static String DEVICE_5_1_CHANNEL_OUTPUT_ENABLED = "player.51chOutputEnabled";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly initialised one.
     */
    private volatile static MediaProperties instance;

    /**
     * Gets a singleton instance.
     */
    public static MediaProperties getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (MediaProperties.class) {
                if (instance == null) {
                    instance = new MediaProperties();
                }
            }
        }
        return instance;
    }


    public void printProfiles() {
        // Any key that is unset prints as an empty string. getInt cannot throw here, because the
        // SDK entry is always written from an int by setInt.
        Log.i("MEDIA_COMMON", "DICESYSPROP: @N" + get(DEVICE_NAME)
                + "@M" + get(DEVICE_MODEL)
                + "@S" + getInt(DEVICE_SDK, 0)
                + "@B" + get(DEVICE_BOARD)
                + "@H" + get(DEVICE_HARDWARE)
                + "@A" + get(DEVICE_CPU_ABI)
                + "@A2" + get(DEVICE_CPU_ABI2));
    }

    /**
     * Every property value lives here as a string. It is guarded by the instance lock that set,
     * get and setKeyLocked hold.
     */
    private HashMap<String, String> values = new HashMap<String, String>();
    private Set<String> lockedKeys = new HashSet<String>();

    /**
     * The two field initialisers above run before this body, so the map and the lock set exist
     * when loadDeviceInfo writes to them. The quirk step must come second because it reads the
     * model, hardware and SDK entries that loadDeviceInfo stores.
     */
    private MediaProperties() {
        loadDeviceInfo();
        applyPlatformQuirks();
    }

    /**
     * Writes "yes" or "no", both of which getBool reads back correctly.
     */
    public void setBool(String name, boolean value) {
        set(name, value? "yes" : "no");
    }

    public boolean getBool(String name, boolean defaultValue) {
        String value = get(name);
        // An empty string means the key is unset or was stored empty (for example by set with an
        // empty array); the two cases cannot be told apart, and both give the default.
        if (value.equals("")) {
            return defaultValue;
        } else {
            // Matching is case-insensitive, so "YES" or "True" give true; any other text, such as
            // "no", "2" or "on", gives false rather than the default.
            value = value.toLowerCase(Locale.US);
            return value.equals("yes") ||
                    value.equals("y") ||
                    value.equals("true") ||
                    value.equals("t") ||
                    value.equals("1");
        }
    }

    /**
     * Stores the decimal form, so -5 becomes "-5", which getInt parses back.
     */
    public void setInt(String name, int value) {
        set(name, Integer.toString(value));
    }

    public int getInt(String name, int defaultValue) throws NumberFormatException {
        String tmpValue = get(name);
        if (tmpValue.equals("")) {
            return defaultValue;
        } else {
            // Throws NumberFormatException for non-numeric text, for example a value "abc" stored
            // under the same key by set.
            return Integer.parseInt(tmpValue);
        }
    }

    /**
     * Joins the elements with newlines, so {"a", "b"} is stored as "a\nb". A null or empty array
     * stores "", which the typed getters read as unset.
     */
    public void set(String name, String [] values) {
        StringBuilder builder = new StringBuilder();

        if (values == null || values.length == 0) {
            set(name, "");
            return;
        }

        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (i != 0) {
                builder.append("\n");
            }

            if (value == null) {
                // The exception is raised before anything is stored, so a bad element leaves the
                // previous value for this key untouched.
                throw new NullPointerException("value #" + i + " is null");
            }
            builder.append(value);
        }
        set(name, builder.toString());
    }

    /**
     * The lock check and the put happen under the same lock as setKeyLocked, so a key cannot
     * become locked between the two. A locked key, such as DEVICE_MODEL after construction, throws
     * IllegalStateException here. A null value is accepted, and get later returns it as "".
     */
    public synchronized void set(String name, String value) throws IllegalArgumentException {
        if (lockedKeys.contains(name)) {
            throw new IllegalStateException("key " + name + " is not modifiable");
        }

        values.put(name, value);
    }

    @NonNull
    public synchronized String get(String name) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException("The name is null");
        }

        // Converts a stored or missing null into "", so callers never receive null.
        String value = values.get(name);
        if (value == null)
            return "";
        else
            return value;
    }

    /**
     * Locking only takes effect for a key that already has a value in the map; unlocking removes
     * the key from the set whether or not it was locked.
     */
    private synchronized void setKeyLocked(String key, boolean locked) {
        if (locked) {
            if (values.containsKey(key)) {
                lockedKeys.add(key);
            }
        } else {
            lockedKeys.remove(key);
        }
    }

    /**
     * Each key is written before it is locked, because setKeyLocked ignores keys that are not yet
     * in the map.
     */
    private void loadDeviceInfo() {
        // ro.product.name
        set(DEVICE_NAME, Build.PRODUCT);
        setKeyLocked(DEVICE_NAME, true);

        // ro.product.model
        set(DEVICE_MODEL, Build.MODEL);
        setKeyLocked(DEVICE_MODEL, true);

        // ro.build.version.sdk
        setInt(DEVICE_SDK, Build.VERSION.SDK_INT);
        setKeyLocked(DEVICE_SDK, true);

        // ro.product.board
        set(DEVICE_BOARD, Build.BOARD);
        setKeyLocked(DEVICE_BOARD, true);

        // ro.hardware
        set(DEVICE_HARDWARE, Build.HARDWARE);
        setKeyLocked(DEVICE_HARDWARE, true);

        // ro.product.manufacturer
        set(DEVICE_MANUFACTURER, Build.MANUFACTURER);
        setKeyLocked(DEVICE_MANUFACTURER, true);

        // ro.product.cpu.abi, ro.product.cpu.abi2 ...
        if (Build.VERSION.SDK_INT >= 21) {
            loadSupportedAbis();
        } else {
            loadLegacyAbi();
        }
    }

    private void applyPlatformQuirks() {
        String device = get(MediaProperties.DEVICE_MODEL);
        String board = get(MediaProperties.DEVICE_HARDWARE);
        // Fires only when the model is exactly "AFTS", the hardware is exactly "mt8173" and the
        // SDK is 21 or higher.
        if (device.equals("AFTS") && board.equals("mt8173")) {
            if (getInt(DEVICE_SDK, 0) >= 21) {
                // Enable the MediaTek PlayReady workaround on this device.
                setBool(PLAYER_CODEC_MEDIATEK_PLAYREADY, true);
            }
        }
    }

    /**
     * Stores the first entry of the device's ABI list as the primary ABI and locks it. A null or
     * empty list sets neither key, so both read as "".
     */
    @TargetApi(21)
    private void loadSupportedAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length >= 1) {
            // Device ABIs
            set(DEVICE_CPU_ABI, abis[0]);
            setKeyLocked(DEVICE_CPU_ABI, true);

            // The second entry goes under DEVICE_CPU_ABI2 only when the list has at least two
            // entries.
            if (abis.length >= 2) {
                setKeyLocked(DEVICE_CPU_ABI2, true);
                set(DEVICE_CPU_ABI2, abis[1]);
            }
        }
    }

    /**
     * Neither ABI key is locked on this path, so callers may overwrite them later.
     */
    @TargetApi(1)
    private void loadLegacyAbi() {
        // Device ABIs
        set(DEVICE_CPU_ABI, Build.CPU_ABI);
        // A null or empty secondary ABI leaves DEVICE_CPU_ABI2 unset, so it reads as "".
        if (Build.CPU_ABI2 != null && !Build.CPU_ABI2.isEmpty()) {
            set(DEVICE_CPU_ABI2, Build.CPU_ABI2);
        }
    }
}
