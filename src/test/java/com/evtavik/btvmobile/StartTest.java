package com.evtavik.btvmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.activity.Guide;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.gateway.Gateway;

/**
 * The start (`mvn -q -B test -Dtest=StartTest`): against the stand-in gateway, the application and
 * the manifest's launcher activity come up and the intro runs its flow to the main screen; each
 * screen is printed on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The stand-in gateway publishes the app's own version (607) and serves back to 600. */
    private Gateway gateway = new Gateway(607, 600);

    @Before
    public void startGateway() throws IOException {
        System.setProperty(AppConfig.SERVER_PROPERTY, gateway.start());
    }

    @After
    public void stopGateway() {
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        gateway.stop();
    }

    @Test
    public void launcherStartsTheIntro() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Btvmobile);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertTrue(MTVIntroActivity.class.getName().equals(launch.getComponent().getClassName()));
        Activity intro = Robolectric.buildActivity(MTVIntroActivity.class, launch).setup().get();

        // The intro asks for its permissions; the user confirms its notice and allows them.
        Dialog notice = ShadowDialog.getLatestDialog();
        print(notice.getWindow().getDecorView(), "  ");
        notice.findViewById(R.id.custom_dialog_permission_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        System.out.println("system asks: " + shadowOf(intro).getNextStartedActivity().getAction() + " " + Arrays.toString(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent next = show(intro);

        // The first run shows the beginners' guide; the user skips it and the intro goes on.
        if (next != null && Guide.class.getName().equals(next.getComponent().getClassName())) {
            Activity guide = Robolectric.buildActivity(Guide.class, next).setup().get();
            show(guide);
            guide.findViewById(R.id.guide_skip).performClick();
            assertTrue(guide.isFinishing());
            shadowOf(intro).receiveResult(next, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
            next = show(intro);
        }

        System.out.println("gateway: " + gateway.received());
        LiveChannel channel = EPGManager.getInstance().getCurrentChannel();
        System.out.println("channels: " + EPGManager.getInstance().getAllLiveChannelList().size() + ", current: " + channel.channelName
                + ", on now: " + channel.programs.get(1).programName);
        assertTrue(next != null && OksusuMainActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity main = Robolectric.buildActivity(OksusuMainActivity.class, next).setup().get();
        // The main screen opens the gateway's big banners over the home tab, which goes on loading.
        if (show(main) != null) {
            shown.setLength(0);
            show(main);
        }

        // The home tab shows the gateway's first cards: its live card with the channels on now and
        // its first VOD menu with that menu's items.
        assertTrue(gateway.received().contains("IF-NSMXPG-100"));
        for (String title : new String[] {"Live TV", "Stand-in News", "Movies", "Harbour Lights"}) {
            assertTrue(title, shown.indexOf(": " + title) >= 0);
        }
    }

    @Test
    public void anOutdatedAppMustUpdate() throws IOException {
        gateway.stop();
        gateway = new Gateway(700, 650);
        System.setProperty(AppConfig.SERVER_PROPERTY, gateway.start());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity intro = Robolectric.buildActivity(MTVIntroActivity.class, launch).setup().get();
        Intent popup = show(intro);
        assertEquals(PopupButton.class.getName(), popup.getComponent().getClassName());
        assertEquals(app.getString(R.string.popup_intro_update), popup.getStringExtra("POPUP_INFO"));

        // Declining the forced update closes the app before any session is asked for.
        shadowOf(intro).receiveResult(popup, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(intro.isFinishing());
        assertFalse(gateway.received().contains("IF-NSESS-009"));
    }

    /** What print() has shown. */
    private static final StringBuilder shown = new StringBuilder();

    /** Runs the screen until it starts the next one (at most 15 s), prints it and returns what it started. */
    private static Intent show(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName());
        }
        return next;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String line = indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText();
            System.out.println(line);
            shown.append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
