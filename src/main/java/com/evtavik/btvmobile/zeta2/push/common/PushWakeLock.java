/*
 * Holds one process-wide wake lock that turns the screen on when a push arrives and keeps it held
 * until releaseCpuLock is called.
 */
package com.evtavik.btvmobile.zeta2.push.common;

import android.content.Context;
import android.os.PowerManager;

import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 푸쉬 수신시 WakeLock 처리를 위한 Class
 *
 */
public class PushWakeLock {
	private static PowerManager.WakeLock wakeLock;

	public static void acquireCpuWakeLock(Context context) {
		// A lock is created only when none is stored, so repeated calls hold at most one; no
		// timeout is given.
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
							| PowerManager.ON_AFTER_RELEASE, "oksusu");
			wakeLock.acquire();
		}
	}

	public static synchronized void releaseCpuLock() {
		if (wakeLock != null) {
			try {
				if (wakeLock.isHeld()) {
					wakeLock.release();
				}
				// Clearing the reference lets the next acquire create a fresh lock.
				wakeLock = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			LogWriter.debug("PushWakeLock", "wakelock reference is null");
		}
	}
}
