package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.server.comment.CommentInfo;

import java.util.ArrayList;

public class SynopsisInfo {

	public String result;
	public String contentId;
	public String masterID;
	public String hdFilePath;
	public String sdFilePath;
	public String hdFileSize;
	public String sdFileSize;
	public String director;
	public String staff;
	public String price;
	public boolean isAdult;
	public boolean isSport;
	public boolean isRelatedStaffList;
	public DataTypes.MenuType typeCode;
	public String rating;
	public ArrayList<Object> relatedStaffList;
	public CommentInfo commentInfo;

}
