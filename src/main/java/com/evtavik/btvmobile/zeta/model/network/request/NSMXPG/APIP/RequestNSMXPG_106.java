/*
 * Asks the URL from mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL() for getPurchaseInfo, version
 * 4.0, in JSON. request() passes each SingleValueParam field to querySet, including poc, stb_id
 * and auth_code, which this request adds to the user and paging fields. getQuery()'s map then goes
 * to the Retrofit IRequestClient as query parameters. Common headers are set on the
 * ServiceGenerator singleton, and the Call is queued with ResponseNSMXPG_106.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_106;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_106 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_106";

	public RequestNSMXPG_106(DataLoader dataLoader) {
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
		querySet(mPoc);
		// stb_id and auth_code start with no value, so they take whatever the caller put in the
		// fields before request().
		querySet(mStbId);
		querySet(mAuthCode);
		querySet(mGroup);

		querySet(mPageNo);
		querySet(mPageCnt);
		// Unless changed, tgroup and tvalue both go out as btvmobile, so a caller need not set
		// them for the default case.
		querySet(mTgroup);
		querySet(mTvalue);

		//make query
		Call<ResponseNSMXPG_106> call = requestClient.contributors(url, getQuery());
		// Headers are set on the shared ServiceGenerator instance before the Call is enqueued.
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_106.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_106> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-106";
	static final String VER = "4.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	public SingleValueParam mM = new SingleValueParam("m", "getPurchaseInfo");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mPoc = new SingleValueParam("poc");
	public SingleValueParam mStbId = new SingleValueParam("stb_id");
	public SingleValueParam mAuthCode = new SingleValueParam("auth_code");
	public SingleValueParam mGroup = new SingleValueParam("group");
	public SingleValueParam mPageNo = new SingleValueParam("page_no");
	public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");
	public SingleValueParam mTgroup = new SingleValueParam("tgroup", "btvmobile");
	public SingleValueParam mTvalue = new SingleValueParam("tvalue", "btvmobile");
}
