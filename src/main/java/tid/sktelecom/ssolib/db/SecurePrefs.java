package tid.sktelecom.ssolib.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.NoSuchAlgorithmException;

import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.SsoLog;

/**
 * 설정값들을 암호화하여 SharedPreferences를 통해 Android 영구저장소로 부터
 * 설정값의 읽기와 쓰기를 가능하게 해주는 클래스<br>
 * <p/>
 * 암호화를 위해 해당 단말만의 고유키를 이용한다. -
 * {@link DeviceInfo#getAndroidIdKey}
 */
public class SecurePrefs {
    private final String prefName = "com.sktelecom.pref";
    Context context;

    public SecurePrefs(Context context) {
        this.context = context;
    }

    /**
     * creates a cipher for encrypting the data
     *
     * @return the cipher or null if an error occured
     */
    private AesCipher createCipher() {
        AesCipher ac = null;
        try {
            ac = new AesCipher(DeviceInfo.getAndroidIdKey(context));
        } catch (NoSuchAlgorithmException nsae) {
            SsoLog.error(nsae.getMessage());
        }

        return ac;
    }

    /**
     * save a string encrypted on the shared preferences
     *
     * @param key   key to access the value
     * @param value posible unencrypted value
     */
    public void putEncrypted(String key, String value) {
        AesCipher cipher = createCipher();
        if (cipher != null) {
            try {
                SharedPreferences.Editor e = context.getSharedPreferences(prefName, 0).edit();
                String enc = cipher.encrypt(value);

                e.putString(key, enc);
                e.commit();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
    }

    /**
     * get a string encrypted on the shared preferences
     *
     * @param key          key to access the value
     * @param defaultValue returned in case the key doesn't exist
     * @return the value decrypted
     */
    public String getEncrypted(String key, String defaultValue) {
        AesCipher cipher = createCipher();
        if (cipher != null) {
            SharedPreferences prefs = context.getSharedPreferences(prefName, 0);
            try {
                return cipher.decrypt(prefs.getString(key, defaultValue));
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return defaultValue;
    }

    /**
     * save a string not encrypted on the shared preferences
     *
     * @param key   key to access the value
     * @param value plain value
     */
    public void put(String key, String value) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences(prefName, 0).edit(); // operating
            // mode
            e.putString(key, value);
            e.commit();
        } catch (Exception ex) {
            SsoLog.error(ex.getMessage());
        }
    }

    /**
     * get a string not encrypted from the shared preferences
     *
     * @param key          key to access the value
     * @param defaultValue returned in case the key doesn't exist
     * @return value of key
     */
    public String get(String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, 0); // operating
        // mode
        String data = defaultValue;
        try {
            data = prefs.getString(key, defaultValue);
        } catch (Exception e) {
            SsoLog.error(e.getMessage());
        }
        return data;
    }
}
