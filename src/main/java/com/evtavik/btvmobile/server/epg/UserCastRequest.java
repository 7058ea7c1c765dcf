package com.evtavik.btvmobile.server.epg;

import java.util.ArrayList;

public class UserCastRequest {

	public String gauge;
	public String ageGroup;
	public String eGender;
	public boolean isDefault;
	public ArrayList<Object> eCast_Taste;

}
