/*
 * Stores single sign-on tokens, access tokens, package names and a unified device id in a local
 * SQLite database, encrypting identifying columns with AES before writing and decrypting them on
 * read. Each method that touches a table builds a fresh helper, opens the shared static handle,
 * does its work and closes it again, all inside the static tableLock, because every open replaces
 * the one handle that all instances share. Lookups by user id or package name encrypt the key and
 * compare ciphertext, so a row can be found only with the cipher that wrote it. Rows from the
 * older schema use a key built from the device id; when the helper's upgrade path sets
 * PREF_IS_DB_UPGRADE, upgradeDatabaseIfNeeded reads those rows with the old key, deletes them and
 * writes them back through the current cipher. Errors inside the database work are caught, and
 * callers then see null, false, zero or an empty result rather than an exception.
 */
package tid.sktelecom.ssolib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.SsoLog;
import tid.sktelecom.ssolib.model.AccessTokenSet;
import tid.sktelecom.ssolib.model.SSOToken;

/**
 * Each instance holds only its context; the connection state lives in statics shared by every
 * instance.
 */
public class TokenStore {

    /**
     * Static, so all instances share it; upgradeDatabaseIfNeeded holds it across the whole
     * check-and-migrate sequence so two migrations cannot interleave.
     */
    private static Object upgradeLock = new Object();
    /**
     * Static monitor around the shared db handle; every open-query-close sequence in the class
     * runs inside it, because openDatabase replaces db and closeDatabase closes whatever db
     * currently holds.
     */
    private static Object tableLock = new Object();
    /**
     * Shared by all instances and reassigned on every openDatabase call; it is valid only between
     * an openDatabase and the matching closeDatabase made under tableLock.
     */
    private static SQLiteDatabase db = null;
    private Context context = null;
    /**
     * Recreated on every openDatabase call, so it carries no state from one operation to the next.
     */
    private DatabaseHelper helper = null;

    /**
     * Only stores the context; no database work happens until a method opens the file, so
     * constructing an instance does no I/O.
     */
    public TokenStore(Context context) {
        this.context = context;
    }

    // Legacy key: device id padded to 32 characters, then encoded
    private String buildEncryptionKey(Context context) {
        // Example: a 15-character id plus the 30 padding characters gives 45, and the substring
        // keeps the id followed by 12345678901234567. An id shorter than two characters leaves
        // fewer than 32 characters, so substring throws StringIndexOutOfBoundsException, which
        // propagates out of the caller. A null id concatenates as the text "null".
        String key = DeviceInfo.getDeviceId(context);

        key = key + "123456789012345678901234567890";
        key = key.substring(0, 32);

        // With an ASCII id the 32 bytes encode to 44 Base64 characters ending in one '='; NO_WRAP
        // keeps line breaks out of the key text. getBytes uses the platform default charset.
        return new String(android.util.Base64.encode(key.getBytes(), android.util.Base64.NO_WRAP));
    }

    /**
     * Only migrateLegacyData calls this. It removes a Packages row whose name was encrypted with
     * the legacy key, so the re-encrypted copy that savePackage writes does not sit beside it.
     * Returns true when at least one row was deleted.
     */
    private synchronized boolean deletePackage(String name) {
        int deleted = 0;
        AesCipher aesCipher = null;

        try {
            // A NoSuchAlgorithmException leaves aesCipher null, and the method then skips the
            // database entirely and reports false.
            aesCipher = new AesCipher(buildEncryptionKey(this.context));
        } catch (NoSuchAlgorithmException e) {
            SsoLog.error(e.getMessage());
        }

        if (aesCipher != null) {
            synchronized (tableLock) {
                try {
                    // Opening happens inside tableLock because openDatabase reassigns the static
                    // db that other instances may be using.
                    openDatabase();

                    try {
                        // The name must be encrypted with the same legacy key that wrote it, since
                        // the WHERE clause compares ciphertext.
                        deleted = db.delete("Packages", "name=?",
                                new String[] {
                                    aesCipher.encrypt(name)
                                });
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }

                    // Reached even when the delete threw, because the inner catch absorbs that
                    // exception, so the handle is still closed.
                    closeDatabase();
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }
            }
        }

        return deleted > 0;
    }

    /**
     * Works like deletePackage but on TokenTank keyed by userID; only migrateLegacyData calls it,
     * and it touches TokenTank alone, never LocalTokenTank.
     */
    private synchronized boolean deleteToken(String id) {
        int deleted = 0;
        AesCipher aesCipher = null;

        try {
            aesCipher = new AesCipher(buildEncryptionKey(this.context));
        } catch (NoSuchAlgorithmException e) {
            SsoLog.error(e.getMessage());
        }

        if (aesCipher != null) {
            synchronized (tableLock) {
                try {
                    openDatabase();

                    try {
                        deleted = db.delete("TokenTank", "userID=?",
                                new String[] {
                                    aesCipher.encrypt(id)
                                });
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }

                    closeDatabase();
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }
            }
        }

        return deleted > 0;
    }

