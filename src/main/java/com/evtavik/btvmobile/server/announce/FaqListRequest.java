package com.evtavik.btvmobile.server.announce;

public class FaqListRequest {

}
