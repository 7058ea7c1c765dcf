package com.evtavik.btvmobile.server.response;

public class UnpairingResult {

}
