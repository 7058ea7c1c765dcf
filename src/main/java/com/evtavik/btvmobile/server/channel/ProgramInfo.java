package com.evtavik.btvmobile.server.channel;

public class ProgramInfo {

}
