/*
 * Requests a rank list for a spo_itm_cd value with a GET call. Its query holds the fixed response
 * format, interface id, version and getRankList method, plus the caller's item code and tgroup and
 * tvalue. request() resolves the base URL, registers the seven parameters, sets common headers on
 * the shared ServiceGenerator and queues the call, expecting ResponseNSMXPG_018.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-018 : 순위 목록 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_018 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_018";
	
	// 서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getRankList");
	/**
	 * No default value; callers set it before request().
	 */
	public SingleValueParam mSpoItmCd = new SingleValueParam("spo_itm_cd");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");
	
	static final String IF_NAME = "IF-NSMXPG-018";
	static final String VER = "2.0";
	
	public RequestNSMXPG_018(DataLoader dataLoader)
	{
		super(dataLoader, IF_NAME);
	}
	
	@Override
	public void request()
	{
		String BASE_URL =  mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		
        IRequestClient IRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BASE_URL);
        
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mSpoItmCd);
		// tgroup and tvalue are sent as the caller assigned them; nothing in this class fills
		// them.
		querySet(mTGroup);
		querySet(mTValue);


        // @Url makes BASE_URL the full request URL; the getQuery() map becomes the query string.
        Call<ResponseNSMXPG_018> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		requestEnqueue(call, ResponseNSMXPG_018.class);
	}

	public interface IRequestClient
	{
		@GET
		Call<ResponseNSMXPG_018> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
