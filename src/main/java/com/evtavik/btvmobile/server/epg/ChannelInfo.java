package com.evtavik.btvmobile.server.epg;

import com.evtavik.btvmobile.data.DataTypes;
import java.util.ArrayList;

public class ChannelInfo extends ChannelItem {

	public String channelName;
	public String channelImageName;
	public String thumbImageName;
	public String channelGenreCode;
	public String chatYn;
	public String orgaBlackoutText;
	public String HLSUrlPhoneSD;
	public DataTypes.ChargeCode eChargeCode;
	public ArrayList<ProgramInfo2> programList;

}
