/*
 * Checks how the tracer singleton turns stored preferences into log settings, using Robolectric's
 * default SharedPreferences, which the tests write directly. setUp clears the singleton by
 * reflection before fetching it, so each test gets an instance built on the current application.
 * The tests cover default values, the mapping from stored spinner positions, the need for a
 * runtime grant next to each stored switch, and the report log's filtering.
 */
package com.evtavik.oksusutracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Tracer settings as the log settings screen stores them and LogWriter reads them. */
@RunWith(RobolectricTestRunner.class)
public class TracerImplTest {

    private SharedPreferences preferences;
    private TracerConfig tracer;

    @Before
    public void setUp() throws Exception {
        Field instance = TracerImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);  // the singleton would keep an earlier test's context
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        tracer = TracerImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logSettingsReadFromSpinnerPositions() {
        // With nothing stored, the defaults are a count of 5, a maximum size of 5 and an expiry of
        // 2 days.
        assertEquals(5, tracer.getLogFileCount());
        assertEquals(5f, tracer.getLogFileMaxSize(), 0f);
        assertEquals(2, tracer.getServerLogExpireDay());

        // positions, as LogSettingFragment.saveSettings writes them
        preferences.edit().putInt("KEY_LOG_YN", 1).putInt("KEY_LOG_COUNT", 9).putInt("KEY_LOG_SIZE", 0)
                .putInt("KEY_LOG_EXPIRE", 6).commit();
        // Stored values are positions, not values: count position 9 reads as 10 and expiry
        // position 6 as 7, one more than the position, while size position 0 reads as 0.5.
        assertEquals(10, tracer.getLogFileCount());
        assertEquals(0.5f, tracer.getLogFileMaxSize(), 0f);
        assertEquals(7, tracer.getServerLogExpireDay());
    }

    @Test
    public void switchesNeedTheirGrant() {
        preferences.edit().putInt("KEY_LOG_YN", 1).putBoolean("KEY_DUPLICATE_YN", true).commit();
        // A stored KEY_LOG_YN of 1 is not enough; logging also needs setLogAuth(true), and the
        // duplicate-stream flag needs its own grant.
        assertFalse(tracer.getIsLogable());
        assertFalse(tracer.getDuplicateStreamFlag());

        tracer.setLogAuth(true);
        tracer.setHasDuplicateStreamAuth(true);
        assertTrue(tracer.getIsLogable());
        assertTrue(tracer.getDuplicateStreamFlag());

        preferences.edit().putInt("KEY_LOG_YN", 0).commit();
        // Turning the stored switch off disables logging again even while the grant is held.
        assertFalse(tracer.getIsLogable());
    }

    @Test
    public void reportLogDropsShortEntriesAndOldestPastTheCap() {
        char[] big = new char[380000];
        Arrays.fill(big, 'z');
        tracer.recordReportLog(new String(big));
        tracer.recordReportLog("a");
        tracer.recordReportLog(null);
        tracer.recordReportLog("ab");
        tracer.recordReportLog("cd");
        // The result decodes to "abcd", so the 380000-character entry, the one-character "a" and
        // the null are all absent, and the remaining entries are joined with no separator.
        assertEquals("abcd", new String(Base64.decode(tracer.getReportLog(), Base64.DEFAULT)));
    }
}
