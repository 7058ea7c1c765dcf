// Stand-in for the payment apps' install checker kr.co.install.checker.PackageChecker (not served): asks the package manager.
package kr.co.install.checker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageChecker {

    private final Context context;

    public PackageChecker(Context context) {
        this.context = context;
    }

    /** Whether the package is installed, built in or downloaded. */
    public boolean getPackageAllInstallState(String packageName) {
        return getApplicationInfo(packageName) != null;
    }

    /** Whether the package is installed as a downloaded (not built-in) app. */
    public boolean getPackageDownloadInstallState(String packageName) {
        ApplicationInfo info = getApplicationInfo(packageName);
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    private ApplicationInfo getApplicationInfo(String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
