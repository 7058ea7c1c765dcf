package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class CommentListRequest {

	public String masterId;
	public String idContents;
	public String typeCd;
	public int size;
	public boolean isIncludeNotice;
	public DataTypes.CommentOrder order;

}
