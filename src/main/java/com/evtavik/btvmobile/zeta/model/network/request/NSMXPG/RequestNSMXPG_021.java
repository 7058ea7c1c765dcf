/*
 * Requests the home section order for a menu group, which defaults to MG000, and a muser_num value
 * with a GET call. request() resolves the base URL and registers the six parameters with querySet.
 * It passes the getQuery() map to Retrofit and sets common headers on the shared ServiceGenerator.
 * It then queues the call expecting ResponseNSMXPG_021.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_021;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-021 : 홈 섹션 순서 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_021 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_021";
	
	// 서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getHomeSectionOrder");
	/**
	 * Default menu group; callers may replace mValue before request() to ask for another group.
	 */
	public SingleValueParam mMenuGroup = new SingleValueParam("menu_group","MG000" );
	/**
	 * No default value; callers set it before request().
	 */
	public SingleValueParam mMuser_num= new SingleValueParam("muser_num");
	
	static final String IF_NAME = "IF-NSMXPG-021";
	static final String VER = "2.0";
	
	public RequestNSMXPG_021(DataLoader dataLoader)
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
		querySet(mMenuGroup);
		querySet(mMuser_num);
		

        // BASE_URL goes through @Url as the full request URL, with the getQuery() map as the query
        // string.
        Call<ResponseNSMXPG_021> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		requestEnqueue(call, ResponseNSMXPG_021.class);
	}

	public interface IRequestClient
	{
		@GET
		Call<ResponseNSMXPG_021> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
