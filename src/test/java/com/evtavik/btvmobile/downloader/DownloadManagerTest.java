/*
 * Robolectric tests drive the download singleton, which each test first sets up through
 * Btvmobile.initDownloadManager, and then check three things: the record left in
 * DownloadDbManager, the activity a notification-click broadcast starts, and the texts the
 * download box screen shows. Records are looked up by user number and content id, so the same
 * content id under another user finds nothing. The box test puts a LoginInfo on Btvmobile before
 * building the screen and sets it back to null before asserting, so a failed assertion does not
 * leave that user logged in.
 */
package com.evtavik.btvmobile.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Download for offline: the record a new download leaves, and a tap on its notification. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * The receiver gets this application as its context, and the application's shadow records the
     * activities started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the smallest item the tests use: user number, content id, name and resolution quality
     * 1, with no file path. The refusal test blanks either the user or the name to show that
     * addDownloadItem returns false without each of them.
     */
    private static DownloadItem item(String user, String contentId, String name) {
        DownloadItem item = new DownloadItem();
        item.setUserNumber(user);
        item.setContentId(contentId);
        item.setContentName(name);
        item.setResolutionQuality(1);
        return item;
    }

    @Test
    public void addingADownloadStoresItsRecordForThatUser() {
        Btvmobile.initDownloadManager();
        assertTrue(DownloadManager.getInstance().addDownloadItem(item("U1", "C1", "Movie")));
        // Anything the add queued on the main looper runs here, before the database is read.
        ShadowLooper.idleMainLooper();

        DownloadItem stored = DownloadDbManager.find("U1", "C1", true);
        assertNotNull(stored);
        assertEquals("Movie", stored.getContentName());
        // The item was built with no file path, so the ".dcf" path on the stored record is one the
        // add assigned; the record also starts in state 0.
        assertEquals(0, stored.getState());
        assertTrue(stored.getFilePath().endsWith(".dcf"));
        assertNull(DownloadDbManager.find("U2", "C1", true));
        assertEquals(1, DownloadManager.getInstance().getDownloadList("U1", true).size());
    }

    @Test
    public void incompleteDownloadsAreRefused() {
        Btvmobile.initDownloadManager();
        // An empty user number and a null name are each refused, and afterwards neither a record
        // nor a list entry exists for U3.
        assertFalse(DownloadManager.getInstance().addDownloadItem(item("", "C1", "Movie")));
        assertFalse(DownloadManager.getInstance().addDownloadItem(item("U3", "C1", null)));
        assertNull(DownloadDbManager.find("U3", "C1", true));
        assertTrue(DownloadManager.getInstance().getDownloadList("U3", true).isEmpty());
    }

    @Test
    public void notificationTapWithNoScreenOpenStartsTheIntroForTheDownloadBox() {
        Btvmobile.initDownloadManager();
        // The tap is simulated by calling onReceive directly with the item as an extra, so no
        // broadcast delivery takes place.
        Intent tap = new Intent(DownloadNotificationClickReceiver.BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED)
                .putExtra(DownloadNotificationClickReceiver.EXTRA_DOWNLOAD_ITEM, item("U1", "C1", "Movie"));
        new DownloadNotificationClickReceiver().onReceive(app, tap);

        // No activity has been opened in this test, so the receiver starts the intro as a launcher
        // entry, marked with NOTIFICATION_ENTRY "internal", instead of the box itself.
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("internal", intro.getStringExtra("NOTIFICATION_ENTRY"));
    }

    @Test
    public void theDownloadBoxListsOnlyTheUsersDownloads() {
        Btvmobile.initDownloadManager();
        DownloadManager.getInstance().addDownloadItem(item("U5", "C51", "Mine"));
        DownloadManager.getInstance().addDownloadItem(item("U6", "C61", "Theirs"));
        LoginInfo login = new LoginInfo();
        login.mobileUserNumber = "U5";
        Btvmobile.setESSLoginInfo(login);

        DownloadBoxActivity box = Robolectric.buildActivity(DownloadBoxActivity.class,
                new Intent(app, DownloadBoxActivity.class).putExtra("DOWNLOAD_TYPE_KEY", "EXTRA_INTERNAL")).setup().get();
        ShadowLooper.idleMainLooper();
        // The texts are read while U5 is still logged in, and the login is cleared before the
        // assertions can fail.
        String shown = texts(box.getWindow().getDecorView());
        Btvmobile.setESSLoginInfo(null);
        assertTrue(shown, shown.contains("Mine"));
        assertFalse(shown, shown.contains("Theirs"));
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|', so
     * neighbouring texts cannot join into a false match (for example "Mi" followed by "ne").
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
