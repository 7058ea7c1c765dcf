package com.evtavik.btvmobile.server.request;

public class ProgramDetailRequest {

}
