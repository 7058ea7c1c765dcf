/*
 * Checks that QRCodeActivity, once camera permission is granted, finishes with RESULT_OK and the
 * read text under the "qrcode" extra when its QRCodeView reports a code.
 */
package com.evtavik.btvmobile.zeta2.nps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.evtavik.btvmobile.R;
import com.evtavik.nps.android.sdk.view.QRCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** STB pairing by QR code: a code the camera reads goes back to the pairing screen. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void aReadCodeIsHandedBackToThePairingScreen() {
        // Permission is granted before setup, so the scanner starts without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        QRCodeView view = scanner.findViewById(R.id.qrcodeview);
        // The view's read callback is called directly in place of the camera, with null as its
        // second argument.
        view.onQRCodeRead("STB-0042", null);
        // Idling runs any finishing work posted to the main looper.
        ShadowLooper.idleMainLooper();

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("STB-0042", shadowOf(scanner).getResultIntent().getStringExtra("qrcode"));
    }
}
