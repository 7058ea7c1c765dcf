/*
 * Holds a single integer resultCode, which is zero until assigned.
 */
package com.evtavik.btvmobile.server.nps;

public class NpsResult {

	public int resultCode;

}
