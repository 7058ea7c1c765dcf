package com.evtavik.btvmobile.server.info;

public class PairingInfo2 {

}
