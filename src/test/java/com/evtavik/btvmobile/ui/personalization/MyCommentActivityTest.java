/*
 * Runs the My Comments screen against a server that answers the list (IF-NSCOMM-211) with one
 * comment of the user's own, and the delete (IF-NSCOMM-204) with OK. Tapping delete on that row
 * opens a confirmation popup for a result. Request bodies are counted by interface name to show
 * three things: nothing is deleted before confirming, a cancel sends nothing, and OK sends one
 * delete followed by a reload of the list.
 */
package com.evtavik.btvmobile.ui.personalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.ui.popup.PopupButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My comments: the IF-NSCOMM-211 list is shown; a comment is deleted by IF-NSCOMM-204 only after the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    private UiTestServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * server.bodies records every request body, so this counts how often one interface was called.
     */
    private long sent(String ifName) {
        return server.bodies.stream().filter(b -> b.contains(ifName)).count();
    }

    @Test
    public void deleteAfterConfirmationAndReload() throws Exception {
        // comment_no 31 is the number the delete request must carry.
        server = new UiTestServer(body -> body.contains("IF-NSCOMM-211")
                ? "{\"IF\":\"IF-NSCOMM-211\",\"result\":\"OK\",\"root\":{\"has_more\":\"N\",\"total_count\":1,\"comments\":["
                        + "{\"comment_no\":31,\"parent_comment_no\":0,\"content\":\"hi\",\"display_name\":\"me\",\"my_comment_yn\":\"Y\"}]}}"
                : body.contains("IF-NSCOMM-204") ? "{\"IF\":\"IF-NSCOMM-204\",\"result\":\"OK\"}" : null);
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mycomment_list);
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mycomment_list_wrapper).getVisibility());
        // A RecyclerView only creates its row views during measure and layout; without this, the
        // delete button below would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewById(R.id.comment_item_delete).performClick();
        // The popup is started for a result, so the activity's result handling decides whether to
        // delete.
        ShadowActivity.IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PopupButton.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.comment_delete_desc), confirm.intent.getStringExtra("POPUP_INFO"));
        assertEquals(0, sent("IF-NSCOMM-204"));

        // The cancel is delivered before OK, against the same intent; only the OK may lead to a
        // delete.
        shadowOf(activity).receiveResult(confirm.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        // A second list request marks the reload that follows a successful delete.
        UiTestServer.await(() -> sent("IF-NSCOMM-211") > 1);
        String delete = server.bodies.stream().filter(b -> b.contains("IF-NSCOMM-204")).findFirst().get();
        assertTrue(delete, delete.contains("31"));
        assertEquals(1, sent("IF-NSCOMM-204")); // none for the cancelled confirmation
        assertEquals(2, sent("IF-NSCOMM-211"));
    }
}
