/*
 * Immutable snapshot of the charging state and battery level. DEFAULT is not charging with a level
 * of 1, so it never reports low battery.
 */
package com.evernote.android.job.util;

public final class DeviceState {

    public static final DeviceState DEFAULT = new DeviceState(false, 1);

    private final boolean charging;
    private final float batteryPercent;

    DeviceState(boolean charging, float batteryPercent) {
        this.charging = charging;
        this.batteryPercent = batteryPercent;
    }

    public boolean isCharging() {
        return charging;
    }

    public float getBatteryPercent() {
        return batteryPercent;
    }

    public boolean isBatteryLow() {
        // Low only below 0.15 and not charging, so 0.10 while charging is not low.
        return getBatteryPercent() < 0.15f && !isCharging();
    }
}
