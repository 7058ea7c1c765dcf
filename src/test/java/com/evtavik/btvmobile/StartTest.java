package com.evtavik.btvmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.global.Btvmobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start: the application and the manifest's launcher activity come up, and the screen is printed
 * (`mvn -q -B test -Dtest=StartTest`).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheIntro() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Btvmobile);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertTrue(MTVIntroActivity.class.getName().equals(launch.getComponent().getClassName()));
        Activity intro = Robolectric.buildActivity(MTVIntroActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        System.out.println("screen: " + intro.getClass().getSimpleName());
        print(intro.getWindow().getDecorView(), "  ");
        Intent next = shadowOf(intro).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent());
        }
        assertFalse(intro.isFinishing() && next == null);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
