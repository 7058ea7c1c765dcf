/*
 * Sends IF-NSPOP-004 as a JSON-typed POST to the HTTP server URL, with no path appended. This
 * request uses the same fields as IF-NSPOP-003 plus banner_no. On request(), the current mValue of
 * all eight SingleValueParam fields is copied into a PostBody, which becomes the body. The shared
 * ServiceGenerator gets the common headers, and requestEnqueue then takes the call,
 * ResponseNSPOP_004, the body and PostBody.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_004;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <pre>
 * desc   : NSPOP_004.
 * </pre>
 */
public class RequestNSPOP_004 extends BaseRequest {
	static final String IF_NAME = "IF-NSPOP-004";
	private static final String TAG = "ResponseNSPOP_004";
	static final String VER = "2.0";
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Filled from Btvmobile at construction time; an instance that is reused keeps the values it
     * was built with.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getNPSDeviceId());
    /**
     * The service_id, service_menu and banner_no values have no default here. All three must be
     * set by the caller before request().
     */
    public SingleValueParam mServiceId = new SingleValueParam("service_id");
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());
    public SingleValueParam mServiceMenu = new SingleValueParam("service_menu");
    /**
     * This is the only field this request has beyond those of IF-NSPOP-003, and it is placed last
     * in the body.
     */
    public SingleValueParam mBannerNo = new SingleValueParam("banner_no");

    public RequestNSPOP_004(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

	@Override
	public void request() {

        String _CONFIG_NSSEG_HTTP_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( IRequestClient.class, _CONFIG_NSSEG_HTTP_SERVER_URL);
        // The eight values are passed positionally: IF, response_format, ver, device_id,
        // service_id, device_info, service_menu, banner_no. A wrong position sends a value under
        // another key.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mDeviceId.mValue,
                mServiceId.mValue, mOSInfo.mValue, mServiceMenu.mValue, mBannerNo.mValue);
        Call<ResponseNSPOP_004> call = requestClient.contributors(_CONFIG_NSSEG_HTTP_SERVER_URL, postBody);
        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
		requestEnqueue(call, ResponseNSPOP_004.class, postBody, PostBody.class);
	}

	public interface IRequestClient {
        /**
         * The fixed JSON content type is part of the method declaration.
         */
        @Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSPOP_004> contributors(@Url String url, @Body PostBody body);
	}

	/**
	 * The field names mirror the body keys used by the SingleValueParam fields, including the
	 * uppercase IF.
	 */
	public static class PostBody {
		private String  IF ;
		private String  response_format;
		private String  ver;
		private String  device_id;
		private String  service_id;
		private String  device_info;
		private String  service_menu;
		private String  banner_no;

		/**
		 * Stores each argument as given; the constructor performs no validation or defaulting.
		 */
		public PostBody(String IFVal, String response_formatVal, String verVal, String device_id, String service_id, String device_info, String service_menu, String banner_no) {
			this.IF = IFVal;
			this.response_format = response_formatVal;
			this.ver = verVal;
			this.device_id = device_id;
			this.service_id = service_id;
			this.device_info = device_info;
			this.service_menu = service_menu;
			this.banner_no = banner_no;
		}
	}
}
