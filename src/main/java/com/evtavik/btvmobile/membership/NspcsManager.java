/*
 * Asks a remote rights server whether content may be played, and fetches membership data, over
 * HTTPS. Each public request clears the shared state, checks its inputs, builds a JSON body tagged
 * with an IF name and posts it with device headers. It accepts only a BSON reply, then
 * `parseResponse` checks the IF, version and result, and hands the body to the matching parser.
 * The parsers write into result holders that are created once and kept in fields. `requestWatch`
 * also stores the content type and preview flag, which the parsers read later in the same call.
 */
package com.evtavik.btvmobile.membership;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.CommNetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ExistStatus;
import com.evtavik.btvmobile.data.BtvCodeEnums.JoinType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductType;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.http.HttpHeaders;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.bson.BSONException;
import org.bson.BSONObject;
import org.bson.types.BasicBSONList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 컨텐츠 시청 권한에 대한 조회 담당.
 */
public class NspcsManager {
	/** 컨텐츠 미리보기 컨텐츠 요청 여부. */
	private boolean isPreviewRequest = false;
	/** 컨텐츠 타입. */
	private ProductType contentType = ProductType.NONE;
	/** 서버와의 HTTP(S) 통신 인터페이스. */
	private HttpClient httpClient = null;

	/** URL조회 결과 사용을 위한 데이터 객체. */
	private OtpInfo watchResult = null;
	/** 쿠폰조회 결과 사용을 위한 데이터 객체. */
	private MembershipStatus couponResult = null;
	/** 상품조회 결과 사용을 위한 데이터 객체. */
	private SimpleResult rightsResult = null;
	/** 가이드 조회 결과 사용을 위한 데이터 객체. */
	private GuideInfo guideResult = null;
	/** 마이페이지 조회 결과 사용을 위한 데이터 객체. */
	private MembershipInfo myPageResult = null;
	/** 정기혜택 정보조회 결과 사용을 위한 데이터 객체. */
	private BenefitResult benefitResult = null;
	
	/**
	 * Kept only so that each request can build an `AppConfig`, which supplies the server URL.
	 */
	private Context context;
	/**
	 * 컨텐츠 시청을 관련된 NSPCS 모듈(이하 모듈) 생성자.
	 * 
	 * @param context
	 *            context
	 */
	public NspcsManager(Context context) {
		this.context = context;
		httpClient = new HttpClient();
		// Each result holder is created once here and reused by every request. The public methods
		// return these same instances, so a result a caller kept from an earlier call is reset and
		// refilled by the next call on this object.
		watchResult = new OtpInfo();
		couponResult = new MembershipStatus();
		rightsResult = new SimpleResult();
		guideResult = new GuideInfo();
		myPageResult = new MembershipInfo();
		benefitResult = new BenefitResult();
	}

