/*
 * Opens the member web browser with an MWS_TYPE extra and hands result URLs straight to its
 * WebViewClient's shouldOverrideUrlLoading, as a page redirect would. The adult result is then
 * read from three places: the finishing state, the result intent's RESULT_INT_ADULT extra, and the
 * isAdult flag on the global login info. In that extra, 0 means success, 1 means failure and the
 * default -1 means absent. signIn must run before open, because the flag lives on the LoginInfo
 * that signIn installs.
 */
package com.evtavik.btvmobile.zeta2.view.browser.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Member web: the adult-verification callback sets the adult flag, and only on the adult page. */
@RunWith(RobolectricTestRunner.class)
public class WebMemberBrowserActivityTest {

    private static Activity open(int mwsType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebMemberBrowserActivity.class);
        intent.putExtra("MWS_TYPE", mwsType);
        return Robolectric.buildActivity(WebMemberBrowserActivity.class, intent).setup().get();
    }

    /**
     * Returns whether the client consumed the URL; only the success case asserts that it did.
     */
    private static boolean callback(Activity activity, String url) {
        WebView web = activity.findViewById(R.id.webbrowser_webview);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static void signIn() {
        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);
    }

    /**
     * Clears the global login info so an adult flag set here does not reach later tests.
     */
    @After
    public void signOut() {
        Btvmobile.setESSLoginInfo(null);
    }

    @Test
    public void adultCheckPageSetsTheAdultFlag() {
        signIn();
        Activity activity = open(MemberWebUrls.MWS_CHECK_ADULT);
        assertTrue(callback(activity, MemberWebUrls.URL_RESULT_ADULT_SUCCESS));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(0, shadow.getResultIntent().getIntExtra(MemberWebUrls.RESULT_INT_ADULT, -1));
        assertTrue(Btvmobile.getESSLoginInfo().isAdult);
        // A successful check also sets isMemberAuth on the same login info.
        assertTrue(Btvmobile.getESSLoginInfo().isMemberAuth);
    }

    @Test
    public void adultFlagStaysUnsetOnRefusalOrOtherPages() {
        signIn();
        Activity refused = open(MemberWebUrls.MWS_CHECK_ADULT);
        callback(refused, MemberWebUrls.URL_RESULT_ADULT_FAIL);
        assertTrue(refused.isFinishing());
        assertEquals(1, shadowOf(refused).getResultIntent().getIntExtra(MemberWebUrls.RESULT_INT_ADULT, -1));
        assertFalse(Btvmobile.getESSLoginInfo().isAdult);

        // the same callback on the "my info" page is not an adult verification
        Activity my = open(MemberWebUrls.MWS_MY);
        // This is the same success URL, but with the MWS_MY type, so the result intent must carry
        // no adult extra at all.
        callback(my, MemberWebUrls.URL_RESULT_ADULT_SUCCESS);
        assertFalse(Btvmobile.getESSLoginInfo().isAdult);
        assertFalse(shadowOf(my).getResultIntent().hasExtra(MemberWebUrls.RESULT_INT_ADULT));

        // nor is the callback opened as a link from outside the app
        Robolectric.buildActivity(ExternalEntryActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(MemberWebUrls.URL_RESULT_ADULT_SUCCESS))).setup();
        // Idles the looper so any work the entry activity posts has run before the flag is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(Btvmobile.getESSLoginInfo().isAdult);
    }
}
