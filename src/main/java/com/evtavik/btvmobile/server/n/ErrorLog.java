package com.evtavik.btvmobile.server.n;

public class ErrorLog {

}
