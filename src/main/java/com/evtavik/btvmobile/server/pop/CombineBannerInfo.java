package com.evtavik.btvmobile.server.pop;

public class CombineBannerInfo {

}
