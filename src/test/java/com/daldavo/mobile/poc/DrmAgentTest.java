package com.daldavo.mobile.poc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.daldavo.exception.DaldavoDrmAgentLoadLibraryException;
import com.daldavo.exception.DaldavoInvalidParameterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DRM agent as DrmInitializer creates it for downloads: without its native library it fails with
 * the load-library exception, reports no initialisation, and a later attempt fails the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class DrmAgentTest {

    @Test
    public void missingLibraryFailsEveryAttempt() throws Exception {
        final int[] initialised = {0};
        OnDrmAgentInitializationListener listener = new OnDrmAgentInitializationListener() {
            @Override public void OnInitialization() { initialised[0]++; }
            @Override public void OnError(String errorMsg) { }
        };
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                new DrmAgent(RuntimeEnvironment.getApplication(), listener);
                fail("no native DRM agent here");
            } catch (DaldavoDrmAgentLoadLibraryException expected) {
            }
        }
        assertEquals(0, initialised[0]);

        try {
            new DrmAgent(RuntimeEnvironment.getApplication(), null);
            fail();
        } catch (DaldavoInvalidParameterException expected) {
        }
    }
}
