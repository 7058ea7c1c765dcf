/*
 * A Serializable view count record: clip id, registration date, menu id and clip type.
 */
package com.evtavik.btvmobile.server.log;

import com.evtavik.btvmobile.data.DataTypes;

import java.io.Serializable;

public class ViewCountData implements Serializable {

	public String clipID;
	public String clipRegistDate;
	public String menuID;
	public DataTypes.ClipType eClip_Type;

}
