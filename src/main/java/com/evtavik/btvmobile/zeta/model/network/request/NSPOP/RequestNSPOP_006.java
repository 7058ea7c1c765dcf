/*
 * Sends IF-NSPOP-006 as a JSON-typed POST to the HTTP server URL, with no path added. Besides the
 * common fields, the body carries notice_no. request() builds a PostBody from the current mValue
 * of six SingleValueParam fields and sends it as the body. The common headers are set on the
 * shared ServiceGenerator before requestEnqueue takes the call, ResponseNSPOP_006, the body and
 * PostBody.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_006;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <pre>
 * desc   : NSPOP_006.
 * </pre>
 */
public class RequestNSPOP_006 extends BaseRequest {
	static final String IF_NAME = "IF-NSPOP-006";
	private static final String TAG = "ResponseNSPOP_006";
	static final String VER = "2.0";
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Taken from Btvmobile once, at construction time; later changes to the device values are not
     * picked up by this instance.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getNPSDeviceId());
    /**
     * No default is given. Callers set mValue before request(), because the body copies it at that
     * point.
     */
    public SingleValueParam mNoticeNo = new SingleValueParam("notice_no");
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());

	public RequestNSPOP_006(DataLoader cache) {
        super(cache, IF_NAME);
	}

	@Override
	public void request() {
        String _CONFIG_NSSEG_HTTP_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( IRequestClient.class, _CONFIG_NSSEG_HTTP_SERVER_URL);
        // The arguments follow the constructor order, with the notice number fifth, the position
        // of the parameter named popup_no.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mDeviceId.mValue, mNoticeNo.mValue, mOSInfo.mValue);
        Call<ResponseNSPOP_006> call = requestClient.contributors(_CONFIG_NSSEG_HTTP_SERVER_URL, postBody);
        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
		requestEnqueue(call, ResponseNSPOP_006.class, postBody, PostBody.class);

	}

	public interface IRequestClient {
        /**
         * A fixed JSON content type is declared on the method for every call.
         */
        @Headers("Content-Type: application/json")
		@POST
		Call<ResponseNSPOP_006> contributors(@Url String url, @Body PostBody body);
	}

	/**
	 * Each field name matches the key of the SingleValueParam it is copied from, so renaming one
	 * without the other separates them.
	 */
	public static class PostBody {
		private String  IF ;
		private String  response_format;
		private String  ver;
		private String  device_id;
		private String  notice_no;
		private String  device_info;

		/**
		 * The fifth parameter, named popup_no, is stored in notice_no; the fields are filled in
		 * the same order as the arguments.
		 */
		public PostBody(String IFVal, String response_formatVal, String verVal, String device_id, String popup_no, String device_info) {
			this.IF = IFVal;
			this.response_format = response_formatVal;
			this.ver = verVal;
			this.device_id = device_id;
			this.notice_no = popup_no;
			this.device_info = device_info;
		}
	}
}
