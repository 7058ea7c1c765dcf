/*
 * Sends comment operations (listing, creating, editing, deleting, liking and disliking, each with
 * its undo) to one server URL read from AppConfig, and turns the JSON replies into reusable result
 * objects. Each public request method first resets its own result object and checks its inputs. It
 * then builds either a GET query or a JSON POST body carrying an "IF" code and version "1.0", and
 * sends it with the headers from buildHeaders. The reply goes to validateResponse, which checks
 * the echoed IF and version, dispatches to the parser for that IF and records result and message;
 * any nonzero code it returns is thrown as MTVErrorCode. The result objects live in fields and are
 * reused, so each call overwrites what the previous call of the same kind returned.
 */
package com.evtavik.btvmobile.comment2;

import android.content.Context;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.ContentType;
import com.evtavik.btvmobile.data.BtvCodeEnums.LinkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.OrderType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.UserRole;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.http.HttpHeaders;
import com.evtavik.btvmobile.comment.CommentCreateRequest;
import com.evtavik.btvmobile.comment.CommentListRequest;
import com.evtavik.btvmobile.comment.CommentModifyRequest;
import com.evtavik.btvmobile.common.code.CommonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns one HttpClient and one result object per operation kind. Like and unlike share
 * likeResult, and dislike and undislike share hateResult, so the object returned by one call is
 * the same object the next call of that pair clears and refills.
 */
public class CommentRequester {
	/**
	 * Used only to build a fresh AppConfig on each request, from which the server URL is read.
	 */
	private Context context;
	
	private HttpClient httpClient = null;
	
	/**
	 * Filled by parseCommentListResponse; its notice and comment lists are appended to during
	 * parsing and are emptied only by resetCommentListResult.
	 */
	private CommentListResponse commentListResult = null;
	/**
	 * Only result and reason are set on this object, since the delete reply has no payload to
	 * parse.
	 */
	private ResultResponse deleteResult = null;
	private CommentDetailResponse createResult = null;
	private CommentEditResponse modifyResult = null;
	private CommentLikeResponse likeResult = null;
	private CommentHateResponse hateResult = null;
	private CommentTypeListResponse listByContentsResult = null;
	
	
	/**
	 * All result objects are created once here and then mutated in place by the reset and parse
	 * methods, never replaced.
	 */
	public CommentRequester(Context context) {
		this.context = context;	
		this.httpClient = new HttpClient();
		
		this.commentListResult = new CommentListResponse();
		this.deleteResult = new ResultResponse();
		this.createResult = new CommentDetailResponse();
		this.modifyResult = new CommentEditResponse();
		this.likeResult = new CommentLikeResponse();
		this.hateResult = new CommentHateResponse();
		this.listByContentsResult = new CommentTypeListResponse();
	}
	
	
	/**
	 * Headers are rebuilt on every request so that the current auth, device, OS and service values
	 * from Btvmobile are sent. x-auth-info is left out entirely while there is no auth info, and
	 * every other header is always added.
	 */
	private HttpHeaders buildHeaders() {
		HttpHeaders headers = new HttpHeaders();
		
		headers.add("Content-Type", "application/json");
		if (Btvmobile.getAuthInfo() != null) {
			headers.add("x-auth-info", Btvmobile.getAuthInfo());
		}
		headers.add("x-device-info", Btvmobile.getDeviceInfo());
		headers.add("x-os-info", Btvmobile.getOsInfo());
		headers.add("x-service-info", Btvmobile.getServiceInfo());
		headers.add("x-comm-info", CommonHelper.getCommInfo(true));
		
		return headers;
	}
	
	/*
	 * [IF-NSCOMM-201] 댓글 목록 요청
	 */
	public CommentListResponse requestCommentList(CommentListRequest request) throws MTVErrorCode {
		int errorCode = 0;
		
		// The reset comes before validation, so even a call that throws leaves commentListResult
		// empty rather than holding the previous list.
		resetCommentListResult();
		// Both identifiers are required because they become the master_id and id_contents query
		// parameters; a missing one is code 100 before any network work.
		if (request.masterId == null || request.idContents == null) {
			throw new MTVErrorCode(100);
		}
		
		String url = buildCommentListUrl(request);
		if (url == null) {
    		throw new MTVErrorCode(101);
    	}
		HttpHeaders headers = buildHeaders();
		// Listing is the only GET request; the query string carries the IF code. 5000 is passed as
		// the timeout argument, as in every request here.
		Object response = httpClient.exeHTTPGET(url, headers, 5000);
		// A null reply means the client failed, so its own last error code is thrown instead of a
		// code from this class.
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			// On success validateResponse has already parsed the reply into commentListResult,
			// which is why the field itself is returned below.
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-201");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return commentListResult;
	}
	
	/*
	 * [IF-NSCOMM-202] 댓글 등록 요청 
	 */
	public CommentDetailResponse requestCreateComment(CommentCreateRequest request) throws MTVErrorCode {
		int errorCode = 0;
		// All POST operations go to the same server URL; the server tells them apart by the IF
		// value inside the body, not by path.
		AppConfig configInfo = new AppConfig(context);
		
		// Resetting first means fields from an earlier create, including ones only a full reply
		// would set, are not returned with this call's result.
		resetCreateResult();
		// All five text fields must be non-null; typeCode, seriesNo, parentCommentNo and
		// adultLevel are optional and are handled in buildCreateBody.
		if (request.masterId == null || request.contentId == null || request.mediaName == null || request.content == null || request.displayName == null) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject requestBody = buildCreateBody(request);
    	// A null body is reported as 103, separate from the 100 used for missing inputs.
    	if (requestBody == null) {
    		throw new MTVErrorCode(103);
    	}
		HttpHeaders headers = buildHeaders();
		Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			// Besides the success parse, a non-OK create reply has its restriction details copied
			// into createResult by validateResponse, so callers should check result and reason
			// even when no exception is thrown.
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-202");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return createResult;
	}
	