	/**
	 * NSPCS 서버의 컨텐츠 URL 확인을 위한 정보 요청 동기.
	 * 
	 * @param device_id
	 *            Device ID
	 * @param hpp_no
	 *            hpp_no 값
	 * @param contentType
	 *            컨텐츠 타입 (VOD, DOWNLOAD, CLIP, IPTV)
	 * @param content_id
	 *            컨텐츠 ID
	 * @param st_mid
	 *            st_mid 값
	 * @param preview
	 *            미리보기 여부
	 * @param comm_type
	 *            시청 단말 Enum 값 3G, WIFI, LTE
	 * @param svc_file_type
	 *            서비스 파일 타입
	 * @return 처리 결과
	 * @throws MTVErrorCode
	 *             오류 코드
	 */
	public OtpInfo requestWatch(String device_id, String hpp_no, ProductType contentType, String content_id, String st_mid, boolean preview,
			CommNetworkType comm_type, String svc_file_type) throws MTVErrorCode {
		
		// Built for each call, so the server URL is read from configuration at every request.
		AppConfig appConfig = new AppConfig(context);
		// Reset runs before validation, so a request that is rejected below still clears the
		// results of the previous call.
		resetState();

		// `content_id` is required only for VOD, so the other types pass this check with a null
		// ID. `hpp_no` and `st_mid` are not checked and go into the body as given.
		if (device_id == null || contentType == ProductType.NONE || (contentType == ProductType.VOD && content_id == null)
				|| comm_type == CommNetworkType.NONE) {
			throw new MTVErrorCode(100);
		}
		// A request without auth info stops here before any network work. The same value is sent
		// later as the `x-auth-info` header.
		if (Btvmobile.getAuthInfo() == null) {
			throw new MTVErrorCode(553);
		}

		// Both values must be stored before `parseResponse` runs, because its "NO" branch and
		// `parseWatchBody` choose their handling from them.
		isPreviewRequest = preview;
		this.contentType = contentType;

		JSONObject msgBody = buildWatchBody(device_id, hpp_no, contentType, content_id, st_mid, preview, comm_type, svc_file_type);
		if (msgBody == null) {
			throw new MTVErrorCode(103);
		}
		HttpHeaders customHeaders = buildHeaders();

		Object responseData = null;
		// The request asks for BSON through both the body and the Accept header. A null reply is
		// turned into the HTTP client's last error code.
		responseData = httpClient.exeHTTPsPOST(appConfig.get_CONFIG_NSSEG_HTTPS_SERVER_URL(), msgBody, customHeaders, 5000);
		if (responseData == null) {
			throw new MTVErrorCode(httpClient.getLastError());// 에러에 따라 처리
		} else if (responseData instanceof JSONObject) {
			throw new MTVErrorCode(254);
		} else if (responseData instanceof BSONObject) {
			// 메시지 처리
			BSONObject responseDoc = (BSONObject) responseData;
			// On success, `parseResponse` fills `watchResult` as a side effect and returns 0. Any
			// other return value is thrown as the error code.
			int resCode = parseResponse(responseDoc, "IF-NSPCS-002");
			if (resCode != 0) {
				throw new MTVErrorCode(resCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}

		// Returns the shared field instance, not a copy.
		return watchResult;
	}

	/**
	 * 회원 정보 요청 얻기.
	 * 
	 * @throws MTVErrorCode
	 *             오류 발생 시 기입된다.
	 * @return 조회결과, MembershipInfo
	 */
	public MembershipInfo getMyPageData() throws MTVErrorCode {

		// The server URL comes from configuration at each call, just as in `requestWatch`.
		AppConfig appConfig = new AppConfig(context);
		resetState();

		// Only auth info is required. The body below carries no user fields, so the user is
		// identified only through the headers.
		if (Btvmobile.getAuthInfo() == null) {
			throw new MTVErrorCode(553);
		}

		JSONObject msgBody = buildMyPageBody();
		if (msgBody == null) {
			throw new MTVErrorCode(103);
		}
		HttpHeaders customHeaders = buildHeaders();

		// Uses the same endpoint and headers as `requestWatch`. Only the IF name in the body tells
		// the requests apart.
		Object responseData = httpClient.exeHTTPsPOST(appConfig.get_CONFIG_NSSEG_HTTPS_SERVER_URL(), msgBody, customHeaders, 5000);

		if (responseData == null) {
			throw new MTVErrorCode(httpClient.getLastError());// 에러에 따라
																// 처리
		} else if (responseData instanceof JSONObject) {
			throw new MTVErrorCode(254);
		} else if (responseData instanceof BSONObject) {
			// 메시지 처리
			BSONObject responseDoc = (BSONObject) responseData;
			// For this IF, a "NO" result still parses the body and returns 0. The caller then sees
			// "NO" in `myPageResult.result` instead of an exception.
			int resCode = parseResponse(responseDoc, "IF-NSPCS-304");
			if (resCode != 0) {
				throw new MTVErrorCode(resCode);
			}
		} else {
			throw new MTVErrorCode(254);
		}

		return myPageResult;
	}

	/**
	 * 서버 메시지를 위한 HTTP 헤더 정보 생성.
	 * 
	 * @return HttpHeaders 객체
	 */
	private HttpHeaders buildHeaders() {
		// The body is sent as JSON while the Accept header asks for a BSON reply. The callers
		// reject any reply that is not a `BSONObject`.
		HttpHeaders customHeaders = new HttpHeaders();

		customHeaders.add("Content-Type", "application/json");
		customHeaders.add("Accept", "application/vnd.skb.bson");
		customHeaders.add("x-device-info", Btvmobile.getDeviceInfo());
		customHeaders.add("x-os-info", Btvmobile.getOsInfo());
		customHeaders.add("x-service-info", Btvmobile.getServiceInfo());
		customHeaders.add("x-did-info", Btvmobile.getDidInfo());
		customHeaders.add("x-device-type", Btvmobile.getDeviceType());
		// The header is added only when auth info exists. Both public callers already throw before
		// this point when it is missing.
		if (Btvmobile.getAuthInfo() != null) {
			customHeaders.add("x-auth-info", Btvmobile.getAuthInfo());
		}

		return customHeaders;
	}

	/**
	 * URL 조회를 위한 JSONObject 생성.
	 * 
	 * @param device_id
	 *            Device ID
	 * @param hpp_no
	 *            hpp_no 값
	 * @param contentType
	 *            컨텐츠 타입 (VOD, DOWNLOAD, CLIP, IPTV)
	 * @param content_id
	 *            컨텐츠 ID
	 * @param st_mid
	 *            st_mid 값
	 * @param preview
	 *            미리보기 여부
	 * @param comm_type
	 *            시청 단말 Enum 값 3G, WIFI, LTE
	 * @param svc_file_type
	 *            서비스 파일 타입
	 * @return JSONObject
	 * @throws MTVErrorCode
	 *             오류코드
	 */
	private JSONObject buildWatchBody(String device_id, String hpp_no, ProductType contentType, String content_id, String st_mid, boolean preview,
			CommNetworkType comm_type, String svc_file_type) throws MTVErrorCode {
		// Validation is repeated here, so this builder rejects bad input even when called on its
		// own.
		JSONObject jsonBody = new JSONObject();

		if (device_id == null || contentType == ProductType.NONE || (contentType == ProductType.VOD && content_id == null) || comm_type == CommNetworkType.NONE) {
			throw new MTVErrorCode(100);
		}

		// A new formatter is built per call because `SimpleDateFormat` keeps mutable state. The
		// result is a 14-digit timestamp in the device's default time zone.
		SimpleDateFormat sdfToday = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		String req_date = sdfToday.format(new Date());

		try {
			jsonBody.put("response_format", "bson");

			jsonBody.put("IF", "IF-NSPCS-002");
			jsonBody.put("ver", "1.0");
			jsonBody.put("device_id", device_id);
			jsonBody.put("hpp_no", hpp_no);

			// IPTV sends the ID as `service_id`, while the other three types send it as
			// `id_contents`. `dsc` tells the server which kind it is.
			if (contentType == ProductType.IPTV) {
				jsonBody.put("dsc", "iptv");
				jsonBody.put("service_id", content_id);
			} else if (contentType == ProductType.VOD) {
				jsonBody.put("dsc", "vod");
				jsonBody.put("id_contents", content_id);
			} else if (contentType == ProductType.CLIP) {
				jsonBody.put("dsc", "clip");
				jsonBody.put("id_contents", content_id);
			} else if (contentType == ProductType.DOWNLOAD) {
				jsonBody.put("dsc", "down");
				jsonBody.put("id_contents", content_id);
				// `svc_file_typ` is sent only for downloads and only when non-empty, so null and
				// "" both leave the key out.
				if (!TextUtils.isEmpty(svc_file_type)) {
					jsonBody.put("svc_file_typ", svc_file_type);
				}

				LogWriter.d("MTVNSPCSManager", jsonBody.toString());

			} else {
				throw new MTVErrorCode(650);
			}

			jsonBody.put("req_date", req_date);

			jsonBody.put("st_mid", st_mid);

			// The flag is sent as the string "1" or "0", not as a JSON boolean.
			if (preview) {
				jsonBody.put("preview", "1");
			} else {
				jsonBody.put("preview", "0");
			}

			// Maps network types to string codes: COMM_3G gives "1", COMM_WIFI gives "2", COMM_LTE
			// gives "3". Any other value that passed validation gives "99".
			if (comm_type == CommNetworkType.COMM_3G) {
				jsonBody.put("comm_type", "1");
			} else if (comm_type == CommNetworkType.COMM_WIFI) {
				jsonBody.put("comm_type", "2");
			} else if (comm_type == CommNetworkType.COMM_LTE) {
				jsonBody.put("comm_type", "3");
			} else {
				jsonBody.put("comm_type", "99");
			}
			// Both values come from the process-wide `ServerGlobal` singleton at the moment the
			// body is built.
			jsonBody.put("tvalue", ServerGlobal.getInstance().getTValue());
			jsonBody.put("tgroup", ServerGlobal.getInstance().getTGroup());
			// An empty string is sent when no login info exists, so the `muser_num` key is present
			// in every watch body.
			if(Btvmobile.getESSLoginInfo() != null) {
				jsonBody.put("muser_num", Btvmobile.getESSLoginInfo().mobileUserNumber);
			} else {
				jsonBody.put("muser_num", "");
			}

		} catch (JSONException jsone) {
			jsone.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return jsonBody;
	}

	/**
	 * 마이페이지 요청을 위한 JSONObject 생성.
	 * 
	 * @return JSONObject
	 * @throws MTVErrorCode
	 *             오류 코드
	 */
	private JSONObject buildMyPageBody() throws MTVErrorCode {
		// Builds only the fixed IF, version and request fields plus the timestamp. The user is
		// identified through the headers.
		JSONObject jsonBody = new JSONObject();

		SimpleDateFormat sdfToday = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		String req_date = sdfToday.format(new Date());

		try {
			jsonBody.put("response_format", "bson");

			jsonBody.put("IF", "IF-NSPCS-304");
			jsonBody.put("ver", "1.0");
			// `req_id` is the fixed string "mobile".
			jsonBody.put("req_id", "mobile");

			jsonBody.put("req_date", req_date);

		} catch (JSONException jsone) {
			jsone.printStackTrace();
			throw new MTVErrorCode(154);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return jsonBody;
	}

	/**
	 * 수신한 서버 메시지의 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param responseDoc
	 *            BSONObject 서버의 응답 데이터 값
	 * @param requestIF
	 *            IF Name
	 * @return 처리 결과
	 */
	private int parseResponse(BSONObject responseDoc, String requestIF) {
		// Checks the envelope in this order: IF echo, then version, then result. Each failing step
		// returns its own code before any body is parsed.
		MTVUtils.print("MTVNSPCSManager::parseResponseMessage()");

		// A missing document or IF name returns 100 instead of throwing.
		if (responseDoc == null || requestIF == null) {
			return 100;
		}

		try {
			// The reply must echo the requested IF, ignoring case. For example, asking for
			// "IF-NSPCS-304" and getting back "if-nspcs-304" passes, while any other IF returns
			// 251.
			String if_str = (String) responseDoc.get("IF");
			if (if_str == null || !if_str.equalsIgnoreCase(requestIF)) {
				return 251;
			}
			String ver = (String) responseDoc.get("ver");
			// "IF-NSPCS-311" skips the version check. Every other IF must report version "1.0", or
			// the method returns 252.
			if(!requestIF.equalsIgnoreCase("IF-NSPCS-311")) { // 정기혜택(IF-NSPCS-311)은 버전 검사를 하지 않는다.
				if (ver == null || !ver.equalsIgnoreCase("1.0"))
				{
					return 252;
				}
			}
			// A missing `result` field returns 253. The field is read as a String, so a value of
			// another type raises `ClassCastException` and returns 164.
			String result = (String) responseDoc.get("result");
			if (result == null) {
				return 253;
			}

			String message = null;
			// On "OK", the body is parsed by the parser for that IF. "IF-NSPCS-016" has no body
			// and only records the result, and an IF with no branch returns 251.
			if (result.equalsIgnoreCase("OK")) {
				if (requestIF.equalsIgnoreCase("IF-NSPCS-002")) {
					int resCode = parseWatchBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-013")) {
					int resCode = parseRightsBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-012")) {
					int resCode = parseCouponBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-016")) {
					// 별도 본문 없음
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-045")) {
					int resCode = parseGuideBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-304")) {
					int resCode = parseMyPageBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-311")) {
					int resCode = parseBenefitBody(responseDoc); // 정기혜택
					if (resCode != 0) {
						return resCode;
					}
				} else {
					return 251;
				}
			} else if (result.equalsIgnoreCase("NO")) {
				// A watch request with "NO" is rewritten to "OK". Non-preview VOD and downloads
				// only set `isRights` to false. Other types, such as preview VOD, CLIP or IPTV,
				// still parse the OTP body and set `isRights` to true.
				if (requestIF.equalsIgnoreCase("IF-NSPCS-002")) {
					result = "OK";
					if ((contentType == ProductType.VOD && !isPreviewRequest) || contentType == ProductType.DOWNLOAD) {
						watchResult.isRights = false;
					} else {
						int resCode = parseWatchBody(responseDoc);
						if (resCode != 0) {
							return resCode;
						}

						watchResult.isRights = true;
					}
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-013")) {

					// A rights "NO" is also rewritten to "OK", with `isRights` false. Only the
					// join type, the SVOD flag and the recommended products are read.
					result = "OK";
					watchResult.isRights = false;
					int resCode = parseTfpBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}

				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-012")) {
					result = "OK";
					couponResult.isExist = false;
				} else if (requestIF.equalsIgnoreCase("IF-NSPCS-304")) {
					int resCode = parseMyPageBody(responseDoc);
					if (resCode != 0) {
						return resCode;
					}
				} else {
					return 251;
				}
			} else {
				// `message` is read only for results other than "OK" and "NO", so those two always
				// leave `reason` null.
				message = (String) responseDoc.get("message");
			}

			// Stores the final result and reason in the holder for this IF. The else branch covers
			// both "IF-NSPCS-002" and "IF-NSPCS-013", so both write into `watchResult`.
			if (requestIF.equalsIgnoreCase("IF-NSPCS-012")) {
				couponResult.result = result;
				couponResult.reason = message;
			} else if (requestIF.equalsIgnoreCase("IF-NSPCS-016")) {
				rightsResult.result = result;
				rightsResult.reason = message;
			} else if (requestIF.equalsIgnoreCase("IF-NSPCS-045")) {
				guideResult.result = result;
				guideResult.reason = message;
			} else if (requestIF.equalsIgnoreCase("IF-NSPCS-304")) {
				myPageResult.result = result;
				myPageResult.reason = message;
			} else if (requestIF.equalsIgnoreCase("IF-NSPCS-311")) {
				benefitResult.result = result;
				benefitResult.reason = message;
			} else {
				watchResult.result = result;
				watchResult.reason = message;
			}
			return 0;

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}
	}

	/**
	 * URL 조회 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject URL 조회 서버 메시지 'body' 값
	 * @return 처리 결과
	 */
	private int parseWatchBody(BSONObject body) {
		// Fields are written into `watchResult` as they are read, so a return with an error code
		// can leave it partly filled.
		if (body == null) {
			return 100;
		}
		long tempLifeTime = 0;
		try {
			// The OTP is stored before the lifetime is checked. A reply without `otp_life_time`
			// returns 551 with the OTP already set.
			watchResult.OTP = (String) body.get("otp_value");

			String otp_life_time = (String) body.get("otp_life_time");
			if (otp_life_time == null) {
				return 551;
			} else {
				tempLifeTime = Long.parseLong(otp_life_time);
				// The lifetime arrives in minutes and is stored in milliseconds. For example, "30"
				// gives 30 × 60 × 1000 = 1,800,000.
				watchResult.OTPLifeTime = tempLifeTime * 60 * 1000;

				// Expiry is set on the `elapsedRealtime` clock, which counts from boot, so it must
				// be compared with that clock and not with wall time. With a 1,800,000 ms
				// lifetime, it lands 1,782,000 ms from now.
				watchResult.OTPExpiredTime = SystemClock.elapsedRealtime() + (long) (watchResult.OTPLifeTime * 0.99); // 현재 시간에
																															// 유효시간의 99%를
																															// 더한다.
				MTVUtils.print("FFFFF: tempLifeTime" + " : " + tempLifeTime);
				MTVUtils.print("FFFFF: OTPLifeTime" + " : " + watchResult.OTPLifeTime);
				MTVUtils.print("FFFFF: OTPExpiredTime" + " : " + watchResult.OTPExpiredTime);
			}

			// `preview_time` is required (missing returns 555) and is converted from minutes to
			// milliseconds. For example, "5" gives 300,000 ms.
			String preview_time = (String) body.get("preview_time");
			if (preview_time == null) {
				return 555;
			} else {
				tempLifeTime = Long.parseLong(preview_time);
				watchResult.OTPBlockTime = tempLifeTime * 60 * 1000;
			}

			// A preview time of zero marks the result as not a preview. Any non-zero value marks
			// it as a preview.
			if (watchResult.OTPBlockTime == 0) {
				watchResult.isPreview = false;
			} else {
				watchResult.isPreview = true;
			}

			// Which URL field is filled depends on the content type. CLIP reuses the `cnt_url_hd`
			// key, and IPTV reads no URL here.
			if (contentType == ProductType.VOD) {
				watchResult.contentHDUrl = (String) body.get("cnt_url_hd");
				watchResult.contentSDUrl = (String) body.get("cnt_url_sd");
			} else if (contentType == ProductType.CLIP) {
				watchResult.clipUrl = (String) body.get("cnt_url_hd");
			} else if (contentType == ProductType.DOWNLOAD) {
				watchResult.downloadUrl = (String) body.get("down_url");
			}

			watchResult.permissionip_yn = (String) body.get("permissionip_yn");

			// `url_cd` is converted only when present. Otherwise `eUrlCode` keeps whatever value
			// it already had.
			if (body.containsField("url_cd")) {
				String urlCodeStr = (String) body.get("url_cd");
				watchResult.eUrlCode = CommonHelper.getURLCode(urlCodeStr);
			}

			// "Y" and "N" (any case) give EXIST and NOT_EXIST, a missing field gives NONE, and an
			// empty string gives NOT_LOGIN. Any other value leaves `eCIExist` unchanged.
			String ci_exst_yn = (String) body.get("ci_exst_yn");
			if (ci_exst_yn == null) {
				watchResult.eCIExist = ExistStatus.NONE;
			} else if (ci_exst_yn.equalsIgnoreCase("Y")) {
				watchResult.eCIExist = ExistStatus.EXIST;
			} else if (ci_exst_yn.equalsIgnoreCase("N")) {
				watchResult.eCIExist = ExistStatus.NOT_EXIST;
			} else if (ci_exst_yn.equalsIgnoreCase("")) {
				watchResult.eCIExist = ExistStatus.NOT_LOGIN;
			}

			if (contentType == ProductType.IPTV) {
				// For IPTV the list is required. If it is missing, `size()` on null throws, which
				// the generic handler turns into 153. Entries are appended to `serviceIdList` in
				// reply order.
				BasicBSONList service_id_list = (BasicBSONList) body.get("serviceid_list");
				for (int i = 0; i < service_id_list.size(); i++) {
					BSONObject obj = (BSONObject) service_id_list.get(i);
					ServicePermission servicePermission = parseServiceId(obj);
					if (servicePermission == null) {
						return 657;
					}

					watchResult.serviceIdList.add(servicePermission);
				}
			}

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return 159;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 컨텐츠 조회 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject 컨텐츠 조회 서버 메시지 'body' 값
	 * @return 처리 결과
	 */
	private int parseRightsBody(BSONObject body) {
		// Handles a rights "OK". It fills purchase, code, join, expiry and product fields, then
		// appends the recommended products.
		if (body == null) {
			return 100;
		}
		try {
			watchResult.purchaseInfo = (String) body.get("purchase_info");
			// Both code fields are converted only when present. Otherwise their earlier values
			// stay.
			if (body.containsField("purchase_info_cd")) {
				String purchaseInfoCodeStr = (String) body.get("purchase_info_cd");
				watchResult.eRightsCode = CommonHelper.getRightsCode(purchaseInfoCodeStr);
			}
			if (body.containsField("url_cd")) {
				String urlCodeStr = (String) body.get("url_cd");
				watchResult.eUrlCode = CommonHelper.getURLCode(urlCodeStr);
			}

			String sTfpJoinYn = (String) body.get("tfp_join_yn");
			// The join type is looked up from the raw `tfp_join_yn` string, which may be null when
			// the field is absent.
			watchResult.eTFPJoinType = JoinType.m_oCodeEnumMap.find(sTfpJoinYn);

			// An "OK" rights reply always marks the content as watchable, whatever `purchase_info`
			// holds.
			watchResult.isRights = true;
			watchResult.expireDate = (String) body.get("wat_to_dt");

			String sSvodYn = (String) body.get("svod_yn");
			watchResult.isSVOD = CommonHelper.getBooleanUppercaseYN(sSvodYn);

			if( body.containsField("nm_product")) { 
				watchResult.nmProduct = (String) body.get("nm_product");
			}
			
			
			// `recom_prod` is optional, and null entries in it are skipped. Products are appended
			// to `recomProdList` after any already there.
			if (body.containsField("recom_prod")) {
				BasicBSONList recomProdList = (BasicBSONList) body.get("recom_prod");
				if (recomProdList != null) {
					for (int i = 0; i < recomProdList.size(); i++) {
						BSONObject recomProdObj = (BSONObject) recomProdList.get(i);
						if (recomProdObj == null) {
							continue;
						}
						RecommendProduct product = parseRecomProduct(recomProdObj);
						if (product != null) {
							watchResult.recomProdList.add(product);
						}
					}
				}
			}

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return 159;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 컨텐츠 조회 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject 컨텐츠 조회 서버 메시지 'body' 값
	 * @return 처리 결과
	 */
	private int parseTfpBody(BSONObject body) {
		// Handles a rights "NO". Only the join type, the SVOD flag and the recommendations are
		// taken, with the same rules as `parseRightsBody`.
		if (body == null) {
			return 100;
		}

		try {
			String sTfpJoinYn = (String) body.get("tfp_join_yn");
			watchResult.eTFPJoinType = JoinType.m_oCodeEnumMap.find(sTfpJoinYn);

			String sSvodYn = (String) body.get("svod_yn");
			watchResult.isSVOD = CommonHelper.getBooleanUppercaseYN(sSvodYn);

			if (body.containsField("recom_prod")) {
				BasicBSONList recomProdList = (BasicBSONList) body.get("recom_prod");
				if (recomProdList != null) {
					for (int i = 0; i < recomProdList.size(); i++) {
						BSONObject recomProdObj = (BSONObject) recomProdList.get(i);
						if (recomProdObj == null) {
							continue;
						}
						RecommendProduct product = parseRecomProduct(recomProdObj);
						if (product != null) {
							watchResult.recomProdList.add(product);
						}
					}
				}
			}

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return 159;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 프로모션 조회 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject 프로모션 조회 서버 메시지 'body' 값
	 * @return 처리 결과
	 */
	private int parseCouponBody(BSONObject body) {
		if (body == null) {
			return 100;
		}
		try {
			// `exist` is required (missing returns 652). "y" in any case gives true, and every
			// other value gives false.
			String exist = (String) body.get("exist");
			if (exist == null) {
				return 652;
			} else if (exist.equalsIgnoreCase("y")) {
				couponResult.isExist = true;
			} else if (exist.equalsIgnoreCase("n")) {
				couponResult.isExist = false;
			} else {
				couponResult.isExist = false;
			}
			couponResult.couponCount = (String) body.get("coupon_cnt");
			couponResult.TMembershipCardNo = (String) body.get("tmb_crd_no");

			// A missing or unrecognised `tmb_ext` gives false. Only "y" in any case registers the
			// card.
			String tmb_ext = (String) body.get("tmb_ext");
			if (tmb_ext == null) {
				couponResult.isRegistrationTMembershipCard = false;
			} else if (tmb_ext.equalsIgnoreCase("y")) {
				couponResult.isRegistrationTMembershipCard = true;
			} else if (tmb_ext.equalsIgnoreCase("n")) {
				couponResult.isRegistrationTMembershipCard = false;
			} else {
				couponResult.isRegistrationTMembershipCard = false;
			}

			couponResult.BPointAmount = (String) body.get("bpoint_amt");

			// `prod_list` is optional and null entries are skipped. Products are appended to
			// `couponResult.productList`, which `resetState` cleared.
			if (body.containsField("prod_list")) {
				BasicBSONList prod_list = (BasicBSONList) body.get("prod_list");
				if (prod_list != null) {
					for (int i = 0; i < prod_list.size(); i++) {
						BSONObject obj = (BSONObject) prod_list.get(i);
						if (obj == null) {
							continue;
						}
						ProductDiscount product = parseProduct(obj);
						if (product != null) {
							couponResult.productList.add(product);
						}
					}
				}
			}

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return 159;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 가이드 조회 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject 가이드 조회 서버 메시지 'body' 값
	 * @return 처리 결과
	 */
	private int parseGuideBody(BSONObject body) {
		if (body == null) {
			return 100;
		}
		try {
			// Only "Y" in any case sets `isTBCombine`. Missing or other values give false.
			String TB_YN = (String) body.get("TB_YN");
			if (TB_YN == null) {
				guideResult.isTBCombine = false;
			} else if (TB_YN.equalsIgnoreCase("Y")) {
				guideResult.isTBCombine = true;
			} else if (TB_YN.equalsIgnoreCase("N")) {
				guideResult.isTBCombine = false;
			} else {
				guideResult.isTBCombine = false;
			}
			// `url` is copied only when present. Otherwise `guideUrl` stays null, as set by
			// `resetState`.
			if (body.containsField("url")) {
				guideResult.guideUrl = (String) body.get("url");
			}
			guideResult.description = (String) body.get("desc");
			// Follows the same rule as `TB_YN`: only "Y" in any case shows the button.
			String print_YN = (String) body.get("print_YN");
			if (print_YN == null) {
				guideResult.isDisplayButton = false;
			} else if (print_YN.equalsIgnoreCase("Y")) {
				guideResult.isDisplayButton = true;
			} else if (print_YN.equalsIgnoreCase("N")) {
				guideResult.isDisplayButton = false;
			} else {
				guideResult.isDisplayButton = false;
			}
		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 마이페이지 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject 마이페이지 서버 메시지 'body'
	 * @return 처리 결과
	 */
	private int parseMyPageBody(BSONObject body) {
		if (body == null) {
			return 100;
		}
		try {
			// `exist` is required here too and returns 652 when missing. Its value is converted
			// through `CommonHelper` instead of the manual comparison used in `parseCouponBody`.
			String exist = (String) body.get("exist");
			if (exist == null) {
				return 652;
			}

			myPageResult.isExist = CommonHelper.getBooleanUppercaseYN(exist);
			myPageResult.showTxt = (String) body.get("show_txt");
			// `show_txt` is required. A reply without it returns 656 after `isExist` has already
			// been set.
			if (myPageResult.showTxt == null) {
				return 656;
			}

			myPageResult.couponCount = (String) body.get("coupon_cnt");
			myPageResult.TMembershipCardNo = (String) body.get("tmb_crd_no");

			String tmb_ext = (String) body.get("tmb_ext");
			myPageResult.isRegistrationTMembershipCard = CommonHelper.getBooleanUppercaseYN(tmb_ext);

			myPageResult.BPointAmount = (String) body.get("bpoint_amt");

			// `prod_list` is required. If it is missing, `size()` on null throws, which maps to
			// 153.
			BasicBSONList prod_list = (BasicBSONList) body.get("prod_list");

			// Each product is added both to `couponResult.productList` (when non-null) and to
			// `myPageResult.productList`, so a my-page call also refills the coupon list.
			for (int i = 0; i < prod_list.size(); i++) {
				BSONObject obj = (BSONObject) prod_list.get(i);
				ProductDiscount product = parseProduct(obj);
				if (product != null) {
					couponResult.productList.add(product);
				}
				// 마이페이지 결과에도 상품 목록을 담는다.
				myPageResult.productList.add(product);
			}

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 정기혜택 서버 메시지 유효성 검사와 사용을 위한 가공.
	 * 
	 * @param body
	 *            BSONObject 정기혜택 서버 메시지 'body'
	 * @return 처리 결과
	 */
	private int parseBenefitBody(BSONObject body) {
		if (body == null) {
			return 100;
		}
		try {
			// `refresh_yn` is required, and 667 is returned when it is missing.
			String refresh_yn = (String) body.get("refresh_yn");
			if (refresh_yn == null)
				return 667;
			benefitResult.isRefresh = CommonHelper.getBooleanUppercaseYN(refresh_yn);
			// `refresh_cycle` must arrive as a BSON 64-bit integer. A 32-bit value would fail the
			// `Long` cast and return 164.
			if (body.get("refresh_cycle") != null) {
				benefitResult.refreshCycle = (Long) body.get("refresh_cycle");
			}
			benefitResult.serverTime = (String) body.get("server_time");

			// `benefit_info` is optional. Items are appended to `benefitList`, which `resetState`
			// cleared.
			if (body.get("benefit_info") != null) {
				BasicBSONList prod_list = (BasicBSONList) body.get("benefit_info");
				for (int i = 0; i < prod_list.size(); i++) {
					BSONObject obj = (BSONObject) prod_list.get(i);
					MenuInfo product = parseBenefitItem(obj);
					if (product != null) {
						benefitResult.benefitList.add(product);
					}
				}
			}

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			return 156;
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			return 164;
		} catch (Exception e) {
			e.printStackTrace();
			return 153;
		}

		return 0;
	}

	/**
	 * 각각의 product 요소 파싱.
	 * 
	 * @param obj
	 *            BSONObject product 요소
	 * @return ProductDiscount 객체
	 * @throws MTVErrorCode
	 *             오류 코드
	 */
	private ProductDiscount parseProduct(BSONObject obj) throws MTVErrorCode {
		// A null element throws 100. Every field must be a string or absent, and a value of
		// another type throws 164.
		ProductDiscount product = new ProductDiscount();

		if (obj == null) {
			throw new MTVErrorCode(100);
		}

		try {
			product.productType = (String) obj.get("type_prod");
			product.productId = (String) obj.get("id_prod");
			product.productName = (String) obj.get("nm_prod");
			product.discountName = (String) obj.get("nm_dc");
			product.discountAmount = (String) obj.get("amt_dc");
		} catch (BSONException bsone) {
			bsone.printStackTrace();
			throw new MTVErrorCode(156);
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			throw new MTVErrorCode(164);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return product;

	}

	/**
	 * 각각의 service id 요소 파싱.
	 * 
	 * @param obj
	 *            BSONObject service id 요소
	 * @return ServicePermission 객체
	 * @throws MTVErrorCode
	 *             오류 코드
	 */
	private ServicePermission parseServiceId(BSONObject obj) throws MTVErrorCode {
		// The permission flag, preview time and service ID are read for one element of the IPTV
		// service list.
		ServicePermission servicePermission = new ServicePermission();

		if (obj == null) {
			throw new MTVErrorCode(100);
		}

		try {
			String permission = (String) obj.get("permission");
			servicePermission.isPermission = CommonHelper.getBooleanUppercaseYN(permission);

			// The preview time is converted from minutes to milliseconds, so "3" gives 180,000. A
			// missing value makes `parseLong` throw `NumberFormatException`, which the generic
			// handler turns into 153.
			servicePermission.OTPBlockTime = Long.parseLong((String) obj.get("preview_time")) * 60 * 1000;
			servicePermission.service_id = (String) obj.get("service_id");
		} catch (BSONException bsone) {
			bsone.printStackTrace();
			throw new MTVErrorCode(156);
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			throw new MTVErrorCode(164);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return servicePermission;

	}

	/**
	 * 각각의 recom product 요소 파싱.
	 * 
	 * @param obj
	 *            BSONObject recom product 요소
	 * @return RecommendProduct 객체
	 * @throws MTVErrorCode
	 *             오류 코드
	 */
	private RecommendProduct parseRecomProduct(BSONObject obj) throws MTVErrorCode {
		// All six fields are read as strings. A missing key leaves its field null, and a
		// non-string value throws 164.
		RecommendProduct product = new RecommendProduct();

		if (obj == null) {
			throw new MTVErrorCode(100);
		}

		try {
			product.productType = (String) obj.get("prd_typ_cd");
			product.productId = (String) obj.get("id_product");
			product.productName = (String) obj.get("nm_product");
			product.productAmount = (String) obj.get("prd_amt");
			product.termName = (String) obj.get("term_nm");
			product.productDesc = (String) obj.get("prod_desc");
		} catch (BSONException bsone) {
			bsone.printStackTrace();
			throw new MTVErrorCode(156);
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			throw new MTVErrorCode(164);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return product;

	}

	/**
	 * 각각의 정기혜택 item 요소 파싱.
	 * 
	 * @param obj
	 *            BSONObject 정기혜택 아이템 요소
	 * @return MenuInfo 객체
	 * @throws MTVErrorCode
	 *             오류 코드
	 */
	private MenuInfo parseBenefitItem(BSONObject obj) throws MTVErrorCode {
		// The button flag is converted through `CommonHelper`, and the other three fields are read
		// as strings.
		MenuInfo menu = new MenuInfo();

		if (obj == null) {
			throw new MTVErrorCode(100);
		}

		try {
			menu.menuId = (String) obj.get("menu_id");
			menu.menuDesc = (String) obj.get("menu_desc");
			menu.isBtn = CommonHelper.getBooleanUppercaseYN((String) obj.get("btn_yn"));
			menu.productId = (String) obj.get("id_product");

		} catch (BSONException bsone) {
			bsone.printStackTrace();
			throw new MTVErrorCode(156);
		} catch (ClassCastException classe) {
			classe.printStackTrace();
			throw new MTVErrorCode(164);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MTVErrorCode(153);
		}

		return menu;

	}

	/**
	 * 모듈의 상태값을 초기화 수행.
	 */
	private void resetState() {
		// Clears the request context that the parsers read, so nothing from the previous call
		// steers the next parse.
		isPreviewRequest = false;
		contentType = ProductType.NONE;

		// URL조회 결과 사용을 위한 데이터 객체.
		watchResult.result = null;
		watchResult.reason = null;
		// Both flags start as true. Only `parseResponse` and `parseWatchBody` turn them false.
		watchResult.isRights = true; // 권한이 있는지 없는지 여부
		watchResult.isPreview = true; // 미리보기인지 여부
		watchResult.OTP = null;
		watchResult.OTPLifeTime = 0;
		watchResult.OTPBlockTime = 0;
		watchResult.contentHDUrl = null;
		watchResult.contentSDUrl = null;

		// 쿠폰조회 결과 사용을 위한 데이터 객체.
		couponResult.result = null;
		couponResult.reason = null;
		couponResult.isExist = false;

		// The coupon list is cleared only when it exists. The my-page and benefit lists below are
		// created when null, so they are never null after a reset.
		if (couponResult.productList != null) {
			couponResult.productList.clear();
		}

		// 상품조회 결과 사용을 위한 데이터 객체.
		rightsResult.result = null;
		rightsResult.reason = null;

		// 가이드 조회 결과 사용을 위한 데이터 객체.
		guideResult.result = null;
		guideResult.reason = null;
		guideResult.isTBCombine = false;
		guideResult.guideUrl = null;
		guideResult.description = null;

		// 마이페이지 조회 결과 사용을 위한 데이터 객체.
		myPageResult.result = null;
		myPageResult.reason = null;
		if (myPageResult.productList == null)
			myPageResult.productList = new ArrayList<ProductDiscount>();
		myPageResult.productList.clear();

		// 정기혜택 조회 결과 사용을 위한 데이터 객체.
		benefitResult.result = null;
		benefitResult.reason = null;
		benefitResult.isRefresh = false;
		// The cycle is reset to zero, so it stays zero when a later benefit reply omits
		// `refresh_cycle`.
		benefitResult.refreshCycle = 0;
		if (benefitResult.benefitList == null)
			benefitResult.benefitList = new ArrayList<MenuInfo>();
		benefitResult.benefitList.clear();
	}
}
