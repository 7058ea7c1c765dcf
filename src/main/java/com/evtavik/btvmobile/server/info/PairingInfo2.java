/*
 * The pairing status as an int, user-side and device-side pairing, STB and char ids, and a
 * represent flag.
 */
package com.evtavik.btvmobile.server.info;

public class PairingInfo2 {

	public int PairingStatus;
	public String UserPairingID;
	public String UserSTBID;
	public String UserCharID;
	public String DevicePairingID;
	public String DeviceSTBID;
	public String DeviceCharID;
	public boolean isRepresent;

}
