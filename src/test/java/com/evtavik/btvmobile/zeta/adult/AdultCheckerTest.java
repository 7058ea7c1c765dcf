/*
 * Checks the code AdultChecker.startAdultCheck returns at once for each mix of login, adult
 * status, kids lock and rating. It also checks the dialogs, screens and listener calls that
 * follow. Backend sets the static login and, while open, answers server requests by interface name
 * from its answers map. The listener appends each final result in order to results, so a test can
 * tell an immediate return code from a later callback. Dialogs exist only after the main looper is
 * idled, and steps that wait on the server are polled with Backend.await.
 */
package com.evtavik.btvmobile.zeta.adult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OOkCancelErrorReportDialog;
import com.evtavik.btvmobile.zeta.model.manager.Backend;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The adult / kids-lock gate every content click and play goes through. */
@RunWith(RobolectricTestRunner.class)
public class AdultCheckerTest {

    @After
    public void logout() {
        // Runs after every test, so a login set with Backend.login does not reach the next test.
        Backend.logout();
    }

    private final List<Boolean> results = new ArrayList<>();
    /**
     * Ignores the target and keeps only the boolean result.
     */
    private final AdultChecker.KidsLockListener listener = (target, result) -> results.add(result);

    @Test
    public void kidsLockAsksForTheNumberAndTheServerDecides() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Judging by the asserts further down, the first argument acts as the kids-lock level: 0
        // leaves the lock off, while 20 and 21 turn it on.
        Backend.login("20", true, true);
        // Kept open for the whole test because its answers map stubs the IF-NSESS-139 replies
        // below.
        try (Backend backend = new Backend()) {
            AdultChecker checker = new AdultChecker(activity);
            // Rating 19 under the kids lock fails at once with FAIL_KIDS_LOCK, and the
            // number-entry dialog is shown afterwards.
            assertEquals(AdultChecker.ADULT_CHECK_FAIL_KIDS_LOCK, checker.startAdultCheck(false, "19", this, listener));

            // The dialog is posted to the main looper, so it exists only after idling.
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.custom_dialog_middle_et_input)).setText("1234");
            // The answer is put before the click so the request the click sends receives it.
            backend.answers.put("IF-NSESS-139", "{\"IF\":\"IF-NSESS-139\",\"result\":\"NE-90002\"}");
            dialog.findViewById(R.id.custom_dialog_bottom_btn_ok).performClick();
            Backend.await(() -> dialog.findViewById(R.id.custom_dialog_middle_tv_wrong).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.custom_dialog_middle_tv_wrong).getVisibility());
            // NE-90002 shows the wrong-number text and does not call the listener.
            assertTrue("a wrong number releases nothing", results.isEmpty());

            backend.answers.put("IF-NSESS-139", "{\"IF\":\"IF-NSESS-139\",\"result\":\"OK\"}");
            dialog.findViewById(R.id.custom_dialog_bottom_btn_ok).performClick();
            Backend.await(() -> !results.isEmpty());
            // After OK the listener is called exactly once, with true.
            assertEquals("[true]", results.toString());

            // any other refusal closes the entry and shows the error report dialog
            checker.startAdultCheck(false, "19", this, listener);
            ShadowLooper.idleMainLooper();
            Dialog entry = ShadowDialog.getLatestDialog();
            ((EditText) entry.findViewById(R.id.custom_dialog_middle_et_input)).setText("1234");
            // NE-10001 stands here for a refusal other than a wrong number.
            backend.answers.put("IF-NSESS-139", "{\"IF\":\"IF-NSESS-139\",\"result\":\"NE-10001\"}");
            entry.findViewById(R.id.custom_dialog_bottom_btn_ok).performClick();
            // Polls until the error report dialog has replaced the entry dialog as the latest one.
            Backend.await(() -> ShadowDialog.getLatestDialog() instanceof OOkCancelErrorReportDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof OOkCancelErrorReportDialog);
            assertFalse(entry.isShowing());
            // This refusal calls the listener neither way; only the earlier true is recorded.
            assertEquals("[true]", results.toString());
        }
    }

    @Test
    public void adultVerificationOnTheMemberWebReleasesTheCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A logged-in user who is not adult.
        Backend.login(null, false, true);
        AdultChecker checker = new AdultChecker(activity);
        // The check needs adult verification; the dialog asking for it is drawn on the next idle.
        assertEquals(AdultChecker.ADULT_CHECK_FAIL_NEED_ADULT_AUTH, checker.startAdultCheck(true, null, this, listener));
        ShadowLooper.idleMainLooper(); // the dialog is drawn before the user taps it

        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_bottom_ok).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog opens the member web with MWS_TYPE 1400 and reports false to the
        // listener straight away.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebMemberBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1400, web.getIntExtra("MWS_TYPE", 0));
        assertEquals("[false]", results.toString());

        // what the member web does on btvmobile://checkme?adult=Y
        LoginInfo info = Btvmobile.getESSLoginInfo();
        // The login is made adult first, then ACTION_COMPLETE_ADULT_AUTH is sent through the local
        // broadcast manager.
        info.isAdult = true;
        Btvmobile.setESSLoginInfo(info);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(AdultChecker.ACTION_COMPLETE_ADULT_AUTH));
        // One second of looper time lets the work the checker posts after the broadcast run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same listener now gets true after its earlier false.
        assertEquals("[false, true]", results.toString());
    }

    @Test
    public void checkResultsFollowLoginAdultAndKidsLock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdultChecker checker = new AdultChecker(activity);
        // logged out: adult content needs a login, everything else passes
        assertEquals(AdultChecker.ADULT_CHECK_PASS, checker.startAdultCheck(false, "15", this, listener));
        assertEquals(AdultChecker.ADULT_CHECK_FAIL_NEED_LOGIN, checker.startAdultCheck(false, "19", this, listener));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logged out, an adult title needs the adult screen.
        assertTrue(checker.isAdultScreenNeeded(true));

        Backend.login(null, false, true);
        checker.reset();
        assertEquals(AdultChecker.ADULT_CHECK_FAIL_NEED_ADULT_AUTH, checker.startAdultCheck(true, null, this, listener));
        ShadowLooper.idleMainLooper(); // the dialog is drawn before the user taps it
        // A logged-in user who is not adult gets the age-grade parameter "on".
        assertEquals("on", Btvmobile.getAgeGradeParamString());
        Backend.login(null, false, false);
        checker.reset();
        // With the last login argument false, the check asks for user authentication instead of
        // adult verification.
        assertEquals(AdultChecker.ADULT_CHECK_FAIL_NEED_USER_AUTH, checker.startAdultCheck(true, null, this, listener));

        // an adult: only the kids lock (levels 20 and 21) stops adult content
        Backend.login("0", true, true);
        checker.reset();
        // Level 0 leaves the kids lock off, so an adult passes rating 19 and needs no adult
        // screen.
        assertFalse(Btvmobile.usingKidsLock());
        assertEquals(AdultChecker.ADULT_CHECK_PASS, checker.startAdultCheck(true, "19", this, listener));
        assertFalse(checker.isAdultScreenNeeded(true));
        Backend.login("21", true, true);
        checker.reset();
        // Level 21 turns the lock on, as 20 does.
        assertTrue(Btvmobile.usingKidsLock());
        assertEquals("on", Btvmobile.getAgeGradeParamString());
        // Under the kids lock, rating 19 needs the adult screen even for an adult user.
        assertTrue(checker.isAdultScreenNeeded(false, "19"));
        assertEquals(AdultChecker.ADULT_CHECK_PASS, checker.startAdultCheck(false, "18", this, listener));
        // The six-argument form: with its third argument false the kids lock blocks the adult
        // title, and with it true the same title passes.
        assertEquals(AdultChecker.ADULT_CHECK_FAIL_KIDS_LOCK, checker.startAdultCheck(true, null, false, false, this, listener));
        assertEquals(AdultChecker.ADULT_CHECK_PASS, checker.startAdultCheck(true, null, true, false, this, listener));
        // None of these calls reached the listener; the dialog opened for the kids-lock failure is
        // never answered.
        assertTrue(results.isEmpty());

        // ratings and adult channels
        assertFalse(AdultChecker.isAdultContent("18"));
        // A rating that is not a number is not treated as adult, and neither is 18.
        assertFalse(AdultChecker.isAdultContent("x"));
        // 19 is locked by age restriction, but 21 is not.
        assertTrue(AdultChecker.isLockedByAgeRestriction(19));
        assertFalse(AdultChecker.isLockedByAgeRestriction(21));
        LiveChannel channel = new LiveChannel();
        channel.chRank = "18";
        // A channel object with rank 18 counts as adult, yet the string 19 passed to the other
        // overload does not.
        assertTrue(AdultChecker.isErosChannel(channel));
        assertFalse(AdultChecker.isErosChannel("19"));
    }
}
