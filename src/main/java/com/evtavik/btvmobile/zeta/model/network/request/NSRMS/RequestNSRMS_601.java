/*
 * Builds a JSON POST for the NSSEG HTTP server with a user number, an event and type code, and
 * content identifiers at service, resolution, episode, series and menu level. The interface id,
 * format, version and user number get defaults at construction. The remaining fields are public
 * and empty, so callers assign their mValue before calling request(). request() copies the twelve
 * values into a PostBody, gets a Retrofit client for the configured URL, sets the common headers
 * on the ServiceGenerator singleton and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSRMS;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsRms.ResponseNSRMS_601;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 추천 컨텐츠 관련해서 평가를 저장/삭제 API
 */

public class RequestNSRMS_601 extends BaseRequest {

	private final static String TAG = RequestNSRMS_601.class.getSimpleName();

	static final String IF_NAME = "IF-NSRMS-601";
	static final String VER = "4.0";

	public RequestNSRMS_601(DataLoader loader){
		super(loader, IF_NAME);
	}
	
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	/**
	 * From here on, each param is created without a value, so the caller must fill the ones the
	 * event needs before request().
	 */
	public SingleValueParam mTime = new SingleValueParam("time");
	/**
	 * Falls back to the literal "btvmobile" when Btvmobile.getESSUserNumber() returns null. The
	 * getter is called twice, so the null check and the value sent come from separate calls, and
	 * the result is fixed at construction.
	 */
	public SingleValueParam mUserNum = new SingleValueParam("muser_num",
			Btvmobile.getESSUserNumber() != null ? Btvmobile.getESSUserNumber() : "btvmobile");
	public SingleValueParam mEventCd = new SingleValueParam("event_cd");
	public SingleValueParam mTypCd = new SingleValueParam("typ_cd");
	public SingleValueParam mServiceId = new SingleValueParam("service_id");
	public SingleValueParam mEpsdRsluId = new SingleValueParam("epsd_rslu_id");
	public SingleValueParam mEpsdId = new SingleValueParam("epsd_id");
	public SingleValueParam mSrisId = new SingleValueParam("sris_id");
	public SingleValueParam mMenuId = new SingleValueParam("menu_id");

	@Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();


        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

		// All twelve arguments are Strings and are matched by position, so this order must follow
		// the PostBody constructor exactly; a swap still compiles but puts values under the wrong
		// keys.
		PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue,
				mVer.mValue, mTime.mValue, mUserNum.mValue, mEventCd.mValue, mTypCd.mValue,
				mServiceId.mValue, mEpsdRsluId.mValue, mEpsdId.mValue, mSrisId.mValue, mMenuId.mValue);

		// The call is only created here; it is not executed until requestEnqueue runs after the
		// headers are set.
		Call<ResponseNSRMS_601> call = baseClient.contributors(serverUrl, body);

		ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSRMS_601.class, body, PostBody.class);
    }

    public interface IRequestClient {
		@Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSRMS_601> contributors(@Url String serverUrl, @Body PostBody body);
    }

	/**
	 * Each field name is the key the server receives, matching the SingleValueParam names, so
	 * renaming a field here changes the body.
	 */
	public static class PostBody{

    	private String IF;
    	private String response_format;
    	private String ver;
    	private String time;
    	private String muser_num;
    	private String event_cd;
    	private String typ_cd;
    	private String service_id;
    	private String epsd_rslu_id;
    	private String epsd_id;
    	private String sris_id;
    	private String menu_id;

		public PostBody(String IF, String response_format, String ver, String time,
						String muser_num, String event_cd, String typ_cd, String service_id,
						String epsd_rslu_id, String epsd_id, String sris_id, String menu_id) {
			this.IF = IF;
			this.response_format = response_format;
			this.ver = ver;
			this.time = time;
			this.muser_num = muser_num;
			this.event_cd = event_cd;
			this.typ_cd = typ_cd;
			this.service_id = service_id;
			this.epsd_rslu_id = epsd_rslu_id;
			this.epsd_id = epsd_id;
			this.sris_id = sris_id;
			this.menu_id = menu_id;
		}
	}
}
