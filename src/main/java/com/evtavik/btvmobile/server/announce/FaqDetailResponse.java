/*
 * Holds one FAQ's number, title and content, together with the server result.
 */
package com.evtavik.btvmobile.server.announce;

public class FaqDetailResponse {

	public String result;
	public String FAQNo;
	public String FAQTitle;
	public String FAQContent;

}
