/*
 * Central table of static constants shared across the app: server labels, log and zip locations
 * rooted at the external storage directory, package names, a request code, SharedPreferences key
 * strings, default mail recipients, an attachment size cap and two speed-check markers. Consumers
 * refer to these by name. DuplicateWatchFragment, for one, reads and writes the KEY_DUPLICATE_YN
 * and KEY_POLICY_* entries as booleans.
 */
package com.evtavik.oksusutracer;

import android.os.Environment;

/**
 * Every field is static and there is no instance state. LOGFILE_DEFAULT_PATH is the only field not
 * declared final, so it can be reassigned at runtime while the rest stay fixed.
 */
public class AppConstants {

    // BTV SERVER TYPE DEFINITION
    public static final int PRODUCTION_SERVER = 0;
    /**
     * Index 0 lines up with PRODUCTION_SERVER, so SEVER_INFO[PRODUCTION_SERVER] yields
     * "Production"; any server index used here must stay within 0 to 2.
     */
    public static final String[] SEVER_INFO = { "Production", "DEV", "BETA" };

    // Default log file path
    public static String LOGFILE_DEFAULT_PATH = Environment.getExternalStorageDirectory() + "/btv_log/" ;

    // ZIP file path
    public static final String LOGFILE_ZIP_PATH = Environment.getExternalStorageDirectory() + "/";
    // ZIP file prefix
    public static final String LOGFILE_ZIP_PREFIX = "btvtracer_";

    // Package name
    public static final String TRACER_PACKAGE_NAME = "com.evtavik.btvmobile.btvtracer";
    public static final String PKG_BTV_MOBILE = "com.evtavik.btvmobile";
    public static final String PKG_BTV_TABLET = "com.evtavik.btvtablete";

    // Request code
    public static final int REQ_CODE_PICK_PICTURE = 0;

    // KEY for preference
    public static final String KEY_LOG_TAG = "KEY_LOG_TAG";
    public static final String KEY_DUPLICATE_AUTH_YN = "KEY_DUPLICATE_AUTH_YN";
    public static final String KEY_DUPLICATE_YN = "KEY_DUPLICATE_YN";
    public static final String KEY_SERVER_AUTH_YN = "KEY_SERVER_AUTH_YN";

    public static final String KEY_LOG_YN = "KEY_LOG_YN";
    public static final String KEY_LOG_SIZE = "KEY_LOG_SIZE";
    public static final String KEY_LOG_EXPIRE = "KEY_LOG_EXPIRE";
    public static final String KEY_LOG_COUNT = "KEY_LOG_COUNT";
    public static final String KEY_LOG_AUTH_YN = "KEY_LOG_AUTH_YN";

    public static final String KEY_SPEED_AUTH_YN = "KEY_SPEED_AUTH_YN";
    public static final String KEY_SPEED_YN = "KEY_SPEED_YN";
    public static final String KEY_GALLERY = "FIND_PKG_GALLERY";

    // key for preference customizing
    public static final String KEY_POLICY_UHD_YN = "KEY_POLICY_UHD";
    /**
     * The persisted key is the string value, not the constant name. Several constants end in _YN
     * while their values do not, so KEY_POLICY_FHD_YN stores under "KEY_POLICY_FHD". Changing a
     * value string leaves previously saved settings under the old key.
     */
    public static final String KEY_POLICY_FHD_YN = "KEY_POLICY_FHD";
    public static final String KEY_POLICY_CHATTING_YN = "KEY_POLICY_CHATTING";
    public static final String KEY_POLICY_TLS_YN = "KEY_POLICY_TLS";
    public static final String KEY_POLICY_360VR_YN = "KEY_POLICY_360VR";
    public static final String KEY_POLICY_GEARVR_YN = "KEY_POLICY_GEARVR_YN";
    public static final String KEY_POLICY_DAYDREAM_YN = "KEY_POLICY_DAYDREAM";
    public static final String KEY_POLICY_GYRO_SENSOR_YN = "KEY_POLICY_GYRO_SENSR_YN";
    public static final String KEY_POLICY_COSTOMIZING_YN = "KEY_POLICY_COSTOMIZING";

    // key for preference EMAIL
    public static final String KEY_SERVER = "KEY_SERVER";
    public static final String KEY_MAIL_TO = "KEY_MAIL_TO";
    public static final String KEY_MAIL_CC = "KEY_MAIL_CC";
    public static final String KEY_CONFIG_CHANGE_OPTION = "KEY_CONFIG_CHANGE_OPTION";

    public static final String MAIL_DEFAULT_TO = "log-recipient@mail.example";
    public static final String MAIL_DEFAULT_CC = "log-copy@mail.example";

    /**
     * 0x100000 is 1,048,576, so the limit is 10 × 1,048,576 = 10,485,760 bytes.
     */
    public static final int MAIL_ATTACH_SIZE_LIMIT = (10 * 0x100000); // 10M Bytes

    // Speed check
    public static final String SPEED_CHECK_START = "oksusu.APP_START_TIME";
    public static final String SPEED_CHECK_END = "oksusu.APP_COMPLETE_TIME";

}
