/*
 * Drives the main activity under Robolectric and reads the child fragment manager of the fragment
 * held in R.id.widget_appbar, where pages are stacked under numeric tags. Tag "1" is home, "2" is
 * the page opened over it and "3" is one more level. The first test opens a menu through the
 * launch intent's f_menu_id extra. The second moves through MenuManager calls and checks how the
 * stack grows, and how a move from a category trims it back.
 */
package com.evtavik.btvmobile.zeta2.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.list.ContentContainerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ToolbarViewPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Main screen: the home tab comes up, and a menu id in the launch intent puts that menu's page on top. */
@RunWith(RobolectricTestRunner.class)
public class OksusuMainActivityTest {

    @Test
    public void launchWithTheNewsMenuOpensTheNewsPageOverHome() {
        // The menu id is read from AppConfig, so the test follows whatever id the configuration
        // holds.
        String news = new AppConfig(RuntimeEnvironment.getApplication()).get_XPG_MENU_ID_NEWS();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OksusuMainActivity.class);
        intent.putExtra("f_menu_id", news);
        FragmentActivity main = Robolectric.buildActivity(OksusuMainActivity.class, intent).setup().get();
        // Fragment transactions queued during setup run only when the main looper is idled.
        // Without this step, tags "1" and "2" may not be found yet.
        ShadowLooper.idleMainLooper();

        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.widget_appbar);
        Fragment home = mainFragment.getChildFragmentManager().findFragmentByTag("1");
        Fragment top = mainFragment.getChildFragmentManager().findFragmentByTag("2");
        assertTrue(home instanceof ContentContainerFragment);
        assertTrue(top instanceof ToolbarViewPagerFragment);
        assertEquals("f_news", top.getArguments().getString("f_type"));
        assertEquals(news, top.getArguments().getString("f_menu_id"));
    }

    @Test
    public void menuMovesStackPagesAndAMoveFromACategoryGoesBackToHomeFirst() {
        AppConfig config = new AppConfig(RuntimeEnvironment.getApplication());
        FragmentActivity main = Robolectric.buildActivity(OksusuMainActivity.class).setup().get();
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.widget_appbar);
        MenuManager menus = MenuManager.getInstance();

        // moveByCall reports success as a boolean, and the sports page lands at tag "2".
        assertTrue(menus.moveByCall(main, MenuManager.CALL_MENU, config.get_XPG_MENU_ID_SPORTS(), null));
        // The hidden-menu id with "|S1" appended yields a sub-more page at tag "3" whose f_menu_id
        // is "S1", the part after the bar. The team code and the date pass through unchanged as
        // arguments.
        menus.moveToBaseballHighlight(main, config.get_XPG_MENU_ID_HIDDEN() + "|S1", "HT", "20190501");
        ShadowLooper.idleMainLooper();
        Fragment sports = mainFragment.getChildFragmentManager().findFragmentByTag("2");
        Fragment subMore = mainFragment.getChildFragmentManager().findFragmentByTag("3");
        assertEquals("f_sports", sports.getArguments().getString("f_type"));
        assertTrue(subMore instanceof ContentContainerFragment);
        assertEquals("f_sub_more", subMore.getArguments().getString("f_type"));
        assertEquals("S1", subMore.getArguments().getString("f_menu_id"));
        assertEquals("HT", subMore.getArguments().getString("BASEBALL_TEAM_CODE"));
        assertEquals("20190501", subMore.getArguments().getString("BASEBALL_SPORT_DATE"));

        // Moving to news from a category replaces the page at tag "2" and removes tag "3", leaving
        // home plus one page.
        menus.moveToHomeFromCategory(main, config.get_XPG_MENU_ID_NEWS());
        ShadowLooper.idleMainLooper();
        assertEquals("f_news", mainFragment.getChildFragmentManager().findFragmentByTag("2").getArguments().getString("f_type"));
        assertEquals(null, mainFragment.getChildFragmentManager().findFragmentByTag("3"));
    }
}
