/*
 * Asks the push client package to register this app by starting its registration service. The
 * intent carries an explicit package, the app id and this app's package name, and it is sent only
 * after a matching service is found. The token comes back as a registration broadcast handled by
 * RegistrationHandler.
 */
package com.evtavik.btvmobile.zeta2.push.aom.send;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

import java.util.List;

public class RegistrationRequester {
    /**
     * Same value as Intent.FLAG_INCLUDE_STOPPED_PACKAGES (0x20); it lets the intent resolve to a
     * package that is installed but in the stopped state.
     */
    public static final int FLAG_INCLUDE_STOPPED_PACKAGES = 32;
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void registration(Context context) {
        MTVUtils.print(TAG, "AOM.SEND.REGISTRATION");

        Intent intent = new Intent();
        intent.setAction(AomConstants.AOM_INTENT_SEND_REGISTRATION);
        intent.setPackage(AomConstants.AOMC_PACKAGE_NAME);
        intent.putExtra("appId", "YOUR_AOM_APP_ID");
        intent.putExtra("package", "com.evtavik.btvmobile");
        intent.addFlags(FLAG_INCLUDE_STOPPED_PACKAGES);
        List<ResolveInfo> serviceList = context.getPackageManager()
                .queryIntentServices(intent, 0);

        // If no installed service matches the intent, the request is dropped silently and
        // startService is not called.
        if (serviceList.size() > 0) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
