/*
 * Sends one JSON POST for interface IF-NSESS-176 that carries a member number and three _yn
 * values, plus fixed interface, version and format values. Callers set the four open QueryParams
 * and then call request(). request() snapshots their values into a PostBody, asks RetrofitManager
 * for a client bound to the configured server URL, sets fresh headers on that shared manager, and
 * gives the call, body and body class to BaseRequest.requestEnqueue.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSESS;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_176;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_176 extends BaseRequest {
	private static final String TAG = "RequestNSESS_176";
	static final String IF_NAME = "IF-NSESS-176";
	static final String VER = "3.0";

	public QueryParam mResponseFormat = new QueryParam("response_format", "json");
	public QueryParam mIF = new QueryParam("IF", IF_NAME);
	public QueryParam mVer = new QueryParam("ver", VER);

	/**
	 * These four params have no value until a caller assigns mValue, and request() sends whatever
	 * they hold when it runs.
	 */
	public QueryParam mMuserNum = new QueryParam("muser_num");
	public QueryParam mGameStartNotyYn = new QueryParam("game_start_noty_yn");
	public QueryParam mScoreNotyYn = new QueryParam("score_noty_yn");
	public QueryParam mHlClipNotyYn = new QueryParam("hl_clip_noty_yn");

	public interface IRequestClient {
		@Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSESS_176> contributors(@Url String url, @Body PostBody body);
	}

	public static class PostBody {
		private String IF;
		private String response_format;
		private String ver;
		private String muser_num;
		private String game_start_noty_yn;
		private String score_noty_yn;
		private String hl_clip_noty_yn;


		/**
		 * The seven String parameters follow the field order. request() must pass them in exactly
		 * this order, because nothing checks which value lands in which field.
		 */
		public PostBody(final String _if, final String response_format, final String ver, final String muser_num,
						final String game_start_noty_yn, final String score_noty_yn, final String hl_clip_noty_yn) {
			this.IF = _if;
			this.response_format = response_format;
			this.ver = ver;
			this.muser_num = muser_num;
			this.game_start_noty_yn = game_start_noty_yn;
			this.score_noty_yn = score_noty_yn;
			this.hl_clip_noty_yn = hl_clip_noty_yn;
		}
	}

	public RequestNSESS_176(DataLoaderCallback callback) {
		super(callback, IF_NAME);
	}

	@Override
	public void request() {
		// The same URL serves as the client's base and, through @Url, as the full endpoint of the
		// call.
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient iRequest = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

		PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mGameStartNotyYn.mValue, mScoreNotyYn.mValue, mHlClipNotyYn.mValue);
		Call<ResponseNSESS_176> call = iRequest.contributors(url, body);

		// Headers go onto the shared RetrofitManager after the call exists and before it is
		// enqueued.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(call, body, PostBody.class);
	}
}
