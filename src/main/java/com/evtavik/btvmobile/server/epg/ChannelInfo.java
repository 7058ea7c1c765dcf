package com.evtavik.btvmobile.server.epg;

import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;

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

	// The older player host: the channel's external type code and TLS HEVC stream, read as
	// LiveUtils reads the current channels'.
	public String channelExtrCd;
	public String tlsHevcUrl;

	public boolean isNVODChannel() {
		return LiveUtils.EXTERNAL_TYPE_JTBC_NVOD.equals(channelExtrCd) || LiveUtils.EXTERNAL_TYPE_TVING_NVOD.equals(channelExtrCd);
	}

	public boolean isTLSAvailable() {
		return !TextUtils.isEmpty(tlsHevcUrl) && Btvmobile.isTLSSupported();
	}
}
