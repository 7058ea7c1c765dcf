/*
 * One FAQ list entry: its number, its title and a field for its detail response.
 */
package com.evtavik.btvmobile.server.announce;

public class FaqListItem {

	public String FAQNo;
	public String FAQTitle;
	public FaqDetailResponse faq;

}
