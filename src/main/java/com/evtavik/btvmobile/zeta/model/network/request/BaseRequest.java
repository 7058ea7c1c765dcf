/*
 * Base class for Retrofit-backed interface requests: a subclass fills query parameters through
 * querySet, builds a Call and passes it to requestEnqueue. requestEnqueue registers the request
 * with the DataLoader, builds a cache key from the URL and an optional Moshi-serialized request
 * body, delivers any cached response first, and then enqueues the call. The shared callback checks
 * the HTTP status and the body's result field, stores successful bodies as JSON in the cache, and
 * skips a second onDataChanged when the fresh JSON equals the cached one; failures reach the
 * listener as LoaderException codes. Network-type failures are retried up to five times, one
 * second apart, by cloning the call, and successes and final failures are written to the interface
 * log files.
 */
package com.evtavik.btvmobile.zeta.model.network.request;

import android.os.Handler;
import android.text.TextUtils;

import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.DataCacheManager;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.pribevia.android.common.io.CacheStore;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 로딩 요청을 담당하는 기본 클래스 <br>
 * 제네릭을 모두 지원하는 버젼입니다.
 * 
 * @param <T> 응답 Model 클래스
 * @param <V> 요청시 사용할 Request 클래스
 */

public abstract class BaseRequest<T, V>
{
	private static final String TAG = "OksusuRequestCommon";

	/**
	 * Receives results and failures; when it is null, both callback methods return at once, so
	 * nothing is delivered, logged or retried.
	 */
	protected DataLoader mLoaderListener = null;
	/**
	 * Retry limit. retryCount starts at 0 and is post-incremented in onFailure, so failures at
	 * counts 0 through 4 retry; that gives five retries and six attempts in total.
	 */
	private static final int TOTAL_RETRIES = 5;
	private int retryCount = 0;
	/**
	 * Filled by querySet and returned as the same instance by getQuery, so later querySet calls
	 * are visible through a map already handed out.
	 */
	private Map<String, String> mQueryMap = new HashMap<String, String>();
	boolean isRedirection = false;
	/**
	 * Name returned by LogWriter.saveRequestXML; it is paired with the response log name in the
	 * interface time log line.
	 */
	private String mReqName = "";
	public String mIfName = "";
	/**
	 * Set only in requestEnqueue and not reset by retry, so the logged elapsed time runs from the
	 * first attempt.
	 */
	private long mStartTime;
	private long mEndTime;
	/**
	 * The call that cancleRequest cancels; retry replaces it with each clone, so cancelling
	 * reaches the attempt in flight.
	 */
	private Call mCurrentCall = null;
	/**
	 * When false, which is the default, querySet drops parameters whose value is null or empty.
	 */
	private boolean mUseEmptyValue = false;

	public AppConfig mConfigUrl = null;

	/**
	 * Gates only the cache lookup in requestEnqueue; writes in onResponse depend on mDataCache and
	 * a non-empty key instead.
	 */
	private boolean mIsCache = false;
	/**
	 * The URL alone, or the URL plus '_' plus the request JSON when a request object is given; it
	 * is used both to read the cache and to store the fresh response.
	 */
	private String mCacheInputKey;
	private CacheStore mDataCache;

	/**
	 * Raw JSON of the cached response delivered before the network call; it is compared with the
	 * fresh body's JSON to skip a repeated onDataChanged.
	 */
	private String mCacheResponseJson;

	/**
	 * 생성자
	 * 
	 * @param aLoaderListener
	 * @param ifId 물리채널 ID(Interface ID)
	 */
	public BaseRequest(DataLoader aLoaderListener, String ifId)
	{
		mLoaderListener = aLoaderListener;
		mIfName = ifId;

		mConfigUrl = new AppConfig(Btvmobile.getInstance().getApplicationContext());

	}

	/**
	 * 캐시 사용 유무 설정
	 * 
	 * @param flag 캐시 사용 유무
	 */
	public void setUseCache(boolean flag)
	{
		mIsCache = flag;

		// Enabling fetches the shared remote cache. Disabling clears only the flag and keeps any
		// mDataCache already set, so responses are still written to it.
		if (flag)
		{
			mDataCache = DataCacheManager.getInstance().getRemoteDataCache();
		}
	}

