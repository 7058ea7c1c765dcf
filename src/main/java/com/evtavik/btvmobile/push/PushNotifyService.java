package com.evtavik.btvmobile.push;

import android.content.Context;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.ActionType;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.http.HttpHeaders;

import org.bson.e;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Package Name	: com.evtavik.btvmobile.server.push
 * ClassName	: PushNotifyService
 * Description	: 푸쉬 노티파이 서비스를 연동한다.
 * </pre>
 *
 */
public class PushNotifyService {
	private Context context = null;
	private NotifyResult notifyResult = null;
	/**
	 * Shared by every call: each call clears and refills notifyResult and returns that same
	 * object, so a later call overwrites what an earlier caller holds.
	 */
	private HttpClient httpClient = null;
	
	/**
	 * 푸쉬노티파이 서비스를 사용할 때 Context가 필요하다.
	 * @param context
	 */
	public PushNotifyService(Context context) {
		this.context = context;
		httpClient = new HttpClient();
		notifyResult = new NotifyResult();
	}
	
	/**
	 * T-USERID나 UUID를 푸시 토큰과 매핑시키는 서비스(IF-NSPNR-001)
	 * @param isTypeT - T-USERID 사용여부(true는 TUserId, false는 UUID사용)
	 * @param token - 푸시 토큰값
	 * @param appId - 푸시 토큰값을 사용하는 앱 ID
	 * @param uniqueId - 고유 ID
	 * @return NotifyResult - result : OK면 성공, reason : 성공 / 실패 사유 
	 * @throws MTVErrorCode
	 */
	public NotifyResult tokenRegistration(boolean isTypeT, String token, String appId, String uniqueId) throws MTVErrorCode {
		AppConfig appConfig = new AppConfig(context);
		
		JSONObject jsonReqData = null;					// json 요청 데이터 포맷
		Object objRespData = null;						// json 응답 데이터 포맷
		HttpHeaders httpHeader = null;					// http 헤더 정보
		int nResultCode = 0;
		final int READ_TIMEOUT = 5000;

		// Cleared before validation so a thrown error never leaves the previous call's result in
		// place.
		clearResult();

		// Any null argument fails with 100 before a request is built; buildTokenRequest repeats
		// this check.
		if (null == token || null == appId || null == uniqueId) {
			throw new MTVErrorCode(100);
		}
		
		jsonReqData = buildTokenRequest(isTypeT, token, appId, uniqueId);
		if (null == jsonReqData) {
			throw new MTVErrorCode(103);
		}

		// request
		httpHeader = buildHeaders();
		objRespData = httpClient.exeHTTPPOST(appConfig.get_CONFIG_NSPNR_HTTP_TOKEN_REGISTRATION(), jsonReqData, httpHeader, READ_TIMEOUT);

		// response
		if (null == objRespData) {
			// A null response means the HTTP layer failed; its last error code is rethrown.
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (objRespData instanceof JSONObject) {
			// A nonzero parse code is thrown as is; zero only means the fields were read, and the
			// server result may still be a failure code.
			nResultCode = parseResult((JSONObject) objRespData, "IF-NSPNR-001");
			if (nResultCode != 0)
				throw new MTVErrorCode(nResultCode);
		} else if (objRespData instanceof e) {
			throw new MTVErrorCode(254);
		} else {
			throw new MTVErrorCode(254);
		}

		return notifyResult;
	}
	
	/**
	 * 푸시 수신 여부에 따른 이벤트를 전송하는 서비스(IF-NSPNR-002)
	 * @param token - 푸시 토큰값
	 * @param appId - 푸시 토큰값을 사용하는 앱 ID
	 * @param messageId - 이벤트 대상 메세지 ID
	 * @param action - 이벤트 발생 타입
	 * @return NotifyResult - result : OK면 성공, reason : 성공 / 실패 사유
	 * @throws MTVErrorCode
	 */
	public NotifyResult eventNotify(String token, String appId, String messageId, ActionType action) throws MTVErrorCode {
		AppConfig appConfig = new AppConfig(context);

		JSONObject jsonReqData = null;					// json 요청 데이터 포맷
		Object objRespData = null;						// json 응답 데이터 포맷
		HttpHeaders httpHeader = null;					// http 헤더 정보
		int  nResultCode = 0;

		final int READ_TIMEOUT = 5000;

		clearResult();

		// ACTION_TYPE_NONE is rejected here with 100; other unmapped actions fail later in
		// buildEventRequest.
		if (null == token || null == appId || null == messageId || ActionType.ACTION_TYPE_NONE == action) {
			throw new MTVErrorCode(100);
		}

		jsonReqData = buildEventRequest(token, appId, messageId, action);
		if (null == jsonReqData) {
			throw new MTVErrorCode(103);
		}

		// request
		httpHeader = buildHeaders();
		objRespData = httpClient.exeHTTPPOST(appConfig.get_CONFIG_NSPNR_HTTP_EVENT_NOTIFY(), jsonReqData, httpHeader, READ_TIMEOUT);

		// response
		if (null == objRespData) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (objRespData instanceof JSONObject) {
			nResultCode = parseResult((JSONObject) objRespData, "IF-NSPNR-002");
			if (nResultCode != 0)
				throw new MTVErrorCode(nResultCode);
		} else if (objRespData instanceof e) {
			throw new MTVErrorCode(254);
		} else {
			throw new MTVErrorCode(254);
		}

		return notifyResult;
	}
	
	//------------------------------------------------------------------------//
	// private methods for lower class.
	//------------------------------------------------------------------------//
	/**
	 * Header 정보를 생성한다.
	 * @return
	 */
	private HttpHeaders buildHeaders() {
		HttpHeaders httpHeader = new HttpHeaders();
		
		httpHeader.add("Content-Type", "application/json");
		httpHeader.add("Accept", "application/json");

		httpHeader.add("x-device-info", Btvmobile.getDeviceInfo());
		httpHeader.add("x-os-info", Btvmobile.getOsInfo());
		httpHeader.add("x-service-info", Btvmobile.getServiceInfo());
		httpHeader.add("x-did-info", Btvmobile.getDeviceIdInfo());

		httpHeader.add("x-device-type", Btvmobile.getDeviceType());

		// x-auth-info is sent only when auth info exists; all other headers are always added.
		if (Btvmobile.getAuthInfo() != null)
			httpHeader.add("x-auth-info", Btvmobile.getAuthInfo());
				
		return httpHeader;
	}

	/**
	 * 토큰 등록 요청 파라미터를 JSON 형식으로 생성한다.
	 * @param isTypeT - T-USERID 사용여부
	 * @param token - 푸시 토큰값
	 * @param appId - 푸시 토큰값을 사용하는 앱 ID
	 * @param uniqueId - 고유 ID
	 * @return
	 * @throws MTVErrorCode
	 */
	private JSONObject buildTokenRequest(boolean isTypeT, String token, String appId, String uniqueId) throws MTVErrorCode {
		JSONObject objStringReq = new JSONObject();

		if (null == token || null == appId || null == uniqueId)
			throw new MTVErrorCode(100);

		try {
			// 파라미터 설정
			if (isTypeT)
				objStringReq.put("Type", "T");
			else
				objStringReq.put("Type", "U");

			objStringReq.put("Token", token);
			objStringReq.put("AppId", appId);
			objStringReq.put("UniqueId", uniqueId);

		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);	// JSONException
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);	// Exception
		}

