package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class BookmarkAddRequest {

	public String userId;
	public String contentId;
	public String serviceId;
	public String prdAmt;
	public DataTypes.SectionType section;

}
