package com.evtavik.btvmobile.server.epg;

import java.util.ArrayList;

public class ChannelInfo extends ChannelItem {

	public String stillImageName;
	public String HLSUrlPhoneSD;
	public String HLSUrlPhoneHD;
	public String HLSUrlPhoneFullHD;
	public ArrayList<ProgramInfo2> programList;

	public boolean isChattingAvailable() {
		return "Y".equalsIgnoreCase(chatYn);
	}

}
