package com.evtavik.btvmobile.server.banner;

import java.util.ArrayList;

public class SportsBannerInfo {

	public ArrayList<Object> contentList;

}
