/*
 * Posts a single JSON body to the NSSEG HTTP server that carries the interface id, response
 * format, version, device id, an FAQ number and OS info. Public SingleValueParam fields hold the
 * values. Callers fill the open ones and then call request(). request() copies each value into a
 * PostBody, gets a Retrofit client for the configured URL, sets the common headers on the shared
 * ServiceGenerator instance, and passes the call to requestEnqueue with the response and body
 * classes.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_008;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPOP_008 extends BaseRequest {

    private final static String TAG = ResponseNSPOP_008.class.getSimpleName();

    static final String IF_NAME = "IF-NSPOP-008";
    static final String VER = "2.0";

    public RequestNSPOP_008(DataLoader loader) {
        super(loader, IF_NAME);
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Evaluated once, when the object is built, because field initializers run right after super()
     * returns; a device id that changes later only reaches the server through a new request
     * object.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getDeviceId_2());
    /**
     * Starts with no value, so callers set mFAQNo.mValue before request(); whatever it holds at
     * that moment is what goes into the body.
     */
    public SingleValueParam mFAQNo = new SingleValueParam("faq_no");
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);
        // Values are read here rather than at construction, so edits to the public fields between
        // construction and request() are the ones sent.
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue,
                mVer.mValue, mDeviceId.mValue, mFAQNo.mValue, mOSInfo.mValue);
        Call<ResponseNSPOP_008> call = baseClient.contributors(serverUrl, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSPOP_008.class, body, PostBody.class);
    }

    public interface IRequestClient {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSPOP_008> contributors(@Url String serverUrl, @Body PostBody body);
    }

    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String device_id;
        private String faq_no;
        private String device_info;

        public PostBody(String IF, String response_format, String ver, String device_id, String faq_no, String device_info) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.device_id = device_id;
            this.faq_no = faq_no;
            this.device_info = device_info;
        }
    }
}
