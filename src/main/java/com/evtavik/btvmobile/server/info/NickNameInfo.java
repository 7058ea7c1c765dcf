/*
 * The server result, the nickname string and its boolean isNickNm flag.
 */
package com.evtavik.btvmobile.server.info;

public class NickNameInfo {

	public String result;
	public String nickNm;
	public boolean isNickNm;

}
