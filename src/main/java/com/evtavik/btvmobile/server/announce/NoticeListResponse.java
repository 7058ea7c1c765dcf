/*
 * Holds the notice list with its version and the server result string.
 */
package com.evtavik.btvmobile.server.announce;

import com.evtavik.btvmobile.data.Notice;

import java.util.ArrayList;

public class NoticeListResponse {

	public String result;
	public String noticeVersion;
	public ArrayList<Notice> noticeList;

}
