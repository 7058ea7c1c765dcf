/*
 * Calls two comment-report interfaces over HTTP and parses their JSON replies: a GET fetches the
 * list of report reasons, and a POST files a report against one comment. Each request clears its
 * response object, builds the shared headers and sends the call with a 5000 timeout. It then sorts
 * the result by type, and parseResponse checks the IF, ver and result fields before filling the
 * response. Every failure surfaces as an MTVErrorCode that carries a numeric code.
 */
package com.evtavik.btvmobile.comment2;

import android.content.Context;

import com.evtavik.btvmobile.comment.CommentReportRequest;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.http.HttpHeaders;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.global.Btvmobile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 신고 API 호출 및 결과 파싱 클래스
 */
public class ReportCommentApi {
	private Context context								= null;
	private HttpClient commClient						= null;
	/**
	 * Both response objects are created once and returned by every call, so a result handed out
	 * earlier changes when this instance makes its next request.
	 */
	private ReportResponse createResponse				= null;
	private ReportReasonListResponse reasonListResponse	= null;

	/**
	 * 신고 API 호출 및 결과 파싱 클래스 생성자
	 * 
	 * @param context : Context 객체
	 */
	public ReportCommentApi(Context context) {
		this.context = context;
		this.commClient = new HttpClient();
		this.createResponse = new ReportResponse();
		this.reasonListResponse = new ReportReasonListResponse();
	}
	
