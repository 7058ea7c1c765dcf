package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-019 : 일정 목록 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_019 extends BaseRequest
{
	/** 로그용 태그 */
	private static final String TAG = "RequestNSMXPG_019";
	
	// 서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	/**
	 * These are static constants, so this field and mVer can read them even though they are
	 * declared further down.
	 */
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getScheduleList");
	public SingleValueParam mSpoItmCd = new SingleValueParam("spo_itm_cd");		// 종목코드
	public SingleValueParam mDate = new SingleValueParam("date");				// 조회 일자
	/**
	 * team_code, tgroup and tvalue have no preset. tgroup and tvalue are not refreshed from
	 * ServerGlobal here, so the caller supplies them.
	 */
	public SingleValueParam mTeamCode = new SingleValueParam("team_code");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");
	/**
	 * Preset to Y. A caller can set another mValue before request() to change what is sent.
	 */
	public SingleValueParam mWeekchgUse = new SingleValueParam("weekchg_use", "Y");
	
	/** 전문(요청/응답) 정보 - 인터페이스ID */
	static final String IF_NAME = "IF-NSMXPG-019";
	
	/** 전문(요청/응답) 정보 - VER */
	static final String VER = "2.0";
	
	public RequestNSMXPG_019(DataLoader dataLoader)
	{
		super(dataLoader, IF_NAME);
	}
	
	/** 
	 * 서버 요청
	 */
	@Override
	public void request()
	{
		// 접속 URL
		String BASE_URL =  mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		
		// Http 통신 Client
        IRequestClient IRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BASE_URL);
        
        // 파라미터 설정
		querySet(mResponseFormat);
		// Every field declared above is added, with weekchg_use always sent with its preset unless
		// changed.
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mSpoItmCd);
		querySet(mDate);
		querySet(mTeamCode);
		querySet(mTGroup);
		querySet(mTValue);
		querySet(mWeekchgUse);

        // 요청 객체
        Call<ResponseNSMXPG_019> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());	 // 공통 헤더값

		// 서버 요청
		requestEnqueue(call, ResponseNSMXPG_019.class);
	}

	/**
	 * Http 요청을 위한 RetroFit interface
	 * 
	 * <pre>
	 * @GET 해당 annotation을 통해 발송이 이루어진다.
	 * @QueryMap 파라미터를 담는 map객체가 들어간다.
	 * </pre>
	 * 
	 */
	public interface IRequestClient
	{
		/** 
		 * Rest Service 호출을 위한 Annotation
		 * @param BaseURL 접속 URL
		 * @param param 파라미터(Map형태)
		 * @return call 요청 객체
		 */
		@GET
		Call<ResponseNSMXPG_019> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
