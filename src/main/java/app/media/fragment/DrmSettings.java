package app.media.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Base64;

import java.util.Map;
import java.util.UUID;

/**
 * Validates licenses and keeps keyId to key pairs in the "NEWIBIS_DRM_SETTINGS" preferences. Both
 * keyId and key are stored as Base64 NO_WRAP.
 */
public class DrmSettings {
    private boolean secureDecoder;
    private SharedPreferences preferences;

    /**
     * DrmSettings
     *
     * <pre>
     * 1. MediaDrm 사용 시 prefrence 값을 이용하기 위한 역할
     * 2. PlayReady 보안 디코더 사용 여부 및 Widevine fault 단말의 제외
     * </pre>
     * @param context Application Context
     */
    public DrmSettings(final Context context) {
        this.secureDecoder = MediaUtil.isSecureDecoderSupported(context);
        this.preferences = context.getSharedPreferences("NEWIBIS_DRM_SETTINGS", Context.MODE_PRIVATE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean isLicenseOk(final MediaDrmBridge mediaDrm, final byte[] key) {
        try {
            // STATUS "OK" passes. Otherwise valid_license must equal "true". Any exception,
            // including a missing valid_license entry, yields false.
            final Map<String, String> info = mediaDrm.queryKeyStatus(key);
            final String val = info.get("STATUS");
            if (val != null && val.equals("OK")) {
                return true;
            }
            // Widevine
            if (!info.get("valid_license").equals("true")) {
                if (info.containsKey("license_start_time")) {
                    return false;
                }
                return false;
            }
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isPlayAllowed(final MediaDrmBridge mediaDrm, final byte[] key) {
        // Exceptions are not caught here. validateLicense catches them, so a missing PlayAllowed
        // or a non-numeric duration ends as false.
        final Map<String, String> info = mediaDrm.queryKeyStatus(key);
        final String allowed = info.get("PlayAllowed");
        if (!allowed.equalsIgnoreCase("true")) {
            return false;
        }
        long playbackDurationRemaining = 0;
        final String tmp1 = info.get("PlaybackDurationRemaining");
        if (tmp1 != null) {
            // "00" for PlaybackDurationRemaining passes without checking LicenseDurationRemaining.
            if (tmp1.equalsIgnoreCase("00")) {                // PlayAllowed is 'true' -and- PlaybackDurationRemaining is '00'
                return true;
            }
            playbackDurationRemaining = Long.parseLong(tmp1);
        }
        long licenseDurationRemaining = 0;
        final String tmp2 = info.get("LicenseDurationRemaining");
        if (tmp2 != null) {
            licenseDurationRemaining = Long.parseLong(tmp2);
        }
        // An absent duration does not limit playback. Example: Playback "120" with License absent
        // passes; Playback "0" fails.
        return (tmp1 == null || playbackDurationRemaining > 0) && (tmp2 == null || licenseDurationRemaining > 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean tryProvideKey(final MediaDrmBridge mediaDrm,
                                  final byte[] key, final byte[] keyId) {
        byte[] psshData = null;
        // If keyId is a PSSH box, its inner data is used; otherwise the raw keyId is passed.
        final UUID schemeUuid = PsshParser.parseUuid(keyId);
        if (schemeUuid != null) {
            psshData = PsshParser.parseSchemeSpecificData(keyId, schemeUuid);
        }
        boolean result = false;
        try {
            mediaDrm.provideKeyResponse(key, psshData != null ? psshData : keyId);
            result = isLicenseOk(mediaDrm, key);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Validates the response against the given keyId.
     *
     * @param uuid the uuid of the DRM system
     * @param mediaDrm the MediaDrmBridge instance to be validate
     * @param key the response which contains the key information from the server
     * @param keyId the keyId to which the key assigned
     * @return Returns true if the response and keyId is valid.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean validateLicense(final UUID uuid, final MediaDrmBridge mediaDrm,
                                   final byte[] key, final byte[] keyId) {
        // PlayReady is checked only without a secure decoder. Widevine needs a stored key for
        // keyId on a device not flagged by DeviceQuirks. Every other UUID returns false.
        if (key == null) {
            return false;
        }
        boolean result = false;
        if (uuid.equals(DrmUuids.PLAYREADY)) {
            if (!secureDecoder) {
                result = tryProvideKey(mediaDrm, key, keyId);
            }
        } else if (uuid.equals(DrmUuids.WIDEVINE)) {
            if (!DeviceQuirks.isWidevineUnsupported()) {
                final byte[] storedKey = getStoredKey(keyId);
                if (storedKey == null) {
                    return false;
                }
                try {
                    mediaDrm.provideKeyResponse(key, storedKey);
                    result = isPlayAllowed(mediaDrm, key);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns whether security decoder is supported by the underlying HW or no
     *
     * @return Returns true if security decoder is supported, otherwise returns false.
     */
    public boolean isSecureDecoder() {
        return secureDecoder;
    }

    /**
     * Gets the stored {keyId - key} pair
     *
     * @param keyId an unique id for the key
     * @return the key stored linked with the keyId. returns null if it's not exists.
     */
    public byte[] getStoredKey(final byte[] keyId) {
        // The preferences entry is keyed by Base64 of keyId.
        final String keyIdStr = Base64.encodeToString(keyId, Base64.NO_WRAP);
        final String key = preferences.getString(keyIdStr, null);
        if (key != null) {
            return Base64.decode(key, Base64.NO_WRAP);
        }
        return null;
    }

    /**
     * Saves the key to the internal permanent storage.
     *
     * @param contentId the content id to which the {keyId - key} belongs.
     * @param keyId keyId an unique id for the key
     * @param key key the key to be saved.
     */
    public void storeKey(final String contentId, final byte[] keyId, final byte[] key) {
        final SharedPreferences.Editor editor = preferences.edit();
        final String idStr = Base64.encodeToString(keyId, Base64.NO_WRAP);
        // Two entries are written: contentId to Base64(keyId), and Base64(keyId) to Base64(key).
        // Content ids sharing a keyId share one key entry.
        editor.putString(contentId, idStr);
        editor.putString(idStr, Base64.encodeToString(key, Base64.NO_WRAP));
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * Removes the key stored from the key within this contentId
     *
     * @param contentId the content id to which the {keyId - key} belongs.
     */
    public void removeKey(final String contentId) {
        final String keyIdStr = preferences.getString(contentId, null);
        // An unknown contentId is a no-op.
        if (keyIdStr == null) {
            return;
        }
        final SharedPreferences.Editor edit = preferences.edit();
        edit.remove(contentId);
        // Also drops the key used by any other content id that shares this keyId.
        edit.remove(keyIdStr);
        edit.commit();
    }
}
