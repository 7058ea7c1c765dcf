package com.evtavik.btvmobile.global;

import android.os.Environment;

import com.facebook.FacebookSdk;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's stand-in for the device under Btvmobile (it loads Test + the application's name):
 * the shared storage is mounted, Google Play services are absent, and the Facebook SDK is initialised as its content provider does
 * on a device before the application starts. The application itself runs as it is.
 */
public class TestBtvmobile extends Btvmobile {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // no Google Play services: the Facebook SDK's ad-id lookup is refused at once instead of
        // holding a shared AsyncTask thread for good, once per test
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
