package com.evtavik.btvmobile.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser: it loads the page it is given and turns the app's own links into deep links. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    /**
     * Builds the screen through setup with the title and url extras, either of which may be null.
     */
    private static WebBrowserActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageWithItsTitle() {
        WebBrowserActivity activity = open("Event", "http://127.0.0.1:9/event");
        WebView web = activity.findViewById(R.id.webbrowser_webview);
        // getLastLoadedUrl records the load the activity asked for, which is the url extra
        // unchanged.
        assertEquals("http://127.0.0.1:9/event", shadowOf(web).getLastLoadedUrl());
        assertEquals("Event", ((TextView) activity.findViewById(R.id.webbrowser_title_caption)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appLinksBecomeDeepLinks() {
        WebBrowserActivity activity = open("Event", "http://127.0.0.1:9/event");
        WebView web = activity.findViewById(R.id.webbrowser_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // False means an https link stays inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1:9/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "outlink://127.0.0.1:9/out"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://127.0.0.1:9/out", out.getDataString());
        assertFalse(activity.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(web, "btvmobile://content?cid=C7"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExternalEntryActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("btvmobile://search?cid=C7", link.getDataString());
        assertTrue(activity.isFinishing());

        // A btvmobile url given as the start page is handed off unchanged and the browser
        // finishes; a null title also makes it finish.
        WebBrowserActivity direct = open("Event", "btvmobile://search?cid=C8");
        assertEquals("btvmobile://search?cid=C8", shadowOf(direct).getNextStartedActivity().getDataString());
        assertTrue(direct.isFinishing());
        assertTrue(open(null, "http://127.0.0.1:9/x").isFinishing());
    }
}
