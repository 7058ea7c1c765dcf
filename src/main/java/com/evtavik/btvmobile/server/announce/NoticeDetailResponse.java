/*
 * Holds one notice's number, title, date and content, together with the result.
 */
package com.evtavik.btvmobile.server.announce;

public class NoticeDetailResponse {

	public String result;
	public String noticeNo;
	public String noticeTitle;
	public String noticeDate;
	public String noticeContent;

}
