/*
 * Checks that initialize throws SsdkUnsupportedException where the fitting library is absent, as
 * under Robolectric, and that FIT_TO_SCREEN_MODE is then not reported as enabled. It also checks
 * that a null context is rejected with IllegalArgumentException, even after the failed first call.
 */
package com.samsung.android.sdk.smartfitting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.samsung.android.sdk.SsdkUnsupportedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VideoFragment's set-up on a device without the fitting library: unsupported, and no feature claimed. */
@RunWith(RobolectricTestRunner.class)
public class SmartFittingTest {

    @Test
    public void unsupportedWithoutLibrary() throws Exception {
        SmartFitting smartFitting = new SmartFitting();
        try {
            smartFitting.initialize(RuntimeEnvironment.getApplication());
            fail("no fitting library here");
        } catch (SsdkUnsupportedException expected) {
        }
        assertFalse(smartFitting.isFeatureEnabled(SmartFitting.FIT_TO_SCREEN_MODE));
        try {
            smartFitting.initialize(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
