package com.evtavik.btvmobile.server.ess;

public class CastInfo {

	public String result;

}
