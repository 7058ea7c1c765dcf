/*
 * Sends one JSON POST for interface IF-NSESS-174, with a member number and a support team code
 * alongside fixed interface, version and format values. Callers fill the two open QueryParams and
 * then call request(). request() copies every value into a PostBody, builds a Retrofit call on the
 * configured server URL, sets fresh headers on the shared RetrofitManager, and passes the call and
 * body to BaseRequest.requestEnqueue.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSESS;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_174;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_174 extends BaseRequest {
	private static final String TAG = "RequestNSESS_174";
	static final String IF_NAME = "IF-NSESS-174";
	static final String VER = "3.0";

	public QueryParam mResponseFormat = new QueryParam("response_format", "json");
	public QueryParam mIF = new QueryParam("IF", IF_NAME);
	public QueryParam mVer = new QueryParam("ver", VER);

	/**
	 * This param is given no value here, so set mValue before calling request(). request() reads
	 * it only at that moment.
	 */
	public QueryParam mMuserNum = new QueryParam("muser_num");
	public QueryParam mSupportTeamCd = new QueryParam("support_team_cd");

	public interface IRequestClient {
		@Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSESS_174> contributors(@Url String url, @Body PostBody body);
	}

	public static class PostBody {
		private String IF;
		private String response_format;
		private String ver;
		private String muser_num;
		private String support_team_cd;

		public PostBody(final String _if, final String response_format, final String ver, final String muser_num, final String support_team_cd) {
			this.IF = _if;
			this.response_format = response_format;
			this.ver = ver;
			this.muser_num = muser_num;
			this.support_team_cd = support_team_cd;
		}
	}

	public RequestNSESS_174(DataLoaderCallback callback) {
		super(callback, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient iRequest = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

		// All the arguments are Strings matched by position, so a swapped pair still compiles but
		// puts each value under the wrong key.
		PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mSupportTeamCd.mValue);
		Call<ResponseNSESS_174> call = iRequest.contributors(url, body);

		// This runs before requestEnqueue, so the new headers are already on the shared manager
		// when the base class takes the call.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(call, body, PostBody.class);
	}
}
