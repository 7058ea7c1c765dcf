package com.evtavik.btvmobile.server.comment;

import com.evtavik.btvmobile.data.DataTypes;

public class NoticeItemData {

	public String content;
	public String linkUrl;
	public DataTypes.LinkType linkType;

}
