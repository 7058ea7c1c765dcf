package com.evtavik.btvmobile.server.bookmark;

public class BookmarkManager {

}
