package com.evtavik.btvmobile.global;

import android.os.Environment;

import com.facebook.FacebookSdk;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric's stand-in for the device under Btvmobile (it loads Test + the application's name):
 * the shared storage is mounted, and the Facebook SDK is initialised as its content provider does
 * on a device before the application starts. The device has no Google Play services, so binding
 * their advertising-id service is refused (the Facebook SDK would otherwise wait for it forever on
 * a shared background thread). The application itself runs as it is. Each test starts as a new
 * process would: ButterKnife's click guard is open again (on a device its main looper reopens it
 * right after a click; Robolectric drops that message when a test ends on a click, which left
 * every later ButterKnife click ignored).
 */
public class TestBtvmobile extends Btvmobile {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookSdk.sdkInitialize(this);
        try {
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
