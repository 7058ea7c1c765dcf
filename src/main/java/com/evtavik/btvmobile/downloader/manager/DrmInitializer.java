/*
 * Creates one process-wide DrmAgent into a static field, logs how long creation took, and hands
 * the agent out through getAgent. Both initialization callbacks are empty, so neither success nor
 * error reaches callers. getAgent returns null until a call to initialization has built an agent
 * without throwing.
 */
package com.evtavik.btvmobile.downloader.manager;

import android.content.Context;
import android.os.SystemClock;

import com.daldavo.mobile.poc.DrmAgent;
import com.daldavo.mobile.poc.OnDrmAgentInitializationListener;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * Drm 초기화처리를 담당한다.
 */
public class DrmInitializer {

	private static DrmAgent agent;

	public static void initialization(Context context) {
		try {
	        // elapsedRealtime is monotonic, so the logged time is not affected by wall-clock
	        // changes.
	        long start = SystemClock.elapsedRealtime();
			agent = new DrmAgent(context, new OnDrmAgentInitializationListener() {
	
	            @Override
	            public void OnInitialization() {
	
	            }
	
	            @Override
	            public void OnError(String errorMsg) {
	
	            }
	
	        });
	        LogWriter.i("DRM", "DrmAgent create ellapsed time : " + (SystemClock.elapsedRealtime() - start));
		} catch(Exception e) {
			
		}

    }
	
	public static DrmAgent getAgent() {
		return agent;
	}
}
