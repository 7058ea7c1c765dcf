/*
 * Request holder of a selection scope enum and a flag for requesting the audio channel.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.DataTypes;

public class EpgRequest {

	public DataTypes.SelectScope eSelectScope;
	public boolean isRequestAudioChannel;

}
