/*
 * Holds a parameter name with one string value, which stays an empty string unless it is given.
 */
package com.evtavik.btvmobile.zeta.model.network.epg;

public class SingleValueParam {
	public String mItemName = "";
	public String mValue = "";
	
	public SingleValueParam (String itemName) {
		mItemName = itemName;
	}
	
	public SingleValueParam (String itemName, String value) {
		mItemName = itemName;
		mValue = value;
	}
}
