/*
 * Builds the shared OkHttp header set for requests. Construction, or a missing builder, fills the
 * static header strings from global device, OS, service, device-id, auth and policy values and
 * adds them as "name : value" lines to a Headers.Builder. Callers may append headers before
 * getHeaders builds the result. The x-comm-info value joins the user's id, phone number, nickname
 * and a timestamp with '|' and Base64-encodes them.
 */
package com.evtavik.btvmobile.zeta.model.network.request;

import android.text.TextUtils;
import android.util.Base64;

import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Headers;

public class CommonHeaders
{
	private Headers.Builder mHeadersBuilder;

	/**
	 * These fields are static, so each new instance overwrites the values every other instance and
	 * reader sees.
	 */
	public static String mContentType;
	public static String mAccept;
	public static String mDeviceInfo;
	public static String mOsInfo;
	public static String mServiceInfo;
	public static String mDidInfo;
	public static String mAuthInfo;
	public static String mDeviceType;
	public static String mPolicyInfo;

	public CommonHeaders()
	{
		createCommonHeader();
	}

	private void createCommonHeader()
	{
		mContentType = "content-type : application/json";
		mAccept = "Accept : application/json";
		mDeviceInfo = "x-device-info : " + getBlankString(Btvmobile.getDeviceInfo().replace(" ", ""));
		mOsInfo = "x-os-info : " + Btvmobile.getOsInfo();
		mServiceInfo = "x-service-info : " + Btvmobile.getServiceInfo();
		mDidInfo = "x-did-info : " + Btvmobile.getDeviceId_2();
		// Uses the auth info that BaseRequest saves after a session interface succeeds; it is
		// empty until then.
		mAuthInfo = "x-auth-info : " + getAuthInfo();
		mDeviceType = "x-device-type : " + Btvmobile.getDeviceType();
		mPolicyInfo = "x-policy-info : " + Btvmobile.getPolicyInfo();
		// OkHttp splits each line at its first colon and trims the name and value.
		mHeadersBuilder = new Headers.Builder().add(mContentType).add(mAccept).add(mDeviceInfo).add(mOsInfo).add(mServiceInfo).add(mDidInfo).add(mAuthInfo).add(mPolicyInfo);
	}

	public void addHeaderItem(String name, String value)
	{
		// The constructor always sets the builder, so this is only a fallback.
		if (mHeadersBuilder == null)
		{
			createCommonHeader();
		}

		mHeadersBuilder.add(name, value);
	}

	public Headers getHeaders()
	{
		if (mHeadersBuilder == null)
		{
			createCommonHeader();
		}

		return mHeadersBuilder.build();
	}

	private static String getAuthInfo()
	{
		if (Btvmobile.getAuthInfo() != null)
		{
			return Btvmobile.getAuthInfo();
		}
		else
		{
			return "";
		}
	}

	public static String getBlankString(String originalString)
	{
		// Maps null to an empty string and returns non-empty input unchanged.
		return (originalString != null && originalString.length() > 0) ? originalString : "";
	}

	/****
	 * x-comm-info 헤더에 실을 유저 정보 문자열을 만듭니다.
	 * 
	 * @return userId(기본값 BMGUEST) | mobileUserNumber | nickName | time(yyyyMMddkkmmss) 를 base64 encoding 한 문자열
	 */
	public String get_x_comm_info_HeaderItem()
	{
		LoginInfo loginInfo = Btvmobile.getESSLoginInfo();

		String userId = "BMGUEST";
		String phoneNum = "";
		String nickName = "";
		String hashTime = getFormattedCurrentTimeString();

		// A logged-in user with login info replaces the defaults field by field, and an empty
		// userId keeps BMGUEST. For example, user "u1" with no phone and nickname "n" gives
		// "u1||n|<time>".
		if (Btvmobile.getIsLogin() && loginInfo != null)
		{
			userId = TextUtils.isEmpty(loginInfo.userId) ? userId : loginInfo.userId;
			phoneNum = TextUtils.isEmpty(loginInfo.mobileUserNumber) ? "" : loginInfo.mobileUserNumber;
			nickName = TextUtils.isEmpty(loginInfo.nickNm) ? "" : loginInfo.nickNm;
		}

		StringBuffer targetString = new StringBuffer(userId).append('|').append(phoneNum).append('|').append(nickName).append('|').append(hashTime);
		byte[] bytes = targetString.toString().getBytes();
		// NO_WRAP keeps the encoded value on one line so it fits in a header; the bytes use the
		// platform default charset.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/****
	 * 문자열로 구성한 현재 시간을 반환합니다. yyyyMMddkkmmss
	 */
	protected String getFormattedCurrentTimeString()
	{
		// kk is the 1 to 24 hour field, so midnight prints as 24; the time is in the local time
		// zone.
		SimpleDateFormat simpleData = new SimpleDateFormat("yyyyMMddkkmmss");
		Calendar calendar = Calendar.getInstance();
		return simpleData.format(calendar.getTime());
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb= new StringBuilder();
		
		// Returns Object's default class-and-hash string.
		return super.toString();
	}

}
