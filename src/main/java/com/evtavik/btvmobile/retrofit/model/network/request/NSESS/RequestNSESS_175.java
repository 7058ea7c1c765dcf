/*
 * Sends one JSON POST for interface IF-NSESS-175, passing a member number and a support_noty_yn
 * value along with constant interface, version and response-format values. request() reads each
 * QueryParam's current mValue into a PostBody and gets a client for the configured server URL from
 * RetrofitManager. It then installs headers from a new HeaderBuilder on that shared manager and
 * hands the call, body and PostBody.class to BaseRequest.requestEnqueue.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSESS;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_175;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_175 extends BaseRequest {
	private static final String TAG = "RequestNSESS_175";
	static final String IF_NAME = "IF-NSESS-175";
	static final String VER = "3.0";

	public QueryParam mResponseFormat = new QueryParam("response_format", "json");
	public QueryParam mIF = new QueryParam("IF", IF_NAME);
	public QueryParam mVer = new QueryParam("ver", VER);

	/**
	 * mMuserNum and mSupportNotyYn start with no value given here, so callers must fill both
	 * before calling request().
	 */
	public QueryParam mMuserNum = new QueryParam("muser_num");
	public QueryParam mSupportNotyYn = new QueryParam("support_noty_yn");

	public interface IRequestClient {
		@Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSESS_175> contributors(@Url String url, @Body PostBody body);
	}

	public static class PostBody {
		private String IF;
		private String response_format;
		private String ver;
		private String muser_num;
		private String support_noty_yn;

		public PostBody(final String _if, final String response_format, final String ver, final String muser_num, final String support_noty_yn) {
			this.IF = _if;
			this.response_format = response_format;
			this.ver = ver;
			this.muser_num = muser_num;
			this.support_noty_yn = support_noty_yn;
		}
	}

	public RequestNSESS_175(DataLoaderCallback callback) {
		super(callback, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient iRequest = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

		// The values are copied at this point, so assigning a new mValue after the body is built
		// does not change what this body holds.
		PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mSupportNotyYn.mValue);
		Call<ResponseNSESS_175> call = iRequest.contributors(url, body);

		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(call, body, PostBody.class);
	}
}
