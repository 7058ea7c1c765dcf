/*
 * Sends HTTP and HTTPS GET and POST requests and turns the response body into a JSONObject, a BSON
 * document or a String, chosen by the response Content-Type. doHTTPPOST and doHTTPGET pick an
 * executor from the URL scheme. Each executor makes up to three attempts, follows at most one 302,
 * and logs timing and payloads through LogWriter. Each attempt starts with resetState, so
 * lastError and authInfo describe only the latest attempt. A successful body is then passed to
 * checkServerError, which reports any "result" other than OK.
 */
package com.evtavik.btvmobile.http;

import android.content.res.Resources;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.AllianceType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogUtil;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.bson.BSONException;
import org.bson.e;
import org.bson.g;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is not bound to one URL and can be reused for many requests. Its fields are
 * rewritten on every call without any locking, so they always hold the state of the most recent
 * request made through this instance.
 */
public class HttpClient
{
	/**
	 * Holds the x-auth-info header from the latest attempt that got status 200 and carried that
	 * header. resetState clears it at the start of every attempt, so after a failed retry it reads
	 * null again.
	 */
	private String authInfo = null;

	/**
	 * Zero means the last call succeeded. Every failure branch stores a numeric code here before
	 * it returns null or retries. The retry checks in the exe methods compare this value against
	 * the network codes, so it must be set before the attempt ends.
	 */
	private int lastError = 0;
	
	/**
	 * Holds whatever LogWriter.saveRequestXML and saveResponseXml return, and these values are put
	 * into each interface time log line. resetState does not clear them, so a failed attempt can
	 * log the response value of an earlier request.
	 */
	String lastRequestXml = "";
	String lastResponseXml = ""; 
	/**
	 * Starts as a single space. POST bodies overwrite it from their "IF" entry and GET URLs from
	 * their second query piece. Nothing resets it, so a later POST body without "IF" is logged
	 * under the previous request's id.
	 */
	String interfaceId = " ";

	/**
	 * Clears authInfo and lastError, so getLastError returns 0 before any request is made.
	 */
	public HttpClient()
	{
		resetState();
	}

	/**
	 * HTTP POST를 수행한다.
	 */
	public Object doHTTPPOST(String serverUrl, Object ContentsObj, String acceptType, int timeout)
	{
		// Entry point for POST. An empty or null URL fails at once with code 200 and nothing is
		// sent. Otherwise the scheme decides which executor runs, and that executor's return value
		// is passed straight back to the caller.
		if (CommonHelper.isNull(serverUrl))
		{
			lastError = 200;
			return null;
		}

		try
		{
			// check protocol
			String scheme = (new URI(serverUrl)).getScheme();

			// POST always uses the JSON header set: Content-Type application/json, the caller's
			// Accept value, the device headers and, when Btvmobile holds one, x-auth-info.
			HttpHeaders headers = buildHeaders(acceptType, true);

			// getScheme returns null for a URL without a scheme, such as "/path". The
			// equalsIgnoreCase call then throws NullPointerException, which the generic catch
			// below turns into code 153.
			if (scheme.equalsIgnoreCase("http"))
			{
				return exeHTTPPOST(serverUrl, ContentsObj, headers, timeout);
			}
			else if (scheme.equalsIgnoreCase("https"))
			{
				// The HTTPS executor runs configureSsl for each attempt before it connects.
				return exeHTTPsPOST(serverUrl, ContentsObj, headers, timeout);
			}
			else
			{
				// Any scheme other than http or https, compared without case (for example "ftp"),
				// is rejected with code 213 and no connection is opened.
				lastError = 213;
				return null;
			}
		}
		catch (URISyntaxException u)
		{
			// Thrown by the URI constructor for malformed text, for example a URL that contains a
			// raw space. Code 167 separates this case from other failures.
			lastError = 167;
			return null;
		}
		catch (Exception e)
		{
			// Catches any other exception raised while building headers or choosing the executor.
			// The executors handle their own exceptions, so this catch mostly covers failures
			// before dispatch.
			lastError = 153;
			return null;
		}
	}

	/**
	 * HTTP GET을 수행한다.
	 */
	public Object doHTTPGET(String requestUrl, String acceptType, int timeout, AllianceType nAllianceCode)
	{
		// Entry point for GET. It validates the URL the same way as doHTTPPOST, then sends http to
		// exeHTTPGET and https to exeHTTPsGET.
		if (CommonHelper.isNull(requestUrl))
		{
			lastError = 200;
			return null;
		}

		try
		{
			// check protocol
			String scheme = (new URI(requestUrl)).getScheme();
			
			// Only the plain-http path uses these headers, and their Accept is fixed to the BSON
			// type. The https path ignores them and builds its own headers from acceptType and the
			// alliance code.
			HttpHeaders headers = buildHeaders(null,false);

			if (scheme.equalsIgnoreCase("http"))
			{
				return exeHTTPGET(requestUrl, headers, timeout);
			}
			else if (scheme.equalsIgnoreCase("https"))
			{
				// acceptType and nAllianceCode are used only here. A plain-http GET drops both of
				// them.
				return exeHTTPsGET(requestUrl, acceptType, timeout, nAllianceCode);
			}
			else
			{
				lastError = 213;
				return null;
			}
		}
		catch (URISyntaxException u)
		{
			lastError = 167;
			return null;
		}
		catch (Exception e)
		{
			lastError = 153;
			return null;
		}
	}

