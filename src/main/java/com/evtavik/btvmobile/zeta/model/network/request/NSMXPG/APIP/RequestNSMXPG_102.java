/*
 * Requests getHomeMyInfo, version 4.0, from the URL held by
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL() and queues the Call with ResponseNSMXPG_102.class.
 * In request(), the fixed fields (format, IF, ver, m) and the caller-set fields such as user_id,
 * spo_itm_cd and team_code are each passed to querySet. getQuery() then supplies the map that
 * Retrofit's @QueryMap turns into the query string. Common headers are placed on the shared
 * ServiceGenerator before requestEnqueue runs.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_102 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_102";

	public RequestNSMXPG_102(DataLoader dataLoader) {
		super(dataLoader, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);
		//set query param
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mMuserNum);
		querySet(mUserId);
		querySet(mSpoItmCd);

		querySet(mTeamCode);
		querySet(mTgroup);
		querySet(mTvalue);

		//make query
		Call<ResponseNSMXPG_102> call = requestClient.contributors(url, getQuery());
		// setHeader acts on the ServiceGenerator singleton rather than on this Call, so the
		// headers are shared state for any request made through that instance.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_102.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_102> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-102";
	static final String VER = "4.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	/**
	 * The m value selects the server method and is fixed here. The name-only fields below are left
	 * for the caller to set.
	 */
	public SingleValueParam mM = new SingleValueParam("m", "getHomeMyInfo");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mSpoItmCd = new SingleValueParam("spo_itm_cd");
	public SingleValueParam mTeamCode = new SingleValueParam("team_code");
	public SingleValueParam mTgroup = new SingleValueParam("tgroup");
	public SingleValueParam mTvalue = new SingleValueParam("tvalue");
}
