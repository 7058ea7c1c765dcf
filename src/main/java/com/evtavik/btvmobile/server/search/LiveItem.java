package com.evtavik.btvmobile.server.search;

public class LiveItem {

}
