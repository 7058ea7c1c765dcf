/*
 * Holds the FAQ list with its version and the server result.
 */
package com.evtavik.btvmobile.server.announce;

import java.util.ArrayList;

public class FaqInfoResponse {

	public String result;
	public String FAQVersion;
	public ArrayList<FaqListItem> FAQList;

}
