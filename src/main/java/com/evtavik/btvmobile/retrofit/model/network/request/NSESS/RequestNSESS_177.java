/*
 * Sends one JSON POST for interface IF-NSESS-177 whose only caller-supplied field is a member
 * number, while interface name, version and response format are fixed. request() copies the four
 * QueryParam values into a PostBody and builds the call on a RetrofitManager client for the
 * configured server URL. It then sets new headers on that shared manager and passes the call, the
 * body and its class to BaseRequest.requestEnqueue.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSESS;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_177;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_177 extends BaseRequest {
	private static final String TAG = "RequestNSESS_177";
	static final String IF_NAME = "IF-NSESS-177";
	static final String VER = "3.0";

	public QueryParam mResponseFormat = new QueryParam("response_format", "json");
	public QueryParam mIF = new QueryParam("IF", IF_NAME);
	public QueryParam mVer = new QueryParam("ver", VER);

	/**
	 * This is the one value a caller must set before request(), since unlike the three params
	 * above it is given no value here.
	 */
	public QueryParam mMuserNum = new QueryParam("muser_num");

	public interface IRequestClient {
		@Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSESS_177> contributors(@Url String url, @Body PostBody body);
	}

	public static class PostBody {
		private String IF;
		private String response_format;
		private String ver;
		private String muser_num;

		public PostBody(final String _if, final String response_format, final String ver, final String muser_num) {
			this.IF = _if;
			this.response_format = response_format;
			this.ver = ver;
			this.muser_num = muser_num;
		}
	}

	public RequestNSESS_177(DataLoaderCallback callback) {
		super(callback, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		// The client comes from the shared RetrofitManager for this interface and URL, and the
		// call also receives the URL through @Url.
		IRequestClient iRequest = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

		PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue);
		Call<ResponseNSESS_177> call = iRequest.contributors(url, body);

		// This is set before requestEnqueue, so the shared manager holds these headers when the
		// base class takes over the call.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(call, body, PostBody.class);
	}
}
