package com.belreza.coretracker.skbb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watermark insert refuses a user id or an app version it cannot encode before any native call. */
@RunWith(RobolectricTestRunner.class)
public class FPInserterTest {

    @Test
    public void initializeRefusesBadUserIdAndVersion() {
        FPInserter inserter = new FPInserter();
        assertEquals(FPInserter.CTFP_ERROR_INVALID_USERID,
                inserter.initializeFP(null, null, null, "p", "/lib", 100, 100, "", "1.0.0"));
        assertEquals(FPInserter.CTFP_ERROR_INVALID_USERID,
                inserter.initializeFP(null, null, null, "p", "/lib", 100, 100, "12345678901234", "1.0.0"));
        assertEquals(FPInserter.CTFP_ERROR_INVALID_APPVERSION,
                inserter.initializeFP(null, null, null, "p", "/lib", 100, 100, "user", "1.0"));
    }
}
