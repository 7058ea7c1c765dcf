/*
 * Public-field data holder with no logic; unset fields stay null or false.
 */
package com.evtavik.btvmobile.server.model;


public class RatedItem {

	public String contentId;
	public boolean isAdult;
	public String rating;
	public String seriesNo;
	public String s_title;
	public boolean isMonthlyFree;

}
