/*
 * Holds an update check reply: result string, updateFlag, updateUrl and rNode.
 */
package com.evtavik.btvmobile.server.nps;

import com.evtavik.btvmobile.data.DataTypes;

public class UpdateInfo {

	public String result;
	public DataTypes.UpdateFlag updateFlag;
	public String updateUrl;
	public String rNode;

}
