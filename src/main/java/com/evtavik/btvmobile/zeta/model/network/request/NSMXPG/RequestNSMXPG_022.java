/*
 * Requests the notice grid for a menu id with a GET call carrying five parameters: the fixed
 * response format, interface id, version and getNoticeGrid method, and the caller's menu_id.
 * request() registers them, passes the getQuery() map to Retrofit with the configured URL and sets
 * common headers on the shared ServiceGenerator. It then queues the call expecting
 * ResponseNSMXPG_022.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-022 : 공지사항 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_022 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_022";
	
	// 서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getNoticeGrid");
	/**
	 * The only caller-set parameter here; it has no default value.
	 */
	public SingleValueParam mMenu_id = new SingleValueParam("menu_id");
	
	static final String IF_NAME = "IF-NSMXPG-022";
	static final String VER = "2.0";
	
	public RequestNSMXPG_022(DataLoader dataLoader)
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
		querySet(mMenu_id);

        // @Url makes BASE_URL the full request URL, and the getQuery() map becomes the query
        // string.
        Call<ResponseNSMXPG_022> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		requestEnqueue(call, ResponseNSMXPG_022.class);
	}

	public interface IRequestClient
	{
		@GET
		Call<ResponseNSMXPG_022> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
