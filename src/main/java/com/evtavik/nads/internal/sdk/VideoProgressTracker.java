/*
 * Turns playback position updates for one ad video into listener callbacks: a skip countdown, a
 * skip-enabled signal, and report URL lists for the three quartiles and for each progress offset
 * of the creative. The constructor works out the quartile length, the skip threshold and the
 * progress points from the duration and the creative, then announces itself through
 * onCreatedVideoProgress. Each onUpdate call stores the position and fires at most one quartile
 * and at most one progress point, marking each so it never fires twice. Fired flags are never
 * reset, so one instance serves a single playback.
 */
package com.evtavik.nads.internal.sdk;

import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.vast.model.Creative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VideoProgressTracker {
    private final static String tag = "" + VideoProgressTracker.class.getSimpleName();

    /**
     * Indexes 0 to 2 are the first quartile, the midpoint and the third quartile, matching the
     * order of quartileUrls.
     */
    boolean quartileFired[] = new boolean[]{false, false, false};
    List quartileUrls[];
    private int quartileMillis;

    private List<ProgressPoint> progressPoints;

    private boolean skippable;
    private int skippableAfterMillis;
    private ProgressListener listener;
    private long playTimeMillis;

    public VideoProgressTracker(ProgressListener listener, int durationMillis, int skipOffsetSeconds, Creative creative) {
        this.listener = listener;
        quartileMillis = durationMillis / 4;
        Arrays.fill(quartileFired, false);

        // A zero offset makes the threshold equal the duration, so skippable is false. For
        // example, duration 30000 with offset 5 gives 5000, and skippable is true.
        skippableAfterMillis = skipOffsetSeconds == 0 ? durationMillis : (skipOffsetSeconds * 1000);
        skippable = durationMillis > skippableAfterMillis;

        DebugLog.d(tag, "hasSkip={}, duration={}, skippableMillis={}", skippable,
                durationMillis, skippableAfterMillis);

        listener.onCreatedVideoProgress();

        quartileUrls = new List[]{
            creative.getFirstQuartileUrl(),
            creative.getMidpointUrl(),
            creative.getThirdQuartileUrl(),
        };

        playTimeMillis = 0;

        // progress events
        int wrongProgressEventNum = creative.getProgressOffset().size();
        // Offsets are in seconds and are paired by index with the progress URLs. The empty
        // immutable list is used only when there are none, so the loop below never adds to it.
        progressPoints = wrongProgressEventNum == 0 ? Collections.<ProgressPoint>emptyList()
                : new ArrayList<ProgressPoint>(creative.getProgressOffset().size());
        List<Integer> offsets= creative.getProgressOffset();
        List<String> urls = creative.getProgressUrl();

        for (int i = 0, n = wrongProgressEventNum; i < n; i++) {
            ProgressPoint progressPoint = new ProgressPoint();
            progressPoint.offsetMillis = offsets.get(i) * 1000;
            progressPoint.url = urls.get(i);
            progressPoint.fired = false;

            progressPoints.add(progressPoint);
        }
    }

    public long getPlayTimeInMs() {
        return playTimeMillis;
    }

    private static class ProgressPoint {
        private String url;
        private boolean fired = false;
        private int offsetMillis = 0;
    }

    public void onUpdate(int positionMillis) {
        playTimeMillis = positionMillis;

        // Rounds the remaining time to the nearest second. With a threshold of 5000, position 3400
        // gives 2 and position 4600 gives 0. The countdown therefore stops half a second early,
        // and onSkipEnabled is called on every later update when skippable.
        int remainedSecond = Math.round((skippableAfterMillis - positionMillis) / 1000F);
        if (remainedSecond > 0) {
            listener.onCountdown(remainedSecond);
        } else {
            if (skippable) {
                listener.onSkipEnabled();
            }
        }

        // quartile events
        for (int i = quartileFired.length - 1; i >= 0; --i) {
            if (!quartileFired[i]) {
                if (positionMillis > quartileMillis * (i + 1)) {
                    listener.onReport(quartileUrls[i]);
                    quartileFired[i] = true;
                    break;
                }
            }
        }

        // progress events
        for (int i = 0, n = progressPoints.size(); i < n; i++) {
            ProgressPoint progressPoint = progressPoints.get(i);
            if (!progressPoint.fired && positionMillis > progressPoint.offsetMillis) {
                List<String> reportUrls = new ArrayList<String>(1);
                reportUrls.add(progressPoint.url);

                listener.onReport(reportUrls);
                progressPoint.fired = true;
                break;
            }
        }
    }


    public interface ProgressListener {
        void onCreatedVideoProgress();

        void onCountdown(int second);

        void onSkipEnabled();

        void onReport(List<String> urls);
    }

}
