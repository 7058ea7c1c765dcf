/*
 * Holds one process-wide instance with two string values and a poster-quality check; the getters
 * turn an unset value into an empty string, so they never return null.
 */
package com.evtavik.btvmobile.global2;

import android.os.Build;
import android.util.DisplayMetrics;

import com.evtavik.btvmobile.util.MTVUtils;

public class ServerGlobal {

	private static ServerGlobal instance = null;
	
	private String tValue = null;
	private String tGroup = null;
	private DisplayMetrics displayMetrics = null;
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ServerGlobal getInstance() {
		if(instance == null) {
			instance = new ServerGlobal();
		}
		
		return instance;
	}
	
	public void setTValue(String tValue) {
		this.tValue = tValue;
	}
	
	public String getTValue() {
		return this.tValue != null ? this.tValue : "";
	}
	
	public void setTGroup(String tGroup) {
		this.tGroup = tGroup;
	}
	
	public String getTGroup() {
		return this.tGroup != null ? this.tGroup : "";
	}
	
	/**
	 * Returns true on API level 11 and above regardless of the screen; the log prints height 0
	 * while displayMetrics is null.
	 */
	public boolean isUpQualityPoster() {
		boolean isResult = (Build.VERSION.SDK_INT >= 11);
		
		MTVUtils.print("ServerGlobal", 
				"isUpQualityPoster|" +
				"isResult: " + isResult + "|" + 
				"version: " + Build.VERSION.SDK_INT + ", " +
				"height: " + (displayMetrics != null ? displayMetrics.heightPixels : 0));
		
		return isResult;
	}

}
