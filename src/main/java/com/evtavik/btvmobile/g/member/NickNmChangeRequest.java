/*
 * Asks the server whether the logged-in member's nickname needs updating, and returns the answer
 * as a NickNmChangeResult. requestCheckNickNmChange takes the mobile user number from Btvmobile's
 * login info and builds an encrypted JSON body and a header set. It posts them over HTTPS and
 * passes any org.bson.e reply to parseResponse. parseResponse checks the IF, version and result
 * fields, then fills one of three held result objects according to the interface code. Each
 * failure becomes a thrown MTVErrorCode carrying a numeric code.
 */
package com.evtavik.btvmobile.g.member;

import android.content.Context;

import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.http.HttpHeaders;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;

import org.bson.BSONException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 1. 기능 : 닉네임 현행화 요청 (회원 권한 필요)
 * 2. 처리 흐름
 *
 * </pre>
 */
public class NickNmChangeRequest {
	private Context context;
	private HttpClient httpClient = null;
	/**
	 * parseResponse writes here for interface codes 009, 012, 015, 101 and 102 and for any code it
	 * does not list.
	 */
	private LoginInfo loginInfo = null;								// 로그인 요청 결과 정보
	/**
	 * parseResponse writes here for interface codes 130 and 141 to 143, and for 178.
	 */
	private ApiResult resultInfo = null; 
	/**
	 * Built once per request object, and each call returns this same instance, so a second call
	 * overwrites the fields of the object handed out by the first.
	 */
	private NickNmChangeResult nickNmChangeResult = null;;
	
	public NickNmChangeRequest(Context context) {
		this.context = context;
		httpClient = new HttpClient();
		loginInfo = new LoginInfo();
		resultInfo = new ApiResult();
		nickNmChangeResult = new NickNmChangeResult();
	}

	/**
	 * <pre>
	 * 닉네임 현행화 요청
	 * </pre>
	 */
	public NickNmChangeResult requestCheckNickNmChange() throws MTVErrorCode {
		AppConfig config = new AppConfig(context);
		// Clears only result and reason; isChange keeps its earlier value unless a reply with
		// result OK reaches parseChangeYn.
		resetResult();
		
		String userId = null;
		if (Btvmobile.getESSLoginInfo() != null)	userId = Btvmobile.getESSLoginInfo().mobileUserNumber;
		// A missing member number ends the call with code 100 before any body is built or anything
		// is sent.
		if (CommonHelper.isNull(userId)) throw new MTVErrorCode(100); //회원 정보 없음.

		// 프로토콜 body 작성
		JSONObject jsonObj = buildRequestBody(userId);
		if (jsonObj == null) {
			throw new MTVErrorCode(103);						//에러발생
		}

		HttpHeaders httpHeader = buildHeaders();

		// API Request
		Object resultObj = httpClient.exeHTTPsPOST(config.get_CONFIG_NSSEG_HTTPS_SERVER_URL(), jsonObj, httpHeader, 5000);

		// A null reply means the HttpClient failed, so its own last error code is rethrown.
		if (resultObj == null) {
			throw new MTVErrorCode(httpClient.getLastError());
		}else if (resultObj instanceof JSONObject) {
			// A JSON reply is rejected with 254, since the Accept header asks for a BSON body.
			throw new MTVErrorCode(254);
		} else if (resultObj instanceof org.bson.e) {

			// A reply whose result is not OK still returns 0 here, so the caller gets a result
			// such as "NE-90002" with reason set from "message" and must check result itself.
			int errCode = parseResponse((org.bson.e) resultObj, "IF-NSESS-179");
			if (errCode != 0) {
				throw new MTVErrorCode(errCode);
			}

		} else {
			throw new MTVErrorCode(254);
		}
		
		// On success this holds result "OK", a null reason and isChange from the reply's
		// change_yn.
		return nickNmChangeResult;
	}



	private HttpHeaders buildHeaders() {
		HttpHeaders httpHeader = new HttpHeaders();
		httpHeader.add("Content-Type", "application/json");
		httpHeader.add("Accept", "application/vnd.skb.bson");
		httpHeader.add("x-device-info", Btvmobile.getDeviceInfo());
		httpHeader.add("x-os-info", Btvmobile.getOsInfo());
		httpHeader.add("x-service-info", Btvmobile.getServiceInfo());
		httpHeader.add("x-did-info", Btvmobile.getDeviceId_2());
		httpHeader.add("x-device-type", Btvmobile.getDeviceType());

		// x-auth-info is only added when auth info exists, so an unauthenticated request simply
		// omits that header.
		if (Btvmobile.getAuthInfo() != null) {
			httpHeader.add("x-auth-info", Btvmobile.getAuthInfo());
		}
		return httpHeader;
	}

