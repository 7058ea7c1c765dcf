package com.evtavik.btvmobile.server.content;

public class CornerContentItem {

}
