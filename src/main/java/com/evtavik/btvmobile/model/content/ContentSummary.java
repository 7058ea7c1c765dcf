package com.evtavik.btvmobile.model.content;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID. Adding, removing or renaming fields changes the
 * computed ID, and older serialized copies then fail to load.
 */
public class ContentSummary implements Serializable{
	public String contentId = null;   //콘텐츠 ID	String
	public String rating = null;   //평가 별 평균	String
	public String s_title = null;   //타이틀명	String
	public String icon = null;   //아이콘이미지 경로	String
	public String seriesNo = null;
	public boolean isFree = false;   //이요금제 여부
	public boolean isAdult = false;  //성인 여부
	public boolean isMonthlyFree = false;
	public String packageCode = null;  //콘텐츠 패키지 Code	String	

	/**
	 * Resets every field to its initializer value.
	 */
	public ContentSummary() {
		this.contentId = null;
		this.rating = null;
		this.s_title = null;
		this.icon = null;
		this.seriesNo = null;
		this.isFree = false;
		this.isAdult = false;
		this.isMonthlyFree = false;
		this.packageCode = null;
	}
}
