/*
 * Login parameter holder: user id, password, device id and phone number, the first-login and
 * captcha-pass flags, and the login type enum.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class LoginParam {

	public String userId;
	public String password;
	public String deviceId;
	public String phoneNumber;
	public boolean isFirstLogin;
	public boolean isCaptchaPass;
	public BtvCodeEnums.LoginType eLogin_Type;

}
