/*
 * Holds a single integer resultCode, which is zero until assigned.
 */
package com.evtavik.btvmobile.server.response;

public class WatchOnTvResult {

	public int resultCode;

}
