/*
 * Program rating policy, plus the program name and a license flag.
 */
package com.evtavik.btvmobile.server.channel;

import com.evtavik.btvmobile.server.epg.ProgramPolicy;

public class ProgramInfo extends ProgramPolicy {

	public String programName;
	public boolean isLicense;

}
