package com.evtavik.btvmobile.server.f;

import java.util.ArrayList;

public class PopularContentResult {

	public String result;
	public ArrayList<Object> vodList;
	public ArrayList<Object> clipList;

}
