/*
 * Asks PackageManager for every activity that views a web URL, then returns the first of those
 * packages that also resolves the Custom Tabs connection service.
 */
package tid.sktelecom.ssolib.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.List;

public class CustomTabsPackages {

    /**
     * The first browser that handles web links and offers a Custom Tabs service, or null when
     * none is installed.
     */
    public static String getPackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        // The URL only matches browsers; it is never opened.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A null service means that browser has no Custom Tabs service, so the loop moves on
            // to the next one.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
