/*
 * The server result, with the list of hot keyword entries.
 */
package com.evtavik.btvmobile.server.f;

import java.util.ArrayList;

public class HotKeywordResult {

	public String result;
	public ArrayList<KeywordItem> wordList;

}
