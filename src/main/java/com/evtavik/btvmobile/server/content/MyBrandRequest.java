/*
 * Request values for one content: the user number, taste profile fields, age group and gender,
 * plus the default and landscape flags.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class MyBrandRequest {

	public String contentId;
	public String mobileUserNumber;
	public String gauge;
	public String taste;
	public String weight;
	public String ageGroup;
	public BtvCodeEnums.Gender eGender;
	public boolean isDefault;
	public boolean isLandscape;

}