	/**
	 * 신고 사유 요청
	 * 
	 * @return ReportReasonListResponse 객체(<font color=FF0000>※주의</font> : ReportCommentApi 객체를 재사용하면 ReportReasonListResponse 객체도 재사용된다.)
	 * @throws MTVErrorCode : 신고 사유 요청 실패
	 */
	public ReportReasonListResponse requestReportReasonList() throws MTVErrorCode {
		// 결과 리셋
		resetReasonListResult();
		
		// URL 생성
		String url = buildReasonListUrl();
		if (url == null)
		{
			throw new MTVErrorCode(101);
		}
		
		// 헤더 생성
		HttpHeaders headers = buildHeaders();
		
		// HTTP 요청 메시지 생성
		Object result = commClient.exeHTTPGET(url, headers, 5000);
		// A null result means the client got no reply, so its last error becomes the code; only a
		// JSONObject is parsed, and any other result type ends in 254.
		if (result == null) {
			throw new MTVErrorCode(commClient.getLastError());
		} else if (result instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (result instanceof JSONObject) { //json
			// A zero code does not mean the server accepted the call: a result other than OK still
			// returns 0, so callers must check result and reason on the returned object.
			int errCode = parseResponse((JSONObject)result, "IF-NSCOMM-401");
			if (errCode != 0)
				throw new MTVErrorCode(errCode);
		} else {
			throw new MTVErrorCode(254);
		}
		
		return reasonListResponse;
	}

	/**
	 * 신고 요청
	 * 
	 * @param requestParams : 신고 요청 파라미터
	 * @return ReportResponse 객체
	 * @throws MTVErrorCode : 신고 요청 실패
	 */
	public ReportResponse requestCreateReport(CommentReportRequest requestParams) throws MTVErrorCode {
		// The POST goes to the bare server URL, so the format, interface name and version travel
		// in the body instead of in a query string as they do for the GET.
		AppConfig appConfig = new AppConfig(context);
		
		// 결과 리셋
		resetCreateResult();
		
		//parameter 유효성 검사
		if (requestParams.commentNo <= 0 || requestParams.reasonNo <= 0)
			throw new MTVErrorCode(100);
		
		// Body 생성
		JSONObject requestBody = buildCreateReportBody(requestParams);
		if(requestBody == null) {
			throw new MTVErrorCode(103);
		}

		// 헤더 생성
		HttpHeaders headers = buildHeaders();
		
		// HTTP 요청 메시지 생성
		Object result = commClient.exeHTTPPOST(appConfig.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (result == null)
		{
			throw new MTVErrorCode(commClient.getLastError());
		}
		else if (result instanceof org.bson.e)
		{
			throw new MTVErrorCode(254);
		}
		else if (result instanceof JSONObject) //json
		{
			int errCode = parseResponse((JSONObject)result, "IF-NSCOMM-411");
			if (errCode != 0)
			{
				throw new MTVErrorCode(errCode);
			}

		}
		else
		{
			throw new MTVErrorCode(254);
		}
		
		return createResponse;
	}

	/** 공통 헤더 생성 */
	private HttpHeaders buildHeaders()
	{
		HttpHeaders headers = new HttpHeaders();
		// x-auth-info is sent only when auth info exists; the other four headers are always added,
		// whatever their values.
		if(Btvmobile.getAuthInfo() != null)
			headers.add("x-auth-info", Btvmobile.getAuthInfo());
		headers.add("x-device-info", Btvmobile.getDeviceInfo());
		headers.add("x-os-info", Btvmobile.getOsInfo());
		headers.add("x-service-info", Btvmobile.getServiceInfo());
		headers.add("x-comm-info", CommonHelper.getCommInfo());

		return headers;
	}
	
	/** 신고 사유 목록 조회 URL 생성 */
	private String buildReasonListUrl() throws MTVErrorCode
	{
		AppConfig appConfig = new AppConfig(context);
		String baseUrl = appConfig.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		
		// For a base URL B this builds B?response_format=json&IF=IF-NSCOMM-401&ver=1.0, and
		// parseResponse expects the same IF and ver echoed back.
		StringBuilder urlBuilder = new StringBuilder(baseUrl);
		urlBuilder.append("?");
		urlBuilder.append("response_format").append("=").append("json");
		urlBuilder.append("&").append("IF").append("=").append("IF-NSCOMM-401");
		urlBuilder.append("&").append("ver").append("=").append("1.0");

		String url = urlBuilder.toString();
		return url;

	}
	
	/** 신고 Body 생성 */
	private JSONObject buildCreateReportBody(CommentReportRequest requestParams) throws MTVErrorCode
	{
		JSONObject body = new JSONObject();
		if (requestParams.commentNo<=0 || requestParams.reasonNo<=0)
			throw new MTVErrorCode(100);
		try
		{
			body.put("response_format", "json");
			body.put("IF", "IF-NSCOMM-411");
			body.put("ver", "1.0");
			body.put("comment_no", requestParams.commentNo);
			body.put("reason_no", requestParams.reasonNo);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			throw new MTVErrorCode(154);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		return body;
	}

	/**
	 * 신고 API 결과 파싱
	 * 
	 * @param result : JSON 응답 결과
	 * @param iF : I/F 식별자
	 * @return 오류 코드(0: 성공)
	 */
	private int parseResponse(JSONObject result, String iF)
	{
		if (result == null || iF == null)
			return 100;
		
		// 153 is the fallback for exceptions other than JSON or cast errors; each check below
		// returns early with its own code, and 0 is set only after the result is stored.
		int errorCode = 153;
		
		try
		{
			//IF 값검사
			String IF = result.getString("IF");
			if (IF == null)
				return 251;
			if (!IF.equalsIgnoreCase(iF))
				return 251;
			
			//버전 값검사
			String ver = result.getString("ver");
			if (ver == null)
				return 252;
			if (!ver.equalsIgnoreCase("1.0"))
				return 252;
			
			//결과값 검사
			String rslt = result.getString("result");
			if (rslt == null)
				return 253;
			String reason = null;
			// On a non-OK result the message becomes the reason and nothing else is parsed, so the
			// reason list stays empty.
			if (!rslt.equalsIgnoreCase("OK"))
				reason = result.getString("message");
			else {
				// 신고 사유 목록 조회 I/F에 대한 파싱 처리
				if (iF.equalsIgnoreCase("IF-NSCOMM-401"))
				{
					errorCode = parseReasonList(result);
					if (errorCode != 0)
						return errorCode;
				} 
				// 신고 요청 I/F는 별도 파싱 없음
				else if(iF.equalsIgnoreCase("IF-NSCOMM-411")) {
				}
				else
					return 251;
			}
			
			// 결과 저장
			if (iF.equalsIgnoreCase("IF-NSCOMM-401"))
			{
				// result and reason are stored only after list parsing succeeds; any earlier
				// failure returns its code and leaves both null from the reset.
				reasonListResponse.result = rslt;
				reasonListResponse.reason = reason;
			}
			else if (iF.equalsIgnoreCase("IF-NSCOMM-411"))
			{
				createResponse.result = rslt;
				createResponse.reason = reason;
			}
			else
				return 251;
			
			//성공인 경우 처리완료하고 return
			errorCode = 0;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			errorCode = 154;
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			errorCode = 166;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorCode = 153;
		}
		
		return errorCode;
	}

	/** 신고 사유 파싱 */
	private int parseReasonList(JSONObject result)
	{
		if (result == null)
			return 100;

		try
		{
			// Expects {"root":{"reasons":[{"reason_no":1,"reason":"..."}],"guide_message":"..."}};
			// a missing key makes getJSONObject or getJSONArray throw, which ends in 154.
			JSONObject rootObject = result.getJSONObject("root");
			if (rootObject == null)
				return 1200;
			
			JSONArray reasonArray = rootObject.getJSONArray("reasons");
			if (reasonArray == null)
				return 1205;
			
			JSONObject reasonObject;
			ReportReason reason;
			for (int i=0; i<reasonArray.length(); i++)
			{
				reasonObject = reasonArray.getJSONObject(i);
				if (reasonObject == null)
					return 1206;

				reason = parseReason(reasonObject);
				// Entries are appended to the list that resetReasonListResult created, which must
				// run first because the list starts null; a failing entry stops the loop and keeps
				// the entries added before it.
				reasonListResponse.reasonList.add(reason);
			}
			// guide_message is read after the loop, so a reply without it fails with 154 even
			// though the reasons were already added.
			reasonListResponse.guideMessage = rootObject.getString("guide_message");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return 154;
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			return 159;
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			return 166;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/** 신고 사유 항목 파싱 */
	private ReportReason parseReason(Object noticeObj) throws MTVErrorCode
	{
		// Each item needs an integer reason_no and a string reason; a missing or mistyped field
		// becomes an MTVErrorCode.
		ReportReason reason = new ReportReason();

		if (noticeObj == null)
			throw new MTVErrorCode(100);
		else if (!(noticeObj instanceof JSONObject))
			throw new MTVErrorCode(254);
		
		JSONObject object = (JSONObject)noticeObj;
		
		try
		{
			//신고번호
			reason.reasonNo = object.getInt("reason_no");
			//신고 사유
			reason.reason = object.getString("reason");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			throw new MTVErrorCode(154);
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			throw new MTVErrorCode(166);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return reason;
	}
	
	/** 신고 결과 Clear */
	private void resetCreateResult()
	{
		createResponse.result = null;
		createResponse.reason = null;
		createResponse.commentNo = 0;
	}
	
	/** 신고 사유 결과 Clear */
	private void resetReasonListResult()
	{
		reasonListResponse.result = null;
		reasonListResponse.reason = null;
		// A fresh list is assigned rather than cleared, so a list taken from an earlier result
		// keeps its old entries.
		reasonListResponse.reasonList = new ArrayList<ReportReason>();
		reasonListResponse.guideMessage = null;
	}
	
}
