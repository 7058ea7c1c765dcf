/*
 * Issues a getCcuCount request at version 2.0 to the URL from
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL(), with five query fields: format, IF, m, ver and
 * service_id. request() registers them through querySet and builds the Retrofit Call with
 * getQuery()'s map. It then sets common headers on the ServiceGenerator singleton and queues the
 * Call with ResponseNSMXPG_023.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_023;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 사용자 수 정보
 */
public class RequestNSMXPG_023 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_023";

	public RequestNSMXPG_023(DataLoader dataLoader) {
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
		// service_id is the only field here without a preset value, so it is the one input a
		// caller supplies.
		querySet(mServiceId);
		//make query
		Call<ResponseNSMXPG_023> call = requestClient.contributors(url, getQuery());
		// The headers sit on the shared ServiceGenerator, not on this Call, and are set before
		// requestEnqueue hands the Call off.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_023.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_023> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-023";
	static final String VER = "2.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mM = new SingleValueParam("m", "getCcuCount");
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mServiceId = new SingleValueParam("service_id");
}
