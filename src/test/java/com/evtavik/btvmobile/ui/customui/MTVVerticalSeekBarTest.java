/*
 * Checks that the vertical seek bar turns the height of a touch into progress, and that its
 * listener hears start, each progress change and stop in that order.
 */
package com.evtavik.btvmobile.ui.customui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The vertical seek bar takes its progress from the touch height: bottom is 0, top is max. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTVVerticalSeekBarTest {

    @Test
    public void touchHeightGivesProgress() {
        MTVVerticalSeekBar bar = new MTVVerticalSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(100);
        // 200 px tall with max 100, so each 2 px of height is one progress step, counted up from
        // the bottom edge at y=200.
        bar.layout(0, 0, 20, 200);
        final List<String> calls = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new MTVVerticalSeekBar.VerticalSeekListener() {
            @Override
            public void onProgressChanged(MTVVerticalSeekBar seekBar, int progress, boolean fromUser) {
                calls.add("progress " + progress + " " + fromUser);
            }

            @Override
            public void onStartTrackingTouch(MTVVerticalSeekBar seekBar) {
                calls.add("start");
            }

            @Override
            public void onStopTrackingTouch(MTVVerticalSeekBar seekBar) {
                calls.add("stop");
            }
        });

        long now = SystemClock.uptimeMillis();
        // y=50 lies 150 px above the bottom: 150 / 200 * 100 = 75.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 50, 0));
        // y=250 is below the bar, and the expected result is 0 rather than a negative value.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 250, 0));

        assertEquals(0, bar.getProgress());
        // The exact list fixes the order: start comes before the first progress, stop after the
        // last, and both progress calls are marked as from the user.
        assertEquals("[start, progress 75 true, progress 0 true, stop]", calls.toString());
    }
}
