/*
 * Checks the side menu fragment inside the main activity: its header opens settings, and two menu
 * actions open login while signed out but their own screens once signed in. openSideMenu() builds
 * the main activity, broadcasts a menu-move request for the f_lnb fragment, runs the main looper
 * so the broadcast is handled, then takes the fragment tagged "2" from the child fragment manager
 * of the fragment at widget_appbar. next() reads the class of the next started activity. signOut()
 * clears the login info after each test so a signed-in state set in one test does not carry into
 * the next.
 */
package com.evtavik.btvmobile.zeta2.view.sidemenu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.labs.WebViewOksusuLabs;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.sidemenu.presenter.NavigationMenuPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import android.support.v4.content.LocalBroadcastManager;

/** Side menu (f_lnb on the main screen): its entries open their screens, purchases and labs only once signed in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMenuFragmentTest {

    private FragmentActivity main;

    private NavigationMenuFragment openSideMenu() {
        main = Robolectric.buildActivity(OksusuMainActivity.class).setup().get();
        // The local broadcast is handled on the main looper, which the next line runs before the
        // fragment is looked up.
        LocalBroadcastManager.getInstance(main).sendBroadcast(
                new Intent("ACTION_MENU_MOVE_AND_ADD_FRAGMENT").putExtra("f_type", "f_lnb"));
        ShadowLooper.idleMainLooper();
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.widget_appbar);
        // The cast fails if the fragment under that tag is not the side menu.
        return (NavigationMenuFragment) mainFragment.getChildFragmentManager().findFragmentByTag("2");
    }

    private String next() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so successive calls
        // give the started activities in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void signOut() {
        Btvmobile.setESSLoginInfo(null);
    }

    @Test
    public void headerOpensTheSettings() {
        NavigationMenuFragment menu = openSideMenu();
        menu.getView().findViewById(R.id.iv_navigation_header).performClick();
        assertEquals(SettingActivity.class.getName(), next());
    }

    @Test
    public void purchasesAndLabsAskForLoginFirst() {
        NavigationMenuFragment menu = openSideMenu();
        NavigationMenuPresenter presenter = (NavigationMenuPresenter) menu.getPresenter();
        // With no login info set, both actions start LoginActivity.
        presenter.startMenuAction("11");
        assertEquals(LoginActivity.class.getName(), next());
        presenter.startMenuAction("16");
        assertEquals(LoginActivity.class.getName(), next());

        // Both the login info and the login flag are set before the actions are tried again.
        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);
        presenter.startMenuAction("11");
        // The purchase screen is started for a result, so it is read from the for-result queue
        // rather than through next(), and it must carry MWS_TYPE 3000.
        ShadowActivity.IntentForResult purchase = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PurchaseBrowserActivity.class.getName(), purchase.intent.getComponent().getClassName());
        assertEquals(3000, purchase.intent.getIntExtra("MWS_TYPE", -1));
        presenter.startMenuAction("16");
        assertEquals(WebViewOksusuLabs.class.getName(), next());
    }
}
