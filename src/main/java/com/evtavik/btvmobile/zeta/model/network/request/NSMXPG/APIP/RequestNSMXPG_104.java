/*
 * Requests getMyChannelInfo, version 4.0, in JSON from the URL in
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL(). request() feeds each listed SingleValueParam
 * field to querySet and gives getQuery()'s map and the URL to the Retrofit IRequestClient. It then
 * sets common headers and passes the Call with ResponseNSMXPG_104.class to requestEnqueue.
 * page_cnt is built with a default of 20, so a caller that pages this list only needs to set
 * page_no.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_104;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_104 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_104";

	public RequestNSMXPG_104(DataLoader dataLoader) {
		super(dataLoader, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		// getRetrofit receives the same URL that is later passed as @Url, so the request goes to
		// that address.
		IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);
		//set query param
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mMuserNum);

		querySet(mUserId);
		querySet(mPageNo);
		// If mPageCnt is left as built, the query carries page_cnt=20. For example, with page_no
		// set to 2 the query includes page_no=2&page_cnt=20 among the other parameters.
		querySet(mPageCnt);
		querySet(mTgroup);
		querySet(mTvalue);

		//make query
		Call<ResponseNSMXPG_104> call = requestClient.contributors(url, getQuery());
		// Headers are set on the shared ServiceGenerator instance before the Call is enqueued.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_104.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_104> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-104";
	static final String VER = "4.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	public SingleValueParam mM = new SingleValueParam("m", "getMyChannelInfo");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mPageNo = new SingleValueParam("page_no");
	/**
	 * A caller may replace this default, because request() reads the field only when it runs.
	 */
	public SingleValueParam mPageCnt = new SingleValueParam("page_cnt", "20");
	public SingleValueParam mTgroup = new SingleValueParam("tgroup");
	public SingleValueParam mTvalue = new SingleValueParam("tvalue");
}