    /**
     * A non-static inner class, so the context used in onUpgrade is the enclosing TokenStore's
     * field. Android calls onCreate when the file is missing and onUpgrade when its stored version
     * is lower than the one openDatabase passes.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            SsoLog.debug("_SSO_MIG_, DB Create");

            // Fresh installs get all four tables with encryptedType already present, so they never
            // take the ALTER path and never set the migration flag. The UNIQUE constraints on
            // userID and name are what let the save methods use replace as an upsert.
            db.execSQL("CREATE TABLE TokenTank (_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "userID VARCHAR(200) NOT NULL UNIQUE, " + "sessionID VARCHAR(100) NOT NULL, "
                    + "token VARCHAR(300) NOT NULL, " + "realYn VARCHAR(5) NOT NULL, "
                    + "encryptedType INTEGER DEFAULT 0, " + "createDate INTEGER" + ");");

            db.execSQL("CREATE TABLE LocalTokenTank (_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "userID VARCHAR(200) NOT NULL UNIQUE, " + "sessionID VARCHAR(100) NOT NULL, "
                    + "token VARCHAR(300) NOT NULL, " + "realYn VARCHAR(5) NOT NULL, "
                    + "encryptedType INTEGER DEFAULT 0, " + "createDate INTEGER" + ");");

            db.execSQL("CREATE TABLE Packages (_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "version VARCHAR(20), " + "encryptedType INTEGER DEFAULT 0, "
                    + "name VARCHAR(100) NOT NULL UNIQUE" + ");");

            db.execSQL("CREATE TABLE AccessTokenTank (_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "userID VARCHAR(200) NOT NULL UNIQUE, "
                    + "accessToken VARCHAR(300) NOT NULL, " + "createDate INTEGER" + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Each flag records whether one ALTER succeeded; the transaction commits only when
            // both are still true.
            boolean check1 = true;
            boolean check2 = true;

            SsoLog.debug("_SSO_MIG_, DB Upgrade, old=" + oldVersion + ", new=" + newVersion);

            // Only this old schema version is altered; an upgrade from any other version goes
            // straight to setting PREF_IS_FIRST_TIME_V4.
            if (oldVersion == 20150912) {
                try {
                    db.beginTransaction();

                    try {
                        // If the column already exists, SQLite rejects the ALTER, which clears
                        // check1 and later leads to a rollback of the whole transaction.
                        db.execSQL("ALTER TABLE TokenTank ADD COLUMN encryptedType "
                                + "INTEGER DEFAULT 0;");
                    } catch (Exception e) {
                        check1 = false;
                        SsoLog.warn(e.getMessage());
                    }

                    try {
                        db.execSQL("ALTER TABLE Packages ADD COLUMN encryptedType "
                                + "INTEGER DEFAULT 0;");
                    } catch (Exception e) {
                        check2 = false;
                        SsoLog.warn(e.getMessage());
                    }

                    try {
                        // A failure here is only logged and does not affect the commit decision,
                        // unlike the two ALTER statements.
                        db.execSQL("CREATE TABLE LocalTokenTank (_ID INTEGER PRIMARY KEY "
                                + "AUTOINCREMENT, " + "userID VARCHAR(200) NOT NULL UNIQUE, "
                                + "sessionID VARCHAR(100) NOT NULL, "
                                + "token VARCHAR(300) NOT NULL, " + "realYn VARCHAR(5) NOT NULL, "
                                + "encryptedType INTEGER DEFAULT 0, " + "createDate INTEGER" +
                                ");");
                    } catch (Exception e) {
                        SsoLog.warn(e.getMessage());
                    }

                    // Data is re-encrypted later by migrateLegacyData() when this flag is set
                    if (check1 && check2) {
                        db.setTransactionSuccessful();
                        new SecurePrefs(context).put("PREF_IS_DB_UPGRADE", "true");

                        SsoLog.debug("_SSO_MIG_, upgradeDB");
                    }
                    // Without setTransactionSuccessful, endTransaction rolls back every statement
                    // above, including the LocalTokenTank creation, and PREF_IS_DB_UPGRADE stays
                    // unset.
                    db.endTransaction();

                    SsoLog.debug("_SSO_MIG_, ALTER Table OK");
                } catch (Exception e) {
                    SsoLog.warn(e.getMessage());
                    SsoLog.debug("_SSO_MIG_, " + e.getMessage());
                }
            }

            try {
                // Set on every upgrade, whatever the old version or the ALTER outcome; nothing in
                // this class reads it.
                new SecurePrefs(context).put("PREF_IS_FIRST_TIME_V4", "true");
            } catch (Exception e) {
                SsoLog.warn(e.getMessage());
            }
        }
    }

    /**
     * getWritableDatabase opens or creates _SSO.db and, when the file's stored version is below
     * 20160130, runs onUpgrade before returning. Callers must hold tableLock and pair each call
     * with closeDatabase.
     */
    private TokenStore openDatabase() {
        this.helper = new DatabaseHelper(context, "_SSO.db", null, 20160130);

        db = this.helper.getWritableDatabase();

        return this;
    }

