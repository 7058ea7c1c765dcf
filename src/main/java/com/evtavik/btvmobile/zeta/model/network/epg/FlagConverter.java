/*
 * Converts between Y/N string flags and booleans; only Y, in any case, reads as true.
 */
package com.evtavik.btvmobile.zeta.model.network.epg;

public class FlagConverter {
	public static boolean toBoolean (String flag) {
		return "Y".equalsIgnoreCase(flag);
	}

	public static String toString (boolean flag) {
		return flag ? "Y" : "N";
	}
}