	/**
	 * HTTP POST를 수행한다.
	 */
	public Object exeHTTPPOST(String serverUrl, Object ContentsObj, HttpHeaders headers, int timeout)
	{
		// POST over plain HTTP with retry. On each pass it opens a connection, writes the body,
		// checks the status and parses the body by Content-Type. Network failures are retried, and
		// any other failure returns null or ends the loop. Only a pass that parsed a body leaves
		// failed false, and only then is checkServerError called on the result.
		Object resultObj = null;
		String xTrsInfo = null;
		boolean failed = false;
		boolean redirected = false;

		String targetURL = serverUrl;
		// Total attempts, not extra retries. Three timeouts in a row end the loop with failed
		// still true.
		int nReTry=3;
		for(int i=0; i<nReTry; i++){
			// The formatter and date are used only to print the request start time in the
			// "server-module" log line.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 ss초", java.util.Locale.getDefault()); 
			
			long start = System.currentTimeMillis(); //현재시간
			Date date = new Date(start);
			
			// Clears lastError so the retry test after the try block sees only this attempt's
			// code. It also clears authInfo, so a token from an earlier attempt is not kept.
			resetState();
			failed = false;

			// targetURL can turn null on a later pass, when a 302 response has no Location header.
			// That pass ends with code 200.
			if (targetURL == null)
			{
				lastError = 200;
				return null;
			}

			URL url = null;
			HttpURLConnection conn = null;
			resultObj = null;
			try
			{
				url = new URL(targetURL);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setDoInput(true);
				// Both values are in milliseconds and are applied to connect and to each read. A
				// value of 0 means no timeout.
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);

				Map<String, List<String>> headerMap = headers.getHeaders();

				// Request properties have to be set before getOutputStream or getResponseCode
				// opens the connection. After that point, HttpURLConnection refuses to change
				// them.
				applyRequestHeaders(conn, headerMap);

				if (ContentsObj instanceof JSONObject)
				{
					conn.setDoOutput(true);
					// This replaces the Content-Type value already copied from the header map,
					// which for POST is also application/json.
					conn.setRequestProperty("Content-Type", "application/json");

					OutputStream outStream = conn.getOutputStream();
					String jsonStr = ContentsObj.toString();
					
					// The body is sent as UTF-8 bytes. The reader methods below also decode
					// responses as UTF-8.
					outStream.write(jsonStr.getBytes("UTF-8"));
					outStream.flush();
					outStream.close();
				}
				else if (ContentsObj instanceof String)
				{
					conn.setDoOutput(true);
					// A String body is sent as text/xml. This overrides the application/json
					// Content-Type that buildHeaders put in the header map.
					conn.setRequestProperty("Content-Type", "text/xml");

					OutputStream outStream = conn.getOutputStream();
					String xmlStr = ContentsObj.toString();
					
					outStream.write(xmlStr.getBytes("UTF-8"));
					outStream.flush();
					outStream.close();
				}
				else if (ContentsObj == null)
				{
					// A null body sends a POST with no payload. The request is still logged and
					// the response is processed normally.
					conn.setDoOutput(false);
				}
				else
				{
					// Any other body type, for example a byte array, fails with code 208 before
					// anything is sent. This return skips the retry check, and the finally block
					// still disconnects.
					lastError = 208;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					return null;
				}
				
				if(ContentsObj instanceof JSONObject){
					// The test looks for "IF" anywhere in the serialized JSON, not just among the
					// keys. If "IF" appears only inside a value, get throws JSONException, and the
					// generic catch records code 153.
					if(ContentsObj.toString().contains("IF")){
						interfaceId = (String) ((JSONObject) ContentsObj).get("IF");
						LogWriter.i("RTK", "interfaceId : " + interfaceId);
					}
				}
				// The logged request text is the target URL, a newline, then the body's toString.
				// A null body appears as "null".
				lastRequestXml = LogWriter.saveRequestXML(interfaceId, " ", targetURL + "\n"+ContentsObj);
				
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						MTVUtils.print("server-module", "[HTTP POST 요청]-[" +  ((JSONObject) ContentsObj).get("IF") + "] 요청시간 : " + simpleDateFormat.format(date)); 
					}						
				}
				// This call sends the request and blocks until the status line arrives. A timeout
				// here raises SocketTimeoutException and leads to code 150.
				int status = conn.getResponseCode();

