/*
 * Records named laps as milliseconds elapsed since start, and toString prints each lap with its
 * gap from the previous one.
 */
package com.evtavik.nads.internal.sdk.task;

import java.util.ArrayList;
import java.util.List;

public class StopWatch {
    private long startTime;
    private List<Lap> laps = new ArrayList<>();

    public void start() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Lap time is cumulative from start; before start or after reset startTime is 0, so the
     * recorded value is the raw current epoch time.
     */
    public void lap(String name) {
        long diff = System.currentTimeMillis() - startTime;

        laps.add(new Lap(name, diff));
    }

    /**
     * Clears both the start time and all laps, so start must be called again before new laps are
     * meaningful.
     */
    public void reset() {
        this.startTime = 0L;
        laps.clear();
    }

    /**
     * The first lap's diff equals its own time, and each later diff is the gap from the lap
     * before. Example: laps at 120 and 300 print diff=120 and diff=180.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("StopWatch{\n");
        long prev = 0L;
        for (Lap lap : laps) {
            long diff = lap.time - prev;
            prev = lap.time;
            result.append(lap.toString()).append(", diff=").append(diff).append("\n");
        }
        result.append("}");
        return result.toString();
    }

    private static class Lap {
        private String name;
        private long time;

        public Lap(String name, long time) {
            this.name = name;
            this.time = time;
        }

        @Override
        public String toString() {
            return "Lap{" +
                    "name='" + name + '\'' +
                    ", time=" + time +
                    '}';
        }
    }
}
