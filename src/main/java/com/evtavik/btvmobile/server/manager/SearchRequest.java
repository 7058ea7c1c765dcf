/*
 * Search request values: query, page number, device type, search scope and popular type.
 */
package com.evtavik.btvmobile.server.manager;

import com.evtavik.btvmobile.data.DataTypes;

public class SearchRequest {

	public String query;
	public int pageNo;
	public DataTypes.DeviceType deviceType;
	public DataTypes.SelectScope eSelectScope;
	public DataTypes.PopularType ePopylar_Type;

}
