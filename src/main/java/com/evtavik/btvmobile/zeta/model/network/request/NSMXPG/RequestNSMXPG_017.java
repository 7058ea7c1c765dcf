/*
 * Requests a code list for spo_itm_cd and team_code values with a GET call, and can turn on the
 * base class cache. request(boolean) sets the cache flag on BaseRequest and then runs the plain
 * request(). The plain request() builds the query from the eight parameters and sets common
 * headers on the shared ServiceGenerator. It then queues the call with ResponseNSMXPG_017 as the
 * response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-017 : 코드 목록 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_017 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_017";
	
	// 서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getCodeList");
	public SingleValueParam mSpoItmCd = new SingleValueParam("spo_itm_cd");
	public SingleValueParam mTeamCode = new SingleValueParam("team_code");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");
	
	static final String IF_NAME = "IF-NSMXPG-017";
	static final String VER = "2.0";
	
	public RequestNSMXPG_017(DataLoader dataLoader)
	{
		super(dataLoader, IF_NAME);
	}
	
	/**
	 * The flag is set first so it is in effect when request() queues the call.
	 */
	public void request(boolean isUseCache) {
		this.setUseCache(isUseCache);
		this.request();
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
		querySet(mTeamCode);
		// tgroup and tvalue go out as the caller left them; this class does not fill them from
		// ServerGlobal.
		querySet(mTGroup);
		querySet(mTValue);


        // BASE_URL passes through @Url as the full request URL, with the getQuery() map as its
        // query string.
        Call<ResponseNSMXPG_017> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		requestEnqueue(call, ResponseNSMXPG_017.class);
	}

	public interface IRequestClient
	{
		@GET
		Call<ResponseNSMXPG_017> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