	/*
	 * [IF-NSCOMM-203] 댓글 수정 요청
	 */
	public CommentEditResponse requestModifyComment(CommentModifyRequest request) throws MTVErrorCode {
		int errorCode = 0;
		AppConfig configInfo = new AppConfig(context);
		
		resetModifyResult();
		// commentNo must be positive, and content and displayName non-null; the same rule is
		// checked again in buildModifyBody.
		if (request.commentNo <= 0 || request.content == null || request.displayName == null) {
			throw new MTVErrorCode(100);
		}
		
		HttpHeaders headers = buildHeaders();
		// Only the number, text and display name are sent; the server's reply fills the remaining
		// modifyResult fields, on both OK and non-OK replies.
		JSONObject requestBody = buildModifyBody(request.commentNo, request.content, request.displayName);
    	Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
    	if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-203");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return modifyResult;
	}
	
	/*
	 * [IF-NSCOMM-204] 댓글 삭제 요청
	 */
	public ResultResponse requestDeleteComment(long commentNo) throws MTVErrorCode {
		int errorCode = 0;
		AppConfig configInfo = new AppConfig(context);
		
		// Delete carries only the comment number, so the only preparation is clearing result and
		// reason.
		resetDeleteResult();
		if (commentNo <= 0) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject requestBody = buildDeleteBody(commentNo);
    	if (requestBody == null) {
    		throw new MTVErrorCode(103);
    	}
		HttpHeaders headers = buildHeaders();
		Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			// For IF-NSCOMM-204 validateResponse parses nothing; only result and message are
			// stored on deleteResult.
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-204");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}		
		
		return deleteResult;
	}
	
	/*
	 * [IF-NSCOMM-221] 댓글 좋아요 요청
	 */
	public CommentLikeResponse requestLikeComment(long comment_no) throws MTVErrorCode {
		int errorCode = 0;
		AppConfig configInfo = new AppConfig(context);
		
		// Reset first so a failed call never hands back the commentNo and likeCount of a previous
		// like or unlike.
		resetLikeResult();
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject requestBody = buildLikeBody(comment_no);
    	if (requestBody == null) {
    		throw new MTVErrorCode(103);
    	}
		HttpHeaders headers = buildHeaders();
		Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			// The like parser reads comment_no and like_count from root on OK and non-OK replies
			// alike, so a reply without root is reported as 154.
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-221");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return likeResult;
	}
	
	/**
	 * Mirrors requestLikeComment but builds the IF-NSCOMM-222 body and validates against that
	 * code; it resets and returns the same likeResult object.
	 */
	public CommentLikeResponse requestUnlikeComment(long comment_no) throws MTVErrorCode {
		int errorCode = 0;
		AppConfig configInfo = new AppConfig(context);
		
		resetLikeResult();
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject requestBody = buildUnlikeBody(comment_no);
    	if (requestBody == null) {
    		throw new MTVErrorCode(103);
    	}
		HttpHeaders headers = buildHeaders();
		Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-222");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return likeResult;
	}	
	
