package com.evtavik.btvmobile.server.model;

import java.util.ArrayList;

public class StaffInfo {

	public String result;
	public String name;
	public ArrayList<Object> contentList;

}
