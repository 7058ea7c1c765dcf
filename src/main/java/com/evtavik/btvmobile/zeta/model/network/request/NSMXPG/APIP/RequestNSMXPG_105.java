/*
 * Sends getMyDibsInfo, version 4.0, as a JSON GET to the URL held by
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL(). request() registers each declared query field
 * through querySet and builds the Call from getQuery()'s map through IRequestClient. It then sets
 * common headers on the ServiceGenerator singleton and queues the Call with
 * ResponseNSMXPG_105.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_105;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_105 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_105";

	public RequestNSMXPG_105(DataLoader dataLoader) {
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
		// group, page_no and page_cnt have no default here, so their values come entirely from
		// what the caller stored in the public fields.
		querySet(mGroup);
		querySet(mPageNo);
		querySet(mPageCnt);

		querySet(mTgroup);
		querySet(mTvalue);

		//make query
		Call<ResponseNSMXPG_105> call = requestClient.contributors(url, getQuery());
		// Headers go to the shared ServiceGenerator instance, not to this Call alone. They are set
		// after the Call is built but before requestEnqueue.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_105.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_105> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-105";
	static final String VER = "4.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	/**
	 * The fixed m value selects the server method for this request.
	 */
	public SingleValueParam mM = new SingleValueParam("m", "getMyDibsInfo");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mGroup = new SingleValueParam("group");
	public SingleValueParam mPageNo = new SingleValueParam("page_no");
	public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");
	public SingleValueParam mTgroup = new SingleValueParam("tgroup");
	public SingleValueParam mTvalue = new SingleValueParam("tvalue");
}
