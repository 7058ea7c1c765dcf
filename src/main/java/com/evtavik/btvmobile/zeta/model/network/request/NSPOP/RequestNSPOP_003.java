/*
 * Sends IF-NSPOP-003 as a POST with a JSON content type to the bare HTTP server URL. request()
 * takes the current mValue of seven SingleValueParam fields, packs them into a PostBody, and makes
 * that object the request body. The common headers are then set on the shared ServiceGenerator.
 * The call is handed to requestEnqueue together with the response class, the body and the body
 * class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_003;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <pre>
 * desc   : NSPOP_003.
 * </pre>
 */
public class RequestNSPOP_003 extends BaseRequest {
	static final String IF_NAME = "IF-NSPOP-003";
	private static final String TAG = "ResponseNSPOP_003";
	static final String VER = "2.0";
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * These two values come from Btvmobile when the object is constructed, so a device id that
     * changes afterwards is not seen by this instance.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getNPSDeviceId());
    /**
     * This field and mServiceMenu have no default. Callers must assign both before request(),
     * which is the point where they are read.
     */
    public SingleValueParam mServiceId = new SingleValueParam("service_id");
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());
    public SingleValueParam mServiceMenu = new SingleValueParam("service_menu");

    public RequestNSPOP_003(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

	@Override
	public void request() {

        String _CONFIG_NSSEG_HTTP_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( IRequestClient.class, _CONFIG_NSSEG_HTTP_SERVER_URL);
        // The seven arguments follow the PostBody constructor order, with service_menu last, after
        // device_info. This differs from the order in which the fields are declared above.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mDeviceId.mValue,
                mServiceId.mValue, mOSInfo.mValue, mServiceMenu.mValue);
        Call<ResponseNSPOP_003> call = requestClient.contributors(_CONFIG_NSSEG_HTTP_SERVER_URL, postBody);
        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
		requestEnqueue(call, ResponseNSPOP_003.class, postBody, PostBody.class);
	}

	public interface IRequestClient {
        /**
         * Declared on the method so every call of this interface carries the JSON content type.
         */
        @Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSPOP_003> contributors(@Url String url, @Body PostBody body);
	}

	/**
	 * The field names copy the SingleValueParam keys one for one; keep them in step when a key
	 * changes.
	 */
	public static class PostBody {
		private String  IF ;
		private String  response_format;
		private String  ver;
		private String  device_id;
		private String  service_id;
		private String  device_info;
		private String  service_menu;

		/**
		 * Stores each argument without checking it, so a param left unset reaches the body with
		 * whatever value SingleValueParam gave it.
		 */
		public PostBody(String IFVal, String response_formatVal, String verVal, String device_id, String service_id, String device_info, String service_menu) {
			this.IF = IFVal;
			this.response_format = response_formatVal;
			this.ver = verVal;
			this.device_id = device_id;
			this.service_id = service_id;
			this.device_info = device_info;
			this.service_menu = service_menu;
		}
	}
}
