/*
 * Opens the event screen against a test server that answers IF-NSPOP-009 with the given event
 * entries, and asks it to start on event "E2". open() waits for either outcome, a pager with an
 * adapter or the visible empty text, so both tests can share it. tapPage finds a page's fragment
 * by its "position" argument and clicks that fragment's root view. The tests check the page count,
 * the start page and the index dots, and which screen each kind of link opens.
 */
package com.evtavik.btvmobile.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events: the IF-NSPOP-009 list becomes pages; a tap on a page opens its link and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    private UiTestServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private EventActivity open(String events) throws Exception {
        // count is always "2", even with no events; noEventsShowsTheEmptyView therefore shows that
        // the empty view follows the events array, not this field.
        server = new UiTestServer(body -> body.contains("IF-NSPOP-009")
                ? "{\"IF\":\"IF-NSPOP-009\",\"result\":\"OK\",\"count\":\"2\",\"events\":[" + events + "]}" : null);
        // startPosition holds an event_no, not an index; E2 is the second entry, so the pager is
        // expected to start at item 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class).putExtra("startPosition", "E2");
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.event_pager);
        View empty = activity.findViewById(R.id.event_gallery_empty_text);
        // Either condition ends the wait, because the same helper serves both the full and the
        // empty list.
        UiTestServer.await(() -> pager.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void tapPage(EventActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "position" argument, not by the order of the fragment
            // list, because the pager can keep more than one page alive.
            if (fragment instanceof EventFragment && fragment.getArguments().getInt("position") == position) {
                fragment.getView().performClick();
            }
        }
    }

    @Test
    public void tappingAnEventOpensItsLink() throws Exception {
        EventActivity activity = open("{\"event_no\":\"E1\",\"content_type\":\"2\",\"content_location\":\"http://127.0.0.1/e1\"},"
                + "{\"event_no\":\"E2\",\"content_type\":\"2\",\"content_location\":\"btvmobile://search?cid=C9\"}");
        ViewPager pager = activity.findViewById(R.id.event_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // One index indicator is expected for each event.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.event_gallery_index_layout)).getChildCount());

        // An http link opens the in-app browser with the link as its "url" extra and finishes the
        // event screen.
        tapPage(activity, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/e1", web.getStringExtra("url"));
        assertTrue(activity.isFinishing());

        // The activity is only marked as finishing, so its second page can still be tapped; a
        // btvmobile link goes to ExternalEntryActivity as the intent data.
        tapPage(activity, 1);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExternalEntryActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("btvmobile://search?cid=C9", link.getDataString());
    }

    @Test
    public void noEventsShowsTheEmptyView() throws Exception {
        EventActivity activity = open("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.event_gallery_empty_text).getVisibility());
        // With no events, the pager is hidden and the empty text is shown instead.
        assertEquals(View.GONE, activity.findViewById(R.id.event_pager).getVisibility());
    }
}
