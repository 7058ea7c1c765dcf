package com.evtavik.btvmobile.server.cache;

public class BookmarkCache {

}
