/*
 * One keyword entry that holds only its title text.
 */
package com.evtavik.btvmobile.server.f;

public class KeywordItem {

	public String title;

}