    private void closeDatabase() {
        // Closes the shared handle, so no other code may keep using db afterwards; this is why
        // open and close always sit in the same tableLock block.
        db.close();
    }

    // Cipher for rows written with encryptedType 1001
    private AesCipher createAlternateCipher() {
        // Keyed from DeviceInfo.getAndroidIdKey instead of the device id; when AES is unavailable
        // the error is logged and null is returned.
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher(DeviceInfo.getAndroidIdKey(context));
        } catch (NoSuchAlgorithmException e) {
            SsoLog.error(e.getMessage());
        }
        return aesCipher;
    }

    /**
     * Builds "name:version|" for each Packages row whose name decrypts with the legacy key, e.g.
     * two rows give "com.a:3|com.b:4|". Rows that fail to decrypt are logged and left out, and an
     * empty table or a missing cipher yields an empty string.
     */
    private synchronized String readLegacyPackages() {
        StringBuilder sb = new StringBuilder();
        AesCipher aesCipher = null;

        try {
            aesCipher = new AesCipher(buildEncryptionKey(this.context));
        } catch (NoSuchAlgorithmException e) {
            SsoLog.error(e.getMessage());
        }

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    try {
                        Cursor cursor = db.query("Packages", new String[] {
                                "name", "version"
                        }, null, null, null, null, null);

                        if (cursor.moveToFirst()) {
                            do {
                                try {
                                    sb.append(aesCipher.decrypt(cursor.getString(cursor.getColumnIndex(
                                            "name"))) + ":" + cursor.getString(cursor
                                            .getColumnIndex("version")));

                                    sb.append("|");

                                    SsoLog.debug("_SSO_MIG_, result=" + sb.toString());
                                } catch (Exception e) {
                                    SsoLog.error(e.getMessage());
                                    SsoLog.debug("_SSO_MIG_, exception=" + e.getMessage());
                                    // Inside a do-while, continue jumps to the moveToNext
                                    // condition, so one bad row does not stop the scan.
                                    continue;
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return sb.toString();
    }

    /**
     * Same pattern for TokenTank, giving "userID:sessionID:token:realYn:createDate|" per row,
     * newest first. Only the three encrypted columns go through the legacy cipher; realYn and
     * createDate are copied as stored.
     */
    private synchronized String readLegacyTokens() {
        StringBuilder sb = new StringBuilder();
        AesCipher aesCipher = null;

        try {
            aesCipher = new AesCipher(buildEncryptionKey(this.context));
        } catch (NoSuchAlgorithmException e) {
            SsoLog.error(e.getMessage());
        }

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    Cursor c = db.query("TokenTank", new String[] {
                            "userID", "sessionID", "token", "realYn", "createDate"
                    }, null, null, null, null, "createDate DESC");
                    if (c.moveToFirst()) {
                        do {
                            try {
                                sb.append(aesCipher.decrypt(c.getString(c.getColumnIndex("userID")))
                                        + ":" + aesCipher.decrypt(c.getString(c.getColumnIndex(
                                                "sessionID"))) + ":" + aesCipher.decrypt(c.
                                                getString(c.getColumnIndex("token"))) + ":" + c
                                                .getString(c.getColumnIndex("realYn")) + ":" + c
                                                .getString(c.getColumnIndex("createDate")));

                                sb.append("|");

                                SsoLog.debug("_SSO_MIG_, result length=" + sb.length());
                            } catch (Exception e) {
                                SsoLog.error(e.getMessage());
                                SsoLog.debug("_SSO_MIG_, excption=" + e.getMessage());
                                continue;
                            }
                        } while (c.moveToNext());
                    }
                    c.close();
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return sb.toString();
    }

    // Re-encrypts rows stored with the legacy device-id key using the current cipher
    private int migrateLegacyData() {
        SsoLog.debug("_SSO_MIG_");

        // Returns -1 before touching the database when the phone permission is missing, leaving
        // PREF_IS_DB_UPGRADE true so a later call can retry.
        if (DeviceInfo.isPhonePermissionDenied(this.context)) {
            SsoLog.debug("_SSO_MIG_, needReadPhoneStatePermission");
            return -1;
        }

        String imei = DeviceInfo.getDeviceId(this.context);

        // A null device id gives -2 and again leaves the flag set; without this check
        // buildEncryptionKey would build its key from the text "null".
        if (imei == null) {
            SsoLog.debug("_SSO_MIG_, imei is null");
            return -2;
        }

        String tmpPackageNames = readLegacyPackages();

        String[] packageList = null;
        if (tmpPackageNames != null && tmpPackageNames.length() > 0) {
            // String.split drops trailing empty strings, so the final "|" adds no empty entry;
            // "a:1|b:2|" splits into two items.
            packageList = tmpPackageNames.split("\\|");
        }

        if (packageList != null) {
            int len = packageList.length;

            for (int i = 0; i < len; i++) {
                String[] t = packageList[i].split(":");

                // Entries with fewer than two fields are skipped. For "com.a:3", t[0] is the name
                // and t[1] the version.
                if (t.length >= 2) {
                    SsoLog.debug("_SSO_MIG_, delete old=" + t[0]);
                    // The legacy row goes first because its name ciphertext differs from the one
                    // the new cipher produces, so the replace in savePackage would not hit it on
                    // the UNIQUE name column and both rows would remain.
                    deletePackage(t[0]);
                    SsoLog.debug("_SSO_MIG_, put=" + t[0] + ", " + t[1]);
                    savePackage(t[0], t[1]);
                }
            }
        }

        String tmpTokens = readLegacyTokens();

        String[] tokenList = null;
        if (tmpTokens != null && tmpTokens.length() > 0) {
            tokenList = tmpTokens.split("\\|");
        }

        if (tokenList != null) {
            int len = tokenList.length;

            for (int i = 0; i < len; i++) {
                try {
                    // Each entry is userID:sessionID:token:realYn:createDate; fewer than five
                    // fields or a non-numeric date makes the saveToken call throw, and the catch
                    // moves on to the next entry.
                    String[] t = tokenList[i].split(":");

                    if (t == null || t.length <= 0) {
                        continue;
                    }

                    deleteToken(t[0]);
                    SsoLog.debug("_SSO_MIG_, delete old=" + t[0]);
                    // Passing false writes into TokenTank, the table the legacy rows came from;
                    // saveToken encrypts with the alternate cipher, stamps encryptedType 1001, and
                    // its newer-token check looks the id up under the new cipher.
                    saveToken(t[0], t[1], t[2], t[3], Long.parseLong(t[4]), false);
                    SsoLog.debug("_SSO_MIG_, put new=" + t[0] + ", ****, ****, "
                            + t[3] + ", " + t[4]);
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // Cleared only after both passes, so upgradeDatabaseIfNeeded does not repeat the
        // migration; returning 0 means the migration ran, however many rows moved.
        new SecurePrefs(this.context).put("PREF_IS_DB_UPGRADE", "false");
        return 0;
    }

    public int upgradeDatabaseIfNeeded() {
        SsoLog.debug("_SSO_MIG_, checkUpgradeDB()");

        synchronized (upgradeLock) {
            try {
                synchronized (tableLock) {
                    // The open/close pair is there to trigger onCreate or onUpgrade, which is what
                    // may set PREF_IS_DB_UPGRADE before it is read below.
                    openDatabase();
                    closeDatabase();
                }

                boolean mUpgradeDB = false;

                // Compared case-insensitively with a default of "false", so a missing preference
                // means no migration.
                if ("true".equalsIgnoreCase(new SecurePrefs(context).get("PREF_IS_DB_UPGRADE",
                        "false"))) {
                    mUpgradeDB = true;
                }

                SsoLog.debug("_SSO_MIG_, mUpgradeDB=" + mUpgradeDB);

                if (mUpgradeDB) {
                    // Passes on migrateLegacyData's code: 0 after migrating, -1 without phone
                    // permission, -2 without a device id. 0 is also returned when no migration is
                    // pending and when an exception is caught.
                    return migrateLegacyData();
                } else {
                    return 0;
                }
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Each element is "userID:sessionID:token:realYn:createDate" and is written to TokenTank with
     * the alternate cipher and encryptedType 1001; the result counts the replace calls that
     * succeeded.
     */
    public synchronized int insertTokens(String[] userInfoList) {
        int insertCount = 0;

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    for (String userInfo : userInfoList) {
                        try {
                            // An element with fewer than five fields throws
                            // ArrayIndexOutOfBoundsException here or below; the catch logs it and
                            // the element is not counted.
                            String[] info = userInfo.split(":");

                            ContentValues values = new ContentValues();
                            values.put("userID", aesCipher.encrypt(info[0].trim()));
                            values.put("sessionID", aesCipher.encrypt(info[1].trim()));
                            values.put("token", aesCipher.encrypt(info[2].trim()));
                            values.put("realYn", info[3].trim());
                            // Stored as the raw text from the element, without trim.
                            values.put("createDate", info[4]);
                            values.put("encryptedType", Integer.valueOf(1001));

                            long result = -1L;
                            // Because userID is UNIQUE, replace deletes an existing row with the
                            // same encrypted id before inserting, so importing a user again
                            // overwrites instead of duplicating; replace returns -1 on failure.
                            result = db.replace("TokenTank", null, values);
                            if (result > -1L) {
                                insertCount++;
                            }
                        } catch (Exception e) {
                            SsoLog.error(e.getMessage());
                        }
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return insertCount;
    }

    /**
     * Reads LocalTokenTank when isLocalAutoLogin is true, otherwise TokenTank. Returns null when
     * no row matches, the cipher is missing or any step throws.
     */
    public synchronized SSOToken getToken(String userId, boolean isLocalAutoLogin) {
        SSOToken ssoToken = null;

        String table = "TokenTank";
        if (isLocalAutoLogin) {
            table = "LocalTokenTank";
        }

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    try {
                        // The trimmed id is encrypted and compared as ciphertext, so only rows
                        // whose userID was written by this same cipher can match.
                        Cursor cursor = db.query(table, new String[] {
                                "userID", "sessionID", "token", "realYn", "createDate"
                        }, "userID=?", new String[] {
                                aesCipher.encrypt(userId.trim())
                        }, null, null, null);
                        // userID is UNIQUE, so at most one row can match and only the first is
                        // read.
                        if (cursor.moveToFirst()) {
                            ssoToken = new SSOToken();

                            ssoToken.setLoginID(aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("userID"))));

                            ssoToken.setSessionID(aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("sessionID"))));

                            ssoToken.setSSOToken(aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("token"))));

                            ssoToken.setRealYN(cursor.getString(cursor.getColumnIndex("realYn")));

                            // createDate comes back as text; saveToken parses it with
                            // Long.parseLong for its newer-token check.
                            ssoToken.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                        }
                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return ssoToken;
    }

    public synchronized boolean saveUnifiedDeviceId(String unifiedDeviceId) {
        boolean isSuccess = false;
        SsoLog.debug("_DASTI_TOKEN_, unifiedDeviceId=" + unifiedDeviceId);
        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                // Created on demand because onCreate does not define this table;
                // getUnifiedDeviceId runs the same statement, so whichever runs first creates it.
                db.execSQL("CREATE TABLE IF NOT EXISTS UnifiedDeviceTank (_ID INTEGER PRIMARY "
                        + "KEY AUTOINCREMENT, " + "unifiedDeviceId VARCHAR(50) NOT NULL, "
                        + "createDate INTEGER" + ");");

                if (aesCipher != null) {
                    try {
                        ContentValues values = new ContentValues();
                        // Fixing _ID at 1 makes replace overwrite the same row each time, so this
                        // method keeps at most one device id in the table.
                        values.put("_ID", "1");

                        values.put("unifiedDeviceId", aesCipher
                                .encrypt(unifiedDeviceId.trim()));

                        // Stamped with the current time; getUnifiedDeviceId picks the newest row
                        // by this column.
                        values.put("createDate", Long.valueOf(System.currentTimeMillis()));

                        long result = -1L;
                        result = db.replace("UnifiedDeviceTank", null, values);
                        if (result > -1L) {
                            isSuccess = true;
                        }
                        values.clear();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return isSuccess;
    }

    public synchronized boolean savePackage(String name, String version) {
        boolean isSuccess = false;

        synchronized (tableLock) {
            // A null cipher makes the encrypt call below throw before the database is opened, so
            // the method returns false.
            AesCipher aesCipher = createAlternateCipher();

            try {
                String encryptedPackageName = aesCipher.encrypt(name.trim());

                openDatabase();

                if (aesCipher != null) {
                    ContentValues values = new ContentValues();
                    values.put("name", encryptedPackageName);

                    values.put("version", version.trim());
                    values.put("encryptedType", Integer.valueOf(1001));

                    long result = -1L;
                    // Replace on the UNIQUE name column updates the version of an already stored
                    // package instead of adding a second row; migrateLegacyData relies on this
                    // after deleting the legacy row.
                    result = db.replace("Packages", null, values);
                    if (result > -1L) {
                        isSuccess = true;
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return isSuccess;
    }

    public synchronized boolean saveToken(String userID, String sessionID, String token,
            String realYN, long createDate, boolean isLocalAutoLogin) {
        SsoLog.debug("_DASTI_TOKEN_, userID=" + userID + ", sessionID=****, token=****"
                + ", realYn=" + realYN + ", createDate=" + createDate + ", isLocalAutoLogin="
                + (isLocalAutoLogin ? "Y" : "N"));

        String table = "TokenTank";

        if (isLocalAutoLogin) {
            table = "LocalTokenTank";
        }

        // A newer stored token wins over the one being saved
        try {
            // getToken is synchronized on this same instance and Java monitors are reentrant, so
            // the nested call does not deadlock; it also takes and releases tableLock before this
            // method takes it again below.
            SSOToken tmpToken = getToken(userID, isLocalAutoLogin);

            // Example: stored createDate 2000 and new createDate 1500 return true without writing;
            // an equal or older stored value falls through and is overwritten. A stored date that
            // fails to parse is logged and the write goes ahead.
            if (tmpToken != null && (tmpToken.getCreateDate() != null)
                    && Long.parseLong(tmpToken.getCreateDate()) > createDate) {
                // Reports success though nothing was written, because the stored token is already
                // newer.
                return true;
            }

        } catch (Exception e) {
            SsoLog.debug(e.getMessage());
        }

        boolean isSuccess = false;
        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("userID", aesCipher.encrypt(userID.trim()));

                        values.put("sessionID", aesCipher.encrypt(sessionID.trim()));

                        values.put("token", aesCipher.encrypt(token.trim()));

                        values.put("realYn", realYN.trim());
                        values.put("createDate", Long.valueOf(createDate));
                        values.put("encryptedType", Integer.valueOf(1001));

                        long result = -1L;
                        // Replace on the UNIQUE userID swaps out any existing row for this user in
                        // the chosen table.
                        result = db.replace(table, null, values);

                        if (result > -1L) {
                            isSuccess = true;
                        }
                        values.clear();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return isSuccess;
    }

    public synchronized boolean savePackageNames(String version, String[] appPkgNames) {
        synchronized (tableLock) {
            try {
                openDatabase();

                AesCipher aesCipher = createAlternateCipher();

                // A null array or a null cipher skips the loop, and the method still returns true.
                if ((appPkgNames != null) && (aesCipher != null)) {
                    for (int i = 0; i < appPkgNames.length; i++) {
                        // Null and empty names are skipped without changing the result.
                        if ((appPkgNames[i] == null) || (appPkgNames[i].length() <= 0)) {
                            continue;
                        }
                        try {
                            ContentValues values = new ContentValues();
                            // Every name in the array is stored with the same version string.
                            values.put("version", version.trim());

                            values.put("name", aesCipher.encrypt(appPkgNames[i].trim()));

                            values.put("encryptedType", Integer.valueOf(1001));

                            long result = -1L;

                            result = db.replace("Packages", null, values);

                            // The first failed replace closes the database and returns false; rows
                            // written in earlier iterations stay, since no transaction wraps the
                            // loop.
                            if (result == -1L) {
                                closeDatabase();
                                return false;
                            }
                            values.clear();
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }

                closeDatabase();

                return true;
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
            return false;
        }
    }

    public synchronized boolean clearTokens(boolean isLocalAutoLogin) {
        int deleteCount = 0;

        String table = "TokenTank";

        if (isLocalAutoLogin) {
            table = "LocalTokenTank";
        }

        synchronized (tableLock) {
            try {
                openDatabase();

                try {
                    // A null WHERE clause removes every row of the chosen table; delete returns
                    // the number removed, so an already empty table gives false.
                    deleteCount = db.delete(table, null, null);
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }

                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }

        return deleteCount > 0;
    }

    public synchronized String getAccessToken(String userId) {
        String accessToken = null;

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    try {
                        // userID is UNIQUE in AccessTokenTank, so the newest-first order and limit
                        // of one choose from at most one row.
                        Cursor cursor = db.query("AccessTokenTank", new String[] {
                                "accessToken"
                        }, "userID=?", new String[] {
                                aesCipher.encrypt(userId.trim())
                        }, null, null, "createDate DESC", "1");

                        if (cursor.moveToFirst()) {
                            accessToken = aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("accessToken")));
                        }

                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return accessToken;
    }

    public synchronized boolean saveAccessToken(String userId, String accessToken) {
        boolean isSuccess = false;

        SsoLog.debug("_DASTI_TOKEN_, userID=" + userId + ", accessToken=****");

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                // Fresh installs get this table from onCreate, but the upgrade from version
                // 20150912 does not create it, so it is created here on demand.
                db.execSQL("CREATE TABLE IF NOT EXISTS AccessTokenTank (_ID INTEGER PRIMARY KEY "
                        + "AUTOINCREMENT, " + "userID VARCHAR(200) NOT NULL UNIQUE, "
                        + "accessToken VARCHAR(300) NOT NULL, " + "createDate INTEGER" + ");");

                if (aesCipher != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("userID", aesCipher.encrypt(userId.trim()));
                        // With _ID fixed at 1 and userID UNIQUE, replace deletes any row that
                        // conflicts on either column, so saving for a second user removes the
                        // first user's row and this method never leaves more than one row of its
                        // own.
                        values.put("_ID", "1");

                        values.put("accessToken", aesCipher.encrypt(
                                accessToken.trim()));

                        values.put("createDate", Long.valueOf(System.currentTimeMillis()));

                        long result = -1L;
                        result = db.replace("AccessTokenTank", null, values);
                        if (result > -1L) {
                            isSuccess = true;
                        }
                        values.clear();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return isSuccess;
    }

    public synchronized boolean deleteTokenOfUser(String userID, boolean isLocalAutoLogin) {
        int deleteCount = 0;

        String table = "TokenTank";

        if (isLocalAutoLogin) {
            table = "LocalTokenTank";
        }

        AesCipher aesCipher = createAlternateCipher();

        if (aesCipher != null) {
            synchronized (tableLock) {
                try {
                    openDatabase();

                    try {
                        // The id is encrypted as passed, without trim, while saveToken trims
                        // before encrypting, so the caller must pass the id without surrounding
                        // spaces for the ciphertext to match.
                        deleteCount = db.delete(table, "userID=?",
                                new String[] {
                                    aesCipher.encrypt(userID)
                                });
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }

                    closeDatabase();
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }
            }
        }

        return deleteCount > 0;
    }

    public synchronized String[] getPackageNames() {
        String[] packageNames = null;

        synchronized (tableLock) {
            try {
                openDatabase();

                AesCipher aesCipher = createAlternateCipher();

                if (aesCipher != null) {
                    // Returns null when the table is empty or the cipher is missing; otherwise an
                    // array sized to the row count.
                    Cursor cursor = db.query("Packages", new String[] {
                            "name"
                    }, null, null, null, null, null);

                    if (cursor.moveToFirst()) {
                        // Sized before decrypting, so names that fail to decrypt are skipped and
                        // leave null slots at the end; three rows with one bad name give two names
                        // and one trailing null.
                        packageNames = new String[cursor.getCount()];

                        int count = 0;

                        do {
                            String encryptedPackageName = null;
                            try {
                                encryptedPackageName = cursor.getString(cursor
                                        .getColumnIndex("name"));

                                String packageName = aesCipher.decrypt(
                                        encryptedPackageName);

                                if (packageName != null) {
                                    packageNames[count] = packageName;
                                    count++;
                                }
                            } catch (Exception e) {
                                SsoLog.error("encryptedPackageName=" + encryptedPackageName +
                                        ":" + e.getMessage());
                            }

                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return packageNames;
    }

    public synchronized String getFirstAccessToken() {
        String accessToken = null;

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    try {
                        // No ORDER BY and no user filter are given, so the single row returned is
                        // whichever SQLite yields first, unlike getAccessToken.
                        Cursor cursor = db.query("AccessTokenTank", new String[] {
                                "accessToken"
                        }, null, null, null, null, null, "1");
                        if (cursor.moveToFirst()) {
                            accessToken = aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("accessToken")));
                        }
                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return accessToken;
    }

    public synchronized String getSsoTokenValue(String loginId) {
        String tokenValue = null;

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    try {
                        // Reads only TokenTank, never LocalTokenTank, and returns just the
                        // decrypted token, or null when no row matches.
                        Cursor cursor = db.query("TokenTank", new String[] {
                                "token"
                        }, "userID=?", new String[] {
                                aesCipher.encrypt(loginId.trim())
                        }, null, null, null);

                        if (cursor.moveToFirst()) {
                            tokenValue = aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("token")));
                        }
                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return tokenValue;
    }

    public synchronized AccessTokenSet getAccessTokenSet() {
        AccessTokenSet accessTokenSet = null;

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                // Ensures the table exists so the query below does not fail on a database that was
                // upgraded rather than created.
                db.execSQL("CREATE TABLE IF NOT EXISTS AccessTokenTank (_ID INTEGER PRIMARY KEY "
                        + "AUTOINCREMENT, userID VARCHAR(200) NOT NULL UNIQUE, "
                        + "accessToken VARCHAR(300) NOT NULL, createDate INTEGER" + ");");

                if (aesCipher != null) {
                    try {
                        // Takes the first row without filter or order; accessToken and userID are
                        // decrypted, while createDate is passed on as the raw text.
                        Cursor cursor = db.query("AccessTokenTank", new String[] {
                                "accessToken", "userID", "createDate"
                        }, null, null, null, null, null, "1");
                        if (cursor.moveToFirst()) {
                            accessTokenSet = new AccessTokenSet();

                            String accessToken = aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("accessToken")));

                            String loginId = aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("userID")));

                            String createDate = cursor.getString(cursor
                                    .getColumnIndex("createDate"));

                            accessTokenSet.setAccessToken(accessToken);
                            accessTokenSet.setLoginId(loginId);
                            accessTokenSet.setCreateDate(createDate);
                        }
                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return accessTokenSet;
    }

    public synchronized boolean deleteAccessToken(String userId) {
        int deleteCount = 0;
        AesCipher aesCipher = createAlternateCipher();

        if (aesCipher != null) {
            synchronized (tableLock) {
                try {
                    openDatabase();

                    try {
                        // As in deleteTokenOfUser, the id is encrypted untrimmed, while
                        // saveAccessToken trims it before encrypting.
                        deleteCount = db.delete("AccessTokenTank", "userID=?",
                                new String[] {
                                    aesCipher.encrypt(userId)
                                });
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }

                    closeDatabase();
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }
            }
        }
        return deleteCount > 0;
    }

    public synchronized String getUnifiedDeviceId() {
        String unifiedDeviceId = null;

        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                db.execSQL("CREATE TABLE IF NOT EXISTS UnifiedDeviceTank "
                        + "(_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "unifiedDeviceId VARCHAR(50) NOT NULL, " + "createDate INTEGER"
                        + ");");

                if (aesCipher != null) {
                    try {
                        // Newest row by createDate, limited to one; saveUnifiedDeviceId's fixed
                        // _ID keeps its own writes to a single row anyway.
                        Cursor cursor = db.query("UnifiedDeviceTank", new String[] {
                                "unifiedDeviceId"
                        }, null, null, null, null, "createDate DESC", "1");
                        if (cursor.moveToFirst()) {
                            unifiedDeviceId = aesCipher.decrypt(cursor.getString(cursor
                                    .getColumnIndex("unifiedDeviceId")));
                        }
                        cursor.close();
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                    }
                }
                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }
        return unifiedDeviceId;
    }

    public synchronized boolean deleteUnifiedDeviceId() {
        int deleteCount = 0;

        synchronized (tableLock) {
            try {
                openDatabase();

                try {
                    // Exceptions here and around the open/close are discarded without logging; the
                    // result is false whenever nothing was removed, including an empty table or a
                    // failed open.
                    deleteCount = db.delete("UnifiedDeviceTank", null, null);
                } catch (Exception e) {
                }
                closeDatabase();
            } catch (Exception e) {
            }
        }
        return deleteCount > 0;
    }

    public synchronized String getTokenSummary() {
        StringBuilder sb = new StringBuilder();

        // Builds the same "userID:sessionID:token:realYn:createDate|" string as readLegacyTokens
        // but decrypts with the current cipher; a row that fails to decrypt is logged and left
        // out, and nothing qualifying gives an empty string.
        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    Cursor c = db.query("TokenTank", new String[] {
                            "userID", "sessionID", "token", "realYn", "encryptedType", "createDate"
                    }, null, null, null, null, "createDate DESC");
                    if (c.moveToFirst()) {
                        do {
                            try {
                                sb.append(aesCipher.decrypt(c.getString(c.getColumnIndex("userID")))
                                        + ":" + aesCipher.decrypt(c.getString(c.getColumnIndex(
                                                "sessionID"))) + ":" + aesCipher.decrypt(c.
                                                getString(c.getColumnIndex("token"))) + ":" + c
                                                .getString(c.getColumnIndex("realYn")) + ":" + c
                                                .getString(c.getColumnIndex("createDate")));

                                sb.append("|");
                            } catch (Exception e) {
                                SsoLog.error(e.getMessage());
                            }

                        } while (c.moveToNext());
                    }

                    c.close();
                }

                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }

        return sb.toString();
    }

    public synchronized ArrayList<SSOToken> getAllTokens() {
        ArrayList<SSOToken> tokens = new ArrayList<SSOToken>();
        AesCipher aesCipher = createAlternateCipher();

        synchronized (tableLock) {
            try {
                openDatabase();

                if (aesCipher != null) {
                    Cursor c = db.query("TokenTank", new String[] {
                            "userID", "sessionID", "token", "realYn", "createDate"
                    }, null, null, null, null, "createDate DESC");
                    if (c.moveToFirst()) {
                        do {
                            try {
                                SSOToken token = new SSOToken();

                                token.setLoginID(aesCipher.decrypt(c.getString(c.getColumnIndex("userID"))));
                                token.setSessionID(aesCipher.decrypt(c.getString(c.
                                        getColumnIndex("sessionID"))));
                                token.setSSOToken(aesCipher.decrypt(c.getString(c.getColumnIndex("token"))));
                                token.setRealYN(c.getString(c.getColumnIndex("realYn")));
                                // Always "N" because only TokenTank is read here and
                                // LocalTokenTank rows are never included. Rows that fail to
                                // decrypt are logged and skipped, and the list is empty rather
                                // than null when nothing qualifies.
                                token.setLocalAutoLoginYn("N");
                                token.setCreateDate(c.getString(c.getColumnIndex("createDate")));

                                tokens.add(token);
                            } catch (Exception e) {
                                SsoLog.error(e.getMessage());
                            }
                        } while (c.moveToNext());
                    }

                    c.close();
                }

                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }

        return tokens;
    }

    public synchronized int getTokenCount() {
        int count = 0;

        synchronized (tableLock) {
            try {
                openDatabase();

                // COUNT(*) counts every TokenTank row, including rows getAllTokens would skip
                // after a decryption failure, so the two results can differ; no cipher is needed
                // because nothing is decrypted.
                Cursor cursor = db.query("TokenTank", new String[] {
                        "COUNT(*)"
                }, null, null, null, null, null);

                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }

                cursor.close();

                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }

        return count;
    }

    public synchronized boolean deleteAllAccessTokens() {
        int deleteCount = 0;

        synchronized (tableLock) {
            try {
                openDatabase();

                try {
                    // Removes the rows of every user; true only when the table held at least one.
                    deleteCount = db.delete("AccessTokenTank", null, null);
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }

                closeDatabase();
            } catch (Exception e) {
                SsoLog.error(e.getMessage());
            }
        }

        return deleteCount > 0;
    }
}
