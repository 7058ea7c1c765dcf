/*
 * Sends IF-NSPOP-002 as a POST to the HTTP server URL itself, with no path added. request() does
 * not fill a query map: it copies the current mValue of each SingleValueParam into a PostBody, and
 * that object becomes the body. The common headers are set on the shared ServiceGenerator, and
 * then requestEnqueue gets the call, the response class, the body and the body class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_002;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPOP_002 extends BaseRequest {
	static final String IF_NAME = "IF-NSPOP-002";
	private static final String TAG = "ResponseNSPOP_002";
	static final String VER = "2.0";
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Device id and device info are read from Btvmobile once, when the request object is built,
     * and not each time request() runs.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getNPSDeviceId());
    /**
     * No default; callers set mValue before request(), because the body copies it at that moment
     * and later changes are not seen.
     */
    public SingleValueParam mPopupNo = new SingleValueParam("popup_no");
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());

	public RequestNSPOP_002(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
	}

	@Override
	public void request() {
        String _CONFIG_NSSEG_HTTP_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( IRequestClient.class, _CONFIG_NSSEG_HTTP_SERVER_URL);
        // The order of the arguments must match the PostBody constructor: IF, response_format,
        // ver, device_id, popup_no, device_info. Swapping two of them would put a value under the
        // wrong key with no error.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mDeviceId.mValue, mPopupNo.mValue, mOSInfo.mValue);
        Call<ResponseNSPOP_002> call = requestClient.contributors(_CONFIG_NSSEG_HTTP_SERVER_URL, postBody);
        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
		requestEnqueue(call, ResponseNSPOP_002.class, postBody, PostBody.class);
	}

	public interface IRequestClient {
        /**
         * The JSON content type is fixed on the method itself, separately from the headers passed
         * to ServiceGenerator.
         */
        @Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSPOP_002> contributors(@Url String url, @Body PostBody body);
	}

	/**
	 * Each field is named exactly like the SingleValueParam key it carries, so a field and its key
	 * should be renamed together.
	 */
	public static class PostBody {
		private String  IF ;
		private String  response_format;
		private String  ver;
		private String  device_id;
		private String  popup_no;
		private String  device_info;

		public PostBody(String IFVal, String response_formatVal, String verVal, String device_id, String popup_no, String device_info) {
			this.IF = IFVal;
			this.response_format = response_formatVal;
			this.ver = verVal;
			this.device_id = device_id;
			this.popup_no = popup_no;
			this.device_info = device_info;
		}
	}
}
