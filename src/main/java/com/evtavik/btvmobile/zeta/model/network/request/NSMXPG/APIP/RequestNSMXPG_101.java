/*
 * Sends a getHomeRankInfo request, version 4.0 in JSON, to the URL from
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL(). request() passes a fixed sequence of
 * SingleValueParam fields to querySet and turns getQuery()'s map into query parameters through the
 * Retrofit IRequestClient. It then applies common headers on the ServiceGenerator singleton and
 * queues the Call with ResponseNSMXPG_101.class. Parameter values are read only inside request(),
 * so a caller assigns the public name-only fields first.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_101 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_101";

	public RequestNSMXPG_101(DataLoader dataLoader) {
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
		querySet(mMenuId);
		// tgroup and tvalue have no default here, so they carry whatever value the caller stored
		// in the fields.
		querySet(mTgroup);
		querySet(mTvalue);
		querySet(mPageNo);

		querySet(mMuserNum);
		querySet(mUserId);
		querySet(mGender);

		querySet(mAgeGroup);

		//make query
		Call<ResponseNSMXPG_101> call = requestClient.contributors(url, getQuery());
		// Headers are set on the shared ServiceGenerator instance before the Call is enqueued.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_101.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_101> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	/**
	 * IF_NAME is also handed to BaseRequest in the constructor, so the base class and the IF query
	 * parameter share one name.
	 */
	static final String IF_NAME = "IF-NSMXPG-101";
	static final String VER = "4.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	public SingleValueParam mM = new SingleValueParam("m", "getHomeRankInfo");

	public SingleValueParam mMenuId = new SingleValueParam("menu_id");
	public SingleValueParam mTgroup = new SingleValueParam("tgroup");
	public SingleValueParam mTvalue = new SingleValueParam("tvalue");
	public SingleValueParam mPageNo = new SingleValueParam("page_no");
	public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mGender = new SingleValueParam("gender");

	public SingleValueParam mAgeGroup = new SingleValueParam("age_group");
}
