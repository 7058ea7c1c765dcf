/*
 * Each test opens CommentModifyActivity with extras for comment 5, nickname "nick" and body "old",
 * backed by a UiTestServer that answers IF-NSCOMM-203 requests and returns 404 for everything
 * else. The result the server answers with is read from the result field at request time, so a
 * test can change it between submits. submit() types the text, taps the modify button and waits
 * until the screen finishes or starts a popup, then returns that popup's POPUP_INFO, or null if
 * there is none. The server starts before each test and stops after it.
 */
package com.evtavik.btvmobile.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Editing a comment (as the my-comments list opens it): IF-NSCOMM-203 carries the new text; empty, jamo-only and refused text are explained. */
@RunWith(RobolectricTestRunner.class)
public class CommentModifyActivityTest {

    private UiTestServer server;
    /**
     * "OK" is the success answer; the server's lambda reads this field on each request rather than
     * copying it at setup.
     */
    private String result = "OK";

    @Before
    public void setUp() throws Exception {
        // root.word "bad" is the refused word that a CO-89301 answer makes the screen format into
        // its restrict message.
        server = new UiTestServer(body -> body.contains("IF-NSCOMM-203")
                ? "{\"IF\":\"IF-NSCOMM-203\",\"ver\":\"1.0\",\"result\":\"" + result + "\",\"message\":\"m\",\"root\":{\"word\":\"bad\"}}" : null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CommentModifyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentModifyActivity.class)
                .putExtra("content_no", 5L).putExtra("parent_comment_no", 0L)
                .putExtra("member_nickname", "nick").putExtra("content_body", "old");
        return Robolectric.buildActivity(CommentModifyActivity.class, intent).setup().get();
    }

    private static String submit(CommentModifyActivity activity, String text) throws Exception {
        ShadowLooper.idleMainLooper(); // the button takes one tap per frame
        ((EditText) activity.findViewById(R.id.comment_input_modify)).setText(text);
        activity.findViewById(R.id.comment_btn_input_modify).performClick();
        // Both conditions are needed because success finishes the screen while a refusal starts a
        // popup and leaves it open.
        UiTestServer.await(() -> activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null);
        Intent popup = shadowOf(activity).getNextStartedActivity();
        // Null means the screen finished without showing a popup.
        return popup == null ? null : popup.getStringExtra("POPUP_INFO");
    }

    @Test
    public void newTextIsSent() throws Exception {
        CommentModifyActivity activity = open();
        assertEquals("old", ((EditText) activity.findViewById(R.id.comment_input_modify)).getText().toString());
        submit(activity, "new text");
        assertTrue(activity.isFinishing());
        // The first recorded body is the update request itself, because the server leaves /nxlog
        // requests out of bodies.
        String sent = server.bodies.get(0);
        assertTrue(sent, sent.contains("\"comment_no\":5") && sent.contains("\"content\":\"new text\"")
                && sent.contains("\"display_name\":\"nick\""));
    }

    @Test
    public void emptyJamoOnlyOrRefusedTextIsExplained() throws Exception {
        CommentModifyActivity activity = open();
        // Whitespace-only text gets the empty message and jamo-only text such as "ㅋㅋ ㅠ" gets the
        // no-word message, and neither sends a request, as the next check shows.
        assertEquals(activity.getString(R.string.comment_input_empty), submit(activity, "   "));
        assertEquals(activity.getString(R.string.comment_input_no_word), submit(activity, "ㅋㅋ ㅠ"));
        assertTrue(server.bodies.isEmpty());

        // From here the server answers CO-89301, so the popup shows the restrict message with
        // "bad" filled in and the screen stays open.
        result = "CO-89301";
        assertEquals(String.format(activity.getString(R.string.comment_input_restrict_word), "bad"), submit(activity, "bad words"));
        assertFalse(activity.isFinishing());
    }
}