	/**
	 * <pre>
	 * 프로토콜 바디 JSON 작성
	 * </pre>
	 */
	private JSONObject buildRequestBody(String userId) throws MTVErrorCode {
		JSONObject jsonObj = new JSONObject();

		try {

			jsonObj.put("response_format", "bson");
			jsonObj.put("IF", "IF-NSESS-179");
			jsonObj.put("ver", "2.0");
			// The member number goes out encrypted by CryptoUtil.encryptForESS, which also takes
			// the user name from MTVUtils.getUserName(context).
			jsonObj.put("muser_num",  CryptoUtil.encryptForESS(MTVUtils.getUserName(context),userId));

		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException maps to 154; any other failure, such as one raised during
			// encryption, maps to 153.
			throw new MTVErrorCode(154);

		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}
		return jsonObj;
	}

	/**
	 * <pre>
	 * 서버 Response 결과 값 파싱 처리
	 * @param bsonObj
	 * @return
	 * </pre>
	 */
	private int parseResponse(org.bson.e bsonObj, String requestIf) {

		// From here each failure returns a code rather than throwing: 251 for an IF mismatch, 252
		// for a bad version, 253 for a missing result, and 156, 164 or 153 for BSON, cast or other
		// exceptions.
		if (bsonObj == null || requestIf == null) return 100;

		String result = null;
		String reason = null;

		try {
			// IF 값 검증
			String ifVal = (String) bsonObj.get("IF");
			if (ifVal == null || !ifVal.equalsIgnoreCase(requestIf)) return 251;

			String verVal = (String) bsonObj.get("ver");
			if (verVal == null) return 252;

			// Version "3.0" is accepted only for IF-NSESS-141 to 143, and every other version but
			// "2.0" returns 252; so for IF-NSESS-179 only "2.0" gets through.
			if (verVal.equalsIgnoreCase("3.0")) {
				if (requestIf.equalsIgnoreCase("IF-NSESS-141") || requestIf.equalsIgnoreCase("IF-NSESS-142") || requestIf.equalsIgnoreCase("IF-NSESS-143")) {
					// IF-NSESS-141, 142, 143 의 경우 버전체크 패스한다.
				} else {
					return 252;
				}
			} else if (!verVal.equalsIgnoreCase("2.0")) {
				return 252;
			}

			// result 값 검증
			result = (String) bsonObj.get("result");
			if (result == null) return 253;

			// The result is read without regard to case, so "ok" also counts as success and leads
			// to the code-specific parsing below.
			if (result.equalsIgnoreCase("OK")) {

				if (requestIf.equalsIgnoreCase("IF-NSESS-009")) {
					// 성공

					int errCode = parsePooqKey(bsonObj);

					if (errCode != 0) {
						return errCode;
					}

				} else if (requestIf.equalsIgnoreCase("IF-NSESS-012") || requestIf.equalsIgnoreCase("IF-NSESS-015")) {

				} else if (requestIf.equalsIgnoreCase("IF-NSESS-101")) {

					int errCode = parseDuplicateLogin(bsonObj);

					if (errCode != 0) {
						return errCode;
					}

				} else if (requestIf.equalsIgnoreCase("IF-NSESS-102")
						|| requestIf.equalsIgnoreCase("IF-NSESS-130")
						|| requestIf.equalsIgnoreCase("IF-NSESS-141")
						|| requestIf.equalsIgnoreCase("IF-NSESS-142")
						|| requestIf.equalsIgnoreCase("IF-NSESS-143")
						|| requestIf.equalsIgnoreCase("IF-NSESS-178")
						) {

				} else if (requestIf.equalsIgnoreCase("IF-NSESS-179")) {

					int errCode = parseChangeYn(bsonObj);

					if (errCode != 0) {
						return errCode;
					}
				} else {
					// 알수없는 IF 결과 값
					return 251;
				}
				// A successful result always leaves reason null, whatever the reply's "message"
				// holds.
				reason = null;
			} else {
				if (result.equalsIgnoreCase("NE-90002")) {
					// reason 값으로 결과 보여줌
					reason = (String) bsonObj.get("message");

					// For NE-90002, password_rept is copied into loginInfo only when the field is
					// present.
					if (bsonObj.containsField("password_rept"))
					{
						loginInfo.passwordRept = (String) bsonObj.get("password_rept");        // 비밀번호 재설정 필요여부(운영정책)(Y/N)
					}

				} else {
					// 전송실패 또는 오류
					// reason 값으로 결과 보여줌
					reason = (String) bsonObj.get("message");
				}
			}

		} catch (BSONException e) {
			e.printStackTrace();
			return 156;

		} catch (ClassCastException e) {
			e.printStackTrace();
			return 164;

		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		// The result and reason are stored only after every check has passed, so an early error
		// return leaves the previous values cleared by resetResult.
		if (requestIf.equalsIgnoreCase("IF-NSESS-009")) {
			loginInfo.result = result;
			loginInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-012")) {
			loginInfo.result = result;
			loginInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-015")) {
			loginInfo.result = result;
			loginInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-101")) {
			loginInfo.result = result;
			loginInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-102")) {
			loginInfo.result = result;
			loginInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-130")) {
			resultInfo.result = result;
			resultInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-141")) {
			resultInfo.result = result;
			resultInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-142")) {
			resultInfo.result = result;
			resultInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-143")) {
			resultInfo.result = result;
			resultInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-178")) {
			resultInfo.result = result;
			resultInfo.reason = reason;
		} else if (requestIf.equalsIgnoreCase("IF-NSESS-179")) {
			nickNmChangeResult.result = result;
			nickNmChangeResult.reason = reason;
		}  else {
			loginInfo.result = result;
			loginInfo.reason = reason;
		}

		return 0;
	}

	/**
	 * <pre>
	 * 풀앱으로 이동하기 위한 키 값 파싱
	 * @param bsonObj
	 * @return
	 * </pre>
	 */
	private int parsePooqKey(org.bson.e bsonObj) {
		if (bsonObj == null) return 100;

		try {
			// pooq_developer_key
			String pooqDeveloperKey = (String) bsonObj.get("pooq_developer_key");
		} catch (BSONException e) {
			e.printStackTrace();
			return 156;

		} catch (ClassCastException e) {
			e.printStackTrace();
			return 164;

		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * <pre>
	 * 중복로그인( 중복로그인 가능한 id 인지 조회) 여부를 판별하기 위한 값 파싱
	 * @param bsonObj
	 * @return
	 * </pre>
	 */
	private int parseDuplicateLogin(org.bson.e bsonObj) {
		if (bsonObj == null) return 100;

		try {
			// dup_login_yn
			String dupLoginYN = (String) bsonObj.get("dup_login_yn");

			// Only Y or N, in either case, sets isDuplicateLogin: a missing field returns 556, and
			// any other value returns 557.
			if (dupLoginYN == null) {
				return 556;
			} else if (dupLoginYN.equalsIgnoreCase("Y")) {
				loginInfo.isDuplicateLogin = true;
			} else if (dupLoginYN.equalsIgnoreCase("N")) {
				loginInfo.isDuplicateLogin = false;
			} else {
				return 557;
			}

		} catch (BSONException e) {
			e.printStackTrace();
			return 156;

		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;

		} catch (ClassCastException e) {
			e.printStackTrace();
			return 164;

		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}
	

	/**
	 * <pre>
	 * 닉네임 현행화 여부를 판별하기 위한 값 파싱
	 * @param bsonObj
	 * @return
	 * </pre>
	 */
	private int parseChangeYn(org.bson.e bsonObj) {
		if (bsonObj == null) return 100;

		try {
			// change_yn
			String changeYN = (String) bsonObj.get("change_yn");
			
			// A change_yn value that is not a String throws ClassCastException and yields 164.
			nickNmChangeResult.isChange = CommonHelper.getBooleanUppercaseYN(changeYN);
		} catch (BSONException e) {
			e.printStackTrace();
			return 156;

		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 159;

		} catch (ClassCastException e) {
			e.printStackTrace();
			return 164;

		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}
	
	/**
	 * <pre>
	 * 결과 데이터 초기화
	 * </pre>
	 */
	private void resetResult() {
		// Called at the start of each request so that a failed call does not keep the previous
		// call's result and reason.
		nickNmChangeResult.result = null;
		nickNmChangeResult.reason = null;
	}
}