	/**
	 * 물리채널 요청시 사용할 'Query 파라미터' 셋팅 헬퍼 메소드
	 * 
	 * @param param 'Query 파라미터' 구조체
	 */
	protected void querySet(SingleValueParam param)
	{

		// With empty values allowed, the value is stored as is, even null; otherwise only a
		// non-empty value is stored. A repeated item name overwrites the earlier value.
		if (mUseEmptyValue)
		{
			mQueryMap.put(param.mItemName, param.mValue);
		}
		else
		{
			if (param.mValue != null && param.mValue.length() > 0)
			{
				mQueryMap.put(param.mItemName, param.mValue);
			}
		}

	}

	/**
	 * Subclasses build their Retrofit call here and hand it to requestEnqueue.
	 */
	abstract public void request();

	protected Map<String, String> getQuery()
	{
		return mQueryMap;
	}

	protected void setUseEmptyValue(boolean flag)
	{
		mUseEmptyValue = flag;
	}

	// 응답값이 성공인지 검사
	protected boolean isResultOK(String aResult)
	{
		// Exact, case-sensitive match, so null, "ok" and any other text count as failure.
		if ("OK".equals(aResult))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * retrofit 의 callback 셋팅
	 * 
	 * @return retrofit callback
	 */
	private Callback<T> setCallBack()
	{
		// A new callback is made for each enqueue, but all of them read and write this object's
		// fields, so retries share retryCount and the cache state.
		return new Callback<T>()
		{


			@Override
			public void onResponse(Call<T> call, Response<T> response)
			{
				if (mLoaderListener == null)
				{
					return;
				}

				if (response.isSuccessful())
				{
					// The body is cast to BaseResponse, so T must be in that hierarchy or the cast
					// throws ClassCastException.
					BaseResponse responseModel = (BaseResponse) response.body();

					// For the two session interfaces named below, an OK result must carry an
					// x-auth-info header. The header is stored app-wide, and CommonHeaders later
					// reads it into its own x-auth-info header. Without it, the success is turned
					// into a failure built from the HTTP code and message.
					if (responseModel != null && !TextUtils.isEmpty(responseModel.IF)) {
						
						// 두 IF의 성공 응답은 헤더의 x-auth-info를 인증 정보로 저장
						if (responseModel.IF.equalsIgnoreCase("IF-NSESS-009") || responseModel.IF.equalsIgnoreCase("IF-NSESS-153") ) {							
							if ("OK".equalsIgnoreCase(responseModel.result))
							{
								String s_x_auth_info = response.headers().get("x-auth-info");
								if (s_x_auth_info == null) {
									mLoaderListener.onDataChangeFailed(new LoaderException(response.code(), response.message()));
									saveErrorLog(203, responseModel.message);
									String x_trs_info = response.headers().get("x-trs-info");
									ErrorLogger.serverError(Btvmobile.getInstance(), responseModel.IF, responseModel.result, x_trs_info);
									return ;
								}
								Btvmobile.setAuthInfo(s_x_auth_info);
							} else {
								// For IF-NSESS-153 only, result NE-90022 is rewritten to "OK" and
								// delivered as data. This path skips the generic result check,
								// caching and auth storage.
								if (responseModel.result.equalsIgnoreCase("NE-90022") && responseModel.IF.equalsIgnoreCase("IF-NSESS-153")) {
									responseModel.result = "OK" ;
									mLoaderListener.onDataChanged(response.body());
									saveLog(response);
									return ;
								}
							}
						} 
					}

					// A non-OK result, including a null result field, is reported as failure 203
					// with the body attached. A null body passes this check and goes on to
					// delivery.
					if (responseModel != null && !isResultOK(responseModel.result))
					{
						LogWriter.d(TAG, "response Error : " + responseModel.result + ", " + responseModel.message);

						mLoaderListener.onDataChangeFailed(new LoaderException(203, responseModel.result, responseModel.message, response.body()));

						// The server's result text is logged as the code when present, otherwise
						// 203.
						if (responseModel.result != null && responseModel.result.length() > 0)
						{
							saveErrorLog(responseModel.result, responseModel.message);
						}
						else
						{
							saveErrorLog(203, responseModel.message);
						}

						String x_trs_info = response.headers().get("x-trs-info");
						ErrorLogger.serverError(Btvmobile.getInstance(), responseModel.IF, responseModel.result, x_trs_info);
						return;
					}

					String resultJson = null;
					// Caching needs a cache store and the key from requestEnqueue. The body is
					// serialized by Moshi using its runtime class and stored as bytes in the
					// platform default charset.
					if (mDataCache != null && mCacheInputKey != null && mCacheInputKey.length() > 0)
					{
						//캐시 데이터 저장
						Moshi moshi = new Moshi.Builder().build();
						JsonAdapter<T> jsonAdapter = moshi.adapter((Class<T>) response.body().getClass());
						resultJson = jsonAdapter.toJson(response.body());
						byte[] bytes = resultJson.getBytes();
						mDataCache.putBytes(mCacheInputKey, bytes);
					}
					// If the JSON delivered earlier from the cache equals the new JSON, the
					// listener is not notified a second time. When nothing was serialized,
					// resultJson is null and the listener is always notified.
					if (mCacheResponseJson != null && resultJson != null && mCacheResponseJson.equals(resultJson))
					{
						//응답값이 동일하면 화면 변경함수 호출 안함
						LogWriter.d(TAG, "mCacheResponseJson is equal remote data!!!!");
					}
					else
					{
						mLoaderListener.onDataChanged(response.body());
					}

					saveLog(response);
				}
				else
				{
					// Retrofit leaves body() null for non-2xx responses, so the error report
					// usually falls back to mIfName.
					BaseResponse responseeModel = (BaseResponse) response.body();
					int errorCode = response.code();
					// 정상이지만 데이터가 0byte인 경우는 따로 처리 한다.
					// 그냥 처리하면 값이 assign되지 않은 값인 0이 return 되서 정상값과 헷갈릴수 있다.
					if (errorCode == 0)
					{
						errorCode = 203;
					}
					String errorMessage = response.message();
					LogWriter.d(TAG, "on error : " + response.code() + ", " + response.message());

					if (errorCode != HttpStatus.SC_OK)
					{
						// 401, 404 등의 응답 에러는 하나의 에러로만 처리하는 것이 좋다
						if (HttpStatus.SC_BAD_REQUEST <= errorCode && errorCode < HttpStatus.SC_INTERNAL_SERVER_ERROR)
						{
							errorCode = 201;
						}
						else if (HttpStatus.SC_INTERNAL_SERVER_ERROR <= errorCode && errorCode < 600)
						{
							errorCode = 202;
						}
						else
						{
							errorCode = 203;
						}
					}

					// The reported code comes from the raw HTTP status: 4xx gives 201, 5xx gives
					// 202 and anything else 203. For example, 404 gives 201, 503 gives 202 and 302
					// gives 203.
					int failCode = 203;
					if (HttpStatus.SC_BAD_REQUEST <= response.code() && response.code() < HttpStatus.SC_INTERNAL_SERVER_ERROR)
					{
						failCode = 201;
					}
					else if (HttpStatus.SC_INTERNAL_SERVER_ERROR <= response.code() && response.code() < 600)
					{
						failCode = 202;
					}

					mLoaderListener.onDataChangeFailed(new LoaderException(failCode, errorMessage));
					saveErrorLog(failCode, errorMessage);

					if (responseeModel != null && responseeModel.IF != null)
					{
						ErrorLogger.clientError(Btvmobile.getInstance(), responseeModel.IF, failCode);
					}
					else
					{
						ErrorLogger.clientError(Btvmobile.getInstance(), mIfName, failCode);
					}

				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable t)
			{
				LogWriter.d(TAG, "onFailure : " + t.getMessage());

				if (mLoaderListener == null)
				{
					return;
				}

				// onFailure가 호출될 수 있는 상황들...
				//   - couldn't make a request to the server
				//   - a Socket timeout
				//   - a ClassCastException occurred while attempting to decode a response body

				int errorCode = 203;

				// SocketTimeoutException is tested first because it is itself an IOException.
				// Throwables that are not IOExceptions, such as body-decoding errors, keep 203.
				if (t instanceof SocketTimeoutException)
				{
					// 시간 초과
					errorCode = 150;
				}
				else if (t instanceof IOException)
				{
					// ConnectException is checked before its superclass SocketException, so it
					// gets its own code.
					if (t instanceof ConnectException)
					{
						// 연결 안됨
						errorCode = 160;
					}
					else if (t instanceof CertificateException)
					{
						// 인증서 이슈
						errorCode = 169;
					}
					else if (t instanceof ConnectTimeoutException)
					{
						// 연결 timeout
						errorCode = 161;
					}
					else if (t instanceof SocketException)
					{
						errorCode = 162;
					}
					else
					{
						errorCode = 152;
					}
				}

				LogWriter.d(TAG, "onFailure 1 : " + mLoaderListener.getIFName());
				LogWriter.d(TAG, "onFailure 2 : " + t.getLocalizedMessage());
				t.printStackTrace();

				// 네트워크 계열 에러만 재시도
				if (errorCode == 161 || // 연결  timeout 
						errorCode == 150 || // 시간 초과
						errorCode == 160 || // 연결 안됨
						errorCode == 162 ||
						errorCode == 152)
				{
					// Example: on the sixth failure retryCount is already 5, the test fails, and
					// the failure is reported.
					if (retryCount++ < TOTAL_RETRIES)
					{
						LogWriter.v(TAG, "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");

						if (Btvmobile.isNetworkAvailable() == false)
						{
							LogWriter.v(TAG, "network offline mode : " + call.toString());
						}
						else
						{
							LogWriter.v(TAG, "network online mode : " + call.toString());
						}

						// A Retrofit Call cannot run twice, so the failed call is cancelled and
						// retry enqueues a clone after one second. new Handler() uses the current
						// thread's Looper, so the callback thread must have one.
						call.cancel();

						final Call<T> aCall = call;
						Handler handler = new Handler();
						handler.postDelayed(new Runnable()
						{

							@Override
							public void run()
							{
								retry(aCall);
							}
						}, 1000); // 1초
						// Nothing is reported to the listener while a retry is pending.
						return;
					}
				}

				if (mLoaderListener != null)
				{
					mLoaderListener.onDataChangeFailed(new LoaderException(errorCode, t.getMessage()));
				}

				saveErrorLog(errorCode, t.getMessage());
				LogWriter.v(TAG, "onFailure 3 : " + errorCode);

				try
				{
					// These two interfaces skip client error reporting, but the listener and the
					// local error log still receive the failure.
					if ("IF-NSMXPG-116".equals(mIfName) || "IF-NSMXPG-117".equals(mIfName))
					{
						// 해당 IF는 에러 로그를 남기지 않음
					}
					else
					{
						ErrorLogger.clientError(Btvmobile.getInstance(), mIfName, errorCode);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Enqueues a fresh clone with a new callback and registers this request with the listener
	 * again; always returns true.
	 */
	boolean retry(Call<T> original) {
		mCurrentCall = original.clone();
		if (mLoaderListener != null)
		{
			mLoaderListener.setRequestCall(this);
		}
		mCurrentCall.enqueue(setCallBack());
		return true;
	}

	/**
	 * Without a request body, the cache key and the request log use the URL alone.
	 */
	protected void requestEnqueue(Call<T> call, Class<T> responseType)
	{
		requestEnqueue(call, responseType, null, null);
	}

	/**
	 * 요청을 비동기로 실행하고, 캐시 사용 시 캐시된 응답을 먼저 전달
	 *
	 * @param call
	 * @param responseClass
	 * @param requestObject
	 * @param typeClass
	 */
	protected void requestEnqueue(Call<T> call, Class<T> responseClass, Object requestObject, Class<V> typeClass)
	{
		mCurrentCall = call;
		if (mLoaderListener != null)
		{
			mLoaderListener.setRequestCall(this);
		}
		mStartTime = System.currentTimeMillis();

		// The request object is serialized with Moshi for both the cache key and the request log,
		// for example "<url>_{json}". If serialization throws, the key and log name stay
		// unchanged, so on a first call there is no key and no cache write.
		if (requestObject != null && typeClass != null)
		{

			try
			{
				Moshi moshi = new Moshi.Builder().build();
				JsonAdapter<V> jsonAdapter = moshi.adapter((Class<V>) typeClass);
				String jsonString = jsonAdapter.toJson((V) requestObject);

				mCacheInputKey = mCurrentCall.request().url().toString() + "_" + jsonString;
				mReqName = LogWriter.saveRequestXML(mIfName, " ", mCurrentCall.request().url().toString() + "\n" + jsonString);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		else
		{
			try
			{
				mCacheInputKey = mCurrentCall.request().url().toString();
				mReqName = LogWriter.saveRequestXML(mIfName, " ", mCurrentCall.request().url().toString() + "\n");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Cached data reaches the listener synchronously, before the network call is enqueued; the
		// network response may then replace it.
		if (mIsCache)
		{
			if (mDataCache != null)
			{
				//캐시 데이터 확인
				T cachedResponse = loadFromCache(mDataCache, mCacheInputKey, responseClass);
				if (cachedResponse != null)
				{
					mLoaderListener.onDataChanged(cachedResponse);
				}
			}
		}

		mCurrentCall.enqueue(setCallBack());
	}

	/**
	 * 요청 취소
	 */
	public void cancleRequest() throws Exception
	{
		LogWriter.d(TAG, "cancleRequest()");
		if (mCurrentCall != null)
		{
			LogWriter.d(TAG, "cancleRequest start() : " + toString());
			mCurrentCall.cancel();
			LogWriter.d(TAG, "cancleRequest ended()");
		}
	}

	/**
	 * Writes the response JSON and one CSV line: elapsed ms, a literal 0, request log size and
	 * name, and response log size and name. Any exception, such as one caused by a null body, is
	 * swallowed.
	 */
	private void saveLog(Response<T> response)
	{
		try
		{
			Moshi moshi = new Moshi.Builder().build();
			JsonAdapter<T> jsonAdapter = moshi.adapter((Class<T>) response.body().getClass());
			String jsonString = jsonAdapter.toJson(response.body());
			String resName = LogWriter.saveResponseXml(mIfName, jsonString);

			mEndTime = System.currentTimeMillis();
			LogWriter.writeInterfaceTimeLog((mEndTime - mStartTime) + "," + "0" + "," + LogWriter.getFileSize(mReqName) + "," + mReqName + "," + LogWriter.getFileSize(resName) + "," + resName + "\r\n", mIfName);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes the same time-log line as saveLog, but the response log holds the error code and
	 * message instead of a body.
	 */
	private void saveErrorLog(String errorCode, String errorMessage)
	{
		try
		{
			mEndTime = System.currentTimeMillis();

			// 에러 코드와 에러 메시지를 응답 로그로 저장
			String resName = LogWriter.saveResponseXml(mIfName, "Error Code : " + errorCode + "\n" + " Error Message : " + errorMessage);
			LogWriter.writeInterfaceTimeLog((mEndTime - mStartTime) + "," + "0" + "," + LogWriter.getFileSize(mReqName) + "," + mReqName + "," + LogWriter.getFileSize(resName) + "," + resName + "\r\n", mIfName);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 에러 로그 작성
	 *
	 * @param errorCode 에러 코드값
	 * @param errorMessage 에러 메세지
	 */
	private void saveErrorLog(int errorCode, String errorMessage)
	{
		try
		{
			saveErrorLog(String.valueOf(errorCode), errorMessage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when there is no store, no entry, empty data, a parse error or a null parse
	 * result. On success it keeps the raw JSON in mCacheResponseJson for the comparison in
	 * onResponse.
	 */
	private T loadFromCache(CacheStore cacheStore, String key, Class<T> type)
	{
		LogWriter.i(TAG, "loadFromCache() key : " + key);
		LogWriter.i(TAG, "response.getClass() : " + type);

		if (cacheStore != null)
		{
			byte[] bytes = cacheStore.getBytes(key);
			if (bytes != null)
			{
				// Decoded with the platform default charset, which matches how onResponse encoded
				// it.
				String json = new String(bytes);
				if (json.length() > 0)
				{
					Moshi moshi = new Moshi.Builder().build();
					JsonAdapter<T> jsonAdapter = moshi.adapter(type);

					BaseResponse response = null;
					try
					{
						response = (BaseResponse) jsonAdapter.fromJson(json);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}

					if (response != null)
					{
						LogWriter.i("RTK", "loadFromCache() json : " + json);
						mCacheResponseJson = json;
						return (T) response;
					}
				}
			}
		}

		return null;
	}
}
