/*
 * Sends the view-count interface as a POST with a request body instead of query parameters.
 * request() packs the IF, response format and version values and the caller-filled data array into
 * a PostBody. Retrofit sends that object as the body to the configured base URL. Common headers go
 * on the shared ServiceGenerator, and requestEnqueue gets the body and its class together with the
 * response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.MultiValueParam;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_012;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-012 : 클립 조회 카운트 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_012 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_012";
	
//	서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getViewcount");
	/**
	 * Multi-valued parameter; its mValue array becomes the data field of the body.
	 */
	public MultiValueParam  mData = new MultiValueParam("data");
	
	
	static final String IF_NAME = "IF-NSMXPG-012";
	static final String VER = "2.0";
	
	public RequestNSMXPG_012(DataLoader dataloader)
	{
		super(dataloader, IF_NAME);
	}

	@Override
	public void request()
	{
		String BASE_URL =  mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		
        IRequestClient IRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BASE_URL);
        
        // The body is built from the current values of the parameter fields; querySet is not
        // called, so nothing is placed in the query map.
        PostBody param = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mData.mValue);
        
        Call<ResponseNSMXPG_012> call = IRequestClient.contributors(BASE_URL, param);	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		// Unlike the GET requests, the body object and PostBody.class are passed along with the
		// response class.
		requestEnqueue(call, ResponseNSMXPG_012.class, param, PostBody.class);
	}
	
	/**
	 * Plain holder that Retrofit's converter writes out as the request body; its fields are
	 * spelled as the server keys IF, response_format, ver and data.
	 */
	public static class PostBody
	{
		private String IF;
		private String response_format;
		private String ver;
		private String [] data;
		
		/**
		 * The first argument is named _if because if is a Java keyword and cannot be a parameter
		 * name.
		 */
		public PostBody(String _if, String response_format, String ver, String [] data)
		{
			IF = _if;
			this.response_format = response_format;
			this.ver = ver;
			this.data = data;
		}
	}
	
	public interface IRequestClient
	{
		@POST
		Call<ResponseNSMXPG_012> contributors(@Url String BaseURL, @Body PostBody param);
	}
}
