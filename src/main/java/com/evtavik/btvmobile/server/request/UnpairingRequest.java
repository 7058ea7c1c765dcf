package com.evtavik.btvmobile.server.request;

public class UnpairingRequest {

	public String stbId;
	public String charId;

}
