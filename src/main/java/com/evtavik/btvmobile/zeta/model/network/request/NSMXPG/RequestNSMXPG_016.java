/*
 * Requests related clips for a channel and clip with a GET call, paged by page_no and page_cnt.
 * request() takes the base URL from configuration and refreshes tgroup and tvalue from
 * ServerGlobal. It then registers the eleven parameters with querySet in declaration order and
 * hands the getQuery() map to Retrofit as the query string. Common headers are set on the shared
 * ServiceGenerator before the call is queued with ResponseNSMXPG_016 as the expected type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_016;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-016 : 연관 클립 조회</b></li>
 * </ul>
 * 
 */
public class RequestNSMXPG_016 extends BaseRequest
{
	private static final String TAG = "RequestNSMXPG_016";
	
	// 서버 요청 Option 파라메터
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mM = new SingleValueParam("m", "getRefClip");
	public SingleValueParam mChannelId = new SingleValueParam("channel_id");
	public SingleValueParam mClipId = new SingleValueParam("clip_id");
	/**
	 * page_no and page_cnt have no default value, so callers must set them for paging to be sent.
	 */
	public SingleValueParam mPageNo = new SingleValueParam("page_no");
	public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");
	public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
	
	static final String IF_NAME = "IF-NSMXPG-016";
	static final String VER = "2.0";
	
	public RequestNSMXPG_016(DataLoader dataLoader)
	{
		super(dataLoader, IF_NAME);
	}

	@Override
	public void request()
	{
		String BASE_URL =  mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
		
        IRequestClient IRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BASE_URL);
		
		// Assigned before the querySet calls below so the fresh values are in place when the
		// parameters are registered; a caller's own values for these two fields are replaced.
		mTGroup.mValue = ServerGlobal.getInstance().getTGroup();
		mTValue.mValue = ServerGlobal.getInstance().getTValue();
        
		querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);
		querySet(mM);
		querySet(mChannelId);
		querySet(mClipId);
		querySet(mPageNo);
		querySet(mPageCnt);
		querySet(mTGroup);
		querySet(mTValue);
		querySet(mAgeGrade);

        // @Url makes BASE_URL the full request URL, and the getQuery() map supplies the query
        // string.
        Call<ResponseNSMXPG_016> call = IRequestClient.contributors(BASE_URL, getQuery());	

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

		requestEnqueue(call, ResponseNSMXPG_016.class);
	}

	public interface IRequestClient
	{
		@GET
		Call<ResponseNSMXPG_016> contributors(@Url String BaseURL, @QueryMap Map<String, String>param);
	}
}
