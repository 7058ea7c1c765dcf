/*
 * Holds the text of a title row, a headline and a title, together with callType and callObject
 * strings and a type code, under view type 101.
 */
package com.evtavik.btvmobile.zeta.media.card;

public class TitleItem extends BaseViewInfo {

	/**
	 * Sets view type 101 and leaves every string null; ThumbnailItem relies on this running before
	 * it overwrites the view type.
	 */
	public TitleItem() {
		super(101);
	}

	public TitleItem(String headLine, String title, String callType, String callObject) {
		super(101);
		this.headline = headLine;
		this.title = title;
		this.callType = callType;
		this.callObject = callObject;
	}

	public String headline;
	public String title;
	/**
	 * Neither constructor fills it, so it stays null until setTypeCd; its accessors are named
	 * getTypeCd and setTypeCd, not after the field.
	 */
	public String typ_cd;

	/**
	 * Stored as given and only handed back through getters; nothing shown here reads their
	 * contents.
	 */
	public  String callType;
	public String callObject;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public String getCallObject() {
		return callObject;
	}

	public void setCallObject(String callObject) {
		this.callObject = callObject;
	}

	public void setTypeCd(String typcd) {
		this.typ_cd = typcd;
	}

	public String getTypeCd() {
		return typ_cd;
	}
}
