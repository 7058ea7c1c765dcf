/*
 * Request holder of the PairingID, stbId and charId strings.
 */
package com.evtavik.btvmobile.server.request;

public class UnpairingRequest {

	public String PairingID;
	public String stbId;
	public String charId;

}
