/*
 * Reports the current network type by passing the call on to MTVUtils.whatNetwork.
 */
package com.evtavik.btvmobile.zeta.datetime;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 * 네트워크 상태 유틸
 */
public class NetworkUtils {

	public static BtvCodeEnums.CommNetworkType whatNetwork(Context context) {
		return MTVUtils.whatNetwork(context);
	}
}
