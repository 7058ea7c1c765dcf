/*
 * Requests the home EPG main information (m=getHomeInfo, IF-NSMXPG-010) from the NSSEG HTTP server
 * and expects a ResponseGridInfo. Format, interface name, version, method and muser_num are
 * preset. The other ten API parameters, such as user_id, typ_cd, gender and age_group, start empty
 * for the caller to fill. request() passes all fifteen to querySet, logs three header-related
 * values from Btvmobile, builds the Retrofit call from getQuery(), gives the CommonHeaders set to
 * the ServiceGenerator singleton and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Title: 단말별 홈 EPG 메인 정보 조회
 */
public class RequestNSMXPG_010 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_010";
	static final String VER             = "2.0";
	static final String IF_NAME         = "IF-NSMXPG-010";

	// common attribute
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	// api attribute
	public SingleValueParam mM = new SingleValueParam("m", "getHomeInfo");
	/**
	 * Unlike the other NSMXPG requests, muser_num is preset here to a fixed literal, which a
	 * caller can still overwrite before request().
	 */
	public SingleValueParam mMuserNum = new SingleValueParam("muser_num", "btvmobile");
	/**
	 * user_id and css_log have no defaults and are sent only with values the caller assigns.
	 */
	public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mCssLog = new SingleValueParam("css_log");
    public SingleValueParam mTypCd = new SingleValueParam("typ_cd");
    /**
     * Declared before gender, but request() passes support_team_cd to querySet after age_group.
     */
    public SingleValueParam mSupportTeamCd = new SingleValueParam("support_team_cd");
    public SingleValueParam mGender = new SingleValueParam("gender");
    public SingleValueParam mAgeGroup = new SingleValueParam("age_group");
    /**
     * spec_yn has no default Y/N value, so it is sent only as the caller sets it.
     */
    public SingleValueParam mSpecYn = new SingleValueParam("spec_yn");
	public SingleValueParam mTGroup = new SingleValueParam("tgroup");
	public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

	public RequestNSMXPG_010(DataLoader owner) {
		super(owner, IF_NAME);
	}

	public interface IRequestClient {
		@GET
		public Call<ResponseGridInfo> contributors(
				@Url String url,
				@QueryMap Map<String, String> options);
	}

	@Override
	public void request() {
		// The address is both the Retrofit base URL and the @Url argument, so the call goes to it
		// unchanged.
		String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // set common params
        querySet(mResponseFormat);
		querySet(mIF);
		querySet(mVer);

		// set api params
		querySet(mM);
		querySet(mMuserNum);
        querySet(mUserId);
        querySet(mCssLog);

        querySet(mTypCd);
        querySet(mGender);
        querySet(mAgeGroup);

        // This group comes after the type, gender and age parameters.
        querySet(mSupportTeamCd);
        querySet(mSpecYn);
		querySet(mTGroup);
        querySet(mTValue);
        querySet(mAgeGrade);

        // These lines only write to the log; the values they print are read from Btvmobile and are
        // not sent by these calls.
        MTVUtils.print(TAG, "headers x-os-info : " + Btvmobile.getOsInfo());
        MTVUtils.print(TAG, "headers x-service-info : " + Btvmobile.getServiceInfo());
        MTVUtils.print(TAG, "headers x-device-type : " + Btvmobile.getDeviceType());

		// The query map is read at this point, so field changes made later do not reach this call.
		Call<ResponseGridInfo> call = client.contributors(url, getQuery());

		// 여기서 사용하는 프로토콜은 NSMXPG이다.
        CommonHeaders headers = new CommonHeaders();
        // The CommonHeaders set is stored on the singleton after the Call is built and before it
        // is enqueued.
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

		requestEnqueue(call, ResponseGridInfo.class);
	}

}
