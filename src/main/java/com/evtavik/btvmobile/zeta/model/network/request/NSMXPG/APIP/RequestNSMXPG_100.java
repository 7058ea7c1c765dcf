/*
 * Builds one JSON GET request for method getHomeInfoV4 at version 4.0, sent to the URL returned by
 * mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL(). request() passes each SingleValueParam field to
 * querySet and gives getQuery()'s map plus the URL to the Retrofit IRequestClient. It then sets
 * common headers on the ServiceGenerator singleton and hands the Call and ResponseNSMXPG_100.class
 * to requestEnqueue. Fields built with a fixed value go out unchanged. Name-only fields are
 * public, so a caller fills them before request(), which reads them only when it runs.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_100 extends BaseRequest {
	private static final String	TAG = "RequestNSMXPG_100";

	public RequestNSMXPG_100(DataLoader dataLoader) {
		// The same IF_NAME constant is also sent as the IF query value through mIF, so the base
		// class and the server see one interface name.
		super(dataLoader, IF_NAME);
	}

	@Override
	public void request() {
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		// This URL is used both as the Retrofit base here and as the @Url argument below, which
		// with Retrofit makes it the address the request goes to.
		IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);
		//set query param
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mMuserNum);

		querySet(mUserId);
		querySet(mAgeGrade);
		querySet(mMenuId);
		querySet(mPageNo);
		querySet(mIndexNo);

		querySet(mIndexCnt);
		querySet(mNickName);

		//make query
		Call<ResponseNSMXPG_100> call = requestClient.contributors(url, getQuery());
		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMXPG_100.class);
	}

	static public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_100> contributors(@Url String url, @QueryMap Map<String, String> params);
	}

	static final String IF_NAME = "IF-NSMXPG-100";
	static final String VER = "4.0";

	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	public SingleValueParam mM = new SingleValueParam("m", "getHomeInfoV4");

	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
	public SingleValueParam mMenuId = new SingleValueParam("menu_id");
	public SingleValueParam mPageNo = new SingleValueParam("page_no");
	public SingleValueParam mIndexNo = new SingleValueParam("index_no");
	public SingleValueParam mIndexCnt = new SingleValueParam("index_cnt");
	public SingleValueParam mNickName = new SingleValueParam("nickname");
}
