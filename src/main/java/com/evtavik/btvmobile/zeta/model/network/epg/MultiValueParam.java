/*
 * Holds a parameter name with an array of values; the one-argument constructor leaves the array
 * null.
 */
package com.evtavik.btvmobile.zeta.model.network.epg;

public class MultiValueParam {
	public String mItemName = "";
	public String[] mValue;
	
	public MultiValueParam (String itemName) {
		mItemName = itemName;
	}
	
	public MultiValueParam (String itemName, String[] value) {
		mItemName = itemName;
		mValue = value;
	}
}