		return objStringReq;
	}
	
	/**
	 * 이벤트 전송 요청 파라미터를 JSON 형식으로 생성한다.
	 * @param token - 푸시 토큰값
	 * @param appId - 푸시 토큰값을 사용하는 앱 ID
	 * @param messageId - 이벤트 대상 메세지 ID
	 * @param action - 이벤트 발생 타입
	 * @return
	 * @throws MTVErrorCode
	 */
	private JSONObject buildEventRequest(String token, String appId, String messageId, ActionType action) throws MTVErrorCode {
		JSONObject objStringReq = new JSONObject();

		if (null == token || null == appId || null == messageId || ActionType.ACTION_TYPE_NONE == action)
			throw new MTVErrorCode(100);

		try {
			// 파라미터 설정
			
			objStringReq.put("Token", token);
			objStringReq.put("AppId", appId);
			objStringReq.put("MessageId", messageId);

			// Only RECEIVE, CLOSE and VIEW map to a Type code; any other action ends the build
			// with an error instead of sending.
			if (action == ActionType.ACTION_TYPE_RECEIVE)
				objStringReq.put("Type", "R");
			else if (action == ActionType.ACTION_TYPE_CLOSE)
				objStringReq.put("Type", "C");
			else if (action == ActionType.ACTION_TYPE_VIEW)
				objStringReq.put("Type", "V");
			else
				throw new MTVErrorCode(750);
		
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);	// JSONException
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);	// Exception
		}

		return objStringReq;
	}
	
	/**
	 * API 응답데이터를 파싱한다. NotifyResult 객체에 파라미터를 설정한다.
	 * @param jsonObj API 응답데이터
	 * @param apiId API 인터페이스 ID
	 * @return 에러코드 값
	 */
	private int parseResult(JSONObject jsonObj, String apiId) {
		// Reports failures as codes instead of throwing: 100 for null input, 251 for an unknown
		// API id, and 154 or 153 when a key is missing or reading fails.
		if (null == jsonObj || null == apiId)
			return 100;

		try {
			// API ids match case-insensitively, and both APIs read the same two keys.
			if (apiId.equalsIgnoreCase("IF-NSPNR-001")) {
				notifyResult.result = jsonObj.getString("ResultCode");
				notifyResult.reason = jsonObj.getString("ResultMsg");
			} else if (apiId.equalsIgnoreCase("IF-NSPNR-002")) {
				notifyResult.result = jsonObj.getString("ResultCode");
				notifyResult.reason = jsonObj.getString("ResultMsg");
			} else {
				return 251;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		// getString never returns null, so result is set here. Only NP-00000 is rewritten to "OK";
		// other codes are kept and still return 0, so callers must check result.
		if (notifyResult.result.equalsIgnoreCase("NP-00000")) // 정상응답
			notifyResult.result = "OK";

		return 0;
	}
	
	/**
	 * 푸시노티파이 결과값을 클리어한다.
	 */
	private void clearResult() {
		notifyResult.result = null;
		notifyResult.reason = null;
	}
	
}
