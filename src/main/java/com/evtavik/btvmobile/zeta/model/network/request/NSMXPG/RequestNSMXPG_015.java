/*
 * Fetches clip-content information with a GET request whose query carries the clip id, menu,
 * ordering and web client values and comm_size, which defaults to 20. It also sends an x-comm-info
 * header. A CommonHeaders instance supplies that value, which is stored in mHeaderCommInfo and
 * added under that name. The resulting header map is set on the shared ServiceGenerator before
 * requestEnqueue. tgroup and tvalue go out as the caller assigned them, since this class does not
 * read them from ServerGlobal.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p><b>리스트, 섹션</b></p>
 * <ul>
 *     <li><b>IF-NSMXPG-015 : 클립컨텐츠 정보 조회</b></li>
 * </ul>
 * 
 */

public class RequestNSMXPG_015 extends BaseRequest {

	private static final String TAG = "RequestNSMXPG_015";

	// 서버 요청 Option 파라메터
	public SingleValueParam mHeaderCommInfo = new SingleValueParam("x-comm-info");
	
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mM = new SingleValueParam("m", "getClipContent");
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mClipId = new SingleValueParam("clip_id");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");
	public SingleValueParam mHmdYn = new SingleValueParam("hmd_yn");
	public SingleValueParam mMenuId = new SingleValueParam("menu_id");
	public SingleValueParam mComOrder = new SingleValueParam("com_order");
	public SingleValueParam mWebOS = new SingleValueParam("web_os");
	public SingleValueParam mWebVer = new SingleValueParam("web_ver");
	public SingleValueParam mWebVR = new SingleValueParam("web_vr");
	/**
	 * The only parameter here besides the fixed ones that has a default value; callers may
	 * overwrite it before request().
	 */
	public SingleValueParam mCommSize = new SingleValueParam("comm_size", "20");
	public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

	static final String IF_NAME = "IF-NSMXPG-015";
	static final String VER = "2.0";

	public RequestNSMXPG_015(DataLoader dataloader) {
		super(dataloader, IF_NAME);
	}

	@Override
	public void request() {

		String BASE_URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient IRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BASE_URL);

		querySet(mIF);
		querySet(mM);
		querySet(mVer);
		querySet(mResponseFormat);
		querySet(mClipId);
		querySet(mTGroup);
		querySet(mTValue);
		querySet(mHmdYn);
		querySet(mMenuId);
		querySet(mComOrder);		
		querySet(mWebOS);
		querySet(mWebVer);
		querySet(mWebVR);
		querySet(mCommSize);
		querySet(mAgeGrade);
		
		
		// The Call is created first; the headers are set on the singleton afterwards but still
		// before requestEnqueue.
		Call<ResponseNSMXPG_015> call = IRequestClient.contributors(BASE_URL, getQuery());
		
		// Kept in a local so the extra item can be added before getHeaders() is read.
		CommonHeaders headers = new CommonHeaders();
		// Overwritten on every call, so a caller-assigned value for this header is replaced by the
		// one from CommonHeaders.
		mHeaderCommInfo.mValue = headers.get_x_comm_info_HeaderItem();
		headers.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);
		
		ServiceGenerator.getInstance().setHeader(headers.getHeaders());

		requestEnqueue(call, ResponseNSMXPG_015.class);
	}

	public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_015> contributors(@Url String BaseURL, @QueryMap Map<String, String> param);
	}
}
