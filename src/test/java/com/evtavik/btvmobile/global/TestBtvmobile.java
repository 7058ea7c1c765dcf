package com.evtavik.btvmobile.global;

import android.os.Environment;

import com.facebook.FacebookSdk;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's stand-in for the device under Btvmobile (it loads Test + the application's name):
 * the shared storage is mounted, and the Facebook SDK is initialised as its content provider does
 * on a device before the application starts. The device has no Google Play services, so binding
 * their advertising-id service is refused (the Facebook SDK would otherwise wait for it forever on
 * a shared background thread). The application itself runs as it is.
 */
public class TestBtvmobile extends Btvmobile {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
