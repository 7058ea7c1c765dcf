package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class UserCastRequest {

	public String gauge;
	public String ageGroup;
	public BtvCodeEnums.Gender eGender;
	public boolean isDefault;
	// one slot per genre code, the most tastes a user can hold
	public BtvCodeEnums.GenreCode[] eCast_Taste = new BtvCodeEnums.GenreCode[BtvCodeEnums.GenreCode.values().length];

}
