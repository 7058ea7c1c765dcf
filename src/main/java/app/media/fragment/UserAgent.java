/*
 * Builds a shared user agent string from the Android release and the app's package name; a fixed
 * default is returned until initUserAgent runs.
 */
package app.media.fragment;

import android.content.Context;
import android.os.Build;

public class UserAgent {
    private static String userAgent = "exampleagent/2.0 (Android)";

    public static void initUserAgent(Context context) {
        String release = Build.VERSION.RELEASE;
        String appName = "Unknown Application";
        // If the package name can't be read, the placeholder name is kept.
        try {
            appName = context.getApplicationContext().getApplicationInfo().packageName;
        } catch (Exception e) {
        }

        userAgent = "exampleagent/2.0 (Android " + release + "; " + appName + ")";
    }

    public static String getUserAgent() {
        return userAgent;
    }
}
