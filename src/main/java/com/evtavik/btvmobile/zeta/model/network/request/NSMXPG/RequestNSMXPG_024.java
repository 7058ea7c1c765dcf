/*
 * Requests getSeasonVODList at version 2.0 from the URL held by
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL(). request() runs querySet on each SingleValueParam
 * field and passes getQuery()'s map and the URL to the Retrofit IRequestClient. It then applies
 * common headers through the ServiceGenerator singleton and queues the Call with
 * ResponseNSMXPG_024.class. series_id, tgroup, tvalue, muser_num and age_grade are built without
 * values, so the caller fills them in before calling request().
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * VOD Series 회차 상품 정보
 */
public class RequestNSMXPG_024 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_024";

	public RequestNSMXPG_024(DataLoader dataLoader) {
		super(dataLoader, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);
		//set query param
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mM);
		querySet(mVer);
		// These inputs are read from the public fields only when request() runs, so they must be
		// assigned before that call.
		querySet(mSeriesId);
		querySet(mTGroup);
		querySet(mTValue);
		querySet(mMuserNum);
		querySet(mAgeGrade);
		//make query
		Call<ResponseNSMXPG_024> call = requestClient.contributors(url, getQuery());
		// Headers are set on the shared ServiceGenerator instance after the Call is built and before it
		// is enqueued.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_024.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_024> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-024";
	static final String VER = "2.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mM = new SingleValueParam("m", "getSeasonVODList");
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	public SingleValueParam mSeriesId = new SingleValueParam("series_id");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

}