	/*
	 * [IF-NSCOMM-201] GET Request URL 생성
	 */
	private String buildCommentListUrl(CommentListRequest request) throws MTVErrorCode {
		// The same masterId check as in requestCommentList, which lets this builder reject bad
		// input on its own.
		if (request.masterId == null) {
			throw new MTVErrorCode(100);
		}
		
		AppConfig configInfo = new AppConfig(context);
		
		// The query starts with "?" appended directly to the configured base URL.
		StringBuilder retString = new StringBuilder(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL());
		try {
			retString.append("?");
			retString.append("response_format");
			retString.append("=");
			retString.append("json");
			retString.append("&");
			retString.append("IF");
			retString.append("=");
			retString.append("IF-NSCOMM-201");
			retString.append("&");
			retString.append("ver");
			retString.append("=");
			retString.append("1.0"); // 버전 정보
			retString.append("&");
			retString.append("master_id");
			retString.append("=");
			// emptyIfNull keeps a null from reaching URLEncoder.encode. UTF-8 is a charset every
			// Java platform must support, so the catch below is not expected to run.
			retString.append(URLEncoder.encode(emptyIfNull(request.masterId), "UTF-8"));
			retString.append("&");
			retString.append("id_contents");
			retString.append("=");
			retString.append(URLEncoder.encode(emptyIfNull(request.idContents), "UTF-8"));
			retString.append("&");
			retString.append("typ_cd");
			retString.append("=");
			// The typ_cd key is always written; with no type it is sent with an empty value.
			if (request.typeCd != null) {
				// The type code is appended without URL encoding, unlike master_id and
				// id_contents.
				retString.append(request.typeCd.getCode());
			}
			retString.append("&");
			// The two flags come from request booleans and are always sent, in whatever Y/N form
			// CommonHelper.getUppercaseYNBoolean produces.
			String desYn = CommonHelper.getUppercaseYNBoolean(request.isIncludeNotice);
			retString.append("include_notice_yn");
			retString.append("=");
			retString.append(desYn);
			retString.append("&");
			String myYn = CommonHelper.getUppercaseYNBoolean(request.isMy);
			retString.append("my_yn");
			retString.append("=");
			retString.append(myYn);
			// The optional numeric parameters use zero or less to mean "not set" and are then left
			// out of the query; for example parentCommentNo 0 adds nothing, while 42 adds
			// "&parent_comment_no=42".
			if (request.parentCommentNo > 0) {
				retString.append("&");
				retString.append("parent_comment_no");
				retString.append("=");
				retString.append(request.parentCommentNo);
			}
			// OrderType.NONE means no order parameter; any other value sends its code.
			if (request.order != OrderType.NONE) {
				retString.append("&");
				retString.append("order");
				retString.append("=");
				retString.append(request.order.getCode());
			}
			if (request.size > 0) {
				retString.append("&");
				retString.append("size");
				retString.append("=");
				retString.append(request.size);
			}
			// last_comment_no and last_rnum are each sent only when positive; a first page leaves
			// both at zero so neither appears.
			if (request.lastCommentNo > 0) {
				retString.append("&");
				retString.append("last_comment_no");
				retString.append("=");
				retString.append(request.lastCommentNo);
			}
			if (request.lastRnum > 0) {
				retString.append("&");
				retString.append("last_rnum");
				retString.append("=");
				retString.append(request.lastRnum);
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return retString.toString();
	}
	
	/*
	 * [IF-NSCOMM-202] POST 방식 요청 내용 생성(댓글 등록)
	 */
	private JSONObject buildCreateBody(CommentCreateRequest request) throws MTVErrorCode {
		if (request.masterId == null || request.contentId == null || request.mediaName == null || request.content == null || request.displayName == null) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject jsonObj = new JSONObject();
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-202");
			jsonObj.put("ver", "1.0"); // 버전 정보
			// typ_cd is always present in the body, as an empty string when no type code is given.
			jsonObj.put("typ_cd", (request.typeCode != null) ? request.typeCode.getCode() : "");
			jsonObj.put("master_id", request.masterId);
			jsonObj.put("id_contents", request.contentId);
			jsonObj.put("nm_media", request.mediaName);
			jsonObj.put("content", request.content);
			jsonObj.put("display_name", request.displayName);
			// Zero or negative series and parent numbers mean "not set" and are left out of the
			// body.
			if (request.seriesNo > 0) {
				jsonObj.put("series_no", request.seriesNo);
			}
			if (request.parentCommentNo > 0) {
				jsonObj.put("parent_comment_no", request.parentCommentNo);
			}
			// adult_level and eros_yn are sent together and only when adultLevel is non-null;
			// isEros alone is never sent.
			if (request.adultLevel != null) {
				jsonObj.put("adult_level", request.adultLevel);
				String erosYn = CommonHelper.getUppercaseYNBoolean(request.isEros);
				jsonObj.put("eros_yn", erosYn);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	/*
	 * [IF-NSCOMM-203] POST 방식 요청 내용 생성(댓글 수정)
	 */
	private JSONObject buildModifyBody(long comment_no, String content, String display_name) throws MTVErrorCode {
		if (comment_no <= 0 || content == null || display_name == null) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject jsonObj = new JSONObject();
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-203");
			jsonObj.put("ver", "1.0"); // 버전 정보
			jsonObj.put("comment_no", comment_no);
			jsonObj.put("content", content);
			jsonObj.put("display_name", display_name);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	
	/*
	 * [IF-NSCOMM-204] POST 방식 요청 내용 생성(댓글 삭제)
	 */
	private JSONObject buildDeleteBody(long comment_no) throws MTVErrorCode {
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject jsonObj = new JSONObject();
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-204");
			jsonObj.put("ver", "1.0"); // 버전 정보
			jsonObj.put("comment_no", comment_no);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	/*
	 * [IF-NSCOMM-221] POST 방식 요청 내용 생성(좋아요)
	 */
	private JSONObject buildLikeBody(long comment_no) throws MTVErrorCode {
		JSONObject jsonObj = new JSONObject();
		
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-221");
			jsonObj.put("ver", "1.0"); // 버전 정보
			jsonObj.put("comment_no", comment_no);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	/*
	 * [IF-NSCOMM-222] POST 방식 요청 내용 생성(좋아요, DELETE)
	 */
	private JSONObject buildUnlikeBody(long comment_no) throws MTVErrorCode {
		JSONObject jsonObj = new JSONObject();
		
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-222");
			jsonObj.put("ver", "1.0"); // 버전 정보
			jsonObj.put("comment_no", comment_no);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	/*
	 * [IF-NSCOMM-223] POST 방식 요청 내용 생성(싫어요)
	 */
	private JSONObject buildHateBody(long comment_no) throws MTVErrorCode {
		JSONObject jsonObj = new JSONObject();
		
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-223");
			jsonObj.put("ver", "1.0"); // 버전 정보
			jsonObj.put("comment_no", comment_no);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	/*
	 * [IF-NSCOMM-224] POST 방식 요청 내용 생성(싫어요, DELETE)
	 */
	private JSONObject buildUnhateBody(long comment_no) throws MTVErrorCode {
		JSONObject jsonObj = new JSONObject();
		
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		try {
			jsonObj.put("response_format", "json");
			jsonObj.put("IF", "IF-NSCOMM-224");
			jsonObj.put("ver", "1.0"); // 버전 정보
			jsonObj.put("comment_no", comment_no);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		
		return jsonObj;
	}
	
	/**
	 * Checks a reply against the interface it answers, then fills the matching result object. It
	 * returns 0, one of the codes listed below, 166 for a ClassCastException, or a nonzero code
	 * passed up from a parser, and the request methods throw any nonzero value. Result and message
	 * are written only after every check and parse has passed.
	 */
	private int validateResponse(JSONObject jsonObj, String _if) {
		/**
		 * @return
		 * 0     : Success
		 * 251   : IF value is not matched
		 * 252   : Version value is not matched
		 * 253   : fail to get result string value
		 * 154   : JSON Exception
		 * 153   : Unknown Exception
		 * 100   : Null Pointer
		 */	
		if (jsonObj == null || _if == null) 
			return 100;

		String strIF = null;
		String strVer = null;
		String strResult = null;
		String strMessage = null;
		
		try {
			// interface and version check
			strIF = jsonObj.getString("IF");
			// The comparison ignores case. A reply echoing a different IF is rejected with 251
			// before anything is parsed, so it cannot fill the wrong result object.
			if (strIF == null || strIF.equalsIgnoreCase(_if) == false) {
				return 251;
			}

			strVer = jsonObj.getString("ver");
			// Only version "1.0" is accepted, matching the "ver" every request sends; any other
			// version is 252.
			if (strVer == null || strVer.equalsIgnoreCase("1.0") == false) {
				return 252;
			}
			
			strResult = jsonObj.getString("result");
			if(strResult == null) {
				return 253;
			}

			// "OK" ignores case. The parser is chosen by the IF the caller expected, already known
			// to match the echoed one. IF-NSCOMM-204 and IF-NSCOMM-212 have no payload, and an IF
			// not in this chain is 251.
			if (strResult.equalsIgnoreCase("OK")) {
				int _nRetVal = 0;
				if (_if.equalsIgnoreCase("IF-NSCOMM-201")) {
					_nRetVal = parseCommentListResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-202")) {
					_nRetVal = parseCreateResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-203")) {
					_nRetVal = parseModifyResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-204")) {
					// nothing to parse
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-211")) {
					_nRetVal = parseListByContentsResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-212")) {
					// nothing to parse
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-221")) {
					_nRetVal = parseLikeResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-222")) {
					_nRetVal = parseLikeResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-223")) {
					_nRetVal = parseHateResponse(jsonObj);
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-224")) {
					_nRetVal = parseHateResponse(jsonObj);
				} else 
				{
					return 251;
				}
				
				// A parser failure returns here, before result and reason are stored, so those
				// stay null from the reset.
				if (_nRetVal != 0)
					return _nRetVal;
			} else {
				
				// On a non-OK reply "message" must be present, otherwise getString throws and the
				// method returns 154. After the parses below the method still returns 0 with the
				// non-OK result stored, so this path does not itself raise an error and callers
				// must read result and reason.
				strMessage = jsonObj.getString("message");
				
				if (_if.equalsIgnoreCase("IF-NSCOMM-202")) {
					// parse restrict info for NSCOMM-202
					int _nRetVal = parseRestrictInfo(jsonObj);
					if (_nRetVal != 0) {
						return _nRetVal;
					}
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-203")) {
					// parse restrict info for NSCOMM-203
					int _nRetVal = parseModifyResponse(jsonObj);
					if(_nRetVal != 0)
						return _nRetVal;
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-221")) {
					// Like, unlike, dislike and undislike replies are parsed whether or not they
					// are OK, so their counts are filled either way.
					int _nRetVal = parseLikeResponse(jsonObj);
					if (_nRetVal != 0)
						return _nRetVal;
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-222")) {
					int _nRetVal = parseLikeResponse(jsonObj);
					if (_nRetVal != 0)
						return _nRetVal;
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-223")) {
					int _nRetVal = parseHateResponse(jsonObj);
					if (_nRetVal != 0)
						return _nRetVal;
				} else if (_if.equalsIgnoreCase("IF-NSCOMM-224")) {
					int _nRetVal = parseHateResponse(jsonObj);
					if (_nRetVal != 0)
						return _nRetVal;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e){
			e.printStackTrace();
			return 153;
		}
		
		// Stores the raw result text and the message on the object for this IF. On an OK reply
		// strMessage was never read, so reason stays null.
		if (_if.equalsIgnoreCase("IF-NSCOMM-201")) {
			commentListResult.result = strResult;
			commentListResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-202")) {
			createResult.result = strResult;
			createResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-203")) {
			modifyResult.result = strResult;
			modifyResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-204")) {
			deleteResult.result = strResult;
			deleteResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-211")) {
			listByContentsResult.result = strResult;
			listByContentsResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-212")) {
			// IF-NSCOMM-212 records its result on deleteResult, the same object IF-NSCOMM-204
			// uses.
			deleteResult.result = strResult;
			deleteResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-221")) {
			likeResult.result = strResult;
			likeResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-222")) {
			likeResult.result = strResult;
			likeResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-223")) {
			hateResult.result = strResult;
			hateResult.reason = strMessage;
		} else if (_if.equalsIgnoreCase("IF-NSCOMM-224")) {
			hateResult.result = strResult;
			hateResult.reason = strMessage;
		} else {
			return 251;
		}
			
		return 0;
	}
	
	
	/*
	 * [IF-NSCOMM-201] JSON response(Comment list)를 받아서 CommentListResponse 객체 형태로 파싱 
	 */
	private int parseCommentListResponse(JSONObject jsonObj) {
		if (jsonObj == null) {
			return 100;
		}
		
		try {
			JSONObject root = jsonObj.getJSONObject("root");
			if (root == null) {
				return 1200;
			}
			
			commentListResult.masterId = root.getString("master_id");
			// org.json's getInt also accepts a numeric string such as "12" and throws
			// JSONException for a value it cannot convert.
			commentListResult.totalCount = root.getInt("total_count");
			commentListResult.rating = root.getString("rating");
			commentListResult.myRating = root.getInt("my_rating");
			commentListResult.participantCount = root.getInt("participant_count");
			
			String moreYn = root.getString("has_more");
			commentListResult.hasMore = CommonHelper.getBooleanUppercaseYN(moreYn);
			
			// isNull is true both for an absent key and for an explicit JSON null, so either form
			// skips the notice list.
			if (root.isNull("notices") == false) {
				JSONArray notices = root.getJSONArray("notices");
				if (notices == null) {
					return 1201;
				}
				
				for (int k = 0; k < notices.length(); k++) {
					JSONObject notice = notices.getJSONObject(k);
					if (notice == null) {
						return 1202;
					}
					
					// Items are appended one by one, so if a later element fails, the earlier ones
					// stay in the list while the method returns an error code.
					CommentNotice item = parseNotice(notice);
					commentListResult.noticeList.add(item);
				}
			}
			
			if (root.isNull("comments") == false) {
				JSONArray comments = root.getJSONArray("comments");
				if (comments == null) {
					return 1203;
				}
				
				for (int k = 0; k < comments.length(); k++) {
					JSONObject comment = comments.getJSONObject(k);
					if (comment == null) {
						return 1204;
					}
					
					// Each comment becomes a CommentItem through parseCommentSummary, which
					// requires most comment fields.
					CommentItem item = parseCommentSummary(comment);
					commentListResult.commentList.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		return 0;
	}
	
	/*
	 * [IF-NSCOMM-202] JSON response(Comment)를 받아서 CommentDetailResponse 객체 형태로 파싱 
	 */
	private int parseCreateResponse(JSONObject jsonObj) {
		
		if(jsonObj == null)
			return 100;
		
		try {
			JSONObject root = null;
			if(jsonObj.isNull("root") == false) {
				root = jsonObj.getJSONObject("root");
				if(root == null)
					return 0;
				else {
					createResult.commentNo = root.getLong("comment_no");
					createResult.userId = root.getString("user_id");
					
					String strCode = root.getString("typ_cd");
					// The type string is looked up through ServiceCategory's code map, which
					// replaces the NONE value set by resetCreateResult.
					createResult.typeCode = ServiceCategory.m_oCodeEnumMap.find(strCode);
					
					createResult.displayName = root.getString("display_name");
					createResult.rating = root.getInt("rating");
					
					createResult.masterId = root.getString("master_id");
					createResult.contentId = root.getString("id_contents");
					
					if (root.isNull("nm_media") == false) {
						createResult.mediaName = root.getString("nm_media");
					}
					createResult.content = root.getString("content");
					
					if (root.isNull("my_comment_yn") == false) {
						String strValue = root.getString("my_comment_yn");
						createResult.isMyComment = CommonHelper.getBooleanUppercaseYN(strValue);
					}
					if (root.isNull("series_no") == false) {
						createResult.seriesNo = root.getInt("series_no");
					}
					if (root.isNull("parent_comment_no") == false) {
						createResult.parentCommentNo = root.getLong("parent_comment_no");
					}
					if (root.isNull("reply_count") == false) {
						createResult.replyCount = root.getInt("reply_count");
					}
					if (root.isNull("like_count") == false) {
						createResult.likeCount = root.getInt("like_count");
					}
					
					if (root.isNull("like_yn") == false) {
						String strValue = root.getString("like_yn");
						createResult.isLike = CommonHelper.getBooleanUppercaseYN(strValue);
					}
					
					if (root.isNull("recommend_yn") == false) {
						String strValue = root.getString("recommend_yn");
						createResult.isRecommend = CommonHelper.getBooleanUppercaseYN(strValue);
					}
					
					if (root.isNull("dt_insert") == false) {
						createResult.insertDate = root.getString("dt_insert");
					}
					
					if (root.isNull("adult_level") == false) {
						createResult.adultLevel = root.getString("adult_level");
					}
					
					if (root.isNull("eros_yn") == false) {
						String strValue = root.getString("eros_yn");
						createResult.isEros = CommonHelper.getBooleanUppercaseYN(strValue);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		return 0;
	}
	
	/**
	 * Reads the restriction details of a rejected create into createResult. Every key is optional,
	 * and a missing root still returns 0, so a rejection with no details leaves these fields
	 * unchanged.
	 */
	private int parseRestrictInfo(JSONObject jsonObj) {
		
		if(jsonObj == null)
			return 100;

		try {
			JSONObject root = null;
			if(jsonObj.isNull("root") == false) {
				root = jsonObj.getJSONObject("root");
				
				if(root == null)
					return 0;
				else {
					if(root.isNull("start_date") == false)
						createResult.restrictStartDate = root.getString("start_date");
					if(root.isNull("end_date") == false)
						createResult.restrictEndDate = root.getString("end_date");
					if(root.isNull("word") == false)
						createResult.restrictWord = root.getString("word");
					// org.json's getBoolean accepts a JSON boolean or the strings "true"/"false"
					// in any case; anything else throws and gives 154.
					if(root.isNull("have") == false)
						createResult.isRestrictWord = root.getBoolean("have");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		return 0;
	}
	
	/**
	 * Fills modifyResult from root for both accepted and rejected edits. Every key is optional, so
	 * a partial root is accepted and each absent key keeps its reset value.
	 */
	private int parseModifyResponse(JSONObject jsonObj) {
		
		if(jsonObj == null)
			return 100;
		
		try {
			JSONObject root = null;
			if(jsonObj.isNull("root") == false) {
				root = jsonObj.getJSONObject("root");
				
				if (root == null)
					return 0;
				else {
					if(root.isNull("comment_no") == false)
						modifyResult.commentNo = root.getLong("comment_no");
					if(root.isNull("display_name") == false)
						modifyResult.displayName = root.getString("display_name");
					if(root.isNull("rating") == false)
						modifyResult.rating =  root.getInt("rating");
					if(root.isNull("content") == false)
						modifyResult.content = root.getString("content");
					if(root.isNull("series_no") == false)
						modifyResult.seriesNo = root.getInt("series_no");
					if(root.isNull("parent_comment_no") == false)
						modifyResult.parentCommentNo = root.getLong("parent_comment_no");
					if(root.isNull("reply_count") == false)
						modifyResult.replyCount = root.getInt("reply_count");
					if(root.isNull("like_count") == false)
						modifyResult.likeCount = root.getInt("like_count");
					
					if(root.isNull("start_date") == false)
						modifyResult.restrictStartDate = root.getString("start_date");
					if(root.isNull("end_date") == false)
						modifyResult.restrictEndDate = root.getString("end_date");
					if(root.isNull("word") == false)
						modifyResult.restrictWord = root.getString("word");
					if(root.isNull("have") == false)
						modifyResult.isRestrictWord = root.getBoolean("have");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		return 0;
	}
	
	
	/*
	 * [IF-NSCOMM-211] JSON response(Comment list)를 받아서 CommentTypeListResponse 객체 형태로 파싱 
	 */
	private int parseListByContentsResponse(JSONObject jsonObj) {
		if(jsonObj == null) {
			return 100;
		}
		
		try {
			JSONObject root = jsonObj.getJSONObject("root");
			if (root == null) {
				return 1200;
			}
			
			String contentsType = root.getString("contents_type");
			// The contents_type string is looked up through ContentType's code map to get the
			// stored type.
			listByContentsResult.contentsType = ContentType.m_oCodeEnumMap.find(contentsType);
			listByContentsResult.totalCount = root.getInt("total_count");
			
			String more = root.getString("has_more");
			listByContentsResult.hasMore = CommonHelper.getBooleanUppercaseYN(more);
			
			if (root.isNull("comments") == false) {
				JSONArray comments = root.getJSONArray("comments");
				if (comments == null) {
					return 1207;
				}
				
				for (int k = 0; k < comments.length(); k++) {
					JSONObject comment = comments.getJSONObject(k);
					if (comment == null) {
						return 1208;
					}
					
					CommentSummary item = parseCommentDetail(comment);
					listByContentsResult.commentList.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}		
		
		return 0;
	}
	
	/**
	 * Used for like and unlike replies, OK or not: root, comment_no and like_count are all
	 * required, so a reply missing any of them gives 154.
	 */
	private int parseLikeResponse(JSONObject jsonObj) {
		if(jsonObj == null) {
			return 100;
		}
		
		try {
			JSONObject root = jsonObj.getJSONObject("root");
			if (root == null) {
				return 1200;
			}
			
			likeResult.commentNo = root.getLong("comment_no");
			likeResult.likeCount = root.getInt("like_count");
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		return 0;
	}
	
	/**
	 * Like parseLikeResponse but for dislike replies; the server's dislike_count key is stored as
	 * hateCount.
	 */
	private int parseHateResponse(JSONObject jsonObj) {
		if(jsonObj == null) {
			return 100;
		}
		
		try {
			JSONObject root = jsonObj.getJSONObject("root");
			if (root == null) {
				return 1200;
			}
			
			hateResult.commentNo = root.getLong("comment_no");
			hateResult.hateCount = root.getInt("dislike_count");
			
		} catch (JSONException e) {
			e.printStackTrace();
			return 154;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return 166;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
		
		return 0;
	}
	
	/**
	 * Converts one notice object. All three keys are optional, so a notice with none of them comes
	 * back as an empty CommentNotice; a null input is 100 and a non-JSONObject is 254.
	 */
	private CommentNotice parseNotice(Object obj) throws MTVErrorCode {
		CommentNotice item = new CommentNotice();
		
		if (obj == null) {
			throw new MTVErrorCode(100);
		} else if (obj instanceof JSONObject) {
			JSONObject jsonObj = (JSONObject) obj;
			try {
				if (jsonObj.isNull("content") == false) {
					item.content = jsonObj.getString("content");
				}
				if (jsonObj.isNull("link_type") == false) {
					String linkType = jsonObj.getString("link_type");
					// link_type is mapped through LinkType's code map instead of being stored as
					// text.
					item.linkType = LinkType.m_oCodeEnumMap.find(linkType);
				}
				if (jsonObj.isNull("link_url") == false) {
					item.linkUrl = jsonObj.getString("link_url");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new MTVErrorCode(154);
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw new MTVErrorCode(166);
			} catch (Exception e) {
				e.printStackTrace();
				throw new MTVErrorCode(153);
			}			
		} else {
			throw new MTVErrorCode(254);
		}
		
		return item;
	}
	
	/**
	 * Converts one list entry into a CommentItem. Most fields are required and a missing one
	 * throws MTVErrorCode 154. nm_media, my_comment_yn, dislike_yn, blind_author, adult_level,
	 * eros_yn and rnum are read only when present and non-null.
	 */
	private CommentItem parseCommentSummary(Object obj) throws MTVErrorCode {
		CommentItem item = new CommentItem();
		
		if (obj == null) {
			throw new MTVErrorCode(100);
		} else if (obj instanceof JSONObject) {
			JSONObject jsonObj = (JSONObject) obj;
			try {
				item.commentNo = jsonObj.getLong("comment_no");
				item.userId = jsonObj.getString("user_id");
				item.displayName = jsonObj.getString("display_name");
				item.rating = jsonObj.getInt("rating");
				item.masterId = jsonObj.getString("master_id");
				item.contentId = jsonObj.getString("id_contents");
				
				if (jsonObj.isNull("nm_media") == false) {
					item.mediaName = jsonObj.getString("nm_media");
				}
				item.content = jsonObj.getString("content");
				
				if (jsonObj.isNull("my_comment_yn") == false) {
					String myYn = jsonObj.getString("my_comment_yn");
					item.isMyComment = CommonHelper.getBooleanUppercaseYN(myYn);
				}
				item.seriesNo = jsonObj.getInt("series_no");
				item.parentCommentNo = jsonObj.getLong("parent_comment_no");
				item.replyCount = jsonObj.getInt("reply_count");
				item.likeCount = jsonObj.getInt("like_count");
				item.hateCount = jsonObj.getInt("dislike_count");
				
				String likeYn = jsonObj.getString("like_yn");
				// Yes/no fields come as strings and are turned into booleans by
				// CommonHelper.getBooleanUppercaseYN.
				item.isLike = CommonHelper.getBooleanUppercaseYN(likeYn);
				
				if (jsonObj.isNull("dislike_yn") == false) {
					String strValue = jsonObj.getString("dislike_yn");
					item.isHate = CommonHelper.getBooleanUppercaseYN(strValue);
				}
				
				String recommendYn = jsonObj.getString("recommend_yn");
				item.isRecommend = CommonHelper.getBooleanUppercaseYN(recommendYn);
				
				String blindYn = jsonObj.getString("blinded_yn");
				item.isBlind = CommonHelper.getBooleanUppercaseYN(blindYn);
				
				if (jsonObj.isNull("blind_author") == false) {
					String blindAuthor = jsonObj.getString("blind_author");
					// blind_author is mapped through UserRole's code map, the only role field read
					// here.
					item.blindAuthor = UserRole.m_oCodeEnumMap.find(blindAuthor);
				}
				item.insertDate = jsonObj.getString("dt_insert");
				
				if (jsonObj.isNull("adult_level") == false) {
					item.adultLevel = jsonObj.getString("adult_level");
				}
				
				if (jsonObj.isNull("eros_yn") == false) {
					String erosYn = jsonObj.getString("eros_yn");
					item.isEros = CommonHelper.getBooleanUppercaseYN(erosYn);
				}
				
				if (jsonObj.isNull("rnum") == false) {
					// rnum is stored when present; it can be sent back as last_rnum in the list
					// query.
					item.rnum = jsonObj.getLong("rnum");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new MTVErrorCode(154);
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw new MTVErrorCode(166);
			} catch (Exception e) {
				e.printStackTrace();
				throw new MTVErrorCode(153);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return item;
	}
	
	/**
	 * Same field rules as parseCommentSummary, with one difference: typ_cd is also required here
	 * and mapped through ServiceCategory, and the result type is CommentSummary.
	 */
	private CommentSummary parseCommentDetail(Object obj) throws MTVErrorCode {
		CommentSummary item = new CommentSummary();
		
		if (obj == null) {
			throw new MTVErrorCode(100);
		} else if (obj instanceof JSONObject) {
			JSONObject jsonObj = (JSONObject) obj;
			try {
				
				
				item.commentNo = jsonObj.getLong("comment_no");
				item.userId = jsonObj.getString("user_id");
				
				String strCode = jsonObj.getString("typ_cd");
				item.typeCode = ServiceCategory.m_oCodeEnumMap.find(strCode);
				item.displayName = jsonObj.getString("display_name");
				item.rating = jsonObj.getInt("rating");
				
				item.masterId = jsonObj.getString("master_id");
				item.contentId = jsonObj.getString("id_contents");
				
				if (jsonObj.isNull("nm_media") == false) {
					item.mediaName = jsonObj.getString("nm_media");
				}
				item.content = jsonObj.getString("content");
				
				if (jsonObj.isNull("my_comment_yn") == false) {
					String myYn = jsonObj.getString("my_comment_yn");
					item.isMyComment = CommonHelper.getBooleanUppercaseYN(myYn);
				}
				item.seriesNo = jsonObj.getInt("series_no");
				item.parentCommentNo = jsonObj.getLong("parent_comment_no");
				
				item.replyCount = jsonObj.getInt("reply_count");
				item.likeCount = jsonObj.getInt("like_count");
				item.hateCount = jsonObj.getInt("dislike_count");
				
				String likeYn = jsonObj.getString("like_yn");
				item.isLike = CommonHelper.getBooleanUppercaseYN(likeYn);
				
				if (jsonObj.isNull("dislike_yn") == false) {
					String strValue = jsonObj.getString("dislike_yn");
					item.isHate = CommonHelper.getBooleanUppercaseYN(strValue);
				}
				
				// strValue and strCode are reused for several fields; each is reassigned before
				// every use.
				String strValue = jsonObj.getString("recommend_yn");
				item.isRecommend = CommonHelper.getBooleanUppercaseYN(strValue);
				
				strValue = jsonObj.getString("blinded_yn");
				item.isBlind = CommonHelper.getBooleanUppercaseYN(strValue);
				
				if (jsonObj.isNull("blind_author") == false) {
					strCode = jsonObj.getString("blind_author");
					item.blindAuthor = UserRole.m_oCodeEnumMap.find(strCode);
				}
				
				item.insertDate = jsonObj.getString("dt_insert");
				
				if (jsonObj.isNull("adult_level") == false) {
					item.adultLevel = jsonObj.getString("adult_level");
				}
				
				if (jsonObj.isNull("eros_yn") == false) {
					strValue = jsonObj.getString("eros_yn");
					item.isEros = CommonHelper.getBooleanUppercaseYN(strValue);
				}
				
				if (jsonObj.isNull("rnum") == false) {
					item.rnum = jsonObj.getLong("rnum");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new MTVErrorCode(154);
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw new MTVErrorCode(166);
			} catch (Exception e) {
				e.printStackTrace();
				throw new MTVErrorCode(153);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return item;
	}


	/*
	 * [IF-NSCOMM-223] 댓글 싫어요 요청
	 */
	public CommentHateResponse requestHateComment(long comment_no) throws MTVErrorCode {
		int errorCode = 0;
		AppConfig configInfo = new AppConfig(context);
		
		resetHateResult();
		if (comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject requestBody = buildHateBody(comment_no);
    	if (requestBody == null) {
    		throw new MTVErrorCode(103);
    	}
		HttpHeaders headers = buildHeaders();
		Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-223");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return hateResult;
	}
	
	/**
	 * Undislike request; validated against IF-NSCOMM-224 and returning the same hateResult object
	 * as requestHateComment.
	 */
	public CommentHateResponse requestUnhateComment(long comment_no) throws MTVErrorCode {
		int errorCode = 0;
		AppConfig configInfo = new AppConfig(context);
		
		resetHateResult();
		if(comment_no <= 0) {
			throw new MTVErrorCode(100);
		}
		
		JSONObject requestBody = buildUnhateBody(comment_no);
    	if (requestBody == null) {
    		throw new MTVErrorCode(103);
    	}
		HttpHeaders headers = buildHeaders();
		Object response = httpClient.exeHTTPPOST(configInfo.get_CONFIG_NSSEG_HTTP_SERVER_URL(), requestBody, headers, 5000);
		if (response == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		} else if (response instanceof org.bson.e) {
			throw new MTVErrorCode(254);
		} else if (response instanceof JSONObject) {
			errorCode = validateResponse((JSONObject) response, "IF-NSCOMM-224");
			if (errorCode != 0) {
				throw new MTVErrorCode(errorCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}
		
		return hateResult;
	}
	
	/**
	 * The lists must be cleared because the parser only appends; without this, each call would add
	 * to the previous page of comments and notices.
	 */
	private void resetCommentListResult() {
		commentListResult.result = null;
		commentListResult.reason = null;
		commentListResult.masterId = null;
		commentListResult.totalCount = 0;
		commentListResult.rating = null;
		commentListResult.myRating = 0;
		commentListResult.hasMore = false;
		commentListResult.participantCount = 0;
		commentListResult.noticeList.clear();
		commentListResult.commentList.clear();
	}
	
	private void resetDeleteResult() {
		deleteResult.result = null;
		deleteResult.reason = null;
	}
	
	/**
	 * typeCode is reset to ServiceCategory.NONE rather than null, so an unfilled result still
	 * holds a valid enum value.
	 */
	private void resetCreateResult() {
		createResult.result = null;
		createResult.reason = null;
		createResult.commentNo = 0;
		createResult.userId = null;
		createResult.typeCode = ServiceCategory.NONE;
		createResult.displayName = null;
		createResult.rating = 0;
		createResult.masterId = null;
		createResult.contentId = null;
		createResult.mediaName = null;
		createResult.content = null;
		createResult.isMyComment = false;
		createResult.seriesNo = 0;
		createResult.parentCommentNo = 0;
		createResult.replyCount = 0;
		createResult.likeCount = 0;
		createResult.isLike = false;
		createResult.isRecommend = false;
		createResult.insertDate = null;
		createResult.adultLevel = null;
		createResult.isEros = false;
	}
	
	private void resetModifyResult() {
		modifyResult.result = null;
		modifyResult.reason = null;
		modifyResult.commentNo = 0;
		modifyResult.displayName = null;
		modifyResult.rating = 0;
		modifyResult.content = null;
		modifyResult.seriesNo = 0;
		modifyResult.parentCommentNo = 0;
		modifyResult.replyCount = 0;
		modifyResult.likeCount = 0;
	}
	
	private void resetLikeResult() {
		likeResult.result = null;
		likeResult.reason = null;
		likeResult.commentNo = 0;
		likeResult.likeCount = 0;
	}
	
	private void resetHateResult() {
		hateResult.result = null;
		hateResult.reason = null;
		hateResult.commentNo = 0;
		hateResult.hateCount = 0;
	}
	
	/**
	 * Returns "" for null or empty input and the input unchanged otherwise, so the URL builder
	 * always has a non-null string to encode.
	 */
	private String emptyIfNull(String str) {
		if(str == null || str.length() <= 0) {
			return "";
		}
		return str;
	}
}
