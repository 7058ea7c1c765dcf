package com.evtavik.btvmobile.server.banner;

public class SportsBannerInfo {

}
