package tid.sktelecom.ssolib;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Plain stand-in for the library's native module, which can't be had. It knows no other app of
 * the sign-in family: AuthCheck refuses every package (so the app counts as third-party) and the
 * package list is empty. getEncKey gives each package a key of its own (SHA-256 of its name) for
 * the tokens kept on the device.
 */
public class JNIModule {

    public static int AuthCheck(Context context, String packageName) {
        return 0;
    }

    public static String getPackageList() {
        return "";
    }

    public static String getPackageListVersion() {
        return "0";
    }

    public static String getBuildType() {
        return "production";
    }

    public static byte[] getEncKey(String packageName) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(packageName.getBytes("UTF-8"));
    }
}
