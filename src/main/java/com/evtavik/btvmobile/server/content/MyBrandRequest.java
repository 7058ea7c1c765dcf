package com.evtavik.btvmobile.server.content;

public class MyBrandRequest {

	public String contentId;
	public String mobileUserNumber;
	public String gauge;
	public String taste;
	public String weight;
	public String ageGroup;
	public String eGender;
	public boolean isDefault;
	public boolean isLandscape;

}
