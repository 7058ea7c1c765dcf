/*
 * One test runs three checks in sequence against a single application start. First come the EPG
 * lookups on a channel list handed to setEPG, then the XPG menu lookups on a response handed to
 * setXPGMenuInfo, and last the AdultAuthManager live-channel check for ratings given as an enum
 * and as a string. All three use the same Btvmobile instance and its static state. Program times
 * are built around System.currentTimeMillis, so the "now" program spans one minute on either side
 * of the test's clock, and the rating check first asserts that nobody is logged in.
 */
package com.evtavik.btvmobile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.server.menu.MenuListItem;
import com.evtavik.btvmobile.server.model.MenuInfoResponse;
import com.evtavik.btvmobile.util.AdultAuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The older screens' EPG and XPG menu state on Btvmobile, and their rating codes in the adult check. */
@RunWith(RobolectricTestRunner.class)
public class OlderServerStateTest {

    /**
     * Only the id and the start and end times in milliseconds are set; every other field keeps its
     * default.
     */
    private static ProgramInfo2 program(String id, long start, long end) {
        ProgramInfo2 program = new ProgramInfo2();
        program.programId = id;
        program.lStartTime = start;
        program.lEndTime = end;
        return program;
    }

    /** One application start for the three checks: each start leaves the app's own background work behind. */
    @Test
    public void epgMenuAndRatingOfTheOlderScreens() {
        // The cast relies on the runner's application being a Btvmobile.
        Btvmobile app = (Btvmobile) RuntimeEnvironment.getApplication();
        currentProgramComesFromTheChannelOfTheEpg(app);
        menuCategoryFindsTheXpgMenuOfItsSetting(app);
        olderRatingCodesKeepTheAdultCheck();
    }

    private void currentProgramComesFromTheChannelOfTheEpg(Btvmobile app) {
        // "past" ran from two hours ago to one hour ago, and "now" runs from 60 s before this
        // instant to 60 s after it.
        long now = System.currentTimeMillis();
        ChannelInfo channel = new ChannelInfo();
        channel.serviceId = "S1";
        channel.programList = new ArrayList<ProgramInfo2>();
        channel.programList.add(program("past", now - 7200000L, now - 3600000L));
        channel.programList.add(program("now", now - 60000L, now + 60000L));
        EpgInfo epg = new EpgInfo();
        epg.channelList = new ArrayList<ChannelInfo>();
        epg.channelList.add(channel);
        app.setEPG(epg);

        ChannelItem item = new ChannelItem();
        item.serviceId = "S1";
        // assertSame shows that the lookup returns the very ChannelInfo object that was set,
        // matched by serviceId.
        assertSame(channel, Btvmobile.searchChannelInfo("S1"));
        // Both the program lookup and the policy lookup pick the program whose start–end span
        // contains the current time.
        assertEquals("now", Btvmobile.getCurrentProgram(item).programId);
        assertEquals("now", Btvmobile.getCurrentProgram4Policy(item).programId);

        // Nothing on air: the policy lookup has none, the program lookup falls back to the last one.
        channel.programList.remove(1);
        channel.programList.add(program("later", now + 3600000L, now + 7200000L));
        assertNull(Btvmobile.getCurrentProgramPolicy(channel));
        // The list is now "past" followed by "later", and the fallback is the last entry, "later",
        // not the one that ended most recently.
        assertEquals("later", Btvmobile.getCurrentProgram(channel).programId);
    }

    /**
     * Builds a three-level tree, BENEFIT → B1 → B11, to test both the top-level and the deep
     * lookups.
     */
    private void menuCategoryFindsTheXpgMenuOfItsSetting(Btvmobile app) {
        MenuListItem benefit = new MenuListItem();
        benefit.menuId = "BENEFIT";
        benefit.menuList = new ArrayList<MenuItem2>();
        MenuItem2 child = new MenuItem2();
        child.menuId = "B1";
        child.menuList = new ArrayList<MenuItem2>();
        MenuItem2 grandChild = new MenuItem2();
        grandChild.menuId = "B11";
        child.menuList.add(grandChild);
        benefit.menuList.add(child);
        MenuInfoResponse info = new MenuInfoResponse();
        info.menuList = new ArrayList<MenuListItem>();
        info.menuList.add(benefit);
        app.setXPGMenuInfo(info);

        // The BENEFIT category finds the top-level item whose menuId is "BENEFIT"; SPORTS has no
        // such item, so it yields null.
        assertSame(benefit, app.getMTVMenuItem(Btvmobile.MenuCategory.BENEFIT));
        assertSame(benefit.menuList, app.getMTVMenuListItem(Btvmobile.MenuCategory.BENEFIT));
        assertNull(app.getMTVMenuItem(Btvmobile.MenuCategory.SPORTS));
        // "b11" finds B11 two levels down, so findMenu ignores case and searches deeper than its
        // direct children.
        assertSame(grandChild, benefit.findMenu("b11"));
    }

    private void olderRatingCodesKeepTheAdultCheck() {
        // Precondition for the next lines: nobody is logged in.
        assertFalse(Btvmobile.getIsLogin());
        // While logged out and with false as the first argument, the 19 rating is refused whether
        // given as AGE19 or as the string "19", and the ALL rating is allowed.
        assertFalse(AdultAuthManager.isLiveChannelAdultAuth(false, BtvCodeEnums.RatingType.AGE19));
        assertFalse(AdultAuthManager.isLiveChannelAdultAuth(false, "19"));
        assertTrue(AdultAuthManager.isLiveChannelAdultAuth(false, BtvCodeEnums.RatingType.ALL));
    }
}
