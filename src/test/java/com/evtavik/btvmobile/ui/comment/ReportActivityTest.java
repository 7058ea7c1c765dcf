/*
 * Drives the comment report screen against a local test server that answers the reason list
 * (IF-NSCOMM-401) with two reasons, and the report (IF-NSCOMM-411) with a result code chosen by
 * each test. open() puts a logged-in ID user into the static login, starts the activity with a
 * target name and a comment number, and waits until both reason rows exist. report() taps the
 * report button and returns the screen the activity starts next. The tests check which reason and
 * comment are sent, and the popup extras for success, for a duplicate and for another refusal.
 */
package com.evtavik.btvmobile.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reporting a comment: the IF-NSCOMM-401 reasons are offered, the chosen one is sent by IF-NSCOMM-411. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Each open() call replaces this with a new server, and tearDown stops only the last one, so a
     * test that opens twice must stop the first server itself.
     */
    private UiTestServer server;

    @After
    public void tearDown() {
        server.stop();
        Btvmobile.setESSLoginInfo(null); // the login is static: the next test starts logged out
    }

    private ReportActivity open(String reportResult) throws Exception {
        // Requests are told apart by the interface name in their body, and any other body gets
        // null; reportResult goes straight into the 411 result field, so "OK", "CO-89402" or
        // "CO-10000" decide which outcome the activity shows.
        server = new UiTestServer(body -> body.contains("IF-NSCOMM-401")
                ? "{\"IF\":\"IF-NSCOMM-401\",\"ver\":\"1.0\",\"result\":\"OK\",\"root\":{\"guide_message\":\"guide\","
                        + "\"reasons\":[{\"reason_no\":1,\"reason\":\"spam\"},{\"reason_no\":2,\"reason\":\"abuse\"}]}}"
                : body.contains("IF-NSCOMM-411")
                ? "{\"IF\":\"IF-NSCOMM-411\",\"ver\":\"1.0\",\"result\":\"" + reportResult + "\",\"message\":\"m\"}" : null);
        // An ID login with userId "me" is what the report_from field is expected to show in
        // chosenReasonIsReported.
        LoginInfo info = new LoginInfo();
        info.eLogin_Type = BtvCodeEnums.LoginType.ID;
        info.userId = "me";
        Btvmobile.setESSLoginInfo(info);
        // The comment number 77L must come back as "comment_no":77 in the report body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra(ReportActivity.EXTRA_TARGET_NAME, "writer").putExtra(ReportActivity.EXTRA_COMMENT_NO, 77L);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        LinearLayout reasons = activity.findViewById(R.id.report_reason_layout);
        // Two children match the two reasons in the 401 answer; checking any earlier would race
        // the server reply.
        UiTestServer.await(() -> reasons.getChildCount() == 2);
        return activity;
    }

    private static Intent report(ReportActivity activity) throws Exception {
        activity.findViewById(R.id.report_btn_report).performClick();
        // Peek so the wait does not consume the intent, then take it on the next line.
        UiTestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chosenReasonIsReported() throws Exception {
        ReportActivity activity = open("OK");
        LinearLayout reasons = activity.findViewById(R.id.report_reason_layout);
        assertEquals("me", ((TextView) activity.findViewById(R.id.report_from)).getText().toString());
        assertEquals("writer", ((TextView) activity.findViewById(R.id.report_to)).getText().toString());
        // Before any tap, the first reason is already selected.
        assertTrue(reasons.getChildAt(0).isSelected());

        // A tap on the second row moves the selection, so only one reason is selected at a time.
        reasons.getChildAt(1).performClick();
        assertTrue(reasons.getChildAt(1).isSelected());
        assertFalse(reasons.getChildAt(0).isSelected());

        Intent done = report(activity);
        // findFirst().get() throws when no 411 request was sent, which fails the test.
        String sent = server.bodies.stream().filter(b -> b.contains("IF-NSCOMM-411")).findFirst().get();
        // The body is the assertion message, so a failure prints what was sent; reason_no 2 is the
        // second reason the server offered.
        assertTrue(sent, sent.contains("\"comment_no\":77") && sent.contains("\"reason_no\":2"));
        assertEquals(activity.getString(R.string.str_report_complete), done.getStringExtra("POPUP_INFO"));
    }

    @Test
    public void duplicatedOrRefusedReportIsExplained() throws Exception {
        // CO-89402 is shown as the duplicated-report text under POPUP_INFO rather than as an error
        // code.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comment_report_duplicated),
                report(open("CO-89402")).getStringExtra("POPUP_INFO"));
        // The first server is stopped here because the next open() creates another one.
        server.stop();
        Intent refused = report(open("CO-10000"));
        // Any other refusal code is passed on unchanged as POPUP_ERROR_CODE.
        assertEquals("CO-10000", refused.getStringExtra("POPUP_ERROR_CODE"));
    }
}
