/*
 * Static helpers that gather device and package identity for the SSO library: the telephony device
 * ID, the Android ID, package names and signature digests for a UID or package name, and the
 * Bluetooth or model name. getOrCreateDeviceId keeps a device ID encrypted in SecurePrefs. For the
 * main (non-third-party) app it also pushes a new ID through SyncManager with sync type 5.
 * getSavedOrDeviceId prefers the unified ID from the DB handler and only then falls back to
 * getOrCreateDeviceId. The remaining helpers turn query strings into JSON text, format and parse
 * dates, split the SDK version, and hash bytes to SHA-256 hex. The only shared state is the
 * process-wide cached telephony ID.
 */
package tid.sktelecom.ssolib.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.db.SecurePrefs;
import tid.sktelecom.ssolib.service.ResultCallback;
import tid.sktelecom.ssolib.core.SyncManager;

public class DeviceInfo {
    /**
     * Process-wide cache for getDeviceId. A non-empty value short-circuits later calls, while null
     * or empty makes the next call query the TelephonyManager again.
     */
    private static String cachedDeviceId;

    /**
     * Selects which dot-separated piece of SsoConfig.sdkVersion getVersionPart returns: MAJOR is
     * index 0, MINOR index 1 and BUILD index 2.
     */
    public enum VersionPart {
        MAJOR,
        MINOR,
        BUILD
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the telephony device ID, or the literal string "null" when it cannot be read. Above
     * API 28 the cache is forced to "null" first; that value is non-empty, so the query is
     * skipped. On a device without telephony, "null" is cached. With telephony but
     * READ_PHONE_STATE denied, "null" is returned without being cached, so a later grant is picked
     * up. If getDeviceId() yields null, nothing non-empty is cached and the next call tries again.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT > 28) {
            cachedDeviceId = "null";
        }
        String str = cachedDeviceId;
        if (str == null || str.length() <= 0) {
            boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("android.hardware.telephony");
            SsoLog.infoWithTag(SsoLog.getTag(), "hasTelephony=" + hasSystemFeature);
            if (hasSystemFeature) {
                if (isPhonePermissionDenied(context)) {
                    return "null";
                }
                // "phone" is the telephony service name. If the manager is null, the cache keeps
                // its previous null or empty value and that value is returned.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    cachedDeviceId = telephonyManager.getDeviceId();
                }
            } else {
                cachedDeviceId = "null";
            }
        }
        return cachedDeviceId;
    }

    /**
     * Resolves a UID to a package name. For a shared user ID with several packages, the first
     * entry of getPackagesForUid is returned and all entries are logged. When the array is null or
     * empty, getNameForUid is used instead. Any exception is logged and yields null.
     */
    public static String getPackageNameForUid(Context context, int uid) {
        String str = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String[] packagesForUid = packageManager.getPackagesForUid(uid);
            if (packagesForUid != null && packagesForUid.length > 0) {
                int index = 0;
                str = packagesForUid[0];
                if (packagesForUid.length > 1) {
                    SsoLog.debug("[FROM UID] shared user id=" + packageManager.getNameForUid(uid) + ", packageName=" + str);
                    int length = packagesForUid.length;
                    int count = 0;
                    while (index < length) {
                        SsoLog.debug("[FROM UID] packageName[" + count + "]=" + packagesForUid[index]);
                        index++;
                        count++;
                    }
                }
            } else {
                str = packageManager.getNameForUid(uid);
                SsoLog.debug("[FROM UID] use 2nd method, packageName=" + str);
            }
        } catch (Exception e) {
            SsoLog.warn(e.toString());
        }
        return str;
    }

    /**
     * Returns the device ID stored encrypted under PREF_DEVICE_ID. When none is stored and create
     * is true, the Android ID becomes the ID. Only for a non-third-party app is it saved and sent
     * through SyncManager with sync type 5. Third-party apps get the Android ID back without it
     * being stored, so each call recomputes it. The result is null when nothing is stored and
     * create is false, or when the Android ID lookup fails.
     */
    public static String getOrCreateDeviceId(Context context, boolean create) {
        String encrypted = new SecurePrefs(context).getEncrypted("PREF_DEVICE_ID", null);
        if ((encrypted == null || encrypted.length() <= 0) && create) {
            encrypted = getAndroidId(context);
            if (!SSOInterface.isThirdPartyApp()) {
                saveDeviceId(context, encrypted);
                SsoLog.error("_DEVICE_ID_, deviceId 가 없고, EXAMPLE 대표앱이며 생성옵션이 true 이면 Device ID 저장 및 동기화 수행");
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onResult(int syncType, boolean status, String[] values) {
                        SsoLog.debug("SyncTokenTask syncType=" + syncType + ", Status=" + status + ", Value=" + values);
                        if (syncType == 5) {
                            SsoLog.debug("_DEVICE_ID_, put new device id");
                        }
                    }
                };
                // The sync arguments are the type code 5 followed by the ID; the callback above
                // only logs the outcome.
                new SyncManager(context, callback).requestSync(new Object[]{Integer.valueOf(5), encrypted});
            }
        }
        return encrypted;
    }

    // Converts a query string ("a=1&b=2") into a flat JSON object string
    public static String parseQueryToJson(String str) {
        // The whole string is Uri-decoded first, then each key and value is decoded again with
        // URLDecoder, which also turns '+' into a space. A pair without '=' becomes a key with an
        // empty value, and everything after the first '=' is the value: "a=1&b&c=x=y" gives
        // {"a":"1","b":"","c":"x=y"}. Null input returns an empty string, while an empty string
        // gives {"":""}.
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            String decode = Uri.decode(str);
            sb.append("{");
            // Tracks whether a pair has been written yet, so commas appear only between emitted
            // pairs.
            boolean first = true;
            for (String pair : decode.split("&")) {
                int index = pair.indexOf("=");
                if (index < 0) {
                    try {
                        if (!first) {
                            sb.append(",");
                        }
                        sb.append("\"" + escapeJson(URLDecoder.decode(pair, "UTF-8")) + "\"");
                        sb.append(":");
                        sb.append("\"\"");
                        first = false;
                    } catch (UnsupportedEncodingException e) {
                        SsoLog.error(e.getMessage());
                    }
                } else {
                    String key = pair.substring(0, index);
                    String value = pair.substring(index + 1);
                    if (key != null && value != null) {
                        try {
                            if (!first) {
                                sb.append(",");
                            }
                            sb.append("\"" + escapeJson(URLDecoder.decode(key, "UTF-8")) + "\"");
                            sb.append(":");
                            sb.append("\"" + escapeJson(URLDecoder.decode(value, "UTF-8")) + "\"");
                            first = false;
                        } catch (UnsupportedEncodingException e) {
                            SsoLog.error(e.getMessage());
                        }
                    }
                }
            }
            sb.append("}");
        }
        return sb.toString();
    }

    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled:
     * a"b\ becomes a\"b\\. All other characters are left as they are.
     */
    private static String escapeJson(String str) {
        return str.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Parses str2 with the SimpleDateFormat pattern str in the default locale and time zone and
     * returns epoch milliseconds. Text that does not match the pattern throws ParseException.
     */
    public static long parseDateToMillis(String str, String str2) throws ParseException {
        return new SimpleDateFormat(str).parse(str2).getTime();
    }

    /**
     * Formats epoch milliseconds j with pattern str in the default time zone. The boxed Long is
     * accepted because DateFormat.format(Object) takes a Number as a millisecond time.
     */
    public static String formatDate(String str, long j) {
        return new SimpleDateFormat(str).format(Long.valueOf(j));
    }

    /**
     * Splits the SDK version on literal dots, so "1.2.3" gives "2" for MINOR. A version with fewer
     * parts than requested throws ArrayIndexOutOfBoundsException.
     */
    public static String getVersionPart(VersionPart versionPart) {
        String[] split = SsoConfig.sdkVersion.split("\\.");
        String str;
        switch (versionPart) {
            case MAJOR:
                str = split[0];
                break;
            case MINOR:
                str = split[1];
                break;
            case BUILD:
                str = split[2];
                break;
            default:
                str = null;
                break;
        }
        return str;
    }

    /**
     * Hashes the string's bytes in the platform default charset.
     */
    public static String sha256HexOfString(String str) {
        return sha256Hex(str.getBytes());
    }

    /**
     * Returns the SHA-256 digest as 64 lowercase hex characters, or null if the algorithm is
     * unavailable.
     */
    public static String sha256Hex(byte[] bytes) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.reset();
            return toHex(instance.digest(bytes));
        } catch (NoSuchAlgorithmException unused) {
            return null;
        }
    }

    /**
     * Returns true as soon as one name resolves through getPackageInfo (flag 1 is GET_ACTIVITIES).
     * A null or empty array, or a list with no installed name, gives false.
     */
    public static boolean hasAnyPackageInstalled(Context context, String[] packageNames) {
        if (packageNames == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String str : packageNames) {
            try {
                packageManager.getPackageInfo(str, 1);
                return true;
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        return false;
    }

    /**
     * Returns the raw 32-byte SHA-256 digest of the first signature of package str (flag 64 is
     * GET_SIGNATURES), not a hex string. A null context falls back to SSOInterface.getContext(). A
     * missing package or any other failure is logged and gives null.
     */
    public static byte[] getPackageSignature(Context context, String str) {
        if (context == null) {
            context = SSOInterface.getContext();
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 64);
            if (packageInfo != null) {
                for (Signature signature : packageInfo.signatures) {
                    try {
                        return MessageDigest.getInstance("SHA256").digest(signature.toByteArray());
                    } catch (NoSuchAlgorithmException e) {
                        SsoLog.warn(e.toString());
                    }
                }
            }
        } catch (Exception e) {
            SsoLog.warn("PackageInfo:" + e.toString());
        }
        return null;
    }

    /**
     * Returns true only when the device has telephony, runs API 23 or newer, and READ_PHONE_STATE
     * is not granted (0 is PERMISSION_GRANTED). Below API 23 the result is always false, because
     * permissions there are granted at install.
     */
    public static Boolean isPhonePermissionDenied(Context context) {
        if (!context.getPackageManager().hasSystemFeature("android.hardware.telephony") || Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
            return Boolean.valueOf(false);
        }
        SsoLog.debug("READ_PHONE_STATE permission is denied.");
        return Boolean.valueOf(true);
    }

    /**
     * Unlike getPackageNameForUid, this asks only getNameForUid, and it maps null or an exception
     * to an empty string.
     */
    public static String getPackageNameOrEmpty(Context context, int uid) {
        String str = null;
        try {
            str = context.getPackageManager().getNameForUid(uid);
        } catch (Exception e) {
            SsoLog.warn(e.toString());
        }
        return str == null ? "" : str;
    }

    /**
     * Each byte is masked to 0-255, and values below 16 get a leading zero, so 0x0A becomes "0a"
     * and -1 becomes "ff". The result has two characters per byte.
     */
    private static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            if ((bytes[i] & 255) < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Long.toString((long) (bytes[i] & 255), 16));
        }
        return stringBuffer.toString();
    }

    /**
     * Null or empty IDs are ignored, so a stored ID is never overwritten with nothing.
     */
    public static void saveDeviceId(Context context, String str) {
        if (str != null && str.length() > 0) {
            new SecurePrefs(context).putEncrypted("PREF_DEVICE_ID", str);
        }
    }

    /**
     * The DB's unified device ID wins. Only when it is empty does this fall back to
     * getOrCreateDeviceId with create set, which may store and sync a new ID.
     */
    public static String getSavedOrDeviceId(Context context) {
        String savedId = SSOInterface.getDBHandler(context).getUnifiedDeviceId();
        if (!TextUtils.isEmpty(savedId)) {
            return savedId;
        }
        return getOrCreateDeviceId(context, true);
    }

    // Derives a 32-character key from the Android ID padded with a fixed suffix
    public static String getAndroidIdKey(Context context) {
        String androidId = getAndroidId(context);
        // The suffix alone is 43 characters, so substring(0, 32) cannot run short even for an
        // empty Android ID or one concatenated as "null". A 16-character ID keeps the first 16
        // suffix characters. The 32 bytes Base64-encode without line breaks to 44 characters.
        String str = (androidId + "EXAMPLE_APP_SDK_DO_NOT_CHANGE_THIS_SENTENSE").substring(0, 32);
        return new String(android.util.Base64.encode(str.getBytes(), android.util.Base64.NO_WRAP));
    }

    /**
     * Uses the Bluetooth adapter name, or the device model when there is no adapter or no name.
     * The result is URL-encoded as UTF-8, so "My Phone" becomes "My+Phone"; an encoding failure is
     * logged and gives null.
     */
    public static String getUrlEncodedBluetoothName(Context context) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String name = defaultAdapter != null ? defaultAdapter.getName() : null;
        String deviceModel = name == null ? getDeviceModel() : name;
        try {
            return URLEncoder.encode(deviceModel, "utf-8");
        } catch (Exception e) {
            SsoLog.warn(e.getMessage());
            return null;
        }
    }

    /**
     * Reads Settings.Secure "android_id". Any exception is logged and gives null, which callers
     * such as getOrCreateDeviceId pass on.
     */
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            SsoLog.warn(e.getMessage());
            return null;
        }
    }
}
