/*
 * Holds one error report as a serializable set of public fields: device and OS identification,
 * user identifiers, the network link type, and the error's type, point, display style, code and
 * description.
 */
package com.evtavik.btvmobile.log.entry;

import com.evtavik.btvmobile.data.BtvCodeEnums.ErrorType;
import com.evtavik.btvmobile.data.BtvCodeEnums.MessageDisplayType;
import com.evtavik.btvmobile.data.BtvCodeEnums.NetworkType;

import java.io.Serializable;

public class ErrorLogInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it stops previously serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = -8622303639005553266L;
	
	public String deviceId = null;
	public String osInfo = null;
	public String serviceInfo = null;
	public String deviceInfo = null;

	public NetworkType eLinkType = NetworkType.LINK_TYPE_NONE;
	public String btvUserId = null;
	public String mdn = null;
	public String userNumber = null; // 단말단위 로그인 사용자 
	public ErrorType  eErrorType = ErrorType.NONE;
	public String errorPoint = null;
	public MessageDisplayType eErrorDisplay = MessageDisplayType.NONE;
	public String errorCode = null;
	public String errorDesc = null;
}
