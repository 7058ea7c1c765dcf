/*
 * The server result, with the MDN check value as an enum.
 */
package com.evtavik.btvmobile.server.info;

import com.evtavik.btvmobile.data.DataTypes;

public class MdnCheckResult {

	public String result;
	public DataTypes.eCheck_Mdn eCheck_Mdn;

}