				// Only 200 counts as success. Other 2xx codes such as 204 fall into the error
				// branch below and get code 203.
				if (status == 200) {
					// save "x-auth-info"
					String token = conn.getHeaderField("x-auth-info");
					if (token != null) {
						this.authInfo = token;
					}

					// save "x-trs-info" for server error reporting
					xTrsInfo = conn.getHeaderField("x-trs-info");
				} else if (status != 302 || redirected) {
					// Any status other than 200 lands here, except the first 302. A second 302
					// after a redirect does too, and it gets code 203 because it is outside both
					// the 4xx and 5xx ranges. HTTP status errors return at once and are never
					// retried.
					if (400 <= status && status < 500) {
						lastError = 201;
					} else if (500 <= status && status < 600) {
						lastError = 202;
					} else {
						lastError = 203;
					}
					failed = true;
					
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}							
					}
					
					return null;

				} else {
					// The next pass posts the same body and headers to the Location URL.
					// redirected stays true, so any further 302 is handled as an error.
					targetURL = conn.getHeaderField("Location");
					redirected = true;
					resultObj = null;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}							
					}
					// the redirect target is fetched with a fresh attempt count
					i = 0;
					continue;
				}

				String contentType = conn.getContentType();

				// Without a Content-Type the body format cannot be chosen, so the attempt fails
				// with code 207 and the body is not read.
				if (contentType == null) {
					lastError = 207;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}							
					}
					if (conn != null)
					{
						conn.disconnect();
					}

					return null;
				}

				// Lower-casing lets the contains checks match any capitalisation. For example,
				// "Application/JSON; charset=UTF-8" matches the JSON branch.
				contentType = contentType.toLowerCase(java.util.Locale.getDefault());

				if (contentType.contains("application/json".toLowerCase(java.util.Locale.getDefault())))
				{
					// readJsonStream returns null for an empty or malformed body and for read
					// errors. The branch below records all of these cases as code 209.
					resultObj = readJsonStream(conn.getInputStream());

					if (resultObj == null)
					{
						lastError = 209;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						if(ContentsObj instanceof JSONObject){
							if(ContentsObj.toString().contains("IF")){
								try {
									MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
								} catch (JSONException je) {
									je.printStackTrace();
								}
							}							
						}
						if (conn != null)
						{
							conn.disconnect();
						}
						return null;
					}
					
					// The response log stores the JSON text from the parsed object's toString, not
					// the raw bytes received.
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else if (contentType.contains("application/vnd.skb.bson".toLowerCase(java.util.Locale.getDefault())))
				{
					// Covers the BSON media type. readBsonStream reads the whole body into memory
					// before it decodes it.
					resultObj = readBsonStream(conn.getInputStream());

					if (resultObj == null)
					{
						lastError = 210;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						if(ContentsObj instanceof JSONObject){
							if(ContentsObj.toString().contains("IF")){
								try {
									MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
								} catch (JSONException je) {
									je.printStackTrace();
								}
							}							
						}
						if (conn != null)
						{
							conn.disconnect();
						}
						return null;
					}
					// The decoded document is converted back to text with LogUtil.bson2string only
					// for logging. The caller still gets the decoded object.
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, LogUtil.bson2string((e)resultObj));
				}
				else if (contentType.contains("text/html".toLowerCase(java.util.Locale.getDefault()))
						|| contentType.contains("application/xml".toLowerCase(java.util.Locale.getDefault()))
						|| contentType.contains("text/xml".toLowerCase(java.util.Locale.getDefault()))
						|| contentType.contains("application/vnd.skb.sts+xml".toLowerCase(java.util.Locale.getDefault())))
				{
					// HTML, XML and the STS XML type are all returned as a raw String. An empty
					// body gives "" rather than null, so it counts as success.
					resultObj = readTextStream(conn.getInputStream());
					if (resultObj == null)
					{
						lastError = 212;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml+"\r\n", interfaceId);
						if(ContentsObj instanceof JSONObject){
							if(ContentsObj.toString().contains("IF")){
								try {
									MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
								} catch (JSONException je) {
									je.printStackTrace();
								}
							}							
						}
						if (conn != null)
						{
							conn.disconnect();
						}
						return null;
					}
					LogWriter.i("RTK", "resultObj : " + resultObj.toString());
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else
				{
					// Any type not listed above, for example image/png, fails with code 205 and
					// the body is not read.
					lastError = 205;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}							
					}
					if (conn != null)
					{
						conn.disconnect();
					}
					return null;
				}
				
				// Success path. The time log and the printed line both show error 0, because
				// resetState cleared lastError at the start of this attempt.
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}						
				}
				
			}
			catch (SocketTimeoutException e)
			{
				// Code 150 is one of the five codes that the retry check after the try block
				// retries.
				lastError = 150;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog((end - start)+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}						
				}
			}
			catch (IOException e)
			{
				// The cause is checked before the exception itself. An IOException wrapping a
				// ConnectException therefore gets 160 even if the outer exception is also a
				// SocketException.
				Throwable t = e.getCause();

				if (t instanceof ConnectException)
				{
					lastError = 160;
				}
				else if (t instanceof CertificateException)
				{
					lastError = 169;
				}
				else if(e instanceof ConnectTimeoutException)
				{
					// ConnectTimeoutException comes from the Apache HTTP library that is imported.
					// It is checked before the broader SocketException test.
					lastError = 161;
				}
				else if(e instanceof SocketException){
					lastError = 162;
				}
				else
				{
					// Any other I/O failure gets code 152, which is also retried.
					lastError = 152;
				}

				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog((end - start)+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}						
				}
			}
			catch (Exception e)
			{
				// Catches failures that are not I/O errors, such as the JSONException from the
				// "IF" lookup or a malformed URL string. Code 153 is not retried, so the loop ends
				// after this attempt.
				lastError = 153;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog((end - start)+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTP POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}						
				}
			}
			finally
			{
				// The finally block also runs when the try block returns or continues. Every
				// attempt therefore disconnects, even though several branches above already call
				// disconnect.
				if (conn != null)
				{
					conn.disconnect();
				}
			}

			// retry on timeout and network errors
			if ((lastError == 150 || lastError == 160	|| lastError == 162 || lastError == 152 || lastError == 161)) {
				// Only codes 150, 160, 162, 152 and 161 lead to another attempt. Example: a
				// timeout on attempts 0, 1 and 2 leaves failed true and lastError 150, and the
				// method returns null.
				LogWriter.v("MTVNetwork", "Retrying... exeHTTPsPOST (" + i + " out of " + nReTry + ")");
				// When the network is offline, the next attempt waits 500 ms. When it is online,
				// the retry follows at once with no delay.
				if (!Btvmobile.isNetworkAvailable()) {
					LogWriter.v("MTVNetwork", "network offline mode : " + targetURL);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					LogWriter.v("MTVNetwork", "network online mode : " + targetURL);
				}
				continue;
			}
			else {
				// Reached on success and on non-retried codes such as 153 or 169. Either way the
				// loop ends after this attempt.
				break;
			}
		}

		// stop process when failed
		if (failed)
		{
			// failed is true only when the last attempt failed. Earlier failed attempts do not
			// matter if a later attempt succeeds.
			return null;
		}

		// Server-level errors found in the body are only reported. The result is still returned to
		// the caller unchanged.
		checkServerError(resultObj, xTrsInfo);

		return resultObj;
	}

	/**
	 * HTTP GET을 수행한다.
	 */
	public Object exeHTTPGET(String targetURL, HttpHeaders headers, int timeout)
	{
		// GET over plain HTTP. The retry, redirect and Content-Type handling match exeHTTPPOST,
		// but there is no request body. Header values are applied without the header log.
		int nReTry=3;
		Object resultObj = null;
		String xTrsInfo = null;
		boolean failed = false;
		boolean redirected = false;
		
		for(int i=0; i<nReTry; i++){

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 ss초", java.util.Locale.getDefault()); 
			
			long start = System.currentTimeMillis(); //현재시간
			Date date = new Date(start);
			
			resetState();
			failed = false;			
			
			if (targetURL == null || targetURL == "")
			{
				lastError = 200;
				return null;
			}
	
	
			HttpURLConnection conn = null;
			resultObj = null;
			try
			{
				// Percent-encodes {, } and ^, which RFC 3986 does not allow unencoded in a URI.
				// For example "q={a}" becomes "q=%7Ba%7D". The unencoded string is kept for
				// logging and redirects.
				String targetURL1 = targetURL.replace("{", "%7B").replace("}", "%7D").replace("^", "%5E");
				URL url = new URL(targetURL1);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				// Only the connect timeout is set. Reads keep the connection's default timeout.
				conn.setConnectTimeout(timeout);
				
				Map<String, List<String>> headerMap = headers.getHeaders();
	
				// Uses the same header copy as applyRequestHeaders, but without the debug log of
				// each header.
				applyHeaders(conn, headerMap);
				
				// Takes the second "&"-separated piece and drops its first three characters. For
				// example, "...?a=1&IF=ABC&b=2" gives "ABC". A URL with no "&" throws
				// ArrayIndexOutOfBoundsException, which becomes code 153.
				interfaceId = targetURL1.split("&")[1].substring(3);
				LogWriter.i("RTK", "interfaceId : " + interfaceId);
				// The request log records the original targetURL, not the encoded form that was
				// actually sent.
				lastRequestXml = LogWriter.saveRequestXML(interfaceId, " ", targetURL);
				MTVUtils.print("server-module", "[HTTP GET 요청]-[" + targetURL + "] 요청시간 : " + simpleDateFormat.format(date)); 
				
				int status = conn.getResponseCode();
	
				if (status == 200)
				{
					// save "x-auth-info"
					String token = conn.getHeaderField("x-auth-info");
					if (token != null)
					{
						this.authInfo = token;
					}
					
					// save "x-trs-info" for server error reporting
					xTrsInfo = conn.getHeaderField("x-trs-info");
				}
				else if (status == 302 && !redirected)
				{
					// The new Location replaces targetURL, and it is encoded again on the next
					// pass. The same header map is sent to the redirect target.
					targetURL = conn.getHeaderField("Location");
					redirected = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					// the redirect target is fetched with a fresh attempt count
					i = 0;
					continue;
				}
				else if (400 <= status && status < 500)
				{
					// 4xx responses return null at once with code 201 and are never retried.
					lastError = 201;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					return null;
				}
				else if (500 <= status && status < 600)
				{
					lastError = 202;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					return null;
				}
				else
				{
					lastError = 203;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					return null;
				}
	
				// The Content-Type check runs only after a 200. All other statuses have already
				// returned or continued.
				String contentType = conn.getContentType();
	
				if (contentType == null)
				{
					lastError = 207;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					return null;
				}
	
				contentType = contentType.toLowerCase(java.util.Locale.getDefault());
	
				if (contentType.contains("application/json".toLowerCase(java.util.Locale.getDefault())))
				{
					// Malformed or empty JSON returns null here, and the branch below records it
					// as code 209.
					resultObj = readJsonStream(conn.getInputStream());
	
					if (resultObj == null)
					{
						lastError = 209;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						return null;
					}
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else if (contentType.contains("application/vnd.skb.bson".toLowerCase(java.util.Locale.getDefault())))
				{
					resultObj = readBsonStream(conn.getInputStream());
	
					if (resultObj == null)
					{
						lastError = 210;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						return null;
					}
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, LogUtil.bson2string((e)resultObj));
				}
				else if (contentType.contains("text/html".toLowerCase(java.util.Locale.getDefault()))
						|| contentType.contains("application/xml".toLowerCase(java.util.Locale.getDefault()))
						|| contentType.contains("text/xml".toLowerCase(java.util.Locale.getDefault()))
						|| contentType.contains("application/vnd.skb.sts+xml".toLowerCase(java.util.Locale.getDefault())))
				{
					// Text types give a String. An empty body is returned as "" rather than
					// treated as a failure.
					resultObj = readTextStream(conn.getInputStream());
					
					if (resultObj == null)
					{
						lastError = 212;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						return null;
					}
					
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else
				{
					lastError = 205;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					return null;
				}
	
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
			catch (SocketTimeoutException e)
			{
				// A timeout during connect or read is recorded as 150. The loop then retries while
				// attempts remain.
				lastError = 150;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
			catch (IOException e)
			{
				// Same classification as the POST executors: the wrapped cause is checked first,
				// then the exception type, and anything else falls back to 152.
				Throwable t = e.getCause();
	
				if (t instanceof ConnectException)
				{
					lastError = 160;
				}
				else if (t instanceof CertificateException)
				{
					lastError = 169;
				}
				else if(e instanceof ConnectTimeoutException)
				{
					lastError = 161;
				}
				else if(e instanceof SocketException){
					lastError = 162;
				}
				else
				{
					lastError = 152;
				}
	
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
			catch (Exception e)
			{
				lastError = 153;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTP GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
					
			// retry on timeout and network errors
			if (lastError != 0 && (lastError == 150 || lastError == 160 || lastError == 162 || lastError == 152 || lastError == 161)){
				// There is no continue here because this is the last statement of the loop body,
				// so the loop moves to the next attempt anyway.
				LogWriter.v("MTVNetwork", "Retrying... exeHTTPsPOST (" + i + " out of " + nReTry +")");
				if(!Btvmobile.isNetworkAvailable()){
					LogWriter.v("MTVNetwork", "network offline mode : " + targetURL);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				else{
					LogWriter.v("MTVNetwork", "network online mode : " + targetURL);
				}				
			}
			else{
				// Success and non-network failures end the loop after this attempt.
				break;
			}
		}

		// stop process when failed
		if (failed)
		{
			return null;
		}
		
		// Runs only after a parsed body, and only JSONObject or BSON results are inspected. A
		// String result passes through with nothing reported.
		checkServerError(resultObj, xTrsInfo);

		return resultObj;
	}

	/**
	 * HTTP POST를 수행한다.
	 */
	public Object exeHTTPsPOST(String serverUrl, Object ContentsObj, HttpHeaders headers, int timeout)
	{
		// POST over HTTPS. It follows the same attempt loop as exeHTTPPOST, but applies
		// configureSsl and accepts only a JSONObject or null as the body.
		int nReTry=3;
		Object resultObj = null;
		String xTrsInfo = null;
		boolean failed = false;
		boolean redirected = false;

		String targetURL = serverUrl;
		for(int i=0; i<nReTry; i++){
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 ss초", java.util.Locale.getDefault()); 
			
			long start = System.currentTimeMillis(); //현재시간
			Date date = new Date(start);

			resetState();
			failed = false;	
			
			if (targetURL == null)
			{
				lastError = 200;
				return null;
			}
			
			
			URL url = null;
			HttpsURLConnection conn = null;
			resultObj = null;
			try
			{
				url = new URL(targetURL);
				conn = (HttpsURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				// Output is enabled even for a null body. The POST is then sent with an empty
				// payload.
				conn.setDoOutput(true);
				// Only the connect timeout is set. Reads keep the connection's default timeout.
				conn.setConnectTimeout(timeout);
	
				// The socket factory must be set before the connection is opened, which is why
				// configureSsl runs before headers are applied and before any stream is touched.
				configureSsl(conn, targetURL);
	
				Map<String, List<String>> headerMap = headers.getHeaders();
	
				applyRequestHeaders(conn, headerMap);
	
				// No Content-Type is set here. The application/json value comes from the header
				// map built by buildHeaders.
				if (ContentsObj instanceof JSONObject)
				{
					OutputStream outStream = conn.getOutputStream();
			
					String jsonStr = ContentsObj.toString();
					outStream.write(jsonStr.getBytes("UTF-8"));
					outStream.flush();
					outStream.close();
				}
				else if (ContentsObj == null)
				{
				}
				else
				{
					// Strings and other non-JSON bodies fail with code 208 over HTTPS, unlike
					// plain HTTP, where a String is sent as text/xml.
					lastError = 208;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					return null;
				}
				
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						interfaceId = (String) ((JSONObject) ContentsObj).get("IF");
						LogWriter.i("RTK", "interfaceId : " + interfaceId);
					}
				}
	
				lastRequestXml = LogWriter.saveRequestXML(interfaceId, " ", targetURL + "\n"+ContentsObj);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						MTVUtils.print("server-module", "[HTTPS POST 요청]-[" + ((JSONObject) ContentsObj).get("IF") + "] 요청시간 : " + simpleDateFormat.format(date));
					}					
				}
				// Errors during the TLS handshake also surface here as IOException. When their
				// cause is a CertificateException, the catch below records code 169.
				int status = conn.getResponseCode();
	
				if (status == 200) {
					// save "x-auth-info"
					String token = conn.getHeaderField("x-auth-info");
					if (token != null) {
						this.authInfo = token;
					}
	
					// save "x-trs-info" for server error reporting
					xTrsInfo = conn.getHeaderField("x-trs-info");
				} else if (status != 302 || redirected) {
					// Reached for every status except 200 and the first 302. For example, a 503
					// gives 202 and a 204 gives 203. None of these are retried.
					if (400 <= status && status < 500) {
						lastError = 201;
					} else if (500 <= status && status < 600) {
						lastError = 202;
					} else {
						lastError = 203;
					}
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}						
					}
	
					return null;
	
				} else {
					// The redirect target is handled by this executor again, so a Location that
					// starts with "http:" fails the HttpsURLConnection cast and gets code 153.
					targetURL = conn.getHeaderField("Location");
					redirected = true;
					resultObj = null;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}						
					}
					// the redirect target is fetched with a fresh attempt count
					i = 0;
					continue;
				}
	
				// A missing Content-Type fails with code 207, and the connection is closed here
				// before the finally block runs.
				String contentType = conn.getContentType();
	
				if (contentType == null) {
					lastError = 207;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}						
					}
	
					if(conn != null)
						conn.disconnect();
					return null;
				}
	
				contentType = contentType.toLowerCase(java.util.Locale.getDefault());
	
				if (contentType.contains("application/json".toLowerCase(java.util.Locale.getDefault())))
				{
					resultObj = readJsonStream(conn.getInputStream());
	
					if (resultObj == null)
					{
						lastError = 209;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						if(ContentsObj instanceof JSONObject){
							if (ContentsObj.toString().contains("IF")) {
								try {
									MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF")	+ " 응답시간 = " + ((end - start) / 1000.0) + ", error : " + lastError);
								} catch (JSONException je) {
									je.printStackTrace();
								}
							}
						}
						if(conn != null)
							conn.disconnect();
						return null;
					}
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else if (contentType.contains("application/vnd.skb.bson".toLowerCase(java.util.Locale.getDefault()))){
					// BSON bodies are decoded in full. A null result from the reader means a read
					// or decode error.
					resultObj = readBsonStream(conn.getInputStream());
	
					if (resultObj == null)
					{
						lastError = 210;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						if(ContentsObj instanceof JSONObject){
							if(ContentsObj.toString().contains("IF")){
								try {
									MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
								} catch (JSONException je) {
									je.printStackTrace();
								}
							}							
						}
						if(conn != null)
							conn.disconnect();
						return null;
					}
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, LogUtil.bson2string((e)resultObj));
				}
				else if (contentType.contains("text/html".toLowerCase(java.util.Locale.getDefault()))||
					contentType.contains("application/xml".toLowerCase(java.util.Locale.getDefault())) ||
					contentType.contains("text/xml".toLowerCase(java.util.Locale.getDefault())) ||
					contentType.contains("application/vnd.skb.sts+xml".toLowerCase(java.util.Locale.getDefault())))
				{
					resultObj = readTextStream(conn.getInputStream());
					if (resultObj == null)
					{
						lastError = 212;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml+"\r\n", interfaceId);
						if(ContentsObj instanceof JSONObject){
							if(ContentsObj.toString().contains("IF")){
								try {
									MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
								} catch (JSONException je) {
									je.printStackTrace();
								}
							}							
						}
						if(conn != null)
							conn.disconnect();
						return null;
					}
					LogWriter.i("RTK", "resultObj : " + resultObj.toString());
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else
				{
					lastError = 205;
					failed = true;
	
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					if(ContentsObj instanceof JSONObject){
						if(ContentsObj.toString().contains("IF")){
							try {
								MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}						
					}
					if(conn != null)
						conn.disconnect();
					return null;
				}
	
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}					
				}
				
			}
			catch (SocketTimeoutException e)
			{
				// Code 150 is retried by the check after the finally block.
				lastError = 150;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}					
				}
			}
			catch (IOException e)
			{
				// A CertificateException cause, for example a certificate rejected by the trust
				// store from configureSsl, gets code 169. That code is not retried.
				Throwable t = e.getCause();
	
				if (t instanceof ConnectException)
				{
					lastError = 160;
				}
				else if (t instanceof CertificateException)
				{
					lastError = 169;
				}
				else if(e instanceof ConnectTimeoutException)
				{
					lastError = 161;
				}
				else if(e instanceof SocketException){
					lastError = 162;
				}
				else
				{
					lastError = 152;
				}
	
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}					
				}
			}
			catch (Exception e)
			{
				lastError = 153;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml+"\r\n", interfaceId);
				if(ContentsObj instanceof JSONObject){
					if(ContentsObj.toString().contains("IF")){
						try {
							MTVUtils.print("server-module", "[HTTPS POST 반환]-[" + ((JSONObject) ContentsObj).get("IF") + " 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}					
				}
			}
			finally
			{
				// The connection is closed on every path, including the returns inside the try
				// block.
				if (conn != null)
				{
					conn.disconnect();
				}
			}
	
			// retry on timeout and network errors
			if ((lastError == 150 || lastError == 160	|| lastError == 162 || lastError == 152 || lastError == 161)) {
				// The retry set is the same five codes as in the other executors. After the third
				// failed attempt the loop ends and the method returns null.
				LogWriter.v("MTVNetwork", "Retrying... exeHTTPsPOST (" + i + " out of " + nReTry + ")");
				if (!Btvmobile.isNetworkAvailable()) {
					LogWriter.v("MTVNetwork", "network offline mode : " + targetURL);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					LogWriter.v("MTVNetwork", "network online mode : " + targetURL);
				}
				continue;
			}
			else {
				break;
			}
		}
		
		// stop process when failed
		if (failed)
		{
			// A failed last attempt returns null. The caller reads the reason with getLastError.
			return null;
		}

		checkServerError(resultObj, xTrsInfo);

		return resultObj;
	}

	/**
	 * HTTP GET을 수행한다.
	 */
	public Object exeHTTPsGET(String targetURL, String acceptType, int timeout, AllianceType nAllianceCode)
	{
		// GET over HTTPS. It sets its own headers from acceptType and the alliance code instead of
		// using an HttpHeaders object, then follows the same attempt, redirect and parsing steps
		// as exeHTTPGET.
		int nReTry=3;
		Object resultObj = null;
		String xTrsInfo = null;
		boolean failed = false;
		boolean redirected = false;

		for(int i=0; i<nReTry; i++){

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 ss초", java.util.Locale.getDefault()); 
			
			long start = System.currentTimeMillis(); //현재시간
			Date date = new Date(start);
			
			resetState();
			failed = false;
			

			if (targetURL == null)
			{
				lastError = 200;
				return null;
			}
						
			URL url = null;
			HttpsURLConnection conn = null;
			resultObj = null;
			try
			{
				// Encodes {, } and ^ as in exeHTTPGET. The encoded form is used for the connection
				// and the SSL prefix match, and the raw form for logging.
				String targetURL1 = targetURL.replace("{", "%7B").replace("}", "%7D").replace("^", "%5E");
				url = new URL(targetURL1);
				conn = (HttpsURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(timeout);
				// The encoded URL is compared with the NSSEG prefix. A prefix that contains any of
				// the three encoded characters would not match.
				configureSsl(conn, targetURL1);
				conn.setRequestProperty("Accept", acceptType);
	
				// Device and auth headers are added only for the BTV alliance code. Any other code
				// sends just the Accept header.
				if(nAllianceCode == AllianceType.ALLIANCE_CODE_BTV){	
					conn.setRequestProperty("Content-Type", "application/json");
					conn.setRequestProperty("x-device-info", Btvmobile.getDeviceInfo());
					conn.setRequestProperty("x-os-info", Btvmobile.getOsInfo());
					conn.setRequestProperty("x-service-info", Btvmobile.getServiceInfo());
					conn.setRequestProperty("x-did-info", Btvmobile.getDidInfo());
					conn.setRequestProperty("x-device-type", Btvmobile.getDeviceType());
	
					// This local variable hides the field of the same name. The header value comes
					// from the Btvmobile global, not from a token saved by this instance.
					String authInfo = Btvmobile.getAuthInfo();
					if(authInfo != null) {
						conn.setRequestProperty("x-auth-info", Btvmobile.getAuthInfo());
					}
				}
				// Uses the same "second query piece minus three characters" rule as exeHTTPGET. A
				// URL with no "&" ends the attempt with code 153.
				interfaceId = targetURL1.split("&")[1].substring(3);
				LogWriter.i("RTK", "interfaceId : " + interfaceId);
				lastRequestXml = LogWriter.saveRequestXML(interfaceId, " ", targetURL);
				MTVUtils.print("server-module", "[HTTPS GET 요청]-[" + targetURL + "] 요청시간 : " + simpleDateFormat.format(date)); 
								
				int status = conn.getResponseCode();
	
				// Only status 200 goes on to body parsing. This is also where the x-auth-info and
				// x-trs-info response headers are read.
				if (status == 200)
				{
					// save "x-auth-info"
					String token = conn.getHeaderField("x-auth-info");
					if (token != null)
					{
						this.authInfo = token;
					}
					
					// save "x-trs-info" for server error reporting
					xTrsInfo = conn.getHeaderField("x-trs-info");
				}
				else if (status == 302 && !redirected)
				{
					// One redirect is followed. The Location is encoded again on the next pass,
					// and a second 302 falls through to code 203.
					targetURL = conn.getHeaderField("Location");
					redirected = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					// the redirect target is fetched with a fresh attempt count
					i = 0;
					continue;
				}
				else if (400 <= status && status < 500)
				{
					lastError = 201;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					return null;
				}
				else if (500 <= status && status < 600)
				{
					lastError = 202;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					// The connection is closed before returning. The finally block then calls
					// disconnect a second time on the same connection.
					if(conn != null)
						conn.disconnect();
					return null;
				}
				else
				{
					lastError = 203;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					if(conn != null)
						conn.disconnect();
					return null;
				}
	
				// A missing Content-Type fails with code 207, and the body is not read.
				String contentType = conn.getContentType();
	
				if (contentType == null)
				{
					lastError = 207;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
					if(conn != null)
						conn.disconnect();
					return null;
				}
	
				contentType = contentType.toLowerCase(java.util.Locale.getDefault());
	
				if (contentType.contains("application/json".toLowerCase(java.util.Locale.getDefault())))
				{
					// Empty or malformed JSON gives null here and code 209 below.
					resultObj = readJsonStream(conn.getInputStream());
	
					if (resultObj == null)
					{
						lastError = 209;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
						if(conn != null)
							conn.disconnect();
						return null;
					}
										
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else if (contentType.contains("application/vnd.skb.bson".toLowerCase(java.util.Locale.getDefault())))
				{
							
					resultObj = readBsonStream(conn.getInputStream());
	
					if (resultObj == null)
					{
						lastError = 210;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);

						if(conn != null)
							conn.disconnect();
						return null;
					}
					
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, LogUtil.bson2string((e)resultObj));
				}
				else if (contentType.contains("text/html".toLowerCase(java.util.Locale.getDefault())) ||
						contentType.contains("application/xml".toLowerCase(java.util.Locale.getDefault())) ||
						contentType.contains("text/xml".toLowerCase(java.util.Locale.getDefault())) ||
						contentType.contains("application/vnd.skb.sts+xml".toLowerCase(java.util.Locale.getDefault())))
				{
					// An empty text body gives "", which counts as success.
					resultObj = readTextStream(conn.getInputStream());
					if (resultObj == null)
					{
						lastError = 212;
						failed = true;
						long end = System.currentTimeMillis(); //현재시간
						LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
						MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);

						if(conn != null)
							conn.disconnect();
						return null;
					}
					
					LogWriter.i("RTK", "resultObj : " + resultObj.toString());
					lastResponseXml = LogWriter.saveResponseXml(interfaceId, resultObj.toString());
				}
				else
				{
					lastError = 205;
					failed = true;
					long end = System.currentTimeMillis(); //현재시간
					LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
					MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);

					if(conn != null)
						conn.disconnect();
					return null;
				}
	
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);

				// Closes the connection on the success path before the finally block runs.
				if(conn != null)
					conn.disconnect();
			}
			catch (SocketTimeoutException e)
			{
				// A timeout leads to another attempt while attempts remain.
				lastError = 150;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
			catch (IOException e)
			{
				// The wrapped cause decides the code first. A ConnectException cause gives 160 and
				// is retried, while a CertificateException cause gives 169 and is not.
				Throwable t = e.getCause();
	
				if (t instanceof ConnectException)
				{
					lastError = 160;
				}
				else if (t instanceof CertificateException)
				{
					lastError = 169;
				}
				else if (e instanceof ConnectTimeoutException)
				{
					lastError = 161;
				}
				else if(e instanceof SocketException){
					lastError = 162;
				}
				else
				{
					lastError = 152;
				}
	
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
			catch (Exception e)
			{
				lastError = 153;
				failed = true;
				e.printStackTrace();
				long end = System.currentTimeMillis(); //현재시간
				LogWriter.writeInterfaceTimeLog(((end - start))+",0,"+LogWriter.getFileSize(lastRequestXml) + ","+lastRequestXml+","+LogWriter.getFileSize(lastResponseXml) + ","+lastResponseXml +"\r\n", interfaceId);
				MTVUtils.print("server-module", "[HTTPS GET 반환]-[" + targetURL + "] 응답시간 = " + ((end - start) / 1000.0 ) + ", error : " +lastError);
			}
			finally
			{
				if (conn != null)
				{
					conn.disconnect();
				}
			}
			// retry on timeout and network errors
			if (lastError != 0 && (lastError == 150 || lastError == 160 || lastError == 162 || lastError == 152 || lastError == 161)){
				// Offline retries wait 500 ms first, and online retries start at once.
				LogWriter.v("MTVNetwork", "Retrying... exeHTTPsPOST (" + i + " out of " + nReTry +")");
				if(!Btvmobile.isNetworkAvailable()){
					LogWriter.v("MTVNetwork", "network offline mode : " + targetURL);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				else{
					LogWriter.v("MTVNetwork", "network online mode : " + targetURL);
				}				
			}
			else{
				break;
			}
		}

		// stop process when failed
		if (failed)
		{
			// Null tells the caller to read getLastError for the failing branch's code.
			return null;
		}
		
		checkServerError(resultObj, xTrsInfo);
		
		return resultObj;
	}

	/**
	 * Returns 0 after a successful call. Otherwise it holds the code set by the last attempt, such
	 * as 150 after three timeouts or 201 after a 4xx response.
	 */
	public int getLastError()
	{
		return lastError;
	}

	/**
	 * Non-null only if the latest attempt returned 200 with an x-auth-info header. Each new
	 * attempt clears it first.
	 */
	public String getAuthInfo()
	{
		return this.authInfo;
	}

	/**
	 * Two header sets. The JSON set sends the caller's Accept together with Content-Type
	 * application/json. The other set fixes Accept to the BSON type and sends no Content-Type.
	 * Both sets read the device values and the optional auth token from Btvmobile each time this
	 * is called.
	 */
	private HttpHeaders buildHeaders(String acceptType, boolean isJson)
	{
		HttpHeaders headers = new HttpHeaders();

		if (isJson)
		{
			headers.add("Content-Type", "application/json");
			headers.add("Accept", acceptType);
			headers.add("x-device-info", Btvmobile.getDeviceInfo());
			headers.add("x-os-info", Btvmobile.getOsInfo());
			headers.add("x-service-info", Btvmobile.getServiceInfo());
			headers.add("x-did-info", Btvmobile.getDidInfo());
			headers.add("x-device-type", Btvmobile.getDeviceType());
			
			// x-auth-info is added only when Btvmobile holds a token. Without one the request goes
			// out with no auth header.
			if(Btvmobile.getAuthInfo() != null) {
				headers.add("x-auth-info", Btvmobile.getAuthInfo());
			}
		}
		else
		{
			// Used for plain-HTTP GET, so those responses are requested as BSON whatever the
			// caller asked for.
			headers.add("Accept", "application/vnd.skb.bson");
			headers.add("x-device-info", Btvmobile.getDeviceInfo());
			headers.add("x-os-info", Btvmobile.getOsInfo());
			headers.add("x-service-info", Btvmobile.getServiceInfo());
			headers.add("x-did-info", Btvmobile.getDidInfo());
			headers.add("x-device-type", Btvmobile.getDeviceType());

			String authInfo = Btvmobile.getAuthInfo();

			if (authInfo != null)
			{
				headers.add("x-auth-info", authInfo);
			}
		}

		return headers;
	}

	/**
	 * Copies each header value onto the connection and logs every key and value at debug level.
	 * setRequestProperty replaces any earlier value for the same key, so with values ["a","b"]
	 * only "b" is sent.
	 */
	private void applyRequestHeaders(HttpURLConnection conn, Map<String, List<String>> headers)
	{
		LogWriter.d("MTVNetwork", "---------- request header start ----------");
		for (Map.Entry<String, List<String>> entry : headers.entrySet())
		{
			for (String item : entry.getValue())
			{
				conn.setRequestProperty(entry.getKey(), item);
				LogWriter.d("MTVNetwork", "[header key:value] " + entry.getKey() + ":" + item);
			}
		}
		LogWriter.d("MTVNetwork", "---------- request header end ----------");
	}

	/**
	 * Same copy as applyRequestHeaders but without logging. Again only the last value of a key
	 * survives.
	 */
	private void applyHeaders(HttpURLConnection conn, Map<String, List<String>> headers)
	{
		for (Map.Entry<String, List<String>> entry : headers.entrySet())
		{
			for (String item : entry.getValue())
			{
				conn.setRequestProperty(entry.getKey(), item);
			}
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text and parses it as one JSON object. It returns null on
	 * read errors or parse errors, including an empty body. The stream is closed on every path.
	 */
	private JSONObject readJsonStream(InputStream stream)
	{
		boolean failed = false;
		JSONObject obj = null;
		BufferedReader br = null;

		try
		{
			br = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();

			int cnt = 0;
			// Chunks of up to 1,048,576 chars are read. A full chunk is appended as a whole, and a
			// partial chunk appends only its first cnt chars, so stale chars from an earlier read
			// are never added.
			char[] inputMsg = new char[1024 * 1024];

			while ((cnt = br.read(inputMsg)) != -1)
			{
				if (cnt == (1024 * 1024))
				{
					sb.append(inputMsg);
				}
				else
				{
					for (int j = 0; j < cnt; j++)
					{
						sb.append(inputMsg[j]);
					}
				}
			}
			
			// An empty body gives "" here. The JSONObject constructor rejects it, so the method
			// returns null and the caller records code 209.
			obj = new JSONObject(sb.toString());
		}
		catch (IllegalStateException e)
		{
			failed = true;
			e.printStackTrace();
		}
		catch (IOException e)
		{
			failed = true;
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			failed = true;
			e.printStackTrace();
		}

		// Runs after both success and failure, so the stream and the reader are always closed.
		// Errors during close are only printed.
		try
		{
			if (stream != null)
			{
				stream.close();
			}

			if (br != null)
			{
				br.close();
			}
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (failed)
		{
			return null;
		}
		else
		{
			return obj;
		}
	}

	/**
	 * Reads the whole stream into a byte array, then decodes it with g's readObject. It returns
	 * null after an IllegalStateException, IOException or BSONException. Any other exception
	 * propagates to the caller, whose generic catch records code 153.
	 */
	private e readBsonStream(InputStream stream)
	{

		boolean failed = false;
		e obj = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream bos = null; 

		try
		{

			bis = new BufferedInputStream(stream);
			bos = new ByteArrayOutputStream();
			// The 1 MB buffer only sets the chunk size. bos grows until the stream ends, so the
			// whole body is held in memory.
			byte[] buffer = new byte[1024 * 1024];
			int len;

			while ((len = bis.read(buffer)) != -1)
			    bos.write(buffer, 0, len);

			byte[] data = bos.toByteArray();

			// The streams are closed before decoding and then closed again in the cleanup below.
			// The second close covers paths where reading failed first.
			stream.close();
			bos.close();
			bis.close();

			g decoder = new g();
			obj = decoder.readObject(data);
			
		}
		catch (IllegalStateException e)
		{
			failed = true;
			e.printStackTrace();
		}
		catch (IOException e)
		{
			failed = true;
			e.printStackTrace();
		}
		catch (BSONException e)
		{
			failed = true;
			e.printStackTrace();
		}

		try
		{
			if (stream != null)
			{
				stream.close();
			}

			if (bis != null)
			{
				bis.close();
			}
			
			if (bos != null)
			{
				bos.close();
			}
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (failed)
		{
			return null;
		}
		else
		{
			return obj;
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text. Unlike the JSON reader it never rejects content, so an
	 * empty body returns "". It returns null only when reading throws.
	 */
	private String readTextStream(InputStream stream)
	{
		boolean failed = false;
		String result = null;
		BufferedReader br = null;

		try
		{
			br = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();

			int cnt = 0;
			char[] inputMsg = new char[1024 * 1024];

			while ((cnt = br.read(inputMsg)) != -1)
			{
				if (cnt == (1024 * 1024))
				{
					sb.append(inputMsg);
				}
				else
				{
					for (int j = 0; j < cnt; j++)
					{
						sb.append(inputMsg[j]);
					}
				}
			}
			result = sb.toString();
		}
		catch (IllegalStateException e)
		{
			failed = true;
			
			e.printStackTrace();
		}
		catch (IOException e)
		{
			failed = true;
			e.printStackTrace();
		}
		catch (Exception e)
		{
			// This catch also covers runtime failures while reading, so any exception during the
			// read gives null rather than propagating.
			failed = true;
			e.printStackTrace();
		}

		// The stream and the reader are closed whether or not reading succeeded.
		try
		{
			if (stream != null)
			{
				stream.close();
			}

			if (br != null)
			{
				br.close();
			}
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		

		if (failed)
		{
			return null;
		}
		else
		{
			return result;
		}
	}

	/**
	 * reset internal state
	 */
	private void resetState()
	{
		// Called by the constructor and at the start of every attempt. It does not touch
		// interfaceId or the two saved log values.
		this.authInfo = null;
		this.lastError = 0;
	}

	/**
	 * "SSL/TLS" configuration in NSSEG.
	 */
	private void configureSsl(HttpsURLConnection conn, String url)
	{
		// A new AppConfig is built on every call, so changes to the configured NSSEG URL take
		// effect on the next request.
		AppConfig appConfig = new AppConfig(Btvmobile.getInstance());

		String VAR_CONFIG_NSSEG_HTTPS_SERVER_URL = appConfig.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
		
		// Applies only when the request URL starts with the configured NSSEG HTTPS prefix. If the
		// URL or the configured value is null, or the prefix does not match, the connection is
		// left unchanged.
		if (url != null && VAR_CONFIG_NSSEG_HTTPS_SERVER_URL != null && url.startsWith(VAR_CONFIG_NSSEG_HTTPS_SERVER_URL))
		{
			conn.setHostnameVerifier(ACCEPT_ALL_HOSTS);
			
			// A new factory, and a new certificate load from resources, is created for every
			// matching attempt.
			SSLSocketFactory sslSocketFactory = createSegSocketFactory();

			// without the NSSEG certificate the default certificate checks apply
			if (sslSocketFactory != null)
			{
				conn.setSSLSocketFactory(sslSocketFactory);
			}
		}
	}

	// create SSLSocketFactory using trust NSSEG certificate
	private static SSLSocketFactory createSegSocketFactory()
	{
		// Builds a TLS socket factory whose trust store holds only the certificate in the raw
		// resource "seg". It returns null when any step throws.
		KeyStore ks;
		TrustManagerFactory tmf;
		SSLContext ctx;
		try
		{
			// load(null) creates an empty BKS keystore in memory, so "seg" becomes its only entry.
			ks = KeyStore.getInstance("BKS");
			ks.load(null);

			Resources resources = Btvmobile.getInstance().getResources();
			InputStream is = resources.openRawResource(R.raw.seg);
			

			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Parses one X.509 certificate from the resource. A corrupt resource throws
			// CertificateException, which the catch below turns into null.
			Certificate ca = cf.generateCertificate(is);

			// add ca certificate into keystore
			ks.setCertificateEntry("seg", ca);

			// The trust managers use the default algorithm and trust only the entries in this
			// keystore.
			tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);

			ctx = SSLContext.getInstance("TLS");
			// A null key manager and null SecureRandom tell SSLContext to use its defaults. The
			// context supplies trust checks only and no client certificate.
			ctx.init(null, tmf.getTrustManagers(), null);
			return ctx.getSocketFactory();
		}
		
		catch (Exception e)
		{
			// Failures are only printed. The caller then keeps the connection's default socket
			// factory.
			e.printStackTrace();
		}

		return null;
	}

	private static final HostnameVerifier ACCEPT_ALL_HOSTS = new HostnameVerifier()
	{
		@Override
		public boolean verify(String s, SSLSession sslSession)
		{
			return true;
		}
	};

	/**
	 * Reports a body whose "result" is not "OK", ignoring case, through ErrorLogger along with its
	 * "IF" value and the x-trs-info header. It never changes the result or lastError, and any
	 * exception while reading is swallowed.
	 */
	private void checkServerError(Object resultObj, String xTrsInfo)
	{
		try
		{
			// For an e result, "result" is read through get and cast to String. If the entry is
			// missing, equalsIgnoreCase throws NullPointerException and the catch below skips the
			// report.
			if (resultObj instanceof e)
			{
				e jsonObj = (e) resultObj;
				String result = (String) jsonObj.get("result");

				if (!result.equalsIgnoreCase("OK"))
				{
					String interfaceId = (String) jsonObj.get("IF");
					ErrorLogger.serverError(Btvmobile.getInstance(), interfaceId, result, xTrsInfo);
				}
			}
			else if (resultObj instanceof JSONObject)
			{
				JSONObject jsonObj = (JSONObject) resultObj;

				String result = null;
				
				// isNull is true both for a missing key and for JSON null, so either case leaves
				// result as null.
				if(!jsonObj.isNull("result")){
					result = jsonObj.getString("result"); 
				}

				// A null result does not equal "OK", so a body with no "result" is reported with a
				// null result value.
				if (!"OK".equalsIgnoreCase(result))
				{
					String interfaceId = null;

					// A missing or null "IF" is passed to ErrorLogger as null rather than skipping
					// the report.
					if (!jsonObj.isNull("IF"))
					{
						interfaceId = jsonObj.getString("IF");
					}

					ErrorLogger.serverError(Btvmobile.getInstance(), interfaceId, result, xTrsInfo);
				}
			}
		}
		catch (Exception e)
		{
			// ignore
		}
	}
}
