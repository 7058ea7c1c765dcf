/*
 * Checks the launch banner. With one item in the popup banner list, OksusuMainActivity starts
 * BigBannerActivity for a result. Ticking the check box and closing finishes the banner and makes
 * MTVUtils.checkToday true. After the shown flag is reset, a new main screen starts no banner.
 */
package com.evtavik.btvmobile.zeta2.view.BigBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launch popup banner: the main screen opens it once per start, and "hide for today" keeps it shut. */
@RunWith(RobolectricTestRunner.class)
public class BigBannerActivityTest {

    @Test
    public void mainScreenShowsTheBannerUntilHiddenForToday() {
        // One blank item makes the banner list non-empty.
        Btvmobile.getInstance().getPopupBannerInfo().contentList.add(new HomeContentItem());
        Activity main = Robolectric.buildActivity(OksusuMainActivity.class).setup().get();
        Intent banner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BigBannerActivity.class.getName(), banner.getComponent().getClassName());

        Activity popup = Robolectric.buildActivity(BigBannerActivity.class, banner).setup().get();
        // The check box must be ticked before close for the day to be recorded.
        popup.findViewById(R.id.btn_intro_big_banner_check_box).performClick();
        popup.findViewById(R.id.btn_intro_big_banner_close).performClick();
        assertTrue(popup.isFinishing());
        assertTrue(MTVUtils.checkToday(popup));

        // the next app start (the intro clears the shown flag) keeps the banner shut today
        MTVUtils.setSharedPreferences(main, "BOOLEAN_POPUP_SHOW_FLAG", false);
        Activity again = Robolectric.buildActivity(OksusuMainActivity.class).setup().get();
        // No banner is started, because checkToday now holds.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
