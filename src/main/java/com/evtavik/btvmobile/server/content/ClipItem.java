package com.evtavik.btvmobile.server.content;

import java.util.ArrayList;

public class ClipItem {

	public String clipId;
	public String title;
	public String playTime;
	public boolean isAdult;
	public String eRating_Code;
	public ArrayList<String> thumbnail;

}
