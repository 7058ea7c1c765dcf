/*
 * Builds and queues a GET request for the cast-information interface; the server picks the
 * operation from the fixed method value getCastInfo. Callers fill the public parameter fields and
 * then call request(). request() reads the base URL from the inherited configuration and refreshes
 * tgroup and tvalue from ServerGlobal. It then registers each parameter through querySet and
 * passes the getQuery() map to the Retrofit client as query parameters. Common headers are set on
 * the shared ServiceGenerator before requestEnqueue takes the call with ResponseNSMXPG_011 as the
 * expected response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-011 : 출연진 정보 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_011 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_011";
	
//	서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	/**
	 * IF and ver take the class constants, so the interface id sent in the query matches the one
	 * given to the superclass constructor.
	 */
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getCastInfo");
	/**
	 * Parameters from here on are created with a name only and no default value; callers assign
	 * mValue before request() runs.
	 */
	public SingleValueParam mCommon = new SingleValueParam("common");
	public SingleValueParam mSection = new SingleValueParam("section");
	public SingleValueParam mGender = new SingleValueParam("gender");
	public SingleValueParam mAgeGroup = new SingleValueParam("age_group");
	public SingleValueParam mTaste = new SingleValueParam("taste");
	public SingleValueParam mGauge = new SingleValueParam("gauge");
	public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
	public SingleValueParam mLastConId = new SingleValueParam("last_con_id");
	public SingleValueParam mCount = new SingleValueParam("count");
	public SingleValueParam mHMode = new SingleValueParam("hmode_yn");
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mTgroup = new SingleValueParam("tgroup");
	public SingleValueParam mTvalue = new SingleValueParam("tvalue");
	public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
	
	
	static final String IF_NAME = "IF-NSMXPG-011";
	static final String VER = "2.0";
	
	/**
	 * Passes IF_NAME to BaseRequest, so the base class gets the same interface id that goes out in
	 * the IF parameter.
	 */
	public RequestNSMXPG_011(DataLoader dataloader)
	{
		super(dataloader, IF_NAME);
	}

	@Override
	public void request()
	{
		String BASE_URL =  mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		
        // Retrofit client for this class's IRequestClient, taken from the ServiceGenerator
        // singleton for the configured base URL.
        IRequestClient IRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BASE_URL);
         
        // Overwritten from ServerGlobal on every call and before the querySet calls below, so any
        // value a caller puts in these two fields is replaced.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        
//		서버 요청 파라메터
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mCommon);
		querySet(mSection);
		querySet(mGender);
		querySet(mAgeGroup);
		querySet(mTaste);
		querySet(mGauge);
		querySet(mMuserNum);
		querySet(mLastConId);
		querySet(mCount);
		querySet(mHMode);
		querySet(mUserId);
		querySet(mTgroup);
		querySet(mTvalue);

        // BASE_URL goes in again through @Url, which Retrofit uses as the full request URL; the
        // getQuery() map becomes the query string.
        Call<ResponseNSMXPG_011> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		// Hands the call to the base class with the response class, so the result can be parsed as
		// ResponseNSMXPG_011.
		requestEnqueue(call, ResponseNSMXPG_011.class);
	}

	public interface IRequestClient
	{
		@GET
		Call<ResponseNSMXPG_011> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
